/*
 * Screen for choosing a city that shows one fragment at a time in fl_container, starting with
 * HotCityFragment and switching to OtherCityFragment when the showOtherCity callback fires. The
 * back text in the title bar also records where the user is: showOtherCity sets it to "选择城市", and
 * a click while it reads that text swaps the hot city list back in, while the text "返回" closes the
 * screen. initData captures the fragment manager, so both swap paths depend on initData having run
 * first.
 */
package com.syrania.mxp.mvp.ui.activity;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrania.mxp.R;
import com.syrania.mxp.app.listener.OtherCityListener;
import com.syrania.mxp.di.component.DaggerChooseCityComponent;
import com.syrania.mxp.di.factory.ChooseCityModule;
import com.syrania.mxp.mvp.contract.ChooseCityContract;
import com.syrania.mxp.mvp.presenter.ChooseCityPresenter;
import com.syrania.mxp.mvp.ui.fragment.HotCityFragment;
import com.syrania.mxp.mvp.ui.fragment.OtherCityFragment;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

/**
 * <p>文件描述：<p>
 * 选择城市
 */

public class ChooseCityActivity extends BaseActivity<ChooseCityPresenter> implements OtherCityListener, ChooseCityContract.View2 {

    @BindView(R.id.tv_title_back)
    TextView mTvTitleBack;
    @BindView(R.id.tv_title_text)
    TextView mTvTitleText;
    @BindView(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;

    /**
     * Set in initData and reused by showOtherCity and onViewClicked; it is null until then.
     */
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the annotated views and attaches the back click handler through
        // ChooseCityActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_choose_city;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger graph with this activity handed to ChooseCityModule as the view, then
        // injects this activity's dependencies.
        DaggerChooseCityComponent.builder().appComponent(appComponent)
                .chooseCityModule(new ChooseCityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitleBack.setText(R.string.text_go_back);
        mTvTitleText.setText(R.string.text_choose_city);

        fragmentManager = getSupportFragmentManager();
        // replace rather than add keeps a single city fragment in the container.
        fragmentManager.beginTransaction()
                .replace(R.id.fl_container, HotCityFragment.newInstance())
                .commit();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showOtherCity() {
        // Swaps out the hot city fragment; onViewClicked later checks the back text set below to
        // decide how to go back.
        fragmentManager.beginTransaction()
                .replace(R.id.fl_container, OtherCityFragment.newInstance())
                .commit();

        mTvTitleText.setText("其他城市");
        mTvTitleBack.setText("选择城市");
    }

    @Override
    public void showMessage(@NonNull String s) {
        // A null message throws here and never reaches the snackbar.
        Preconditions.checkNotNull(s);
        ArmsUtils.snackbarText(s);
    }

    @OnClick(R.id.tv_title_back)
    public void onViewClicked() {
        // The current back text picks the action: "返回" finishes the activity, and "选择城市" restores
        // the hot city list and the titles. Any other text makes the click do nothing.
        if ("返回".equals(mTvTitleBack.getText())) {
            finish();
        } else if ("选择城市".equals(mTvTitleBack.getText())) {
            fragmentManager.beginTransaction()
                    .replace(R.id.fl_container, HotCityFragment.newInstance())
                    .commit();
            mTvTitleBack.setText("返回");
            mTvTitleText.setText("选择城市");
        }
    }
}
