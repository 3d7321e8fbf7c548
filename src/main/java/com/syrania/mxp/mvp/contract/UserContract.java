/*
 * Defines a user list screen: the model pages users by the last seen id, and the view exposes its
 * host Activity and permission helper and can refresh or clear the list.
 */
package com.syrania.mxp.mvp.contract;

import android.app.Activity;

import com.syrania.mxp.mvp.model.entity.User;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.List;

/**
 * MVP 的对 View 和 Presenter 的规范接口
 */
public interface UserContract {

    interface View2 extends IView {

        Activity getHostActivity();
        
        RxPermissions getPermissions();

        void refreshUsers();

        void clearUsers();

    }


    interface Model extends IModel {

        /**
         * UserModel requests users after lastId with a count of 10 and, when pullToRefresh is
         * true, evicts the cached page first.
         */
        Observable<List<User>> fetchUsers(int lastId, boolean pullToRefresh);

    }
}
