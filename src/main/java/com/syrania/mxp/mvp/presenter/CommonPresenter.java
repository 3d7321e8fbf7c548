/*
 * Serves web page actions that need the backend or local storage: saving an image into the public
 * pictures folder, storing and removing cached strings, logging out, and the sign, share and task
 * report requests. Each request takes its route from GlobalConfiguration, then Router params and a
 * sign. The presenter is Serializable but never writes its fields: writeReplace swaps in an empty
 * Restorer, whose readResolve rebuilds a view-less presenter through create from the static
 * application's AppComponent. A presenter must therefore have been constructed in the same process
 * before a copy can be read back.
 */
package com.syrania.mxp.mvp.presenter;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.syrania.mxp.app.GlobalConfiguration;
import com.syrania.mxp.app.utils.CacheUtils;
import com.syrania.mxp.app.utils.FileUtils;
import com.syrania.mxp.app.utils.Router;
import com.syrania.mxp.mvp.contract.CommonContract;
import com.syrania.mxp.mvp.model.CommonModel;
import com.syrania.mxp.mvp.model.entity.SignTask;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 网页公共操作: 保存图片、存取页面数据、退出登录, 以及打卡、分享和三方任务的上报。
 * 经 Intent 序列化交给 ReportService: 只写出一个标记, 读回时按框架的依赖重建 (见 Restorer)。
 */
public class CommonPresenter extends BasePresenter<CommonContract.Model, CommonContract.View2> implements Serializable {
    private RxErrorHandler errorHandler;
    /**
     * 静态: 反序列化重建时从它取 AppComponent
     */
    private static Application application;
    private ImageLoader imageLoader;
    private AppManager appManager;

    public CommonPresenter(CommonContract.Model model, CommonContract.View2 rootView
            , RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        // Writes the shared static field; each instance, including those made by create,
        // overwrites it with the application it was given.
        CommonPresenter.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * The static application is kept, because Restorer.readResolve still needs it after this page
     * is gone; only the per-instance helpers are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
    }

    /**
     * 下载图片存到系统相册目录
     */
    public void saveImage(String url) {
        // The file name is the url's last path segment, so a url ending in a/b/pic.jpg is saved as
        // pic.jpg in the pictures folder.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, Uri.parse(url).getLastPathSegment());
        // Both subscription and delivery stay on io threads, because onNext writes the body to
        // disk; only the toast goes to the main thread.
        mModel.fetchImage(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(errorHandler) {
                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        // Creates the pictures folder if it does not exist yet, before writing
                        // into it.
                        dir.mkdirs();
                        // The completion callback posts the toast through scheduleDirect, because
                        // this code is not running on the main thread.
                        FileUtils.saveToFile(responseBody, file, () -> AndroidSchedulers.mainThread().scheduleDirect(
                                () -> ArmsUtils.makeText(application, "图片已保存到" + file.getPath())));
                    }
                });
    }

    public void saveData(String key, String data) {
        // Strings are stored under key through CacheUtils, with the static application as context.
        CacheUtils.put(application, key, data);
    }

    public void removeData(String key, String map) {
        CacheUtils.remove(application, key);
    }

    public void logout() {
        // The user id is reset to "0" in the persisted cache and in the in-memory global before
        // onProfileSignOff runs, so code it triggers already sees the cleared id.
        CacheUtils.put(application, "userid", "0");
        GlobalConfiguration.userId = "0";
        GlobalConfiguration.onProfileSignOff();
    }

    /**
     * 打卡: 先查签到任务, 可签时再提交
     */
    public void setDust() {
        // Route for the task query; submitSign sets its own route later, on the main thread,
        // before the second request.
        GlobalConfiguration.apiPath = "api/sign";
        GlobalConfiguration.action = "task";
        Map<String, String> p = Router.params();
        p.put("sign", Router.sign());
        mModel.fetchSignTask(p)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<SignTask>(errorHandler) {
                    @Override
                    public void onNext(@NonNull SignTask task) {
                        // Only the status string "1" submits; any other value, null included,
                        // shows the server's msg instead.
                        if ("1".equals(task.getStatus())) {
                            submitSign();
                        } else {
                            ArmsUtils.makeText(application, task.getMsg());
                        }
                    }
                });
    }

    private void submitSign() {
        GlobalConfiguration.apiPath = "api/sign";
        GlobalConfiguration.action = "dust";
        Map<String, String> p = Router.params();
        p.put("sign", Router.sign());
        // Unlike the task query, this submission has no retryWhen, so a failure goes straight to
        // the error handler.
        mModel.submitSign(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object result) {
                        // Gson 把 {"status","msg"} 读成 Map
                        ArmsUtils.makeText(application, String.valueOf(((Map<?, ?>) result).get("msg")));
                    }
                });
    }

    /**
     * 上报分享, apiPath/action 已由 JsBridge 设好
     */
    public void shareReport(String id, String flag) {
        // No route is set here, so the request uses whatever apiPath and action are current. If
        // another request changes them between the caller's setup and this call, this one goes out
        // with that other route.
        Map<String, String> p = Router.params();
        p.put("id", id);
        p.put("flag", flag);
        p.put("sign", Router.sign());
        mModel.fetchSignResponse(p)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Response<ResponseBody>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Response<ResponseBody> response) {
                        try {
                            // Reads the raw body once and takes its msg field; a body that is not
                            // JSON or has no msg is only logged, with no toast.
                            String msg = new JSONObject(response.body().string()).getString("msg");
                            ArmsUtils.makeText(application, msg);
                        } catch (IOException | JSONException e) {
                            Log.d(TAG, "shareReport: " + e.getMessage());
                        }
                    }
                });
    }

    /**
     * 三方任务停留够时长后上报 (ReportService)
     */
    public void report(String id) {
        // Route for the task report; ReportService calls this after the stay time has passed.
        GlobalConfiguration.apiPath = "api/task";
        GlobalConfiguration.action = "report";
        Map<String, String> p = Router.params();
        p.put("id", id);
        p.put("sign", Router.sign());
        mModel.submitReward(p)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(Schedulers.io())
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object result) {
                        Log.d(TAG, "report: " + result);
                    }
                });
    }

    /**
     * 没有页面的 presenter, 依赖都取自 appComponent (MineFragment 用, 读回时也用)
     */
    public static CommonPresenter create(AppComponent appComponent) {
        // Builds the presenter with a null view, so the methods it runs must not touch mRootView.
        // CommonModel gets the repository manager, Gson and application from the same component.
        return new CommonPresenter(new CommonModel(appComponent.repositoryManager(), appComponent.gson(), appComponent.application()), null,
                appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(), appComponent.appManager());
    }

    /**
     * Java serialization calls this and writes the returned Restorer instead of this object, so
     * none of the model, handler or manager references are serialized.
     */
    private Object writeReplace() {
        return new Restorer();
    }

    /**
     * 序列化时代替 presenter 本身 (它的依赖都不能序列化), 读回时建一个没有页面的 presenter
     */
    private static class Restorer implements Serializable {
        /**
         * Replaces the read placeholder with a fresh presenter. It reads the static application,
         * which only the constructor sets.
         */
        private Object readResolve() {
            return create(ArmsUtils.obtainAppComponentFromContext(application));
        }
    }
}
