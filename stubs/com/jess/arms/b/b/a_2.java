// Replacement for the framework's application module; only its Gson configuration type is used.
package com.jess.arms.b.b;

import android.content.Context;

import com.google.gson.GsonBuilder;

public final class a_2 {

    /** 修改生成 Gson 的 GsonBuilder */
    public interface a_3 {
        void a(Context context, GsonBuilder builder);
    }
}
