/*
 * Supplies the user screen's view and model plus a permission helper, an adapter, a grid layout
 * manager and a list. Every method other than provideModel and provideView builds a new object on
 * each call, and two of them read the host activity from the stored view.
 */
package com.syrania.mxp.di.factory;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrania.mxp.mvp.contract.UserContract;
import com.syrania.mxp.mvp.model.UserModel;
import com.syrania.mxp.mvp.model.entity.User;
import com.syrania.mxp.mvp.ui.adapter.UserAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class UserModule {
    private UserContract.View2 view;

    public UserModule(UserContract.View2 view) {
        this.view = view;
    }

    UserContract.Model provideModel(UserModel model) {
        return model;
    }

    UserContract.View2 provideView() {
        return view;
    }

    /**
     * Reads the host activity from the view at call time, so the view given to the constructor
     * must not be null.
     */
    RxPermissions providePermissions() {
        return new RxPermissions(view.getHostActivity());
    }

    /**
     * Builds a new UserAdapter on each call, over whatever list the caller passes in.
     */
    RecyclerView.Adapter provideAdapter(List<User> list) {
        return new UserAdapter(list);
    }

    /** 利用GridLayoutManager实现多列列表 **/
    RecyclerView.LayoutManager provideLayoutManager() {
        // The 2 is the column count, so items are laid out two per row.
        return new GridLayoutManager(view.getHostActivity(), 2);
    }

    /**
     * Starts empty, and each call returns a separate list.
     */
    List<User> provideUserList() {
        return new ArrayList<>();
    }

}
