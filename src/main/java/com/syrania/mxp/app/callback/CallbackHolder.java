package com.syrania.mxp.app.callback;

/**
 * 持有页面回调的 Activity (MainActivity)
 */
public interface CallbackHolder {
    /**
     * Callbacks added here are told when the city page asks to relocate.
     */
    void addCallback(ResultCallback callback);
}
