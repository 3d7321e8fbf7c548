/*
 * Defines the main screen's roles: the model exposes one observable per request, each built from a
 * string parameter map, and the view receives the resulting lists, dialogs and a permission
 * helper.
 */
package com.syrania.mxp.mvp.contract;

import com.syrania.mxp.mvp.model.entity.Ads;
import com.syrania.mxp.mvp.model.entity.BigEye;
import com.syrania.mxp.mvp.model.entity.GoodsList;
import com.syrania.mxp.mvp.model.entity.Jump;
import com.syrania.mxp.mvp.model.entity.PreferWork;
import com.syrania.mxp.mvp.model.entity.ShouldCheckVersionEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface MainContract {


    interface View2 extends IView {

        RxPermissions getPermissions();

        void showUpdateDialog(String title,String msg);

        void showAlert(String title,String msg,String actionTitle);

        void showBigEyes(ArrayList<BigEye.DataBean> banners);
        void showJumps(List<Jump.DataBean> banners);
        /**
         * noMore is phrased opposite to the hasMore flag of showGoodsList, so the two lists read
         * their end-of-data flag with inverted meaning; firstPage separates the first page from
         * later ones.
         */
        void showPreferWorks(List<PreferWork.DataBean> list,boolean noMore,boolean firstPage);
        void showGoodsList(List<GoodsList.DataBean> goods,boolean hasMore,boolean firstPage);
    }


    interface Model extends IModel {


        Observable<Ads> fetchAds(Map<String, String> params);

        Observable<GoodsList> fetchGoodsList(Map<String, String> params,boolean refresh);

        Observable<BigEye> fetchBigEye(Map<String, String> params);

        Observable<Jump> fetchJump(Map<String, String> params);

        Observable<ShouldCheckVersionEntity> fetchVersionCheck(Map<String, String> params);

        /**
         * The response comes back as a plain String rather than as a parsed entity.
         */
        Observable<String> fetchText(Map<String, String> params);

        Observable<PreferWork> fetchPreferWork(Map<String, String> params);

    }
}
