package com.syrania.mxp.app;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.jess.arms.a.a.c;

public class MyApplication extends MultiDexApplication implements com.jess.arms.a.a_2 {
    private com.jess.arms.a.a.e appDelegate;

    @NonNull
    @Override
    public com.jess.arms.b.a.a_2 a() {
        com.jess.arms.d.e.a(appDelegate, "%s cannot be null", new Object[]{c.class.getName()});
        com.jess.arms.d.e.a(appDelegate instanceof com.jess.arms.a.a_2, "%s must be implements %s",
                new Object[]{c.class.getName(), com.jess.arms.a.a_2.class.getName()});
        return ((com.jess.arms.a.a_2) appDelegate).a();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (appDelegate == null)
            this.appDelegate = new c(base);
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
