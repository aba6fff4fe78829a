/*
 * Keeps per-user push state as one JSON file per phone number, in a messagebox folder under the
 * app's files directory; each file holds a serialized MessagePushGroup. recordMessageFromPush
 * handles an incoming push on a new thread. Depending on the push type, it either appends a
 * message or clears a read flag and stamps the time, for one number or, for "all", for every file
 * already in the folder. Reads and writes go through readUserMessage and writeUserMessageInner,
 * which lock on the single instance, so a push's read-modify-write cannot interleave with other
 * callers of them. Reading a number creates its empty file, which also adds that number to what
 * "all" reaches.
 */
package com.synelio.yb_rongetong.messagecenter.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.synelio.yb_rongetong.basics.YBApplication;
import com.synelio.yb_rongetong.messagecenter.entity.receivemessage.ReceiveMessage;
import com.synelio.yb_rongetong.messagecenter.entity.recordmessage.MessagePushGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessagePushProcessor {
    private MessagePushProcessor() {}

    /**
     * The holder defers creating the instance, and so resolving userMessageDirectory, until the
     * first getInstance call. Class initialization makes that creation happen once.
     */
    private static class MessagePushProcessorHodler {
        private static MessagePushProcessor instance = new MessagePushProcessor();
    }

    /**
     * Resolved when the instance is built, so the application object must already exist at the
     * first getInstance call.
     */
    private String userMessageDirectory = YBApplication.getApplication().getApplicationContext().getFilesDir().getAbsoluteFile() + "/messagebox";

    public static MessagePushProcessor getInstance() {
        return MessagePushProcessorHodler.instance;
    }

    public void recordMessageFromPush(JSONObject messageObj) {
        // Each push gets its own thread, so file I/O stays off the caller's thread. The whole
        // handling holds the instance lock, and the nested synchronized calls re-enter it, since
        // Java monitors are reentrant. Pushes are therefore applied one at a time, but in no fixed
        // order.
        new Thread(() -> {
            synchronized (MessagePushProcessor.this) {
                try {
                    // Missing keys default to "", which matches no type below, so such a push is
                    // dropped.
                    String type = messageObj.optString("type", "");
                    String phoneNumber = messageObj.optString("phoneNumber", "");
                    String detail = messageObj.optString("detail", "");

                    if ("appMessage".equalsIgnoreCase(type)) {
                        // The appMessage payload is parsed whole. For a single user, the target
                        // number comes from the parsed phoneNumber, not from the raw string read
                        // above.
                        ReceiveMessage receiveMessage = JSON.parseObject(messageObj.toString(), ReceiveMessage.class);
                        if ("all".equalsIgnoreCase(phoneNumber)) {
                            // "all" reaches only numbers that already have a file, that is, ones
                            // read or written here before. With an empty or absent folder nothing
                            // is recorded.
                            List<String> phoneNumbers = getAllPhoneNumbers();
                            for (String temPhoneNumber : phoneNumbers) {
                                MessagePushGroup messagePushGroup = readUserMessage(temPhoneNumber);
                                // Null means the file had no content, such as one just created by
                                // the read. A fresh group is then started holding only this
                                // message.
                                if (messagePushGroup != null) {
                                    messagePushGroup.addMessage(receiveMessage.data);
                                    writeUserMessageInner(temPhoneNumber, JSON.toJSONString(messagePushGroup));
                                } else {
                                    MessagePushGroup newMessagePushGroup = new MessagePushGroup();
                                    newMessagePushGroup.addMessage(receiveMessage.data);
                                    writeUserMessageInner(temPhoneNumber, JSON.toJSONString(newMessagePushGroup));
                                }
                            }
                        } else {
                            MessagePushGroup messagePushGroup = readUserMessage(receiveMessage.phoneNumber);
                            if (messagePushGroup != null) {
                                messagePushGroup.addMessage(receiveMessage.data);
                                writeUserMessageInner(receiveMessage.phoneNumber, JSON.toJSONString(messagePushGroup));
                            } else {
                                MessagePushGroup newMessagePushGroup = new MessagePushGroup();
                                newMessagePushGroup.addMessage(receiveMessage.data);
                                writeUserMessageInner(receiveMessage.phoneNumber, JSON.toJSONString(newMessagePushGroup));
                            }
                        }
                    } else if ("discoverMessage".equalsIgnoreCase(type)) {
                        if ("all".equalsIgnoreCase(phoneNumber)) {
                            List<String> phoneNumbers = getAllPhoneNumbers();
                            for (String temPhoneNumber : phoneNumbers) {
                                MessagePushGroup messagePushGroup = readUserMessage(temPhoneNumber);
                                if (messagePushGroup == null) {
                                    messagePushGroup = new MessagePushGroup();
                                }
                                // Discover pushes carry no message body; they only mark the
                                // discover entry unread and stamp the current time.
                                messagePushGroup.isDiscoverMessageReaded = false;
                                messagePushGroup.discoverMessageTimestamp = System.currentTimeMillis();

                                writeUserMessageInner(temPhoneNumber, JSON.toJSONString(messagePushGroup));
                            }
                        } else {
                            MessagePushGroup messagePushGroup = readUserMessage(phoneNumber);
                            if (messagePushGroup == null) {
                                messagePushGroup = new MessagePushGroup();
                            }
                            messagePushGroup.isDiscoverMessageReaded = false;
                            messagePushGroup.discoverMessageTimestamp = System.currentTimeMillis();

                            writeUserMessageInner(phoneNumber, JSON.toJSONString(messagePushGroup));
                        }
                    } else if ("systemMessage".equalsIgnoreCase(type)) {
                        if ("all".equalsIgnoreCase(phoneNumber)) {
                            List<String> phoneNumbers = getAllPhoneNumbers();
                            for (String temPhoneNumber : phoneNumbers) {
                                MessagePushGroup messagePushGroup = readUserMessage(temPhoneNumber);
                                if (messagePushGroup == null) {
                                    messagePushGroup = new MessagePushGroup();
                                }
                                // detail chooses which system flag to reset. A detail matching
                                // neither name writes nothing, though readUserMessage has already
                                // created an empty file if none existed.
                                if ("客服助手".equalsIgnoreCase(detail)) {
                                    messagePushGroup.isCustomerAssistantReaded = false;
                                    messagePushGroup.customerAssistantTimestamp = System.currentTimeMillis();

                                    writeUserMessageInner(temPhoneNumber, JSON.toJSONString(messagePushGroup));
                                } else if ("系统公告".equalsIgnoreCase(detail)) {
                                    messagePushGroup.isSystemNoticeReaded = false;
                                    messagePushGroup.systemNoticeTimestamp = System.currentTimeMillis();

                                    writeUserMessageInner(temPhoneNumber, JSON.toJSONString(messagePushGroup));
                                }
                            }
                        } else {
                            MessagePushGroup messagePushGroup = readUserMessage(phoneNumber);
                            if (messagePushGroup == null) {
                                messagePushGroup = new MessagePushGroup();
                            }

                            if ("客服助手".equalsIgnoreCase(detail)) {
                                messagePushGroup.isCustomerAssistantReaded = false;
                                messagePushGroup.customerAssistantTimestamp = System.currentTimeMillis();

                                writeUserMessageInner(phoneNumber, JSON.toJSONString(messagePushGroup));
                            } else if ("系统公告".equalsIgnoreCase(detail)) {
                                messagePushGroup.isSystemNoticeReaded = false;
                                messagePushGroup.systemNoticeTimestamp = System.currentTimeMillis();

                                writeUserMessageInner(phoneNumber, JSON.toJSONString(messagePushGroup));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception ends this push's handling with only a stack trace. Groups
                    // already written for earlier numbers in an "all" loop stay written.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Replaces the user's whole file with content. An empty number, or one whose path resolves
     * outside the folder, writes nothing.
     */
    public void writeUserMessageInner(String phoneNumber, String content) {
        synchronized (MessagePushProcessor.this) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                File file = userMessageFile(phoneNumber);
                if (file == null) {
                    return;
                }
                File fileDirectory = file.getParentFile();
                if (!fileDirectory.exists()) {
                    fileDirectory.mkdirs();
                }

                if (file.exists()) {
                    // The old file is removed before writing. If the write then fails, the number
                    // has no file, and a later read starts it again as an empty group.
                    file.delete();
                }

                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(content.getBytes());
                    fileOutputStream.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the stored group, or null when the content is empty (new file, rejected number or
     * read error). Parse errors from JSON.parseObject are not caught here.
     */
    public MessagePushGroup readUserMessage(String phoneNumber) {
        synchronized (MessagePushProcessor.this) {
            String content = readUserMessageInner(phoneNumber);

            MessagePushGroup messagePushGroup = null;
            if (!TextUtils.isEmpty(content)) {
                messagePushGroup = JSON.parseObject(content, MessagePushGroup.class);
            }
            return messagePushGroup;
        }
    }

    /**
     * Builds messagebox/<phoneNumber> and returns it only if its canonical path lies strictly
     * inside the canonical folder. For example, "../x" resolves beside the folder and yields null;
     * an IOException during canonicalization also yields null.
     */
    private File userMessageFile(String phoneNumber) {
        File file = new File(userMessageDirectory + File.separator + phoneNumber);
        try {
            String basePath = new File(userMessageDirectory).getCanonicalPath();
            if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Reached only from readUserMessage, under the lock. It makes sure the folder and file exist,
     * then reads the whole file. It returns "" for an empty number, a rejected path or a read
     * failure.
     */
    private String readUserMessageInner(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            File file = userMessageFile(phoneNumber);
            if (file == null) {
                return "";
            }
            File fileDirectory = file.getParentFile();
            if (!fileDirectory.exists()) {
                fileDirectory.mkdirs();
            }

            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                // available() on a local file is taken as the full length, and one read is relied
                // on to fill the buffer. A newly created file gives a zero-length buffer and so
                // "".
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                return new String(buffer, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Treats every entry name in the folder as a phone number, with no lock and no filtering. An
     * absent or empty folder gives an empty list.
     */
    public List<String> getAllPhoneNumbers() {
        List<String> phoneNumbers = new ArrayList<>();
        File fileDirectory = new File(userMessageDirectory);
        if (fileDirectory.exists()) {
            File[] files = fileDirectory.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    String phoneNumber = files[i].getName();
                    phoneNumbers.add(phoneNumber);
                }
            }
        }

        return phoneNumbers;
    }
}
