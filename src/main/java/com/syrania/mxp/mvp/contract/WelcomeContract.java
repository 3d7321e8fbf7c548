/*
 * Defines the welcome screen: the model downloads an image by full URL or fetches welcome data as
 * a full Retrofit Response, and the view can navigate to the main or guide screen.
 */
package com.syrania.mxp.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 功能描述：欢迎页面
 */
public interface WelcomeContract {
    interface View2 extends IView {

        RxPermissions getPermissions();
        void navigateToMain();
        void navigateToGuide();
    }

    interface Model extends IModel {

        Observable<ResponseBody> fetchImage(String url);

        Observable<Response<ResponseBody>> fetchWelcomeInfo(Map<String, String> params);

    }
}
