package com.ralbevex.jiefangrongmei.util;

import android.text.TextUtils;

import java.io.File;

/**
 * File checks and deletion.
 */
public class FileUtils {

    private FileUtils() {
    }

    public static boolean delete(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return delete(new File(filePath));
    }

    /**
     * Deletes a file, or a directory with everything in it. A missing file counts as deleted.
     */
    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!delete(child)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }
}
