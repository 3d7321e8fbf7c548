// Stands in for ShareSDK (sign-in and sharing through other apps' accounts): only accounts put in here can sign in or share.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    static final Map<String, String[]> accounts = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        return platforms.computeIfAbsent(name, Platform::new);
    }

    /** Puts an account on the named platform (QQ.NAME, Wechat.NAME...), for the tests. */
    public static synchronized void putAccount(String name, String token, String unionid) {
        accounts.put(name, new String[]{token, unionid});
    }
}
