/*
 * Opens a city SQLite database file in the internal cache directory through SQLiteOpenHelper at
 * version 1. isValid() checks it separately: the file must exist and its city table must hold at
 * least one row. createDatabase() turns a failed check into an IOException. onCreate only adds an
 * empty city table when the helper itself creates the file.
 */
package com.syrania.mxp.app.utils;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;

/**
 * 下载的城市数据库 (表 city: name, cityid), 直接打开缓存目录中的文件
 */
public class CityDbHelper extends SQLiteOpenHelper {
    public static final String CACHE_FILE = "citydb.db";
    public static final String TABLE_NAME = "city";

    public CityDbHelper(Context context) {
        // The name passed is a full path ending in CACHE_FILE, so getDatabaseName() later returns
        // that path.
        super(context, getCachePath(context, false) + CACHE_FILE, null, 1);
    }

    // external 为 true 时用外部缓存目录, 否则用内部缓存目录; 以分隔符结尾
    public static String getCachePath(Context context, boolean external) {
        // external chooses getExternalCacheDir(), otherwise getCacheDir(); the trailing separator
        // lets callers append a file name directly.
        File dir = external ? context.getExternalCacheDir() : context.getCacheDir();
        return dir.getAbsolutePath() + File.separator;
    }

    // 缓存文件存在且 city 表中有数据
    public boolean isValid() {
        File file = new File(getDatabaseName());
        if (!file.isFile()) return false;
        // Opened read-only and separately from the helper, so the check never creates the file or
        // the table.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            // queryNumEntries counts the rows of city. A file without that table, or one that
            // isn't a database, raises SQLiteException, which is reported as invalid.
            return DatabaseUtils.queryNumEntries(db, TABLE_NAME) > 0;
        } catch (SQLiteException e) {
            return false;
        }
    }

    /**
     * Makes no change to the file and only throws when isValid() is false, naming the path.
     */
    public void createDatabase() throws IOException {
        if (!isValid()) {
            throw new IOException("city database not usable: " + getDatabaseName());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 下载的文件已带 city 表; 文件还没下载时建空表, 查询不会出错, isValid() 仍为 false
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (name TEXT, cityid TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 版本固定为 1, 不会升级
    }
}
