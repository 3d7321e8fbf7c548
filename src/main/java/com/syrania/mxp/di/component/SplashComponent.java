/*
 * Declares the one inject method a Dagger component implements for SplashActivity.
 */
package com.syrania.mxp.di.component;

import com.syrania.mxp.mvp.ui.activity.SplashActivity;

// region ClassName: SplashComponent Explain:闪屏页面component  

public interface SplashComponent {
    void inject(SplashActivity welcomeActivity);

}
