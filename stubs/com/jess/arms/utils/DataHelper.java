// Replacement for the framework's DataHelper: size and removal of a directory.
package com.jess.arms.utils;

import java.io.File;

public final class DataHelper {

    public static long b(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) return dir.length();
        for (File file : files) size += b(file);
        return size;
    }

    /** 删除目录及其中的一切 */
    public static boolean c(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) c(file);
        }
        return dir.delete();
    }
}
