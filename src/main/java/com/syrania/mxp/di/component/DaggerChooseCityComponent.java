/*
 * Assembles the choose-city screen: it feeds AppComponent services and the module into model, view
 * and presenter factories and gives the resulting ChooseCityPresenter to an activity on inject.
 * Builder gathers the two inputs, build validates them, and the private constructor delegates to
 * initialize. Because every provider is wrapped in DoubleCheck, nothing below the presenter runs
 * its delegate until inject first asks, and later asks return that cached result.
 */
package com.syrania.mxp.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.syrania.mxp.di.factory.ChooseCityModelFactory;
import com.syrania.mxp.di.factory.ChooseCityModule;
import com.syrania.mxp.di.factory.ChooseCityViewFactory;
import com.syrania.mxp.mvp.contract.ChooseCityContract;
import com.syrania.mxp.mvp.model.ChooseCityModel;
import com.syrania.mxp.mvp.presenter.ChooseCityPresenter;
import com.syrania.mxp.mvp.presenter.ChooseCityPresenterFactory;
import com.syrania.mxp.mvp.ui.activity.ChooseCityActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 选择城市component, 写法同 DaggerWelcomeComponent: model、view、presenter 在一个 component 内各只建一次
 */
public final class DaggerChooseCityComponent implements ChooseCityComponent {
    private Provider<ChooseCityPresenter> chooseCityPresenterProvider;

    private DaggerChooseCityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The AppProviders lambdas keep this reference and call into it only when the presenter
        // chain first runs.
        AppComponent appComponent = builder.appComponent;
        // Fully qualified because the import of di.factory ChooseCityModelFactory already claims
        // that simple name.
        Provider<ChooseCityModel> chooseCityModelProvider =
                DoubleCheck.provider(
                        com.syrania.mxp.mvp.model.ChooseCityModelFactory.create(
                                AppProviders.repositoryManager(appComponent),
                                AppProviders.gson(appComponent),
                                AppProviders.application(appComponent)));
        // Takes the concrete model provider instead of a model, keeping model creation lazy until
        // this contract model is first needed.
        Provider<ChooseCityContract.Model> chooseCityModelContractProvider =
                DoubleCheck.provider(ChooseCityModelFactory.create(builder.chooseCityModule, chooseCityModelProvider));
        Provider<ChooseCityContract.View2> chooseCityViewProvider =
                DoubleCheck.provider(ChooseCityViewFactory.create(builder.chooseCityModule));
        // Wired after the model and view providers it takes. With the presenter cached, its error
        // handler, application, image loader and app manager are fetched once per component.
        this.chooseCityPresenterProvider =
                DoubleCheck.provider(
                        ChooseCityPresenterFactory.create(
                                chooseCityModelContractProvider,
                                chooseCityViewProvider,
                                AppProviders.errorHandler(appComponent),
                                AppProviders.application(appComponent),
                                AppProviders.imageLoader(appComponent),
                                AppProviders.appManager(appComponent)));
    }

    /**
     * Every call hands over the same presenter cached by DoubleCheck.
     */
    @Override
    public void inject(ChooseCityActivity chooseCityActivity) {
        BaseActivity_MembersInjector.injectMPresenter(chooseCityActivity, chooseCityPresenterProvider.get());
    }

    /**
     * module 和 appComponent 都须在 build 之前设好
     */
    public static final class Builder {
        /**
         * Null until chooseCityModule is called; build throws while it remains null.
         */
        private ChooseCityModule chooseCityModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Null is rejected immediately with NullPointerException; a repeated call overwrites the
         * earlier module.
         */
        public Builder chooseCityModule(ChooseCityModule chooseCityModule) {
            this.chooseCityModule = Preconditions.checkNotNull(chooseCityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module is checked first, so with both inputs missing the error names the module.
         */
        public ChooseCityComponent build() {
            if (chooseCityModule == null) {
                throw new IllegalStateException(ChooseCityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // The builder's fields are consumed during construction, so reusing the builder yields
            // an independent component with its own cached presenter.
            return new DaggerChooseCityComponent(this);
        }
    }
}
