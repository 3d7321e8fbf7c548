// Replacement for the framework's members injectors: hands the presenter to an activity or a fragment.
package com.jess.arms.a;

public final class c {

    public static <P extends com.jess.arms.mvp.b> void a(b<P> instance, P presenter) {
        instance.e_3 = presenter;
    }

    public static <P extends com.jess.arms.mvp.b> void a(d<P> instance, P presenter) {
        instance.b_3 = presenter;
    }
}
