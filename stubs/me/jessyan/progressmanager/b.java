// Stands in for the progress-listening library's manager (obfuscated b): a(builder) adds its network interceptor.
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

public final class b {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public OkHttpClient.Builder a(OkHttpClient.Builder builder) {
        // 无人监听进度，请求与响应原样通过
        return builder.addNetworkInterceptor(chain -> chain.proceed(chain.request()));
    }
}
