/*
 * Loads the two blocks of the works page side by side. requestJumps starts one request for the
 * jump entries and one for the banner, and both build their query the same way: a route on
 * GlobalConfiguration, then Router params, then a sign. Each request runs on an io thread, is
 * retried on failure and is delivered on the main thread, where a missing list or view is skipped
 * without notice. Final errors go to the shared RxErrorHandler.
 */
package com.syrania.mxp.mvp.presenter;

import android.app.Application;

import com.syrania.mxp.app.GlobalConfiguration;
import com.syrania.mxp.app.utils.Router;
import com.syrania.mxp.mvp.contract.AllWorksContract;
import com.syrania.mxp.mvp.model.entity.BigEye;
import com.syrania.mxp.mvp.model.entity.Jump;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for the works page: the jump list and the banner (big eyes) above it.
 */
public class AllWorksPresenter extends BasePresenter<AllWorksContract.Model, AllWorksContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private AppManager appManager;

    public AllWorksPresenter(AllWorksContract.Model model, AllWorksContract.View2 rootView
            , RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * Runs the base teardown first, then drops the injected helpers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * refresh: 下拉刷新, 新数据替换旧列表
     */
    public void requestJumps(final boolean refresh) {
        // The refresh flag only decides how the jump list is merged; the banner is requested and
        // shown without it.
        loadJumps(refresh);
        loadBigEyes();
    }

    private void loadJumps(final boolean refresh) {
        // The route is set right before the params and sign are built. loadBigEyes overwrites the
        // same static fields immediately afterwards, so these steps must stay together and in this
        // order.
        GlobalConfiguration.apiPath = "api/index";
        GlobalConfiguration.action = "pic";
        Map<String, String> p = Router.params();
        p.put("sign", Router.sign());
        mModel.fetchJump(p)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Jump>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Jump jump) {
                        // Skips the update when the response has no data list or no view is
                        // attached.
                        if (jump.getData() != null && mRootView != null) {
                            mRootView.showJumps(jump.getData(), refresh);
                        }
                    }
                });
    }

    private void loadBigEyes() {
        // Same three steps as loadJumps with action eye; here too the params must be built before
        // any other request changes the route.
        GlobalConfiguration.apiPath = "api/index";
        GlobalConfiguration.action = "eye";
        Map<String, String> p = Router.params();
        p.put("sign", Router.sign());
        mModel.fetchBigEye(p)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BigEye>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BigEye bigEye) {
                        // Same guard as for jumps: no list or no view means nothing is shown.
                        if (bigEye.getData() != null && mRootView != null) {
                            mRootView.showBigEyes(bigEye.getData());
                        }
                    }
                });
    }
}
