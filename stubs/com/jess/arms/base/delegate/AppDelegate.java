// Replacement for the framework's application delegate: reads the ConfigModules, runs their lifecycles, builds the AppComponent.
package com.jess.arms.base.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor creates every class that the meta-data marks as ConfigModule and collects their
 * lifecycle callbacks; onCreate builds the AppComponent from their options, registers the
 * AppManager and the callbacks, then runs each AppLifecycles; getAppComponent returns null until
 * onCreate has run.
 */
public class AppDelegate implements AppLifecycles, App {
    private final List<ConfigModule> modules = new ArrayList<>();
    private final List<AppLifecycles> lifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
    private AppComponent appComponent;

    public AppDelegate(Context base) {
        // ConfigModule 在 AndroidManifest 的 application 下以 meta-data 登记: name 为类名, value 为 "ConfigModule"
        try {
            Bundle metaData = base.getPackageManager()
                    .getApplicationInfo(base.getPackageName(), PackageManager.GET_META_DATA).metaData;
            for (String key : metaData.keySet()) {
                if ("ConfigModule".equals(metaData.get(key))) {
                    modules.add((ConfigModule) Class.forName(key).newInstance());
                }
            }
        } catch (Exception ex) {
            throw new RuntimeException("Unable to read the ConfigModules", ex);
        }
        for (ConfigModule module : modules) {
            module.injectAppLifecycle(base, lifecycles);
            module.injectActivityLifecycle(base, activityLifecycles);
            module.injectFragmentLifecycle(base, fragmentLifecycles);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        for (AppLifecycles lifecycle : lifecycles) lifecycle.attachBaseContext(base);
    }

    @Override
    public void onCreate(Application application) {
        GlobalConfigModule.Builder builder = new GlobalConfigModule.Builder();
        for (ConfigModule module : modules) module.applyOptions(application, builder);
        appComponent = builder.build(application);
        application.registerActivityLifecycleCallbacks(appComponent.appManager());
        application.registerActivityLifecycleCallbacks(new FragmentLifecycles());
        for (Application.ActivityLifecycleCallbacks callbacks : activityLifecycles) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : lifecycles) lifecycle.onCreate(application);
    }

    @Override
    public void onTerminate(Application application) {
        // Only forwards to the collected lifecycles, unlike the framework, which also unregisters
        // its activity callbacks here.
        for (AppLifecycles lifecycle : lifecycles) lifecycle.onTerminate(application);
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }

    /** 每个 FragmentActivity 创建时, 在它的 FragmentManager 上登记 ConfigModule 给出的 Fragment 回调 */
    private class FragmentLifecycles implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (!(activity instanceof FragmentActivity)) return;
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles) {
                manager.registerFragmentLifecycleCallbacks(callbacks, true);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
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
        }
    }
}
