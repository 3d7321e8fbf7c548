/*
 * Defines the view and model roles for a works screen. The model turns a request parameter map
 * into observables of BigEye and Jump responses, and the view is handed the DataBean lists taken
 * from them.
 */
package com.syrania.mxp.mvp.contract;

import com.syrania.mxp.mvp.model.entity.BigEye;
import com.syrania.mxp.mvp.model.entity.Jump;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：作品
 */
public interface AllWorksContract {

    interface View2 extends IView {
        void showBigEyes(List<BigEye.DataBean> banners);
        void showJumps(List<Jump.DataBean> banners, boolean hasMore);
    }


    interface Model extends IModel {
        Observable<BigEye> fetchBigEye(Map<String, String> params);
        Observable<Jump> fetchJump(Map<String, String> params);
    }
}
