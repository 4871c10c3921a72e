/*
 * Static helpers that build app-specific paths on internal and external storage and read or write
 * whole files. The write helpers call createParentDirs, which uses getParentPath, before they open
 * the target. Every method reports failure through its return value (null or false) and never
 * throws an IOException. Streams and readers are always closed through IoUtils.closeQuietly,
 * including the caller's input stream.
 */
package com.dallelix.live.tv.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Builds the path from the external storage root and the package name, e.g.
     * "<root>/Android/data/com.example". It never checks that the directory exists or creates it.
     */
    public static File getExternalAppDir(Context context) {
        final String dataDir = "/Android/data/" + context.getPackageName();
        return new File(Environment.getExternalStorageDirectory().getPath() + dataDir);
    }

    /**
     * 获取缓存目录
     */
    @SuppressLint("SdCardPath")
    public static String getCachePath(Context context, String name) {
        // Prefers the real cache directory, but only if it already exists; otherwise it uses the
        // conventional /data/data/<package>/cache path. The name is joined with a separator either
        // way, e.g. name "okhttpcache" gives ".../cache/okhttpcache".
        String cachePath = null;
        File cacheDir = context.getCacheDir();
        if (cacheDir != null && cacheDir.exists()) {
            cachePath = cacheDir.getPath();
        }

        if (TextUtils.isEmpty(cachePath)) {
            cachePath = "/data/data/" + context.getPackageName() + "/cache";
        }

        return cachePath + File.separator + name;
    }

    /**
     * @description: 获取父目录
     */
    public static String getParentPath(String filePath) {
        // Cuts at the last separator: "a/b/c.txt" gives "a/b", "c.txt" gives "" (no separator),
        // and "/c.txt" gives "" because the separator is at position 0.
        if (false == HighlightUtils.isEmpty(filePath)) {
            int pos = filePath.lastIndexOf(File.separator);
            if (-1 == pos) {
                filePath = "";
            } else {
                filePath = filePath.substring(0, pos);
            }
        }
        return filePath;
    }

    /**
     * Returns null when the path is not a regular file or a read fails. Lines are joined with
     * CRLF and the trailing line break is dropped.
     */
    public static StringBuilder readFileToString(String fileName,
                                                 String charset) {
        BufferedReader reader = null;
        File mFile = new File(fileName);
        StringBuilder newStr = new StringBuilder("");
        if (mFile == null || !mFile.isFile()) {
            return null;
        }
        try {
            // Decodes with the caller's charset. An unsupported charset name raises an
            // IOException, so it also yields null.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(
                    mFile), charset));
            String readstr;
            boolean first = true;
            while ((readstr = reader.readLine()) != null) {
                // Every line but the first gets a separator, so leading blank lines are kept.
                if (!first) {
                    newStr.append("\r\n");
                }
                first = false;
                newStr.append(readstr);
            }
        } catch (IOException e) {
            newStr = null;
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return newStr;
    }

    public static boolean isApiLevelAtLeast9() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * @return whether the external storage is removable; true on API levels below 9.
     */
    public static boolean isExternalStorageRemovable() {
        // Environment.isExternalStorageRemovable only exists from API 9, so older devices are
        // treated as having removable storage.
        if (isApiLevelAtLeast9()) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    public static boolean writeStreamToFile(File file, InputStream inputStream) {
        return writeStreamToFile(file, inputStream, false);
    }

    public static boolean writeStreamToFile(File file, InputStream inputStream,
                                            boolean append) {
        OutputStream output = null;
        boolean bRet = false;
        try {
            // The result of createParentDirs is ignored. If the directory can't be made, the
            // FileOutputStream constructor fails instead and the method returns false.
            createParentDirs(file.getAbsolutePath());
            output = new FileOutputStream(file, append);
            // Copies in 1 KB chunks until read returns -1. A stream that never ends keeps this
            // loop running.
            byte[] buffer = new byte[1024];
            int size;
            while ((size = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, size);
            }
            output.flush();
            bRet = true;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            IoUtils.closeQuietly(output);
            // The input stream is closed here too, so the caller must not reuse it after this
            // call, whether the copy worked or not.
            IoUtils.closeQuietly(inputStream);
        }
        return bRet;
    }

    public static boolean writeStringToFile(String filePath, String data) {
        return writeStringToFile(filePath, data, false);
    }

    public static boolean writeStringToFile(String filePath, String data,
                                            boolean append) {
        FileWriter mFileWriter = null;
        boolean bRet = false;
        // Data that HighlightUtils.isEmpty rejects returns false and touches no file. FileWriter
        // encodes with the platform default charset.
        if (false == HighlightUtils.isEmpty(data)) {
            try {
                createParentDirs(filePath);
                mFileWriter = new FileWriter(filePath, append);
                mFileWriter.write(data);
                bRet = true;
            } catch (IOException e) {
            } finally {
                IoUtils.closeQuietly(mFileWriter);
            }
        }
        return bRet;
    }

    /**
     * Get a path for the given name under the app's folder on the sdcard.
     *
     * @return path under the app's sdcard folder.
     */
    public static String getExternalCachePath(Context context,
                                              String filePathName) {
        // The hard-coded /mnt/sdcard path is used only when storage is unmounted and also
        // removable. It is a path string only; nothing is created there.
        if (!Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                && isExternalStorageRemovable()) {
            return "/mnt/sdcard/" + context.getPackageName() + "/"
                    + filePathName;
        }

        return Environment.getExternalStorageDirectory().getPath()
                + File.separator + context.getPackageName() + File.separator
                + filePathName;
    }

    public static File getOrCreateAppDir(Context context, String appDir) {
        String destDir = "";
        // && binds tighter than ||, so internal storage is chosen when the external storage is
        // unmounted and removable, or when getExternalAppDir gives null.
        if (!Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()) && isExternalStorageRemovable()
                || getExternalAppDir(context) == null) {
            destDir = Environment.getDataDirectory().getAbsolutePath()
                    + "/data/" + context.getPackageName();
        } else {
            destDir = getExternalAppDir(context).getPath();
        }

        destDir += File.separator + appDir;

        File dir = new File(destDir);
        if (!dir.exists()) {
            // If mkdirs fails, the internal-storage path is returned without being created.
            // Callers must check that the returned directory exists before writing into it.
            boolean isMkSuccess = dir.mkdirs();
            if (!isMkSuccess) {// 如果sdcard上创建文件失败，就放这里
                dir = new File(Environment.getDataDirectory().getAbsolutePath() + "/data/" + context
                        .getPackageName() + File.separator + appDir);
            }
        }

        return dir;
    }

    /**
     * @description: 创建文件时确保父目录存在
     */
    public static boolean createParentDirs(String file) {
        boolean bRet = false;
        file = getParentPath(file);
        if (false == HighlightUtils.isEmpty(file)) {
            File dir = new File(file);
            // Returns true if the parent already exists as a directory or mkdirs succeeds. A path
            // with no separator has no parent to create, so the result is false.
            bRet = dir.exists() && dir.isDirectory();
            if (!bRet) {
                bRet = dir.mkdirs();
            }
        }
        return bRet;
    }
}
