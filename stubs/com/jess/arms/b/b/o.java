// Replacement for the framework's global configuration: what the ConfigModules set, and the AppComponent built from it.
package com.jess.arms.b.b;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.http.RequestInterceptor;
import com.jess.arms.http.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import io.rx_cache2.RxCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class o {

    public static class a_2 {
        private String baseUrl;
        private com.jess.arms.http.b httpHandler;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private com.jess.arms.b.b.a_2.a_3 gsonConfiguration;
        private f.b retrofitConfiguration;
        private f.a_2 okhttpConfiguration;
        private f.c rxCacheConfiguration;
        private ResponseErrorListener responseErrorListener;

        /** 日志级别只有 NONE, 无需记下 */
        public a_2 a(RequestInterceptor.Level level) {
            return this;
        }

        public a_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public a_2 a(com.jess.arms.http.b httpHandler) {
            this.httpHandler = httpHandler;
            return this;
        }

        public a_2 a(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public a_2 a(com.jess.arms.b.b.a_2.a_3 gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public a_2 a(f.b retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public a_2 a(f.a_2 okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public a_2 a(f.c rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        public a_2 a(ResponseErrorListener responseErrorListener) {
            this.responseErrorListener = responseErrorListener;
            return this;
        }

        public com.jess.arms.b.a.a_2 build(Application application) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonConfiguration.a(application, gsonBuilder);
            Gson gson = gsonBuilder.create();

            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            okHttpBuilder.addInterceptor(new RequestInterceptor(httpHandler));
            for (Interceptor interceptor : interceptors) okHttpBuilder.addInterceptor(interceptor);
            okhttpConfiguration.a(application, okHttpBuilder);

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpBuilder.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            // 配置里加的转换器 (如 Scalars) 排在 Gson 前面, 否则 Observable<String> 也会交给 Gson
            retrofitConfiguration.a(application, retrofitBuilder);
            Retrofit retrofit = retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson)).build();

            RxCache.Builder rxCacheBuilder = new RxCache.Builder();
            Object configured = rxCacheConfiguration.a(application, rxCacheBuilder);
            RxCache rxCache = configured != null ? (RxCache) configured : rxCacheBuilder.build();

            com.jess.arms.c.c appManager = new com.jess.arms.c.c(application);
            RxErrorHandler rxErrorHandler = new RxErrorHandler(application, responseErrorListener);
            ImageLoader imageLoader = new ImageLoader();
            com.jess.arms.b.a.a_2.Extras extras = new com.jess.arms.b.a.a_2.Extras();
            com.jess.arms.c.g repositoryManager = new com.jess.arms.c.g() {
                @Override
                public <T> T a(Class<T> service) {
                    return retrofit.create(service);
                }

                @Override
                public <T> T b(Class<T> cache) {
                    return rxCache.using(cache);
                }
            };
            return new com.jess.arms.b.a.a_2() {
                @Override
                public Application a() {
                    return application;
                }

                @Override
                public com.jess.arms.c.c b() {
                    return appManager;
                }

                @Override
                public com.jess.arms.c.g c() {
                    return repositoryManager;
                }

                @Override
                public RxErrorHandler d() {
                    return rxErrorHandler;
                }

                @Override
                public ImageLoader e() {
                    return imageLoader;
                }

                @Override
                public Gson g() {
                    return gson;
                }

                @Override
                public Extras i() {
                    return extras;
                }
            };
        }
    }
}
