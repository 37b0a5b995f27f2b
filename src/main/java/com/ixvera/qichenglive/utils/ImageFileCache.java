package com.ixvera.qichenglive.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * The pictures the app keeps: Glide's memory cache and the app's cache folders, where its disk
 * cache lies.
 */
public class ImageFileCache {

    public static void clearAllCache(Context context) {
        Glide.get(context).clearMemory();
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
