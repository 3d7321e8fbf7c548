// Replacement for the framework's members injectors: hands the presenter to an activity or a fragment.
package com.jess.arms.base;

public final class BaseActivity_MembersInjector {

    public static <P extends com.jess.arms.mvp.IPresenter> void a(BaseActivity<P> instance, P presenter) {
        instance.e_3 = presenter;
    }

    public static <P extends com.jess.arms.mvp.IPresenter> void a(BaseFragment<P> instance, P presenter) {
        instance.b_3 = presenter;
    }
}
