/*
 * Wires the preferred positions fragment: the module and AppComponent services pass through model,
 * view and presenter factories, and inject gives the resulting PreferredWorkPresenter to the
 * fragment. Builder collects the two inputs, build validates them, and the private constructor
 * runs initialize to connect the providers. Each provider is a DoubleCheck, so its delegate is
 * called on the first get and every later get returns that first object.
 */
package com.syrania.mxp.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.syrania.mxp.di.factory.PreferredWorkModelFactory;
import com.syrania.mxp.di.factory.PreferredWorkModule;
import com.syrania.mxp.di.factory.PreferredWorkViewFactory;
import com.syrania.mxp.mvp.contract.PreferredWorkContract;
import com.syrania.mxp.mvp.model.PreferredWorkModel;
import com.syrania.mxp.mvp.presenter.PreferredWorkPresenter;
import com.syrania.mxp.mvp.presenter.PreferredWorkPresenterFactory;
import com.syrania.mxp.mvp.ui.fragment.PreferredWorkFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 优选职位component, 写法同 DaggerWelcomeComponent: model、view、presenter 在一个 component 内各只建一次
 */
public final class DaggerPreferredWorkComponent implements PreferredWorkComponent {
    private Provider<PreferredWorkPresenter> preferredWorkPresenterProvider;

    private DaggerPreferredWorkComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Kept by the AppProviders lambdas, which read from it only when the presenter chain is
        // first run rather than during initialize.
        AppComponent appComponent = builder.appComponent;
        // The full package is spelled out because the imported di.factory
        // PreferredWorkModelFactory already uses the simple name.
        Provider<PreferredWorkModel> preferredWorkModelProvider =
                DoubleCheck.provider(
                        com.syrania.mxp.mvp.model.PreferredWorkModelFactory.create(
                                AppProviders.repositoryManager(appComponent),
                                AppProviders.gson(appComponent),
                                AppProviders.application(appComponent)));
        // Passes the concrete model provider instead of a model, so the model is built only when
        // the contract model is first fetched.
        Provider<PreferredWorkContract.Model> preferredWorkModelContractProvider =
                DoubleCheck.provider(PreferredWorkModelFactory.create(builder.preferredWorkModule, preferredWorkModelProvider));
        Provider<PreferredWorkContract.View2> preferredWorkViewProvider =
                DoubleCheck.provider(PreferredWorkViewFactory.create(builder.preferredWorkModule));
        // Wired last because it takes the model and view providers. As the presenter is cached,
        // the error handler, application, image loader and app manager behind it are each read
        // once per component.
        this.preferredWorkPresenterProvider =
                DoubleCheck.provider(
                        PreferredWorkPresenterFactory.create(
                                preferredWorkModelContractProvider,
                                preferredWorkViewProvider,
                                AppProviders.errorHandler(appComponent),
                                AppProviders.application(appComponent),
                                AppProviders.imageLoader(appComponent),
                                AppProviders.appManager(appComponent)));
    }

    /**
     * Any further call, on this fragment or another, passes the same cached presenter.
     */
    @Override
    public void inject(PreferredWorkFragment preferredWorkFragment) {
        BaseFragment_MembersInjector.injectMPresenter(preferredWorkFragment, preferredWorkPresenterProvider.get());
    }

    /**
     * module 和 appComponent 都须在 build 之前设好
     */
    public static final class Builder {
        /**
         * Stays null until preferredWorkModule is called; build throws while it is null.
         */
        private PreferredWorkModule preferredWorkModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Rejects null straight away with NullPointerException; calling again replaces the earlier
         * module.
         */
        public Builder preferredWorkModule(PreferredWorkModule preferredWorkModule) {
            this.preferredWorkModule = Preconditions.checkNotNull(preferredWorkModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module is validated before appComponent, so when both are unset the message names
         * the module.
         */
        public PreferredWorkComponent build() {
            if (preferredWorkModule == null) {
                throw new IllegalStateException(PreferredWorkModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Field values are taken during construction, so later builder calls do not change
            // this component, and a second build gives a separate component with its own cache.
            return new DaggerPreferredWorkComponent(this);
        }
    }
}
