/*
 * Pairs an empty view role with an empty model role, so both carry only what IView and IModel
 * declare.
 */
package com.syrania.mxp.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface ChooseCityContract {
    interface View2 extends IView {

    }

    interface Model extends IModel {

    }
}
