/*
 * Static getters for device and app details: model, brand, OS release, app version name and code,
 * a root check, IMEI and Wi-Fi MAC. The model, brand and release come straight from Build. The
 * version calls read the app's own PackageInfo. IMEI and MAC return "" instead of null when
 * unavailable.
 */
package com.syrania.mxp.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;

/**
 * 设备信息, 随请求参数上报
 */
public class DeviceUtils {
    /**
     * Checked only for file existence by isRooted().
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/bin/su", "/data/local/xbin/su"};

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Flags 0 is enough for versionName and versionCode. The app's own package is looked up, so
     * NameNotFoundException is wrapped as an unchecked error rather than declared.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static String getVersionCode(Context context) {
        // The int versionCode is returned as text, e.g. 12 gives "12".
        return String.valueOf(packageInfo(context).versionCode);
    }

    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            // True as soon as any one path exists; nothing is executed.
            if (new File(path).exists()) return true;
        }
        return false;
    }

    // 需要 READ_PHONE_STATE 权限 (调用方已申请); 取不到时为空串
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Null when the device has no telephony ID; a missing permission surfaces as
            // SecurityException below, and both cases give "".
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    // 取不到时为空串, 不返回 null
    public static String getMacAddress(Context context) {
        // Uses the application context to get the WifiManager.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String mac = wm.getConnectionInfo().getMacAddress();
        return mac == null ? "" : mac;
    }
}
