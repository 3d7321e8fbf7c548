/*
 * Builds the common request parameters from GlobalConfiguration and signs them, builds page URLs,
 * and routes links to screens. params(), describe(), sign() and prepare() share one static map.
 * params() refills it, describe() and sign() read it, and prepare() clears it, so these calls must
 * run in that order for each request. open() routes by type and URL shape to an external view, a
 * mini-program link, MainActivity on a tab, or CommonActivity.
 */
package com.syrania.mxp.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jess.arms.utils.ArmsUtils;
import com.syrania.mxp.app.GlobalConfiguration;
import com.syrania.mxp.mvp.ui.activity.CommonActivity;
import com.syrania.mxp.mvp.ui.activity.MainActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求公共参数、签名和页面跳转
 */
public class Router {
    // 最近一次 params() 建的参数, sign() 对它签名
    private static Map<String, String> params;

    /**
     * Each call replaces the map, adding 14 keys from GlobalConfiguration.
     */
    public static Map<String, String> params() {
        params = new HashMap<>();
        put("tp", GlobalConfiguration.apiPath);
        put("action", GlobalConfiguration.action);
        put("userid", GlobalConfiguration.userId);
        put("citycode", GlobalConfiguration.cityCode);
        put("channel", GlobalConfiguration.channel);
        put("network", GlobalConfiguration.networkType);
        put("model", GlobalConfiguration.model);
        put("version", GlobalConfiguration.versionName);
        put("brand", GlobalConfiguration.brand);
        put("system", GlobalConfiguration.systemVersion);
        put("rooted", GlobalConfiguration.rooted);
        put("imei", GlobalConfiguration.imei);
        put("mac", GlobalConfiguration.mac);
        put("versioncode", GlobalConfiguration.versionCode);
        return params;
    }

    private static void put(String key, String value) {
        // Null becomes "" so the signed string never contains "null", e.g. a missing userId gives
        // "userid=".
        params.put(key, value == null ? "" : value);
    }

    // 除 sign 外的参数按 key 排序拼成 k1=v1&k2=v2
    public static String describe() {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys alphabetically, e.g. {version=2, action=a} gives
        // "action=a&version=2".
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            // Skipping sign means a map that already holds a signature still yields the same
            // string.
            if (e.getKey().equals("sign")) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    public static String sign() {
        try {
            // The MD5 digest of the UTF-8 describe() string is 16 bytes, printed as 32 lowercase
            // hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(describe().getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x on a byte keeps the leading zero and prints negative bytes as unsigned,
                // e.g. 10 gives "0a" and -1 gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on every Java platform, so this is not expected.
            throw new IllegalStateException(e);
        }
    }

    // 签名之后、发请求之前调用: 丢掉已签名的参数, 之后的签名必须先重新 params()
    public static void prepare() {
        params = null;
    }

    public static String buildUrl() {
        // The action part is left out when action is empty: apiPath "front/search" with action ""
        // gives BASE_URL + "index.php?tp=front/search&userid=…&citycode=…".
        return GlobalConfiguration.BASE_URL + "index.php?tp=" + GlobalConfiguration.apiPath
                + (GlobalConfiguration.action.isEmpty() ? "" : "&action=" + GlobalConfiguration.action)
                + "&userid=" + GlobalConfiguration.userId + "&citycode=" + GlobalConfiguration.cityCode;
    }

    // url 形如 "tp=front/search"
    public static String buildUrl(String url) {
        // "tp=front/search" gives BASE_URL + "index.php?tp=front/search&userid=…&citycode=…".
        return GlobalConfiguration.BASE_URL + "index.php?" + url
                + "&userid=" + GlobalConfiguration.userId + "&citycode=" + GlobalConfiguration.cityCode;
    }

    // 首页 tab: 0 首页, 1 兼职, 2 个人中心; 其他 -1
    public static int getTabPosition(String url) {
        // Checked in this order, so a URL containing both "front/ucenter" and "index/index" maps
        // to 2.
        if (url.contains("front/ucenter"))
            return 2;
        if (url.contains("front/parttimelist"))
            return 1;
        if (url.contains("index/index"))
            return 0;
        return -1;
    }

    /**
     * type "1": 应用内页面 (路由 tp=... 或完整网址); "2": 外部浏览器; "3": 微信小程序 (wxPage, wxYsId)
     */
    public static void open(Context context, String url, String type, String wxPage, String wxYsId) {
        Intent intent;
        // Type "2" wins over the URL's form, and type "3" ignores url entirely.
        if ("2".equals(type)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else if ("3".equals(type)) {
            openMiniProgram(context, wxPage, wxYsId);
            return;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            intent = new Intent(context, CommonActivity.class).putExtra("url", url);
        } else {
            int position = getTabPosition(url);
            // Only tabs 0 and 1 switch MainActivity. The user-centre route (2) and unknown routes
            // (-1) open in CommonActivity with the full URL from buildUrl(url), e.g.
            // "tp=front/parttimelist" goes to MainActivity with position 1.
            if (position == 0 || position == 1) {
                intent = new Intent(context, MainActivity.class).putExtra("position", position);
            } else {
                intent = new Intent(context, CommonActivity.class).putExtra("url", buildUrl(url));
            }
        }
        ArmsUtils.startActivity(intent);
    }

    // 打开微信小程序, id 为小程序原始 id
    public static void openMiniProgram(Context context, String path, String id) {
        Uri uri = new Uri.Builder().scheme("weixin").authority("dl").path("/business/")
                .appendQueryParameter("username", id)
                .appendQueryParameter("path", path)
                .build();
        // Any failure to start it, such as no app handling the scheme, shows a toast instead.
        try {
            ArmsUtils.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            ArmsUtils.makeText(context, "请先安装微信");
        }
    }
}
