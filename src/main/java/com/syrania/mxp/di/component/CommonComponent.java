/*
 * Declares the single method that supplies dependencies to CommonActivity.
 */
package com.syrania.mxp.di.component;

import com.syrania.mxp.mvp.ui.activity.CommonActivity;

/**
 * 公共网页component
 */
public interface CommonComponent {
    void inject(CommonActivity commonActivity);
}
