/*
 * Declares how a Dagger component injects PreferredWorkFragment, through one inject method.
 */
package com.syrania.mxp.di.component;

import com.syrania.mxp.mvp.ui.fragment.PreferredWorkFragment;

public interface PreferredWorkComponent {
    void inject(PreferredWorkFragment preferredWorkFragment);

}
