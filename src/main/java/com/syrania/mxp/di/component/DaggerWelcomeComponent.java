package com.syrania.mxp.di.component;

import android.app.Application;

import com.syrania.mxp.di.factory.WelcomeModelFactory;
import com.syrania.mxp.di.factory.WelcomeModule;
import com.syrania.mxp.di.factory.WelcomeViewFactory;
import com.syrania.mxp.mvp.contract.WelcomeContract;
import com.syrania.mxp.mvp.model.WelcomeModel;
import com.syrania.mxp.mvp.presenter.WelcomePresenter;
import com.syrania.mxp.mvp.presenter.WelcomePresenterFactory;
import com.syrania.mxp.mvp.ui.activity.WelcomeActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// region ClassName: DaggerWelcomeComponent Explain:这是daggerComponent的实现  

public final class DaggerWelcomeComponent implements WelcomeComponent {
    /**
     * Built once in initialize and then only read, so every inject call shares these providers.
     */
    private javax.a.a_2<WelcomeModel> welcomeModelProvider;

    private javax.a.a_2<WelcomeContract.Model> welcomeModelContractProvider;

    private javax.a.a_2<WelcomeContract.View2> welcomeViewProvider;

    private ErrorHandlerProvider errorHandlerProvider;

    private ApplicationProvider applicationProvider;

    private ImageLoaderProvider imageLoaderProvider;

    private AppManagerProvider appManagerProvider;

    private GsonProvider gsonProvider;

    private CacheProvider cacheProvider;

    private javax.a.a_2<WelcomePresenter> welcomePresenterProvider;

    /**
     * Only the Builder calls this, after build has confirmed both the module and the app component
     * are set.
     */
    private DaggerWelcomeComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The order matters: each provider is assigned before any later provider that takes it as an
     * argument.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // These three app-level providers must exist before the welcome model factory below, which
        // takes them.
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // The model must be wired before the contract model provider that wraps it.
        this.welcomeModelProvider =
                a.a.a_2.a(
                        com.syrania.mxp.mvp.model.WelcomeModelFactory.create(
                                appManagerProvider, gsonProvider, applicationProvider));
        // The contract-level Model is the same WelcomeModel instance, passed through
        // WelcomeModule.provideModel.
        this.welcomeModelContractProvider =
                a.a.a_2.a(WelcomeModelFactory.create(builder.welcomeModule, welcomeModelProvider));
        this.welcomeViewProvider =
                a.a.a_2.a(WelcomeViewFactory.create(builder.welcomeModule));
        // These are created after the view provider, but they only need to come before the
        // presenter.
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.cacheProvider = new CacheProvider(builder.appComponent);
        // The presenter needs six dependencies. The application provider here is the same one the
        // model uses.
        this.welcomePresenterProvider =
                a.a.a_2.a(
                        WelcomePresenterFactory.create(
                                welcomeModelContractProvider,
                                welcomeViewProvider,
                                errorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                cacheProvider));
    }

    /**
     * Hands the presenter from welcomePresenterProvider to the activity and returns the same
     * instance.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
        com.jess.arms.a.c.a(instance, welcomePresenterProvider.b());
        return instance;
    }

    @Override
    public void inject(WelcomeActivity welcomeActivity) {
        injectWelcomeActivity(welcomeActivity);
    }

    /**
     * Both setters must be called before build, in either order.
     */
    public static final class Builder {
        private WelcomeModule welcomeModule;

        private com.jess.arms.b.a.a_2 appComponent;

        private Builder() {
        }

        public Builder setWelcomeModule(WelcomeModule welcomeModule) {
            // The module supplies the view, so a module built with a different view injects that
            // view.
            this.welcomeModule = a.a.c.a(welcomeModule);
            return this;
        }

        public Builder setAppComponent(com.jess.arms.b.a.a_2 appComponent) {
            this.appComponent = a.a.c.a(appComponent);
            return this;
        }

        /**
         * Fails fast with IllegalStateException naming the first missing dependency.
         */
        public WelcomeComponent build() {
            if (welcomeModule == null) {
                throw new IllegalStateException(WelcomeModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.b.a.a_2.class.getCanonicalName() + " must be set");
            }
            return new DaggerWelcomeComponent(this);
        }
    }

    /**
     * Reads the value from the app component on every b call and caches nothing itself.
     */
    private static class AppManagerProvider implements javax.a.a_2<com.jess.arms.c.g> {
        private final com.jess.arms.b.a.a_2 appComponent;

        AppManagerProvider(com.jess.arms.b.a.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.c.g b() {
            return provideValue();
        }

        public com.jess.arms.c.g provideValue() {
            return a.a.c.a(appComponent.c(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads the Application from the app component on every call.
     */
    private static class ApplicationProvider implements javax.a.a_2<Application> {
        private final com.jess.arms.b.a.a_2 appComponent;

        ApplicationProvider(com.jess.arms.b.a.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application b() {
            return provideValue();
        }

        public Application provideValue() {
            return a.a.c.a(appComponent.a(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads from appComponent.b() on every call.
     */
    private static class CacheProvider implements javax.a.a_2<com.jess.arms.c.c> {
        private final com.jess.arms.b.a.a_2 appComponent;

        CacheProvider(com.jess.arms.b.a.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.c.c b() {
            return provideValue();
        }

        public com.jess.arms.c.c provideValue() {
            return a.a.c.a(appComponent.b(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads the RxErrorHandler from the app component on every call, with no local cache.
     */
    private static class ErrorHandlerProvider implements javax.a.a_2<RxErrorHandler> {
        private final com.jess.arms.b.a.a_2 appComponent;

        ErrorHandlerProvider(com.jess.arms.b.a.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler b() {
            return provideValue();
        }

        public RxErrorHandler provideValue() {
            return a.a.c.a(appComponent.d(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads from appComponent.g() on every call.
     */
    private static class GsonProvider implements javax.a.a_2<com.google.gson.e> {
        private final com.jess.arms.b.a.a_2 appComponent;

        GsonProvider(com.jess.arms.b.a.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.google.gson.e b() {
            return provideValue();
        }

        public com.google.gson.e provideValue() {
            return a.a.c.a(appComponent.g(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads from appComponent.e() on every call.
     */
    private static class ImageLoaderProvider implements javax.a.a_2<com.jess.arms.http.imageloader.c> {
        private final com.jess.arms.b.a.a_2 appComponent;

        ImageLoaderProvider(com.jess.arms.b.a.a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.http.imageloader.c b() {
            return provideValue();
        }

        public com.jess.arms.http.imageloader.c provideValue() {
            return a.a.c.a(appComponent.e(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
