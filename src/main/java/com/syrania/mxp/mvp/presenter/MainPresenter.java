/*
 * Loads and shows data for the main view and runs a location lookup. loadHomeData starts the jump
 * and big-eye requests plus checkVersion, whose boolean shb reply picks either loadPreferWork or
 * loadGoodsList. Every loader writes the static GlobalConfiguration.apiPath and action, then takes
 * Router.params() and adds a sign, so all requests share that global state. Location flows from
 * requestLocationPermission to startLocation and a Baidu listener, whose city name resolveCityId
 * looks up in the local city table before asking the view to show an update dialog.
 */
package com.syrania.mxp.mvp.presenter;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.syrania.mxp.app.GlobalConfiguration;
import com.syrania.mxp.app.utils.CacheUtils;
import com.syrania.mxp.app.utils.CityDbHelper;
import com.syrania.mxp.app.utils.Router;
import com.syrania.mxp.mvp.contract.MainContract;
import com.syrania.mxp.mvp.model.entity.Ads;
import com.syrania.mxp.mvp.model.entity.BigEye;
import com.syrania.mxp.mvp.model.entity.GoodsList;
import com.syrania.mxp.mvp.model.entity.Jump;
import com.syrania.mxp.mvp.model.entity.PreferWork;
import com.syrania.mxp.mvp.model.entity.ShouldCheckVersionEntity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private AppManager appManager;
    /**
     * Set to null by the location listener after a fix that has a city, then rebuilt by
     * getLocationClient on the next startLocation; onDestroy stops it only while it is non-null.
     */
    private LocationClient locationClient;
    private LocationClientOption locationOption;
    /**
     * Static, so one helper is shared by every MainPresenter instance; the constructor's
     * assignment writes that same static field.
     */
    private static CityDbHelper cityDbHelper;

    public MainPresenter(MainContract.Model model, MainContract.View2 rootView
            , RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
        // The location client, city helper and options are built here so startLocation and
        // resolveCityId can use them directly; locationOption is created only through this call.
        this.locationClient = getLocationClient();
        this.cityDbHelper = getCityDbHelper();
        this.locationOption = getLocationOption();
    }

    /**
     * Creates the helper from the Application on first use; later presenters reuse the instance
     * already held in the static field.
     */
    private CityDbHelper getCityDbHelper() {
        synchronized (this) {
            if (null == cityDbHelper) {
                cityDbHelper = new CityDbHelper(application);
            }
        }
        return cityDbHelper;
    }

    private void startLocation() {
        // The listener sets locationClient to null after a successful fix, so a new client is
        // fetched here on each call. A failed fix (null, type 167 or no city) keeps the old client
        // and unregisters its listener, so the next call registers the only one.
        locationClient = getLocationClient();
        locationClient.setLocOption(locationOption);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A fix counts as failed when it is null, has location type 167, or has no city;
                // the toast appends the type, e.g. 167, or nothing when bdLocation is null.
                if (bdLocation == null || bdLocation.getLocType() == 167 || bdLocation.getCity() == null) {
                    ArmsUtils.makeText(application, "定位失败" + (bdLocation == null ? "" : bdLocation.getLocType()));
                    locationClient.unRegisterLocationListener(this);
                    return;
                }
                String city = bdLocation.getCity();
                resolveCityId(city);
                if (locationClient != null) {
                    locationClient.unRegisterLocationListener(this);
                }
                locationClient = null;
            }
        });
        // Results arrive only through the listener registered above, so registration has to come
        // before start.
        locationClient.start();

    }

    private LocationClient getLocationClient() {
        synchronized (this) {
            if (null == locationClient) {
                locationClient = new LocationClient(application);
            }
        }
        return locationClient;
    }

    private LocationClientOption getLocationOption() {
        synchronized (this) {
            if (null == locationOption) {
                // Address output is switched on because the listener rejects any fix whose
                // getCity() returns null.
                locationOption = new LocationClientOption();
                locationOption.setIsNeedAddress(true);
                locationOption.setIsNeedLocationDescribe(true);
            }
        }
        return locationOption;
    }

    private void loadJump() {
        // Sets the shared static endpoint fields before building and signing the parameters; sign
        // is added last so it is computed after every other entry.
        GlobalConfiguration.apiPath = "api/index";
        GlobalConfiguration.action = "pic";
        Map<String, String> p = Router.params();
        p.put("sign", Router.sign());

        // Runs on an io thread with up to 3 retries 2 seconds apart and delivers on the main
        // thread; it is not bound to the view lifecycle, which is why the callback checks
        // mRootView for null.
        mModel.fetchJump(p)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Jump>(errorHandler) {


                    private void onJumpLoaded(Jump jump) {
                        if (jump != null && jump.getData() != null && mRootView != null) {
                            mRootView.showJumps(jump.getData());
                        }
                    }

                    @Override
                    public void onNext(@NonNull Jump messageResp) {
                        onJumpLoaded(messageResp);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A running location request is stopped, and references are dropped so the presenter does
        // not hold the Application or handlers after the view is gone.
        if (locationClient != null) locationClient.stop();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Looks up the cityid for an exact name match. If several rows match, the last one wins. If
     * there is no match, or the id is empty, no dialog is shown.
     */
    public void resolveCityId(String city) {
        // The city is passed as a bound argument to name=?, so its characters are matched
        // literally, e.g. a name containing an apostrophe.
        SQLiteDatabase database = cityDbHelper.getReadableDatabase();
        if (null != database) {
            Cursor cursor = database.query(CityDbHelper.TABLE_NAME, new String[]{"cityid"}, "name=?", new String[]{city}, null, null, null);
            if (null != cursor) {
                String cityId = "";
                while (cursor.moveToNext()) {
                    cityId = cursor.getString(0);
                }
                cursor.close();
                if (!TextUtils.isEmpty(cityId) && mRootView != null) {
                    mRootView.showUpdateDialog(city, cityId);
                }
            }

        }
    }

    /**
     * Starts three independent requests in this order; each sets the endpoint fields and signs its
     * own parameters, and checkVersion then starts one of the two list loads at page "1".
     */
    public void loadHomeData(boolean pullRefresh) {
        loadJump();
        loadBigEye();
        checkVersion(pullRefresh);
    }

    /**
     * refresh goes both to the model's fetch and to the view, loadMore only to the view; page is
     * sent as given, e.g. "1" when called from checkVersion.
     */
    public void loadGoodsList(final boolean refresh, String page, final boolean loadMore) {
        GlobalConfiguration.apiPath = "api/index";
        GlobalConfiguration.action = "getlist";
        // page goes into Router's kept params before sign is computed, so the sign covers it.
        Map<String, String> map = Router.params();
        map.put("page", page);
        map.put("sign", Router.sign());

        // Bound to the view's lifecycle, so the stream ends with the view, and retried like the
        // other loaders before any error reaches the subscriber.
        mModel.fetchGoodsList(map, refresh)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GoodsList>(errorHandler) {
                    @Override
                    public void onNext(@NonNull GoodsList messageResp) {
                        onGoodsLoaded(messageResp);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base class reports the error through errorHandler first. An observer
                        // gets onError at most once, after retryWhen gives up, and each call
                        // builds a new subscriber, so failCount counts failures of this one
                        // request.
                        super.onError(t);
                        failCount++;
                        Log.d(TAG, "onError: 次数" + failCount);

                    }

                    private int failCount = 0;

                    private void onGoodsLoaded(GoodsList goodsList) {
                        if (goodsList != null && goodsList.getData() != null) {
                            mRootView.showGoodsList(goodsList.getData(), refresh, loadMore);
                        } else {
                            // A reply without data does not call the view; only a failure toast
                            // appears.
                            ArmsUtils.makeText(application, "数据请求失败");
                        }
                    }
                });
    }


    public void requestLocationPermission() {
        // Runtime permission requests exist only from Android 6.0 (API 23); below it permissions
        // are granted at install, so location starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startLocation();
        } else {
            // Asks for coarse and fine location plus external storage read and write through the
            // view's permission object; only full success starts location, and the two failure
            // toasts differ by whether the user chose not to be asked again.
            PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    startLocation();
                }

                @Override
                public void onRequestPermissionFailure(List<String> failedPermissions) {
                    ArmsUtils.makeText(application, "权限获取失败，定位功能无法使用");
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    ArmsUtils.makeText(application, "权限被拒，请在设置后重新授权");
                }
            }, mRootView.getPermissions(), errorHandler, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Previous shb value; it starts as true, so the first reply counts as a change only if it is
     * false.
     */
    private boolean lastShouldCheck = true;

    /**
     * Calls the ini_loading endpoint with an empty action; the shb flag chooses which list to
     * load, both at page "1" with pullRefresh as the first flag.
     */
    public void checkVersion(final boolean pullRefresh) {
        GlobalConfiguration.apiPath = "api/ini_loading";
        GlobalConfiguration.action = "";//app初始化接口
        Map<String, String> map = Router.params();
        map.put("sign", Router.sign());
        System.out.println(Router.describe());
        mModel.fetchVersionCheck(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ShouldCheckVersionEntity>(errorHandler) {
                    @Override
                    public void onNext(@NonNull ShouldCheckVersionEntity messageResp) {
                        onVersionLoaded(messageResp);
                    }

                    private void onVersionLoaded(ShouldCheckVersionEntity shouldCheckVersionEntity) {
                        boolean shb = shouldCheckVersionEntity.getShb();
                        boolean state = shb;
                        if (state) {
                            // The third argument is true only when shb differs from the last
                            // reply. Trace: start true; reply true gives loadPreferWork(…, false);
                            // then false gives loadGoodsList(…, true); false again gives
                            // loadGoodsList(…, false).
                            loadPreferWork(pullRefresh, "1", lastShouldCheck == shb ? false : true);
                        } else {
                            loadGoodsList(pullRefresh, "1", lastShouldCheck == shb ? false : true);
                        }
                        // Updated after the branch, so the comparison above sees the previous
                        // reply.
                        lastShouldCheck = shb;
                    }
                });
    }

    /**
     * isFirst and hasMore are not sent, only handed to the view; String.valueOf keeps a String
     * page as it is and turns a null page into the text "null".
     */
    public void loadPreferWork(final boolean isFirst, String page, final boolean hasMore) {
        GlobalConfiguration.action = "parttime_img";
        GlobalConfiguration.apiPath = "api/index";
        Map<String, String> p = Router.params();
        p.put("page", String.valueOf(page));
        p.put("sign", Router.sign());
        Router.prepare();
        mModel.fetchPreferWork(p)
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
                        // A reply without data is dropped with no toast, unlike loadGoodsList.
                        if (preferWork != null && preferWork.getData() != null) {
                            mRootView.showPreferWorks(preferWork.getData(), isFirst, hasMore);
                        }

                    }
                });
    }

    /**
     * Sets neither endpoint field, so it is signed with whatever apiPath and action the last
     * loader wrote.
     */
    public void loadAds() {
        Map<String, String> p = Router.params();
        p.put("sign", Router.sign());
        // Observes on an io thread, not the main thread; the callback only writes to the cache and
        // never touches the view.
        mModel.fetchAds(p)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(Schedulers.io())
                .subscribe(new ErrorHandleSubscriber<Ads>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Ads messageResp) {
                        onAdsLoaded(messageResp);
                    }

                    private void onAdsLoaded(Ads ads) {
                        // Only status "1" stores the data, under the key ads_bean; any other
                        // status leaves the cache untouched.
                        if (ads != null && ads.getStatus().equals("1")) {
                            CacheUtils.put(application, "ads_bean", ads.getData());
                        }

                    }
                });
    }

    /**
     * Same pipeline as loadJump: retried, not bound to the lifecycle, so the view is null-checked
     * before showBigEyes.
     */
    public void loadBigEye() {
        GlobalConfiguration.action = "eye";
        GlobalConfiguration.apiPath = "api/index";
        Map<String, String> p = Router.params();
        p.put("sign", Router.sign());

        mModel.fetchBigEye(p)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BigEye>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BigEye messageResp) {
                        onBigEyeLoaded(messageResp);
                    }

                    private void onBigEyeLoaded(BigEye big) {
                        if (big != null && big.getData() != null && mRootView != null) {
                            mRootView.showBigEyes(big.getData());
                        }
                    }
                });
    }

    /**
     * Uses the same ini_loading endpoint as checkVersion but asks the model for the raw text and
     * reads an alert from it.
     */
    public void checkAppUpdate() {
        GlobalConfiguration.apiPath = "api/ini_loading";
        GlobalConfiguration.action = "";//app初始化接口
        Map<String, String> map = Router.params();
        map.put("sign", Router.sign());
        System.out.println(Router.describe());
        mModel.fetchText(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(@NonNull String messageResp) {
                        onTextLoaded(messageResp);
                    }

                    private void onTextLoaded(String text) {
                        JSONObject jsonObject = null;
                        // The object form comes first, e.g.
                        // {"data":{"force":"1","url":"u","desp":"d"}} gives showAlert("1", "u",
                        // "d"); any JSONException, including a missing key, falls through to the
                        // array form.
                        try {
                            jsonObject = new JSONObject(text);
                            JSONObject data = jsonObject.getJSONObject("data");
                            String action = data.getString("force");
                            String url = data.getString("url");
                            String desp = data.getString("desp");
                            mRootView.showAlert(action, url, desp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            try {
                                // Handles a reply like [{"force":"0","url":"u","desp":"d"}] by
                                // reading element 0; an object reply that lacked a key also fails
                                // here, so no alert is shown and only stack traces are printed.
                                JSONObject jsonArray = new JSONArray(text).getJSONObject(0);//json array
                                String action = jsonArray.getString("force");
                                String url = jsonArray.getString("url");
                                String desp = jsonArray.getString("desp");
                                mRootView.showAlert(action, url, desp);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }
}
