package com.synelio.repository.base.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Size and clearing of Glide's image caches.
 */
public class GlideCacheUtil {

    /**
     * Bytes held by Glide's disk cache folder.
     */
    public static long getCacheSize(Context context) {
        return getFolderSize(Glide.getPhotoCacheDir(context));
    }

    /**
     * Clears the memory cache at once and the disk cache on a worker thread; called on the main
     * thread.
     */
    public static void clearAllCache(Context context) {
        Glide glide = Glide.get(context);
        glide.clearMemory();
        new Thread(glide::clearDiskCache).start();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
