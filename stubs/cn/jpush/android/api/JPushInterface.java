// Stands in for the JPush push SDK: the push service is not on this machine.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static void init(Context context) {
        // 推送服务不在本机：无需连接
    }

    public static void setAlias(Context context, int sequence, String alias) {
        // 推送服务不在本机：无处登记别名
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        // 推送服务不在本机：无处登记标签
    }
}
