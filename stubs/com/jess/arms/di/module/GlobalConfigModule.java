// Replacement for the framework's global configuration: what the ConfigModules set, and the AppComponent built from it.
package com.jess.arms.di.module;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.RequestInterceptor;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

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

/**
 * Builder collects what the ConfigModules set, and build() turns it into Gson, OkHttp, Retrofit
 * and RxCache, all wrapped in one AppComponent.
 */
public final class GlobalConfigModule {

    public static class Builder {
        private String baseUrl;
        private GlobalHttpHandler httpHandler;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private AppModule.GsonConfiguration gsonConfiguration;
        private ClientModule.RetrofitConfiguration retrofitConfiguration;
        private ClientModule.OkhttpConfiguration okhttpConfiguration;
        private ClientModule.RxCacheConfiguration rxCacheConfiguration;
        private ResponseErrorListener responseErrorListener;

        /** 日志级别只有 NONE, 无需记下 */
        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            return this;
        }

        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler httpHandler) {
            this.httpHandler = httpHandler;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder gsonConfiguration(AppModule.GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder retrofitConfiguration(ClientModule.RetrofitConfiguration retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(ClientModule.OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public Builder rxCacheConfiguration(ClientModule.RxCacheConfiguration rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener responseErrorListener) {
            this.responseErrorListener = responseErrorListener;
            return this;
        }

        public AppComponent build(Application application) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Every configuration (Gson, OkHttp, Retrofit, RxCache) must be set before build,
            // because a null one throws NullPointerException here, while the framework skips it.
            gsonConfiguration.configGson(application, gsonBuilder);
            Gson gson = gsonBuilder.create();

            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            okHttpBuilder.addInterceptor(new RequestInterceptor(httpHandler));
            for (Interceptor interceptor : interceptors) okHttpBuilder.addInterceptor(interceptor);
            okhttpConfiguration.configOkhttp(application, okHttpBuilder);

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpBuilder.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            // 配置里加的转换器 (如 Scalars) 排在 Gson 前面, 否则 Observable<String> 也会交给 Gson
            retrofitConfiguration.configRetrofit(application, retrofitBuilder);
            Retrofit retrofit = retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson)).build();

            RxCache.Builder rxCacheBuilder = new RxCache.Builder();
            Object configured = rxCacheConfiguration.configRxCache(application, rxCacheBuilder);
            RxCache rxCache = configured != null ? (RxCache) configured : rxCacheBuilder.build();

            AppManager appManager = new AppManager(application);
            RxErrorHandler rxErrorHandler = new RxErrorHandler(application, responseErrorListener);
            ImageLoader imageLoader = new ImageLoader();
            AppComponent.Extras extras = new AppComponent.Extras();
            IRepositoryManager repositoryManager = new IRepositoryManager() {
                @Override
                public <T> T obtainRetrofitService(Class<T> service) {
                    return retrofit.create(service);
                }

                @Override
                public <T> T obtainCacheService(Class<T> cache) {
                    return rxCache.using(cache);
                }
            };
            return new AppComponent() {
                @Override
                public Application application() {
                    return application;
                }

                @Override
                public AppManager appManager() {
                    return appManager;
                }

                @Override
                public IRepositoryManager repositoryManager() {
                    return repositoryManager;
                }

                @Override
                public RxErrorHandler rxErrorHandler() {
                    return rxErrorHandler;
                }

                @Override
                public ImageLoader imageLoader() {
                    return imageLoader;
                }

                @Override
                public Gson gson() {
                    return gson;
                }

                @Override
                public Extras extras() {
                    return extras;
                }
            };
        }
    }
}
