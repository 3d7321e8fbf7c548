/*
 * Wires the home screen: AppComponent services and the module go through model, view and presenter
 * factories, and inject hands the resulting MainPresenter to MainActivity. Builder gathers the
 * inputs, build validates them, and the private constructor calls initialize. Every provider is
 * wrapped in DoubleCheck, so its delegate runs once on first demand and its result is reused.
 */
package com.syrania.mxp.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.syrania.mxp.di.factory.MainModelFactory;
import com.syrania.mxp.di.factory.MainModule;
import com.syrania.mxp.di.factory.MainViewFactory;
import com.syrania.mxp.mvp.contract.MainContract;
import com.syrania.mxp.mvp.model.MainModel;
import com.syrania.mxp.mvp.presenter.MainPresenter;
import com.syrania.mxp.mvp.presenter.MainPresenterFactory;
import com.syrania.mxp.mvp.ui.activity.MainActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 首页component, 写法同 DaggerWelcomeComponent: model、view、presenter 在一个 component 内各只建一次
 */
public final class DaggerMainComponent implements MainComponent {
    private Provider<MainPresenter> mainPresenterProvider;

    private DaggerMainComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Captured by AppProviders and read only when the presenter chain first runs.
        AppComponent appComponent = builder.appComponent;
        // Fully qualified because the imported di.factory MainModelFactory shares the simple name.
        Provider<MainModel> mainModelProvider =
                DoubleCheck.provider(
                        com.syrania.mxp.mvp.model.MainModelFactory.create(
                                AppProviders.repositoryManager(appComponent),
                                AppProviders.gson(appComponent),
                                AppProviders.application(appComponent)));
        // Given the model provider rather than a model, so model construction waits for the first
        // request.
        Provider<MainContract.Model> mainModelContractProvider =
                DoubleCheck.provider(MainModelFactory.create(builder.mainModule, mainModelProvider));
        Provider<MainContract.View2> mainViewProvider =
                DoubleCheck.provider(MainViewFactory.create(builder.mainModule));
        // Set up after its model and view inputs. Since it is cached, the app services it needs
        // are fetched once per component.
        this.mainPresenterProvider =
                DoubleCheck.provider(
                        MainPresenterFactory.create(
                                mainModelContractProvider,
                                mainViewProvider,
                                AppProviders.errorHandler(appComponent),
                                AppProviders.application(appComponent),
                                AppProviders.imageLoader(appComponent),
                                AppProviders.appManager(appComponent)));
    }

    /**
     * The same cached presenter is passed on every call.
     */
    @Override
    public void inject(MainActivity mainActivity) {
        BaseActivity_MembersInjector.injectMPresenter(mainActivity, mainPresenterProvider.get());
    }

    /**
     * module 和 appComponent 都须在 build 之前设好
     */
    public static final class Builder {
        /**
         * Null until mainModule is called; build refuses a null.
         */
        private MainModule mainModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws NullPointerException on null immediately; a second call replaces the module.
         */
        public Builder mainModule(MainModule mainModule) {
            this.mainModule = Preconditions.checkNotNull(mainModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Module is checked before appComponent, so its message appears when both are missing.
         */
        public MainComponent build() {
            if (mainModule == null) {
                throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Builder fields are consumed during construction; building again gives an independent
            // component.
            return new DaggerMainComponent(this);
        }
    }
}
