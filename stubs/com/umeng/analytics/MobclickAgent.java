// Stands in for the Umeng analytics agent: the analytics service is not on this machine.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum EScenarioType { E_UM_NORMAL }

    public static void onProfileSignOff() {
        // 统计服务不在本机：不上报
    }

    public static void onProfileSignIn(String id) {
        // 统计服务不在本机：不上报
    }

    public static void onProfileSignIn(String provider, String id) {
        // 统计服务不在本机：不上报
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        // 统计服务不在本机：无需设置场景
    }
}
