/*
 * Declares the inject method that DaggerWelcomeComponent implements by setting its cached
 * presenter on the activity.
 */
package com.syrania.mxp.di.component;

import com.syrania.mxp.mvp.ui.activity.WelcomeActivity;

// region ClassName: WelcomeComponent Explain:欢迎页面component  

/**
 *@Description:DaggerComponent
 */
public interface WelcomeComponent {
    void inject(WelcomeActivity welcomeActivity);

}
