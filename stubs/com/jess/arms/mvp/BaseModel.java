// Replacement for the framework's BaseModel: a model holding the repository manager.
package com.jess.arms.mvp;

import androidx.lifecycle.LifecycleObserver;

import com.jess.arms.c.g;

public class BaseModel implements a_2, LifecycleObserver {
    protected g a;

    public BaseModel(g repositoryManager) {
        this.a = repositoryManager;
    }

    @Override
    public void a() {
        a = null;
    }
}
