package com.syrania.mxp.app.callback;

/**
 * CommonActivity 所用的名字
 */
public interface ChromeClientListener extends WebProgressListener {
}
