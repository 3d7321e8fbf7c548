/*
 * Formats a byte count with binary units: below 1024 as whole bytes, otherwise KB, MB or GB with
 * two decimals, e.g. 1536 gives "1.50KB".
 */
package com.syrania.mxp.app.utils;

import java.util.Locale;

/**
 * 文件大小格式化
 */
public class FileSizeUtils {

    public static String formatSize(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.2fKB", size / 1024.0);
        // 1024 * 1024 * 1024 is 1073741824 and still fits in an int; larger sizes fall through to
        // GB.
        if (size < 1024 * 1024 * 1024) return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}
