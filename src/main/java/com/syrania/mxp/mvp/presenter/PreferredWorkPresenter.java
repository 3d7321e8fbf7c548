/*
 * Loads one page of PreferWork data and hands it to the view. loadPreferredWork writes the static
 * GlobalConfiguration endpoint fields and builds signed Router parameters with the page. It then
 * subscribes to the model on an io thread with retries, delivering on the main thread while bound
 * to the view's lifecycle. onDestroy drops the injected services after the base teardown.
 */
package com.syrania.mxp.mvp.presenter;

import android.app.Application;

import com.syrania.mxp.app.GlobalConfiguration;
import com.syrania.mxp.app.utils.Router;
import com.syrania.mxp.mvp.contract.PreferredWorkContract;
import com.syrania.mxp.mvp.model.entity.PreferWork;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class PreferredWorkPresenter extends BasePresenter<PreferredWorkContract.Model,PreferredWorkContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private AppManager appManager;

    public PreferredWorkPresenter(PreferredWorkContract.Model model, PreferredWorkContract.View2 rootView
                        ,RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model,rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
    /**
     * position is the page number sent to the server, e.g. 2 becomes "2"; refresh goes only to the
     * model's fetch. Unlike MainPresenter.loadPreferWork, the view gets only the list, with no
     * paging flags, and a reply without data is dropped silently.
     */
    public void loadPreferredWork(final int position, final boolean refresh) {
        GlobalConfiguration.action = "parttime_img";
        GlobalConfiguration.apiPath = "api/index";
        Map<String, String> p = Router.params();
        p.put("page", String.valueOf(position));
        // sign is added after page, so the signature is computed with the page already among the
        // parameters.
        p.put("sign", Router.sign());
        Router.prepare();

        mModel.fetchPreferredWorks(p,refresh)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PreferWork>(errorHandler) {

                    @Override
                    public void onNext(@NonNull PreferWork messageResp) {
                        onPreferWorkLoaded(messageResp);
                    }

                    private void onPreferWorkLoaded(PreferWork preferWork) {
                        if (preferWork != null && preferWork.getData() != null) {
                            mRootView.showPreferredWorks(preferWork.getData());
                        }

                    }
                });
    }
}
