/*
 * Pairs an empty view role with an empty model role beyond what IView and IModel declare.
 */
package com.syrania.mxp.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface MineContract {
    interface View2 extends IView {

    }

    interface Model extends IModel {

    }
}
