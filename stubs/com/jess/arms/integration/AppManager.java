// Replacement for the framework's AppManager: knows the application and the activity in front.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

/**
 * Tracks just the last created or resumed activity and clears it when that activity is destroyed,
 * unlike the framework, which keeps a list of all open activities.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static AppManager instance;
    private final Application application;
    private Activity currentActivity;
    private HandleListener handleListener;

    public AppManager(Application application) {
        this.application = application;
        instance = this;
    }

    public static AppManager get() {
        return instance;
    }

    public void setHandleListener(HandleListener handleListener) {
        this.handleListener = handleListener;
    }

    /** 前台的 Activity, 没有时为 Application */
    public Context context() {
        return currentActivity != null ? currentActivity : application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }

    public interface HandleListener {
        void handleMessage(AppManager appManager, Message message);
    }
}
