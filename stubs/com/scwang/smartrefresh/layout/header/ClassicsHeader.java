// Stands in for the smart refresh library's classic header: shows the refresh state as text.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public static final int PULL = 0, RELEASE = 1, REFRESHING = 2;
    private static final String[] TEXTS = {"下拉刷新", "释放立即刷新", "正在刷新..."};

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void state(int state) {
        setText(TEXTS[state]);
    }
}
