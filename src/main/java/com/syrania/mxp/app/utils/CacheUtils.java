/*
 * Stores values in the "cache" SharedPreferences file. Strings and Booleans go in as themselves,
 * and any other value is Java-serialized and stored as a Base64 string. Every write uses apply(),
 * so the in-memory value changes at once and the disk write happens later. readObject() reverses
 * the serialized path, and getString() on such a key returns the Base64 text.
 */
package com.syrania.mxp.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地缓存: 字符串和布尔值存为 SharedPreferences, 其他对象序列化后以 Base64 存入同一文件
 */
public class CacheUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Only String and Boolean are stored natively; an Integer, for example, takes the
        // serialized branch.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            } catch (IOException e) {
                // A value that isn't Serializable fails here with an IOException, rethrown
                // unchecked with the key name.
                throw new IllegalArgumentException("not serializable: " + key, e);
            }
            // NO_WRAP keeps the text on one line; readObject() must decode with the same flag.
            editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        }
        editor.apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    // 未写入过时为 true (首次进入)
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, true);
    }

    // 不存在或无法读取时返回 null
    public static Object readObject(Context context, String key) {
        // A missing key gives null, as does text that fails to decode or deserialize, or a class
        // that is no longer present.
        String data = prefs(context).getString(key, null);
        if (data == null) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
