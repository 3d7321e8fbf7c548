/*
 * Drives the startup screen. requestPermissions asks for phone, storage and location permissions
 * on Android 6.0 and later and skips the prompt on older versions. On success it fills the static
 * GlobalConfiguration fields from the cache, network and device helpers, then tells the view to
 * open the main screen. loadWelcomeInfo sends a signed request and only logs the reply, while
 * downloadCityDb fetches the city database, saves it to a given path and then opens the guide
 * screen. Both network calls subscribe and deliver on io threads and pass failures to the
 * RxErrorHandler.
 */
package com.syrania.mxp.mvp.presenter;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.syrania.mxp.app.GlobalConfiguration;
import com.syrania.mxp.app.utils.CacheUtils;
import com.syrania.mxp.app.utils.DeviceUtils;
import com.syrania.mxp.app.utils.FileUtils;
import com.syrania.mxp.app.utils.NetworkUtils;
import com.syrania.mxp.app.utils.Router;
import com.syrania.mxp.mvp.contract.WelcomeContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.umeng.analytics.AnalyticsConfig;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class WelcomePresenter extends BasePresenter<WelcomeContract.Model, WelcomeContract.View2> {
    /**
     * Given to both subscribers and to PermissionUtil, so failures from all three flows reach the
     * same handler.
     */
    private RxErrorHandler errorHandler;
    /**
     * Needed by initGlobalConfig for cache and device lookups, so that setup must happen before
     * onDestroy clears it.
     */
    private Application application;
    private ImageLoader imageLoader;
    private AppManager appManager;

    /**
     * Fixed remote address that downloadCityDb always fetches; callers choose only the local file
     * path.
     */
    private String cityDbUrl = "https://img.cityapp.example/upload/radio/common/citydb.db";

    public WelcomePresenter(WelcomeContract.Model model, WelcomeContract.View2 rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader
            , AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * Writes process-wide static values, so readers of GlobalConfiguration see them only after
     * this runs. userid falls back to "0" when nothing is cached, and rooted is stored as "1" or
     * "0". The MAC loses its colons, so AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF. getMacAddress must
     * not return null, or replace throws.
     */
    private void initGlobalConfig(){
        GlobalConfiguration.userId = CacheUtils.getString(application, "userid", "0");
        GlobalConfiguration.networkType = NetworkUtils.getNetworkType(application);
        GlobalConfiguration.model = DeviceUtils.getModel();
        GlobalConfiguration.versionName = DeviceUtils.getVersionName(application);
        GlobalConfiguration.brand = DeviceUtils.getBrand();
        GlobalConfiguration.systemVersion = DeviceUtils.getSystemVersion();
        GlobalConfiguration.rooted = DeviceUtils.isRooted() ? "1": "0";
        GlobalConfiguration.imei = DeviceUtils.getImei(application);
        GlobalConfiguration.mac = DeviceUtils.getMacAddress(application).replace(":","").trim();
        GlobalConfiguration.versionCode = DeviceUtils.getVersionCode(application);
        GlobalConfiguration.channel = AnalyticsConfig.getChannel(application);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first. The references are then cleared so the presenter stops holding
        // the Application, and any method called afterwards would see them as null.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * 携带 first_id 请求接口，只记录响应信息
     */
    public void loadWelcomeInfo(String first_id) {        
        // Starts from the common parameter map from Router.params and adds first_id and sign to
        // it.
        Map<String,String> map = Router.params();
        map.put("first_id",first_id);
        map.put("sign", Router.sign());
        // Results are observed on an io thread, which suffices because onNext only logs and never
        // touches the view.
        mModel.fetchWelcomeInfo(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))// 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .observeOn(Schedulers.io())
                .subscribe(new ErrorHandleSubscriber<Response<ResponseBody>>(errorHandler) {
                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        // Only the response's status message is logged; the body is never read.
                        Log.d(TAG, "onNext: " + response.message());
                    }
                });

    }

    /**
     * 申请权限
     */
    public void requestPermissions() {
        // Below API 23 permissions are granted at install time, so setup and navigation run at
        // once without a prompt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            initGlobalConfig();
            mRootView.navigateToMain();
        } else {
            //请求电话、存储和定位的权限
            PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    // Setup runs only after the grant is reported and before navigation, so the
                    // main screen starts with the globals already filled.
                    initGlobalConfig();
                    mRootView.navigateToMain();
                }
    
                @Override
                public void onRequestPermissionFailure(List<String> permissionsFail) {
                    // Neither failure callback runs initGlobalConfig or navigates; each only shows
                    // a message.
                    mRootView.showMessage("请求权限被拒，这会影响您的使用");
                }
    
                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsNeverRequest) {
                    mRootView.showMessage("如果需要，请前往设置打开相关权限");
                }
            }, mRootView.getPermissions(), errorHandler, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }
    
    /**
     * 下载城市数据库到 path，写入完成后跳转引导页
     */
    public void downloadCityDb(String path){
        // Unlike loadWelcomeInfo, no parameter map or signature is sent; only the fixed address is
        // requested.
        mModel.fetchImage(cityDbUrl)
                .retryWhen(new RetryWithDelay(3, 2))// 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(errorHandler) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The whole body is handed to FileUtils.saveToFile. The guide opens only
                        // from onSaved, so if saving never reports success the view does not move
                        // on.
                        FileUtils.saveToFile(responseBody, new File(path), new FileUtils.OnSaveListener() {
                            @Override
                            public void onSaved() {
                                mRootView.navigateToGuide();
                            }
                        });
                    }
                });
    }
}
