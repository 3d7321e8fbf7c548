/*
 * Runs the startup screen: initData asks the presenter for permissions, and navigateToMain checks
 * for a valid cached city database and either downloads it or moves on to navigateToGuide.
 * navigateToGuide registers the push alias and tag on the UI thread, then shows a cached ad if one
 * exists or goes straight to the next screen. An ad is shown by inflating a ViewStub, reporting
 * the view, loading the picture into a Glide target, and starting a three-second countdown only
 * once the bitmap arrives. The countdown's end, the skip text and a tap on the ad each leave by
 * finishing the activity.
 */
package com.syrania.mxp.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syrania.mxp.R;
import com.syrania.mxp.di.component.DaggerWelcomeComponent;
import com.syrania.mxp.app.GlobalConfiguration;
import com.syrania.mxp.app.utils.CacheUtils;
import com.syrania.mxp.app.utils.CityDbHelper;
import com.syrania.mxp.di.factory.WelcomeModule;
import com.syrania.mxp.mvp.contract.WelcomeContract;
import com.syrania.mxp.mvp.model.entity.Ads;
import com.syrania.mxp.mvp.presenter.WelcomePresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeContract.View2 {

    private CountDownTimer countDownTimer;
    private String firstId;
    private String cachePath;
    private String adUrl;
    private String adType;
    private ImageView adImage;
    private TextView skipText;
    /**
     * Glide target for the ad bitmap; its callback shows the picture and starts the countdown, so
     * createCountDown must have run and adImage and skipText must be set before the load is
     * issued.
     */
    private SimpleTarget<Bitmap> imageTarget = new SimpleTarget<Bitmap>() {

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            showAdImage(resource, transition);
        }

        private void showAdImage(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            Glide.with(WelcomeActivity.this)
                    .load(resource)
                    .into(adImage);
            skipText.setVisibility(View.VISIBLE);
            countDownTimer.start();
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.requestPermissions();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public RxPermissions getPermissions() {
        return new RxPermissions(this);
    }

    @Override
    public void navigateToMain() {
        // The cache directory path and the file name are joined into the single path used both for
        // the existence check and as the download target.
        cachePath = CityDbHelper.getCachePath(getApplicationContext(), false) + CityDbHelper.CACHE_FILE;
        // A missing file and an invalid database both lead to a fresh download to the same path.
        if (isCachedFileExist(cachePath)) {
            if (new CityDbHelper(this).isValid()) {
                navigateToGuide();
            } else {
                mPresenter.downloadCityDb(cachePath);
            }
        } else {
            mPresenter.downloadCityDb(cachePath);
        }
    }

    @Override
    public void navigateToGuide() {
        // This can be reached from a non-UI thread, for example after downloadCityDb completes, so
        // the view work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupPush();
                checkAds();
            }
        });
    }

    /**
     * 显示广告视图
     *
     * @param dataBean
     */
    private void showAds(Ads.DataBean dataBean) {
        ((ViewStub) findViewById(R.id.vs_stub)).inflate().setVisibility(View.VISIBLE);
        // adImage and skipText live inside the stub's layout, so they can only be found after
        // inflate; since inflate removes the stub from the view tree, showAds can run only once
        // per activity.
        adImage = findViewById(R.id.iv_ads_pic);
        skipText = findViewById(R.id.tv_click_jump_ads);
        firstId = dataBean.getFirst_id();
        String pic = dataBean.getPic();
        adUrl = dataBean.getUrl();
        adType = dataBean.getType();
        // The timer is created before the image load starts because imageTarget starts it as soon
        // as the bitmap is ready.
        createCountDown();
        reportLookFirst();
        Glide.with(this)
                .asBitmap()
                .load(pic)
                .into(imageTarget);

        // A tap on the picture reports the click and opens the main screen with the ad data; a tap
        // on the skip text cancels the timer first so onFinish cannot call goNext a second time.
        adImage.setOnClickListener(view -> {
            reportOpenFirst();
            jumpToMain(dataBean);
        });
        skipText.setOnClickListener(view -> {
            countDownTimer.cancel();
            goNext();
        });
    }

    private void jumpToMain(Ads.DataBean dataBean) {
        countDownTimer.cancel();
        Intent intent = new Intent(this, MainActivity.class);
        // The ad bean travels to MainActivity under the same key used for the cached copy.
        intent.putExtra("ads_bean", dataBean);
        startActivity(intent);
        finish();
    }

    /**
     * 判断缓存文件是否存在
     *
     * @param path
     * @return
     */
    private boolean isCachedFileExist(String path) {
        // Null or empty paths count as absent; otherwise only an existing regular file counts, not
        // a directory.
        if (path == null || path.length() == 0) return false;
        File file = new File(cachePath);
        return file.exists() && file.isFile();
    }

    /**
     * 设置推送属性
     */
    private void setupPush() {
        Set<String> set = new HashSet<>();
        set.add(GlobalConfiguration.flag);
        // userId must parse as a decimal integer, since Integer.parseInt throws
        // NumberFormatException otherwise; it serves as the sequence number of both push calls,
        // and the flag is used as the alias and as the only tag.
        JPushInterface.setAlias(WelcomeActivity.this, Integer.parseInt(GlobalConfiguration.userId), GlobalConfiguration.flag);
        JPushInterface.setTags(WelcomeActivity.this, Integer.parseInt(GlobalConfiguration.userId), set);
    }

    /**
     * 检查广告数据
     */
    private void checkAds() {
        Ads.DataBean ads = getCachedAds();
        if (ads == null) {
            goNext();
        } else {
            showAds(ads);   //显示广告
        }
    }


    /**
     * 上传浏览首页广告数据
     */
    private void reportLookFirst() {
        // The shared GlobalConfiguration fields are set right before loadWelcomeInfo so the request goes
        // to this action.
        GlobalConfiguration.apiPath = "api/index";
        GlobalConfiguration.action = "look_first";
        mPresenter.loadWelcomeInfo(firstId);
    }

    /**
     * 上传点击首页广告数据
     */
    private void reportOpenFirst() {
        GlobalConfiguration.apiPath = "api/index";
        GlobalConfiguration.action = "open_first";
        mPresenter.loadWelcomeInfo(firstId);
    }

    /**
     * 根据倒计时显示跳过文字
     */
    private void createCountDown() {
        // Three-second countdown ticking every second; onFinish moves to the next screen the same
        // way the skip text does.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division gives whole seconds: with 2400 ms left the label reads "2s 跳过".
                skipText.setText(l / 1000 + "s 跳过");
            }

            @Override
            public void onFinish() {
                goNext();
            }
        };
    }

    /**
     * 获取缓存的广告数据
     *
     * @return
     */
    private Ads.DataBean getCachedAds() {
        Context context = getApplicationContext();
        Ads.DataBean ads = (Ads.DataBean) CacheUtils.readObject(context, "ads_bean");
        if (ads == null) {
            return null;
        } else {
            return ads;
        }
    }

    /**
     * 跳转下个页面
     */
    private void goNext() {
        // The first_in_app flag is cleared before leaving so SplashActivity is shown only once;
        // later launches go to MainActivity.
        if (CacheUtils.getBoolean(this, "first_in_app")) {
            //第一次进入 APP
            CacheUtils.put(this, "first_in_app", false);  //设置为非第一次进入
            ArmsUtils.startActivity(SplashActivity.class);
        } else {
            ArmsUtils.startActivity(MainActivity.class);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled so onFinish does not call goNext after the user has left.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWelcomeComponent.builder()
                .appComponent(appComponent)
                .welcomeModule(new WelcomeModule(this))
                .build()
                .inject(this);
    }

}
