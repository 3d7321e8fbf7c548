// Replacement for the framework's client module; only its Retrofit, OkHttp and RxCache configuration types are used.
package com.jess.arms.di.module;

import android.content.Context;

import io.rx_cache2.RxCache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ClientModule {

    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    /** 返回的 RxCache 会被使用; 返回 null 时由 builder 生成 */
    public interface RxCacheConfiguration {
        Object configRxCache(Context context, RxCache.Builder builder);
    }
}
