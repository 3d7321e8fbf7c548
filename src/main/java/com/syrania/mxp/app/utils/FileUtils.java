/*
 * File helpers: saveToFile copies an OkHttp response body to a file and calls back after a full
 * write. getRealPathFromUri turns a file or content Uri into a filesystem path where one is
 * available.
 */
package com.syrania.mxp.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import timber.log.Timber;

/**
 * 文件读写
 */
public class FileUtils {

    public interface OnSaveListener {
        void onSaved();
    }

    // 写完整个响应体后回调 onSaved (在调用线程); 写入失败时删掉不完整的文件, 不回调
    public static void saveToFile(ResponseBody body, File file, OnSaveListener listener) {
        // Both streams are closed by try-with-resources before onSaved runs, so the listener sees
        // a complete, flushed file.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read() returns -1.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            Timber.e(e, "save %s failed", file);
            file.delete();
            return;
        }
        // Outside the try, so an exception thrown by the listener is not caught or logged here.
        listener.onSaved();
    }

    // file:// 取路径, content:// 取 _data 列, 否则为 null
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // query() may return null; try-with-resources skips closing a null resource and the null
        // check then returns null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the provider does not offer the _data column.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return null;
    }
}
