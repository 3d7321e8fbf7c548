/*
 * Declares the single inject method a Dagger component implements to fill MineFragment's
 * dependencies.
 */
package com.syrania.mxp.di.component;

import com.syrania.mxp.mvp.ui.fragment.MineFragment;

// region ClassName: MineComponent Explain:个人中心DaggerComponent  

public interface MineComponent {
    void inject(MineFragment mineFragment);

}
