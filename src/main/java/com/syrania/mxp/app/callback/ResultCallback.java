/*
 * A single callback used to show a locating state.
 */
package com.syrania.mxp.app.callback;

/**
 * 选择城市页返回"重新定位"时通知页面
 */
public interface ResultCallback {
    void showLocating();
}
