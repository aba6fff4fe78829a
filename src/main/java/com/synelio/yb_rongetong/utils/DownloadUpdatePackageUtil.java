/*
 * Downloads the update package to a fixed file under RETConstants.STORE_PATH and turns the
 * DownloadListener callbacks into Handler messages: 0 for start, 3 for progress, 2 for finished
 * and 1 for failed. The parent directory is created if needed, and any earlier file is deleted so
 * the download starts fresh.
 */
package com.synelio.yb_rongetong.utils;

import android.os.Handler;
import android.os.Message;

import com.synelio.yb_rongetong.basics.constants.RETConstants;

import java.io.File;

public class DownloadUpdatePackageUtil {
    //声明为静态
    public static DownloadUpdatePackageUtil instance;

    //实例化的方法
    public static DownloadUpdatePackageUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUpdatePackageUtil();
        }
        return instance;
    }

    //进度条需要的数据
    private Integer[] progressValues = new Integer[2];

    //调用下载
    public void downloadAndInstallUpdatePackage(String url, final Handler handler) {
        File file = new File(RETConstants.STORE_PATH, "yb_rongetong.apk");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        DownloadUtil.download(url, file.getPath(), new DownloadListener() {
            @Override
            public void onStart() {
                //开始下载
                handler.sendEmptyMessage(0);
            }

            // currentProgress is treated as a fraction, so 0.25 of a total of 4000000 gives
            // 1000000 done, sent as Integer[]{1000000, 4000000}.
            @Override
            public void onProgress(float currentProgress, long total) {
                //下载进度
                progressValues[0] = (int) (currentProgress * total);
                progressValues[1] = (int) (total);
                Message message = handler.obtainMessage();
                message.what = 3;
                // A fresh array is sent rather than progressValues itself, so a later update
                // cannot change a message still waiting in the queue.
                message.obj = new Integer[]{progressValues[0], progressValues[1]};
                handler.sendMessage(message);
            }

            @Override
            public void onFinish(String path) {
                //下载结束
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onFail(String errorInfo) {
                handler.sendEmptyMessage(1);
            }
        });
    }
}
