/*
 * Configures the app-wide networking stack and third-party SDKs for the arms framework, and holds
 * process-wide mutable state in public static fields. applyOptions initialises the push, sharing
 * and analytics SDKs, then fills the framework's builder with the base URL, interceptors and the
 * Gson, Retrofit, OkHttp and RxCache settings, plus a global error listener. The inject methods
 * add the app, activity and fragment lifecycle hooks. Other classes read and overwrite the static
 * fields: JsBridge sets apiPath and action before its callbacks, and login_success sets userId.
 * Their values therefore depend on which call ran last.
 */
package com.syrania.mxp.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.utils.ArmsUtils;
import com.mob.MobSDK;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import retrofit2.converter.scalars.ScalarsConverterFactory;
import timber.log.Timber;

public final class GlobalConfiguration implements ConfigModule {
    public static String cityCode = "420100";
    /**
     * apiPath and action are set as a pair by JsBridge just before its login, bind and
     * share-report callbacks.
     */
    public static String apiPath = "api/index";
    public static String action = "";
    public static String extraParam = "";
    public static String channelId = "1";
    public static String sessionKey;
    public static String userId = "1368022";
    public static String codeValue = "13";
    public static String token = "";
    public static String flag = "0";
    public static String scheme = "gw";
    public static String pendingUrl = "";
    public static String shareTitle = "";
    public static String shareContent = "";
    public static String shareImage = "";
    public static String shareUrl = "";
    public static String pageTitle = "";
    public static String pageUrl = "";
    /**
     * Activities added here are all finished by JsBridge.closeActivity, which then empties the
     * list.
     */
    public static ArrayList<Activity> activityStack = new ArrayList<>();
    public static final String BASE_URL = "http://api.example/";
    // 设备信息, 启动时由 WelcomePresenter 写入, 随请求参数上报
    public static String networkType = "";
    public static String model = "";
    public static String versionName = "";
    public static String brand = "";
    public static String systemVersion = "";
    public static String rooted = "";
    public static String imei = "";
    public static String mac = "";
    public static String versionCode = "";
    public static String channel = "";

    public static void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    /**
     * A null or empty provider uses the single-argument sign-in; otherwise the provider is passed
     * first and the user id second.
     */
    public static void onProfileSignIn(String userId, String provider) {
        if (TextUtils.isEmpty(provider)) {
            MobclickAgent.onProfileSignIn(userId);
        } else {
            MobclickAgent.onProfileSignIn(provider, userId);
        }
    }

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder configBuilder) {
        // Framework HTTP logging is off here; LoggingInterceptor below still writes the URLs of
        // JSON responses to Timber.
        configBuilder.printHttpLogLevel(RequestInterceptor.Level.NONE);
        UMConfigure.setLogEnabled(false);
        // The SDKs are initialised before the builder is filled, using the context the framework
        // passes in.
        JPushInterface.init(context);
        MobSDK.init(context);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMConfigure.init(context, 1, "");
        configBuilder
                .baseurl(BASE_URL)
                .globalHttpHandler(new LoggingInterceptor(context))
                .addInterceptor(new NetworkHandler())
                .gsonConfiguration((appContext, builder) -> builder.serializeNulls().enableComplexMapKeySerialization())
                .retrofitConfiguration((appContext, builder) -> {
                    // The scalars converter lets Retrofit service methods return or accept plain
                    // String and primitive bodies.
                    builder.addConverterFactory(ScalarsConverterFactory.create());
                })
                .okhttpConfiguration((appContext, builder) -> {
                    builder.writeTimeout(10, TimeUnit.SECONDS);
                    // Both managers add their own interceptors to this OkHttp builder, one for
                    // upload and download progress and one for switching base URLs at runtime.
                    ProgressManager.getInstance().with(builder);
                    RetrofitUrlManager.getInstance().with(builder);
                })
                .rxCacheConfiguration((appContext, rxCacheBuilder) -> {
                    // When the data loader fails, RxCache may serve cached data even if it has
                    // expired.
                    rxCacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
                    return null;
                })
                .responseErrorListener((appContext, t) -> {
                    // Every network error that reaches this listener is logged and shown with the
                    // same snackbar text.
                    Timber.w("------------>" + t.getMessage());
                    ArmsUtils.snackbarText("net error");
                });
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> list) {
        list.add(new LeakCanaryLifecycle());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> list) {
        list.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {
        list.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                //如果设置为true, onCreate(Bundle)不会因为Activity的重建而被重复调用, 也就是说可以保留实例
                f.setRetainInstance(true);
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                // The RefWatcher comes from the app component's extras, where LeakCanaryLifecycle
                // puts it during onCreate outside the analyzer process.
                RefWatcher refWatcher = (RefWatcher) ArmsUtils.obtainAppComponentFromContext(f.getActivity()).extras().get(RefWatcher.class.getName());
                refWatcher.watch(f);
            }
        });
    }
}
