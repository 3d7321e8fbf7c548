/*
 * Defines a works list screen whose model fetches PreferWork pages from a parameter map and whose
 * view shows the DataBean list.
 */
package com.syrania.mxp.mvp.contract;

import com.syrania.mxp.mvp.model.entity.PreferWork;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：作品
 */
public interface PreferredWorkContract {
    interface View2 extends IView {
        void showPreferredWorks(List<PreferWork.DataBean> isbnBooks);
    }

    interface Model extends IModel {
        /**
         * In PreferredWorkModel, update set to true drops the cached copy of the requested page
         * before reading.
         */
        Observable<PreferWork> fetchPreferredWorks(Map<String, String> params,boolean update);
    }
}
