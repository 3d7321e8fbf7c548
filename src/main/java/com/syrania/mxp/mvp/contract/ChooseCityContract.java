package com.syrania.mxp.mvp.contract;

import com.jess.arms.mvp.a_2;
import com.jess.arms.mvp.c;

/**
 * Empty contract kept so the city screen fits the same View2 and Model pattern.
 */
public interface ChooseCityContract {
    interface View2 extends c {

    }

    interface Model extends a_2 {

    }
}
