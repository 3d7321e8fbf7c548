package com.syrania.mxp.app;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.jess.arms.base.delegate.AppDelegate;

public class MyApplication extends MultiDexApplication implements com.jess.arms.base.App {
    private com.jess.arms.base.delegate.AppLifecycles appDelegate;

    @NonNull
    @Override
    public com.jess.arms.di.component.AppComponent a() {
        com.jess.arms.utils.Preconditions.a(appDelegate, "%s cannot be null", new Object[]{AppDelegate.class.getName()});
        com.jess.arms.utils.Preconditions.a(appDelegate instanceof com.jess.arms.base.App, "%s must be implements %s",
                new Object[]{AppDelegate.class.getName(), com.jess.arms.base.App.class.getName()});
        return ((com.jess.arms.base.App) appDelegate).a();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (appDelegate == null)
            this.appDelegate = new AppDelegate(base);
        this.appDelegate.a(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (appDelegate != null)
            this.appDelegate.a(this);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        if (appDelegate != null)
            this.appDelegate.b(this);
    }
}
