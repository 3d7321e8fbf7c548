package com.syrania.mxp.app.callback;

/**
 * MineFragment 所用的名字
 */
public interface WebChromeCallback extends WebProgressListener {
}
