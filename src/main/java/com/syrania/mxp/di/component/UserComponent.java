/*
 * Declares the dependency injection entry point for UserActivity.
 */
package com.syrania.mxp.di.component;

import com.syrania.mxp.mvp.ui.activity.UserActivity;

public interface UserComponent {
    void inject(UserActivity userActivity);
}
