/*
 * Declares shared model calls, each taking a parameter map or a full image URL and returning an
 * observable; the view role adds nothing to IView.
 */
package com.syrania.mxp.mvp.contract;

import com.syrania.mxp.mvp.model.entity.SignTask;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 功能描述：公共方法
 */
public interface CommonContract {


    interface View2 extends IView {
    }


    interface Model extends IModel {


        Observable<SignTask> fetchSignTask(Map<String, String> params);

        /**
         * Unlike fetchSignTask, this keeps the whole Retrofit Response, so the status code and
         * headers stay readable alongside the raw body.
         */
        Observable<Response<ResponseBody>> fetchSignResponse(Map<String, String> params);

        Observable<Object> submitSign(Map<String, String> params);
        Observable<Object> submitReward(Map<String, String> params);

        // 下载网页上的图片 (完整地址)
        Observable<ResponseBody> fetchImage(String url);

    }
}
