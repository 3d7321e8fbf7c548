/*
 * Wires the splash screen: AppComponent services and the module pass through model, view and
 * presenter factories, and inject gives the SplashPresenter to SplashActivity. Builder gathers
 * both inputs, build validates them, and the private constructor delegates to initialize. Every
 * provider is wrapped in DoubleCheck, so a delegate runs only on its first get and the result is
 * reused afterwards.
 */
package com.syrania.mxp.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.syrania.mxp.di.factory.SplashModelFactory;
import com.syrania.mxp.di.factory.SplashModule;
import com.syrania.mxp.di.factory.SplashViewFactory;
import com.syrania.mxp.mvp.contract.SplashContract;
import com.syrania.mxp.mvp.model.SplashModel;
import com.syrania.mxp.mvp.presenter.SplashPresenter;
import com.syrania.mxp.mvp.presenter.SplashPresenterFactory;
import com.syrania.mxp.mvp.ui.activity.SplashActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 闪屏页面component, 写法同 DaggerWelcomeComponent: model、view、presenter 在一个 component 内各只建一次
 */
public final class DaggerSplashComponent implements SplashComponent {
    private Provider<SplashPresenter> splashPresenterProvider;

    private DaggerSplashComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The AppProviders lambdas capture this and call into it only when the presenter is first
        // created.
        AppComponent appComponent = builder.appComponent;
        // Fully qualified because the imported di.factory SplashModelFactory already takes the
        // simple name.
        Provider<SplashModel> splashModelProvider =
                DoubleCheck.provider(
                        com.syrania.mxp.mvp.model.SplashModelFactory.create(
                                AppProviders.repositoryManager(appComponent),
                                AppProviders.gson(appComponent),
                                AppProviders.application(appComponent)));
        // Uses the model provider rather than a model, so the concrete model waits until the
        // contract model is first needed.
        Provider<SplashContract.Model> splashModelContractProvider =
                DoubleCheck.provider(SplashModelFactory.create(builder.splashModule, splashModelProvider));
        Provider<SplashContract.View2> splashViewProvider =
                DoubleCheck.provider(SplashViewFactory.create(builder.splashModule));
        // Built after the model and view providers it consumes. With the presenter cached, its app
        // services are fetched once per component.
        this.splashPresenterProvider =
                DoubleCheck.provider(
                        SplashPresenterFactory.create(
                                splashModelContractProvider,
                                splashViewProvider,
                                AppProviders.errorHandler(appComponent),
                                AppProviders.application(appComponent),
                                AppProviders.imageLoader(appComponent),
                                AppProviders.appManager(appComponent)));
    }

    /**
     * Each call passes the same cached presenter.
     */
    @Override
    public void inject(SplashActivity splashActivity) {
        BaseActivity_MembersInjector.injectMPresenter(splashActivity, splashPresenterProvider.get());
    }

    /**
     * module 和 appComponent 都须在 build 之前设好
     */
    public static final class Builder {
        /**
         * Null until splashModule is called; build fails while it is null.
         */
        private SplashModule splashModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Null throws NullPointerException immediately; a second call replaces the stored module.
         */
        public Builder splashModule(SplashModule splashModule) {
            this.splashModule = Preconditions.checkNotNull(splashModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Checks the module first, so with both missing the error names the module.
         */
        public SplashComponent build() {
            if (splashModule == null) {
                throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // The builder's fields are read at construction, so building again makes an
            // independent component.
            return new DaggerSplashComponent(this);
        }
    }
}
