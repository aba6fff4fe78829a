/*
 * Stand-in for the app's backend (not the real service): the in-memory state of the replacement
 * server in stubs/backend — users keyed by mobile, SMS codes, login tokens, third-party bindings,
 * real-name and face-check records, "my apps" orders, feedback and usage counts. The server calls
 * it under one lock.
 */
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class State {

    static final long SMS_VALID_MS = 5 * 60 * 1000L;

    static final class User {
        String userId, mobile, nickName, sex = "", headPic = "{base}static/head.png", openId;
        String realName = "", idCard = "";
        int realNameLevel;
        boolean faceChecked, systemNoticeRead, replyRead = true;
        List<String> myApps; // null = the default set from the data file
        int applyCount;
    }

    static final class Certify {
        String userId, certNo, name;
        boolean checked;
    }

    static final class Feedback {
        String userId, content, time;
    }

    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;
    final Map<String, User> users = new LinkedHashMap<>();          // userId -> user
    final Map<String, String> mobiles = new HashMap<>();            // mobile -> userId
    final Map<String, String> tokens = new HashMap<>();             // token -> userId
    final Map<String, String[]> smsCodes = new HashMap<>();         // mobile -> {code, expiry ms}
    final Map<String, String> lastSmsCodes = new HashMap<>();       // mobile -> last issued code
    final Map<String, String> bindings = new HashMap<>();           // source + ":" + uniqueId -> userId
    final Map<String, Certify> certifies = new HashMap<>();         // certifyId -> record
    final List<Feedback> feedback = new ArrayList<>();
    final Map<String, Integer> counts = new HashMap<>();

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String issueSmsCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_VALID_MS)});
        lastSmsCodes.put(mobile, code);
        return code;
    }

    /** Checks the code and consumes it when it matches; null when fine, else the reason. */
    String checkSmsCode(String mobile, String code) {
        String[] issued = smsCodes.get(mobile);
        if (issued == null) return "请先获取验证码";
        if (System.currentTimeMillis() > Long.parseLong(issued[1])) {
            smsCodes.remove(mobile);
            return "验证码已过期，请重新获取";
        }
        if (!issued[0].equals(code)) return "验证码错误";
        smsCodes.remove(mobile);
        return null;
    }

    User userByMobile(String mobile) {
        String id = mobiles.get(mobile);
        return id == null ? null : users.get(id);
    }

    User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User createUser(String mobile) {
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        u.mobile = mobile;
        u.nickName = mobile.length() >= 4 ? "用户" + mobile.substring(mobile.length() - 4) : "用户" + u.userId;
        u.openId = "o" + hex(12);
        users.put(u.userId, u);
        if (!mobile.isEmpty()) mobiles.put(mobile, u.userId);
        return u;
    }

    String newToken(User u) {
        String token = hex(16);
        tokens.put(token, u.userId);
        return token;
    }

    void deleteUser(User u) {
        users.remove(u.userId);
        mobiles.remove(u.mobile);
        tokens.values().removeIf(u.userId::equals);
        bindings.values().removeIf(u.userId::equals);
        certifies.values().removeIf(c -> u.userId.equals(c.userId));
    }

    void count(String key, int n) {
        counts.merge(key, n, Integer::sum);
    }
}
