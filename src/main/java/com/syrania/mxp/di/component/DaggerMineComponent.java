/*
 * Wires the personal centre fragment: AppComponent services and the module flow through model,
 * view and presenter factories, and inject gives the MinePresenter to MineFragment. Builder
 * collects the inputs, build validates them, and the private constructor runs initialize. Each
 * DoubleCheck provider calls its delegate only on the first get and then reuses that result.
 */
package com.syrania.mxp.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.syrania.mxp.di.factory.MineModelFactory;
import com.syrania.mxp.di.factory.MineModule;
import com.syrania.mxp.di.factory.MineViewFactory;
import com.syrania.mxp.mvp.contract.MineContract;
import com.syrania.mxp.mvp.model.MineModel;
import com.syrania.mxp.mvp.presenter.MinePresenter;
import com.syrania.mxp.mvp.presenter.MinePresenterFactory;
import com.syrania.mxp.mvp.ui.fragment.MineFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 个人中心component, 写法同 DaggerWelcomeComponent: model、view、presenter 在一个 component 内各只建一次
 */
public final class DaggerMineComponent implements MineComponent {
    private Provider<MinePresenter> minePresenterProvider;

    private DaggerMineComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // AppProviders keeps this reference and queries it only when the presenter is first built.
        AppComponent appComponent = builder.appComponent;
        // Written fully qualified because the imported di.factory MineModelFactory occupies the
        // simple name.
        Provider<MineModel> mineModelProvider =
                DoubleCheck.provider(
                        com.syrania.mxp.mvp.model.MineModelFactory.create(
                                AppProviders.repositoryManager(appComponent),
                                AppProviders.gson(appComponent),
                                AppProviders.application(appComponent)));
        // Receives the provider, not a model, so the concrete model is created only on first
        // request.
        Provider<MineContract.Model> mineModelContractProvider =
                DoubleCheck.provider(MineModelFactory.create(builder.mineModule, mineModelProvider));
        Provider<MineContract.View2> mineViewProvider =
                DoubleCheck.provider(MineViewFactory.create(builder.mineModule));
        // Built after the model and view providers it needs. Because it is cached, its app
        // services are read once per component.
        this.minePresenterProvider =
                DoubleCheck.provider(
                        MinePresenterFactory.create(
                                mineModelContractProvider,
                                mineViewProvider,
                                AppProviders.errorHandler(appComponent),
                                AppProviders.application(appComponent),
                                AppProviders.imageLoader(appComponent),
                                AppProviders.appManager(appComponent)));
    }

    /**
     * Repeated calls reuse the one cached presenter.
     */
    @Override
    public void inject(MineFragment mineFragment) {
        BaseFragment_MembersInjector.injectMPresenter(mineFragment, minePresenterProvider.get());
    }

    /**
     * module 和 appComponent 都须在 build 之前设好
     */
    public static final class Builder {
        /**
         * Null until mineModule is called; build rejects a null.
         */
        private MineModule mineModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Null causes an immediate NullPointerException; a repeat call overwrites the module.
         */
        public Builder mineModule(MineModule mineModule) {
            this.mineModule = Preconditions.checkNotNull(mineModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Checks the module first, so with both missing the error names the module.
         */
        public MineComponent build() {
            if (mineModule == null) {
                throw new IllegalStateException(MineModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Construction reads the builder's fields, so later builder changes do not affect this
            // component.
            return new DaggerMineComponent(this);
        }
    }
}
