/*
 * Deletes the files directly inside several app directories. The targets are the internal cache,
 * the external cache when storage is mounted, the databases and shared_prefs folders under the
 * app's data path, the files directory, and any extra paths the caller passes. Each goes through
 * clearDirectory, which skips a path that is missing or not a directory.
 */
package com.dallelix.live.tv.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheCleaner {
    public static void clearCache(Context context){
        clearDirectory(context.getCacheDir());
    }

    public static void clearAll(Context context,String[] extraPaths){
        clearCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFilesDir(context);
        // A null or empty extraPaths array is skipped; each entry is cleared in the same shallow
        // way.
        if (null != extraPaths && extraPaths.length>=1)
            for (String path:extraPaths)
                clearPath(path);
    }

    // 只删除目录下的直接子项，不递归
    private static void clearDirectory(File dir){
        if (null != dir && dir.exists() && dir.isDirectory()){
            // A subdirectory goes only if already empty, since File.delete returns false for a
            // non-empty one; that result is not checked.
            for (File file:dir.listFiles()) {
                if (null != file)
                    file.delete();
            }
        }
    }

    public static void clearPath(String path){
        clearDirectory(new File(path));
    }

    @SuppressLint("SdCardPath")
	public static void clearDatabases(Context context){
        clearDirectory(new File("/data/data/" + context.getPackageName() + "/databases"));
    }

    @SuppressLint("SdCardPath")
	public static void clearSharedPrefs(Context context){
        clearDirectory(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
    }

    public static void clearFilesDir(Context context){
        clearDirectory(context.getFilesDir());
    }

    public static void clearExternalCache(Context context){
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            clearDirectory(context.getExternalCacheDir());
    }
}
