// Replacement for the framework's application module; only its Gson configuration type is used.
package com.jess.arms.di.module;

import android.content.Context;

import com.google.gson.GsonBuilder;

public final class AppModule {

    /** 修改生成 Gson 的 GsonBuilder */
    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }
}
