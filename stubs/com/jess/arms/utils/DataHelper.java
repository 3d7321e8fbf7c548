// Replacement for the framework's DataHelper: size and removal of a directory.
package com.jess.arms.utils;

import java.io.File;

public final class DataHelper {

    public static long getDirSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) return dir.length();
        for (File file : files) size += getDirSize(file);
        return size;
    }

    /** 删除目录及其中的一切 */
    public static boolean deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) deleteDir(file);
        }
        return dir.delete();
    }
}
