// Replacement for the framework's ArmsUtils: messages, starting activities, the AppComponent, list setup.
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

import androidx.recyclerview.widget.RecyclerView;

public final class ArmsUtils {

    /** 在前台的界面上提示 */
    public static void snackbarText(String text) {
        // This stub shows a Toast, where the framework shows a Snackbar on the foreground
        // Activity.
        makeText(AppManager.get().context(), text);
    }

    /** 可在任意线程调用 */
    public static void makeText(Context context, String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }

    /** 从前台的 Activity 启动, 没有时从 Application 在新任务中启动 */
    public static void startActivity(Intent intent) {
        Context context = AppManager.get().context();
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Class<?> activityClass) {
        startActivity(new Intent(AppManager.get().context(), activityClass));
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        return ((App) context.getApplicationContext()).getAppComponent();
    }

    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }
}
