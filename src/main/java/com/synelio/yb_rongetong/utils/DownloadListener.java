/*
 * Callback contract for a download: start, progress as a fraction of a total size, finished path,
 * or failure message.
 */
package com.synelio.yb_rongetong.utils;

//自定义下载回调
public interface DownloadListener {
    void onStart();

    void onProgress(float currentProgress, long total);

    void onFinish(String path);

    void onFail(String errorInfo);
}
