/*
 * Declares the one method a Dagger component uses to inject MainActivity.
 */
package com.syrania.mxp.di.component;

import com.syrania.mxp.mvp.ui.activity.MainActivity;

/**
 * @Description: 首页component
 */
public interface MainComponent {
    void inject(MainActivity mainActivity);

}
