/*
 * Shows a swipe-to-refresh, paged list whose data comes from the injected presenter: a swipe calls
 * requestUsers(true) and scrolling to the end calls requestUsers(false) through Paginate. The
 * adapter, layout manager and RxPermissions are supplied from outside by dependency injection in
 * setupActivityComponent, the two views are bound from the layout, and initData wires them
 * together. The isLoadingMore flag is shared between the presenter-driven refreshUsers and
 * clearUsers calls and the Paginate callback, so it keeps a second load-more request from starting
 * while one is running.
 */
package com.syrania.mxp.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrania.mxp.R;
import com.syrania.mxp.di.component.DaggerUserComponent;
import com.syrania.mxp.di.factory.UserModule;
import com.syrania.mxp.mvp.contract.UserContract;
import com.syrania.mxp.mvp.presenter.UserPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.paginate.Paginate;
import com.tbruyelle.rxpermissions2.RxPermissions;

import timber.log.Timber;

public class UserActivity extends BaseActivity<UserPresenter> implements SwipeRefreshLayout.OnRefreshListener, UserContract.View2 {


    RxPermissions rxPermissions;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    private Paginate paginate;
    /**
     * Set true by refreshUsers and false by clearUsers; Paginate reads it through isLoading to
     * decide whether to fire onLoadMore.
     */
    private boolean isLoadingMore;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user;
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // layoutManager and adapter must already be injected before this runs, because initData reads
        // both.
        ArmsUtils.configRecyclerView(mRecyclerView, layoutManager);
    }

    /**
     * 初始化 Paginate
     */
    private void initPaginate() {
        // Built only once per instance; onDestroy resets it to null.
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    mPresenter.requestUsers(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    // Always false, so this callback never tells Paginate that the end of the list
                    // has been reached.
                    return false;
                }
            };

            // A trigger threshold of 0 means onLoadMore fires only once the last item comes into
            // view.
            paginate = Paginate.with(mRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0) // 在注释此行对比效果
                    .build();

            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The recycler view must be configured with the injected layout manager before the adapter
        // and Paginate are attached to it.
        initRecyclerView();

        mRecyclerView.setAdapter(adapter); //设置Adapter
        initPaginate();
    }


    /**
     * 标记开始加载更多
     */
    @Override
    public void refreshUsers() {
        isLoadingMore = true;
    }

    /**
     * 注入依赖
     *
     * @param appComponent
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    /**
     * 显示消息
     *
     * @param message
     */
    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
        Timber.tag(TAG).w("showLoading");
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * 标记加载更多结束
     */
    @Override
    public void clearUsers() {
        isLoadingMore = false;
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        Timber.tag(TAG).w("hideLoading");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }


    @Override
    public RxPermissions getPermissions() {
        return rxPermissions;
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the recycler view field is still set when its holders are
        // released.
        DefaultAdapter.releaseAllHolder(mRecyclerView);
        super.onDestroy();
        rxPermissions = null;
        paginate = null;
    }

    @Override
    public void onRefresh() {
        mPresenter.requestUsers(true);
    }
}
