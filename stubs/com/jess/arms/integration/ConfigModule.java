// Replacement for the framework's ConfigModule: an app's configuration, named in the manifest's meta-data.
package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;

import java.util.List;

public interface ConfigModule {
    void a(Context context, GlobalConfigModule.Builder builder);

    void a(Context context, List<AppLifecycles> lifecycles);

    void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
