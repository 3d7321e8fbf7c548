/*
 * Adds CommonActivity-facing variants for presenter, title, clear-cache dialog, toast and
 * permissions on top of BridgeCallback.
 */
package com.syrania.mxp.app.callback;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;

/**
 * CommonActivity 对 JsBridge 的实现所用的名字
 */
public interface JsBridgeListener extends BridgeCallback {
    Serializable getPresenterSerializable();

    String getPageTitle();

    void showClearCacheDialogOnUi();

    void showToast(String message);

    RxPermissions requestPermissions();
}
