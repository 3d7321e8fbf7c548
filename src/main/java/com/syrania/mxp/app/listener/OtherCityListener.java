/*
 * A single callback asking to show the other-city list.
 */
package com.syrania.mxp.app.listener;

/**
 * 热门城市页请求显示其他城市列表
 */
public interface OtherCityListener {
    void showOtherCity();
}
