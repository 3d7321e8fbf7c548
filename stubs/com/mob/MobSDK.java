// Stands in for the Mob SDK entry point: its services are not on this machine (see cn.sharesdk for sign-in and sharing).
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
        // 服务不在本机：无需初始化
    }
}
