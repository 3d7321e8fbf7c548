/*
 * Passes the city chooser's model and view to the base presenter and keeps the error handler,
 * application, image loader and app manager until the page is destroyed.
 */
package com.syrania.mxp.mvp.presenter;

import android.app.Application;

import com.syrania.mxp.mvp.contract.ChooseCityContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter for the city chooser. It only holds its dependencies and performs no requests.
 */
public class ChooseCityPresenter extends BasePresenter<ChooseCityContract.Model, ChooseCityContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private AppManager appManager;

    /**
     * The view and model go to BasePresenter; the other four references stay on this instance
     * only.
     */
    public ChooseCityPresenter(ChooseCityContract.Model model, ChooseCityContract.View2 rootView
            , RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * Calls the base teardown first, then clears the four references so the destroyed presenter no
     * longer holds the application or the managers.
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
