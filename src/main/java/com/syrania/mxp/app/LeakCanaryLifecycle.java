/*
 * Plugs into the arms framework's app lifecycle to store a RefWatcher in the app component's
 * extras. GlobalConfiguration's fragment callback reads it there to watch destroyed fragments. The
 * stored watcher is RefWatcher.DISABLED, so no leak analysis is started from here.
 */
package com.syrania.mxp.app;

import android.app.Application;
import android.content.Context;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.utils.ArmsUtils;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

/**
 * LeakCanary 的初始化代码
 */

public class LeakCanaryLifecycle implements AppLifecycles {

    @Override
    public void attachBaseContext(Context context) {
    }

    @Override
    public void onCreate(Application application) {
        // Skipped inside LeakCanary's own analyzer process.
        if (!LeakCanary.isInAnalyzerProcess(application)) {
            //在 extras 中放入一个已禁用的 RefWatcher
            ArmsUtils.obtainAppComponentFromContext(application).extras().put(RefWatcher.class.getName(), RefWatcher.DISABLED);
            ArmsUtils.obtainAppComponentFromContext(application).appManager().setHandleListener((owner, msg) -> {
                int code = msg.what;
            });
        }
    }

    @Override
    public void onTerminate(Application application) {
    }
}
