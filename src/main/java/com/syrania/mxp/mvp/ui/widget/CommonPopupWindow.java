/*
 * Inflates the image long-press menu as a focusable popup of the given size; callers find its
 * buttons through getView.
 */
package com.syrania.mxp.mvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.syrania.mxp.R;

/**
 * 网页长按弹出的菜单 (保存图片)
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * @param hitType 长按命中的类型 (WebView.HitTestResult, 调用处传 5 即 IMAGE_TYPE), 菜单只有图片这一种
     */
    public CommonPopupWindow(Context context, int hitType, int width, int height) {
        // The last argument makes the popup focusable.
        super(LayoutInflater.from(context).inflate(R.layout.list_item_longclicked_img, null), width, height, true);
        // 有背景时点外面才会消失
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    /**
     * Searches the inflated menu layout, so id must belong to list_item_longclicked_img.
     */
    public View getView(int id) {
        return getContentView().findViewById(id);
    }
}
