// Stands in for the smart refresh library's classic footer: shows the load-more state as text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public static final int PULL = 0, RELEASE = 1, LOADING = 2, NO_MORE = 3;
    private static final String[] TEXTS = {"上拉加载更多", "释放立即加载", "正在加载...", "没有更多数据"};

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void state(int state) {
        setText(TEXTS[state]);
    }
}
