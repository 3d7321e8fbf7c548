// Replacement for the framework's base activity: injects the presenter, sets the layout, binds the views.
package com.jess.arms.base;

import android.os.Bundle;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity {
    protected final String d = getClass().getSimpleName();
    protected P e_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(((App) getApplication()).getAppComponent());
        setContentView(a(savedInstanceState));
        ButterKnife.bind(this);
        b(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (e_3 != null) e_3.onDestroy();
        e_3 = null;
    }

    /** 布局 id */
    public abstract int a(Bundle savedInstanceState);

    /** 视图绑定之后初始化数据 */
    public abstract void b(Bundle savedInstanceState);

    /** 建立组件并注入 */
    public abstract void a(AppComponent appComponent);
}
