/*
 * Application subclass that hands its lifecycle to an AppDelegate, which sets up the framework's
 * AppComponent and runs the registered lifecycle hooks. attachBaseContext must run first, since it
 * creates the delegate that onCreate, onTerminate and getAppComponent use.
 */
package com.syrania.mxp.app;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.jess.arms.base.App;
import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;

public class MyApplication extends MultiDexApplication implements App {
    private AppLifecycles appDelegate;

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        // Fails if called before attachBaseContext, or if the delegate does not implement App,
        // since only an App can supply the component.
        Preconditions.checkNotNull(appDelegate, "%s cannot be null", AppDelegate.class.getName());
        Preconditions.checkState(appDelegate instanceof App, "%s must be implements %s",
                AppDelegate.class.getName(), App.class.getName());
        return ((App) appDelegate).getAppComponent();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (appDelegate == null)
            this.appDelegate = new AppDelegate(base);
        this.appDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (appDelegate != null)
            this.appDelegate.onCreate(this);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        if (appDelegate != null)
            this.appDelegate.onTerminate(this);
    }
}
