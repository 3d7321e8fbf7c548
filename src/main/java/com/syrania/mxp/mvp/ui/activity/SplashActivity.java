/*
 * Shows a guide of three full-size images in a ViewPager, with a row of dot indicators beneath and
 * a button that appears on the last page and opens MainActivity. initData builds the images and
 * dots from guideImageIds before attaching the adapter, and a page-change listener keeps the dots
 * and the button in step with the scroll position.
 */
package com.syrania.mxp.mvp.ui.activity;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrania.mxp.R;
import com.syrania.mxp.di.component.DaggerSplashComponent;
import com.syrania.mxp.di.factory.SplashModule;
import com.syrania.mxp.mvp.contract.SplashContract;
import com.syrania.mxp.mvp.presenter.SplashPresenter;
import com.syrania.mxp.mvp.ui.adapter.ImagePagerAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View2 {
    @BindView(R.id.vp_guide)
    ViewPager mVpGuide;
    @BindView(R.id.ll_indicator)
    LinearLayout mLlIndicator;
    @BindView(R.id.btn_toMain)
    Button mBtnToMain;
    /**
     * One entry per guideImageIds element, in the same order, so index j in either list refers to
     * the same page.
     */
    private ArrayList<ImageView> guideImages = new ArrayList<>();
    private ArrayList<ImageView> indicatorImages = new ArrayList<>();
    private Integer[] guideImageIds = {R.mipmap.slide1, R.mipmap.slide2, R.mipmap.slide3};
    private ImagePagerAdapter guideAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initGuideImages();
        initIndicators();
        guideAdapter = new ImagePagerAdapter(guideImages);
        mVpGuide.setAdapter(guideAdapter);
        // Only onPageScrolled does work, and it runs on every scroll frame rather than only when a
        // page settles.
        mVpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page, so the dot and the button only switch
                // forward once the next page is fully in place; with three images the button shows
                // only at position 2.
                for (int j = 0; j < guideImageIds.length; j++) {
                    if (position == j) {
                        indicatorImages.get(j).setImageResource(R.mipmap.point_checked);
                    } else {
                        indicatorImages.get(j).setImageResource(R.mipmap.point_unchecked);
                    }
                    if (position == guideImageIds.length - 1) {
                        mBtnToMain.setVisibility(View.VISIBLE);
                    } else {
                        mBtnToMain.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initIndicators() {
        // Adds one 30 by 30 pixel dot per guide image with a 10 pixel right margin; the first
        // starts checked to match page 0.
        for (int i = 0; i < guideImageIds.length; i++) {
            ImageView ivIndicator = new ImageView(this);
            ivIndicator.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (i == 0) {
                ivIndicator.setImageResource(R.mipmap.point_checked);
            } else {
                ivIndicator.setImageResource(R.mipmap.point_unchecked);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
            params.setMargins(0, 0, 10, 0);
            mLlIndicator.addView(ivIndicator, params);
            indicatorImages.add(ivIndicator);
        }
    }

    private void initGuideImages() {
        for (int i = 0; i < guideImageIds.length; i++) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(guideImageIds[i]);
            guideImages.add(image);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent component) {
        DaggerSplashComponent.builder().appComponent(component).splashModule(new SplashModule(this)).build().inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_toMain)
    public void onViewClicked() {
        // finish removes the splash screen, so back from the main screen does not return here.
        ArmsUtils.startActivity(MainActivity.class);
        finish();
    }
}
