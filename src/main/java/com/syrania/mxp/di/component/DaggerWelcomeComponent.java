/*
 * Builds the welcome screen's object graph and puts its presenter into WelcomeActivity. A Builder
 * collects a WelcomeModule and an AppComponent, build checks that both are present, and the
 * private constructor wires every provider once in initialize. App-level objects (repository
 * manager, Gson, Application, error handler, image loader, app manager) come from the AppComponent
 * through small adapter providers. The model, view and presenter providers are wrapped in
 * DoubleCheck, so each value is made once per component instance. Every inject call takes the
 * presenter from that cached provider, so all activities injected through one component share one
 * presenter.
 */
package com.syrania.mxp.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import com.syrania.mxp.di.factory.WelcomeModelFactory;
import com.syrania.mxp.di.factory.WelcomeModule;
import com.syrania.mxp.di.factory.WelcomeViewFactory;
import com.syrania.mxp.mvp.contract.WelcomeContract;
import com.syrania.mxp.mvp.model.WelcomeModel;
import com.syrania.mxp.mvp.presenter.WelcomePresenter;
import com.syrania.mxp.mvp.presenter.WelcomePresenterFactory;
import com.syrania.mxp.mvp.ui.activity.WelcomeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// region ClassName: DaggerWelcomeComponent Explain:这是daggerComponent的实现  

public final class DaggerWelcomeComponent implements WelcomeComponent {
    /**
     * Cached by DoubleCheck: the first get builds the concrete model and every later get returns
     * that same object.
     */
    private Provider<WelcomeModel> welcomeModelProvider;

    /**
     * Feeds the cached WelcomeModel through WelcomeModule.provideModel as the contract type, and
     * is itself cached.
     */
    private Provider<WelcomeContract.Model> welcomeModelContractProvider;

    /**
     * Yields the view that was handed to WelcomeModule's constructor, cached after the first get.
     */
    private Provider<WelcomeContract.View2> welcomeViewProvider;

    private ErrorHandlerProvider errorHandlerProvider;

    private ApplicationProvider applicationProvider;

    private ImageLoaderProvider imageLoaderProvider;

    private RepositoryManagerProvider repositoryManagerProvider;

    private GsonProvider gsonProvider;

    private AppManagerProvider appManagerProvider;

    /**
     * End of the chain: built on the first get from the six providers passed to it in initialize,
     * then returned unchanged for the life of this component.
     */
    private Provider<WelcomePresenter> welcomePresenterProvider;

    /**
     * Only Builder.build calls this, after it has checked that both dependencies are set.
     */
    private DaggerWelcomeComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: the factories keep the provider references they are given, so each
     * provider must be assigned before the line that passes it on; moving the gsonProvider line
     * below the model line would pass null into the model factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // The fully qualified name selects the model package's WelcomeModelFactory; the imported
        // one from di.factory, used in the next statement, only retypes the model as the contract
        // Model.
        this.welcomeModelProvider =
                DoubleCheck.provider(
                        com.syrania.mxp.mvp.model.WelcomeModelFactory.create(
                                repositoryManagerProvider, gsonProvider, applicationProvider));
        this.welcomeModelContractProvider =
                DoubleCheck.provider(WelcomeModelFactory.create(builder.welcomeModule, welcomeModelProvider));
        this.welcomeViewProvider =
                DoubleCheck.provider(WelcomeViewFactory.create(builder.welcomeModule));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // applicationProvider is shared with the model factory above; because it caches nothing,
        // each of them calls AppComponent.application() on its own.
        this.welcomePresenterProvider =
                DoubleCheck.provider(
                        WelcomePresenterFactory.create(
                                welcomeModelContractProvider,
                                welcomeViewProvider,
                                errorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));
    }

    /**
     * The first call makes the presenter provider build its value; later calls get the cached
     * presenter, which is passed with the activity to
     * BaseActivity_MembersInjector.injectMPresenter.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, welcomePresenterProvider.get());
        return instance;
    }

    /**
     * Changes the activity in place and drops the returned reference; injecting the same activity
     * again sets the same presenter again.
     */
    @Override
    public void inject(WelcomeActivity welcomeActivity) {
        injectWelcomeActivity(welcomeActivity);
    }

    /**
     * Both setters reject null with a NullPointerException, and calling a setter a second time
     * replaces the earlier value.
     */
    public static final class Builder {
        private WelcomeModule welcomeModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder welcomeModule(WelcomeModule welcomeModule) {
            this.welcomeModule = Preconditions.checkNotNull(welcomeModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Fails early so initialize never sees a missing dependency; for example, leaving out
         * appComponent(...) throws IllegalStateException with
         * "com.jess.arms.di.component.AppComponent must be set".
         */
        public WelcomeComponent build() {
            if (welcomeModule == null) {
                throw new IllegalStateException(WelcomeModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerWelcomeComponent(this);
        }
    }

    /**
     * Reads the value from the app component on every get call and caches nothing itself.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return provideValue();
        }

        /**
         * A null from the app component becomes a NullPointerException here, not a null dependency
         * further down.
         */
        public IRepositoryManager provideValue() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Calls appComponent.application() on each get and keeps no copy; a null result throws
     * NullPointerException.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return provideValue();
        }

        public Application provideValue() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads from appComponent.appManager() on every call.
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return provideValue();
        }

        public AppManager provideValue() {
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Fetches the RxErrorHandler from the app component on every get, with no caching; a null
     * result throws NullPointerException.
     */
    private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        ErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return provideValue();
        }

        public RxErrorHandler provideValue() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads from appComponent.gson() on every call.
     */
    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return provideValue();
        }

        public Gson provideValue() {
            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads from appComponent.imageLoader() on every call.
     */
    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return provideValue();
        }

        public ImageLoader provideValue() {
            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
