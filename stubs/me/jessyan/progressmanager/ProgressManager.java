// Stands in for the progress-listening library's manager: nobody listens for progress, so with(builder) adds nothing.
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        // 无人监听进度：无需拦截
        return builder;
    }
}
