/*
 * Turns the app-wide services from AppComponent and the screen module into an AllWorksPresenter
 * and hands it to a fragment on inject. Builder collects both inputs, build checks them and calls
 * the private constructor, and the constructor runs initialize to wire the providers. Each link is
 * wrapped in DoubleCheck, so its delegate runs only when first asked and every later get returns
 * that first result.
 */
package com.syrania.mxp.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.syrania.mxp.di.factory.AllWorksModelFactory;
import com.syrania.mxp.di.factory.AllWorksModule;
import com.syrania.mxp.di.factory.AllWorksViewFactory;
import com.syrania.mxp.mvp.contract.AllWorksContract;
import com.syrania.mxp.mvp.model.AllWorksModel;
import com.syrania.mxp.mvp.presenter.AllWorksPresenter;
import com.syrania.mxp.mvp.presenter.AllWorksPresenterFactory;
import com.syrania.mxp.mvp.ui.fragment.AllWorksFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 作品component, 写法同 DaggerWelcomeComponent: model、view、presenter 在一个 component 内各只建一次
 */
public final class DaggerAllWorksComponent implements AllWorksComponent {
    private Provider<AllWorksPresenter> allWorksPresenterProvider;

    private DaggerAllWorksComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Captured by the AppProviders lambdas, which read from it when the presenter is first
        // built, not here.
        AppComponent appComponent = builder.appComponent;
        // The fully qualified name is required because the imported di.factory
        // AllWorksModelFactory already takes the simple name.
        Provider<AllWorksModel> allWorksModelProvider =
                DoubleCheck.provider(
                        com.syrania.mxp.mvp.model.AllWorksModelFactory.create(
                                AppProviders.repositoryManager(appComponent),
                                AppProviders.gson(appComponent),
                                AppProviders.application(appComponent)));
        // Gets the model provider rather than a model, so building the concrete model waits until
        // the contract model is first requested.
        Provider<AllWorksContract.Model> allWorksModelContractProvider =
                DoubleCheck.provider(AllWorksModelFactory.create(builder.allWorksModule, allWorksModelProvider));
        Provider<AllWorksContract.View2> allWorksViewProvider =
                DoubleCheck.provider(AllWorksViewFactory.create(builder.allWorksModule));
        // Built last because it consumes both the model and view providers. Since the presenter is
        // cached, the app-service lambdas it depends on run once per component.
        this.allWorksPresenterProvider =
                DoubleCheck.provider(
                        AllWorksPresenterFactory.create(
                                allWorksModelContractProvider,
                                allWorksViewProvider,
                                AppProviders.errorHandler(appComponent),
                                AppProviders.application(appComponent),
                                AppProviders.imageLoader(appComponent),
                                AppProviders.appManager(appComponent)));
    }

    /**
     * A second call, on the same fragment or another, passes the same cached presenter.
     */
    @Override
    public void inject(AllWorksFragment allWorksFragment) {
        BaseFragment_MembersInjector.injectMPresenter(allWorksFragment, allWorksPresenterProvider.get());
    }

    /**
     * module 和 appComponent 都须在 build 之前设好
     */
    public static final class Builder {
        /**
         * Stays null until allWorksModule is called; build refuses to proceed while it is null.
         */
        private AllWorksModule allWorksModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws NullPointerException at once on null; calling again replaces the earlier module.
         */
        public Builder allWorksModule(AllWorksModule allWorksModule) {
            this.allWorksModule = Preconditions.checkNotNull(allWorksModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Checks the module before appComponent, so when both are missing the message names the
         * module.
         */
        public AllWorksComponent build() {
            if (allWorksModule == null) {
                throw new IllegalStateException(AllWorksModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Field values are read during construction, so later setter calls leave this
            // component unchanged, and calling build again makes a separate component with its own
            // cached objects.
            return new DaggerAllWorksComponent(this);
        }
    }
}
