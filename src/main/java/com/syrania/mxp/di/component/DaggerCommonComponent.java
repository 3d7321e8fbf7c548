/*
 * Builds the common web page screen by passing AppComponent services and the module through model,
 * view and presenter factories, then giving the CommonPresenter to an activity on inject. Builder
 * holds the inputs until build validates them, and the private constructor runs initialize. Each
 * provider is a DoubleCheck, so its delegate is invoked on the first get only and that result is
 * reused afterwards.
 */
package com.syrania.mxp.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.syrania.mxp.di.factory.CommonModelFactory;
import com.syrania.mxp.di.factory.CommonModule;
import com.syrania.mxp.di.factory.CommonViewFactory;
import com.syrania.mxp.mvp.contract.CommonContract;
import com.syrania.mxp.mvp.model.CommonModel;
import com.syrania.mxp.mvp.presenter.CommonPresenter;
import com.syrania.mxp.mvp.presenter.CommonPresenterFactory;
import com.syrania.mxp.mvp.ui.activity.CommonActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 公共网页component, 写法同 DaggerWelcomeComponent: model、view、presenter 在一个 component 内各只建一次
 */
public final class DaggerCommonComponent implements CommonComponent {
    private Provider<CommonPresenter> commonPresenterProvider;

    private DaggerCommonComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // AppProviders captures this reference and reads from it only when the presenter is first
        // created.
        AppComponent appComponent = builder.appComponent;
        // The full package name is needed since the imported di.factory CommonModelFactory already
        // uses the simple name.
        Provider<CommonModel> commonModelProvider =
                DoubleCheck.provider(
                        com.syrania.mxp.mvp.model.CommonModelFactory.create(
                                AppProviders.repositoryManager(appComponent),
                                AppProviders.gson(appComponent),
                                AppProviders.application(appComponent)));
        // Receives the model provider, not a model, so the concrete model is built only when the
        // contract model is first fetched.
        Provider<CommonContract.Model> commonModelContractProvider =
                DoubleCheck.provider(CommonModelFactory.create(builder.commonModule, commonModelProvider));
        Provider<CommonContract.View2> commonViewProvider =
                DoubleCheck.provider(CommonViewFactory.create(builder.commonModule));
        // Comes last because it takes the model and view providers. Caching the presenter means
        // the four app services it uses are read once per component.
        this.commonPresenterProvider =
                DoubleCheck.provider(
                        CommonPresenterFactory.create(
                                commonModelContractProvider,
                                commonViewProvider,
                                AppProviders.errorHandler(appComponent),
                                AppProviders.application(appComponent),
                                AppProviders.imageLoader(appComponent),
                                AppProviders.appManager(appComponent)));
    }

    /**
     * Repeated calls give the same cached presenter.
     */
    @Override
    public void inject(CommonActivity commonActivity) {
        BaseActivity_MembersInjector.injectMPresenter(commonActivity, commonPresenterProvider.get());
    }

    /**
     * module 和 appComponent 都须在 build 之前设好
     */
    public static final class Builder {
        /**
         * Remains null until commonModule is called; build throws if it is still null.
         */
        private CommonModule commonModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Null fails at once with NullPointerException; a later call replaces the stored module.
         */
        public Builder commonModule(CommonModule commonModule) {
            this.commonModule = Preconditions.checkNotNull(commonModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Validates the module first, so if both are unset the message names the module.
         */
        public CommonComponent build() {
            if (commonModule == null) {
                throw new IllegalStateException(CommonModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Fields are read at construction time, so later builder changes do not reach this
            // component, and another build creates a separate one.
            return new DaggerCommonComponent(this);
        }
    }
}
