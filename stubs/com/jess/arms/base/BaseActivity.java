// Replacement for the framework's base activity: injects the presenter, sets the layout, binds the views.
package com.jess.arms.base;

import android.os.Bundle;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Layout id 0 reaches setContentView here, unlike the framework, which skips the layout and
 * binding for 0.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(((App) getApplication()).getAppComponent());
        setContentView(initView(savedInstanceState));
        ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.onDestroy();
        mPresenter = null;
    }

    /** 布局 id */
    public abstract int initView(Bundle savedInstanceState);

    /** 视图绑定之后初始化数据 */
    public abstract void initData(Bundle savedInstanceState);

    /** 建立组件并注入 */
    public abstract void setupActivityComponent(AppComponent appComponent);
}
