/*
 * Wires the user list screen: from the module and AppComponent it builds providers for the model,
 * view, user list, adapter, permissions helper, layout manager and presenter, and inject hands
 * four of these to a UserActivity. Unlike the other screens, several providers are kept as fields
 * because inject reads them directly, and the presenter also receives the list and adapter. Every
 * provider is a DoubleCheck, so after the first get each one returns its cached object.
 */
package com.syrania.mxp.di.component;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.syrania.mxp.di.factory.AdapterFactory;
import com.syrania.mxp.di.factory.LayoutManagerFactory;
import com.syrania.mxp.di.factory.RxPermissionsFactory;
import com.syrania.mxp.di.factory.UserListFactory;
import com.syrania.mxp.di.factory.UserModelFactory;
import com.syrania.mxp.di.factory.UserModule;
import com.syrania.mxp.di.factory.UserViewFactory;
import com.syrania.mxp.mvp.contract.UserContract;
import com.syrania.mxp.mvp.model.UserModel;
import com.syrania.mxp.mvp.model.entity.User;
import com.syrania.mxp.mvp.presenter.UserPresenter;
import com.syrania.mxp.mvp.presenter.UserPresenterFactory;
import com.syrania.mxp.mvp.ui.activity.UserActivity;
import com.syrania.mxp.mvp.ui.activity.UserActivitySetters;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * 用户列表 component, 写法同 DaggerWelcomeComponent。
 * 用户列表只建一次, adapter 和 presenter 共用同一个 list。
 */
public final class DaggerUserComponent implements UserComponent {
    /**
     * This field and the layout manager field below are read only by inject.
     */
    private Provider<RxPermissions> rxPermissionsProvider;

    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    /**
     * Also passed to the presenter factory, so the activity and the presenter share one cached
     * adapter.
     */
    private Provider<RecyclerView.Adapter> adapterProvider;

    private Provider<UserPresenter> userPresenterProvider;

    private DaggerUserComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The AppProviders lambdas keep this reference and read from it only when the presenter is
        // first built.
        AppComponent appComponent = builder.appComponent;
        // This model takes only the repository manager, unlike the other screens' models, which
        // also take Gson and Application.
        Provider<UserModel> userModelProvider =
                DoubleCheck.provider(
                        com.syrania.mxp.mvp.model.UserModelFactory.create(
                                AppProviders.repositoryManager(appComponent)));
        Provider<UserContract.Model> userModelContractProvider =
                DoubleCheck.provider(UserModelFactory.create(builder.userModule, userModelProvider));
        Provider<UserContract.View2> userViewProvider =
                DoubleCheck.provider(UserViewFactory.create(builder.userModule));
        // One DoubleCheck provider goes to both the adapter and presenter factories; whichever is
        // built first fixes the list instance the other receives.
        Provider<List<User>> userListProvider =
                DoubleCheck.provider(UserListFactory.create(builder.userModule));
        // Assigned before the presenter provider because that provider is built from it.
        this.adapterProvider =
                DoubleCheck.provider(AdapterFactory.create(builder.userModule, userListProvider));
        // Depends on the module alone, as does the layout manager below.
        this.rxPermissionsProvider =
                DoubleCheck.provider(RxPermissionsFactory.create(builder.userModule));
        this.layoutManagerProvider =
                DoubleCheck.provider(LayoutManagerFactory.create(builder.userModule));
        // Arguments are positional: here appManager comes before application and there is no image
        // loader, unlike the other screens' presenters.
        this.userPresenterProvider =
                DoubleCheck.provider(
                        UserPresenterFactory.create(
                                userModelContractProvider,
                                userViewProvider,
                                AppProviders.errorHandler(appComponent),
                                AppProviders.appManager(appComponent),
                                AppProviders.application(appComponent),
                                userListProvider,
                                adapterProvider));
    }

    /**
     * The three UI objects are set through UserActivitySetters before the presenter. Because
     * adapterProvider is cached, the adapter set here is the one the presenter got, whichever get
     * runs first.
     */
    @Override
    public void inject(UserActivity userActivity) {
        UserActivitySetters.setRxPermissions(userActivity, rxPermissionsProvider.get());
        UserActivitySetters.setLayoutManager(userActivity, layoutManagerProvider.get());
        UserActivitySetters.setAdapter(userActivity, adapterProvider.get());
        BaseActivity_MembersInjector.injectMPresenter(userActivity, userPresenterProvider.get());
    }

    /**
     * module 和 appComponent 都须在 build 之前设好
     */
    public static final class Builder {
        /**
         * Null until userModule is called; build throws while it is null.
         */
        private UserModule userModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws NullPointerException at once on null; calling again replaces the module.
         */
        public Builder userModule(UserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module is checked before appComponent, so the module is named when both are missing.
         */
        public UserComponent build() {
            if (userModule == null) {
                throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Fields are read during construction, so another build gives a separate component
            // with its own list, adapter and presenter.
            return new DaggerUserComponent(this);
        }
    }
}
