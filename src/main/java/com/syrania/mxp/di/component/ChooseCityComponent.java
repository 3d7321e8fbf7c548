/*
 * Declares the single method that supplies dependencies to ChooseCityActivity.
 */
package com.syrania.mxp.di.component;

import com.syrania.mxp.mvp.ui.activity.ChooseCityActivity;

/**
 * 选择城市component
 */
public interface ChooseCityComponent {
    void inject(ChooseCityActivity chooseCityActivity);
}
