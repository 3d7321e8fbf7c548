// Replacement for the framework's ConfigModule: an app's configuration, named in the manifest's meta-data.
package com.jess.arms.c;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.b.b.o;

import java.util.List;

public interface e {
    void a(Context context, o.a_2 builder);

    void a(Context context, List<com.jess.arms.a.a.e> lifecycles);

    void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
