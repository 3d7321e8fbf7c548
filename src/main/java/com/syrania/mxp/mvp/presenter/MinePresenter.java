/*
 * Keeps the injected model, view and framework services for its screen and makes no requests of
 * its own; the constructor passes model and view to BasePresenter and stores the rest.
 */
package com.syrania.mxp.mvp.presenter;

import android.app.Application;

import com.syrania.mxp.mvp.contract.MineContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MinePresenter extends BasePresenter<MineContract.Model,MineContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private AppManager appManager;

    public MinePresenter(MineContract.Model model, MineContract.View2 rootView
                        ,RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model,rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }
    /**
     * Runs the base teardown first, then clears the four references so nothing held here outlives
     * the view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
