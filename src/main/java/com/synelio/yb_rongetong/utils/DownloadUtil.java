/*
 * Downloads url to savePath on a new thread for each call. The request runs synchronously through
 * the shared APIService, and the body is copied to the file in 8 KB chunks. The listener hears
 * onStart, then onProgress per chunk, then onFinish or onFail, all on that thread.
 */
package com.synelio.yb_rongetong.utils;

import com.synelio.yb_rongetong.net.RetrofitClient;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Streams a file to disk on a worker thread. The listener is called on that thread.
 */
public class DownloadUtil {

    /**
     * Returns at once, so the caller learns the outcome only through the listener.
     */
    public static void download(final String url, final String savePath, final DownloadListener listener) {
        new Thread(() -> {
            listener.onStart();
            try {
                Response<ResponseBody> response = RetrofitClient.getInstance().getApi().downloadFile(url).execute();
                if (!response.isSuccessful()) {
                    listener.onFail("HTTP " + response.code());
                    return;
                }
                ResponseBody body = response.body();
                // contentLength() is -1 when the length is unknown, and the check below then skips
                // every progress call; e.g. total 20000 read as 8192, 8192, 3616 reports 0.4096,
                // 0.8192, 1.0.
                long total = body.contentLength();
                long written = 0;
                byte[] buffer = new byte[8192];
                // try-with-resources closes both streams before onFinish runs, so the file is
                // complete when the listener gets the path.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(savePath)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        written += read;
                        // The fraction is only known when the server sends the length.
                        if (total > 0) {
                            listener.onProgress((float) written / total, total);
                        }
                    }
                }
                listener.onFinish(savePath);
            } catch (Exception e) {
                // Any exception in the try ends here, including one thrown by a listener call; a
                // null message is passed as the text "null".
                listener.onFail(String.valueOf(e.getMessage()));
            }
        }).start();
    }
}
