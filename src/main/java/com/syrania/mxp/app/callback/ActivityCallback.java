/*
 * Adds the MineFragment-facing names for data, toast, page opening, permission and close
 * operations on top of BridgeCallback's shared set.
 */
package com.syrania.mxp.app.callback;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;

/**
 * MineFragment 对 JsBridge 的实现所用的名字
 */
public interface ActivityCallback extends BridgeCallback {
    Serializable getSerializableData();

    void showToast(String message);

    String getData();

    void openNewPage(String targetUrl, String loadingText);

    void openPage(String targetUrl, String loadingText);

    RxPermissions getRxPermissions();

    void close();
}
