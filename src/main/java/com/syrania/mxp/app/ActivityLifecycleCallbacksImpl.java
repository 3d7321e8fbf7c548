/*
 * Logs each activity lifecycle callback at debug level through Timber, tagged with the activity's
 * simple class name, e.g. "MainActivity onResume". It writes only to the log and has no effect
 * until registered with Application.registerActivityLifecycleCallbacks.
 */
package com.syrania.mxp.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import timber.log.Timber;

/**
 * 记录每个 Activity 的生命周期
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Timber.d("%s onCreate", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Timber.d("%s onStart", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.d("%s onResume", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.d("%s onPause", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.d("%s onStop", activity.getClass().getSimpleName());
    }

    /**
     * Called when the system saves state, typically around stop; outState is left unchanged.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Timber.d("%s onSaveInstanceState", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.d("%s onDestroy", activity.getClass().getSimpleName());
    }
}
