/*
 * Loads the user list page by page into a list shared with the adapter. requestUsers first asks
 * for the external storage permission; loadUsers then picks a cursor, fetches a page from the
 * model, and either replaces or extends the list before notifying the adapter. The view's loading
 * state is switched on before the request and reset in doFinally, so every outcome clears it.
 * Retries and final errors go through RetryWithDelay and the shared RxErrorHandler.
 */
package com.syrania.mxp.mvp.presenter;

import android.Manifest;
import android.app.Application;
import androidx.recyclerview.widget.RecyclerView;

import com.syrania.mxp.mvp.contract.UserContract;
import com.syrania.mxp.mvp.model.entity.User;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for the user list. users is the same list the adapter shows.
 */
public class UserPresenter extends BasePresenter<UserContract.Model, UserContract.View2> {
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application application;
    private List<User> users;
    private RecyclerView.Adapter adapter;

    /**
     * users and adapter must be the same list and adapter the view shows, because onNext changes
     * the list in place and only calls notifyDataSetChanged.
     */
    public UserPresenter(UserContract.Model model, UserContract.View2 rootView, RxErrorHandler errorHandler
            , AppManager appManager, Application application, List<User> users, RecyclerView.Adapter adapter) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.application = application;
        this.users = users;
        this.adapter = adapter;
    }

    @Override
    public void onDestroy() {
        // Drops the shared list and adapter along with the helpers, after the base teardown.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
        this.users = null;
        this.adapter = null;
    }

    /**
     * pullToRefresh: 从头加载; 否则从列表最后一个用户之后加载下一页
     */
    public void requestUsers(final boolean pullToRefresh) {
        // Loading starts only once WRITE_EXTERNAL_STORAGE is granted; a denial shows a message and
        // loads nothing.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                loadUsers(pullToRefresh);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.showMessage("请求权限被拒，无法缓存用户列表");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.showMessage("如果需要，请前往设置打开存储权限");
            }
        }, mRootView.getPermissions(), errorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void loadUsers(final boolean pullToRefresh) {
        // The cursor is 0 on refresh or while the list is empty; otherwise it is the last user's
        // id, so a list ending with id 46 asks for the users after 46.
        int lastId = pullToRefresh || users.isEmpty() ? 0 : users.get(users.size() - 1).getId();
        // 刷新显示下拉进度, 加载更多期间标记正在加载
        if (pullToRefresh) {
            mRootView.showLoading();
        } else {
            mRootView.refreshUsers();
        }
        // pullToRefresh goes to the model along with the cursor.
        mModel.fetchUsers(lastId, pullToRefresh)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (pullToRefresh) {
                        mRootView.hideLoading();
                    } else {
                        mRootView.clearUsers();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<List<User>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull List<User> list) {
                        // The list is cleared only on refresh and only once the new page has
                        // arrived, so a failed refresh leaves the old list on screen.
                        if (pullToRefresh) {
                            users.clear();
                        }
                        users.addAll(list);
                        // The adapter reads this same list, so one full change notification is
                        // enough to redraw it.
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
