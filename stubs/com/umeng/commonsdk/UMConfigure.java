// Stands in for the Umeng common SDK's configuration class: the analytics service is not on this machine.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void setLogEnabled(boolean logEnabled) {
        // 统计服务不在本机：无日志可开关
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        // 统计服务不在本机：无需初始化
    }
}
