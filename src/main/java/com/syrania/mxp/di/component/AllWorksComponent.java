/*
 * Declares the single method that supplies dependencies to AllWorksFragment.
 */
package com.syrania.mxp.di.component;

import com.syrania.mxp.mvp.ui.fragment.AllWorksFragment;

/**
 * 作品component
 */
public interface AllWorksComponent {
    void inject(AllWorksFragment allWorksFragment);
}
