package com.syrania.mxp.mvp.contract;

import com.jess.arms.mvp.a_2;
import com.jess.arms.mvp.c;

/**
 * Empty contract kept so the mine screen fits the same pattern.
 */
public interface MineContract {
    interface View2 extends c {

    }

    interface Model extends a_2 {

    }
}
