package com.syrania.mxp.app.callback;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;

/**
 * 网页 js (JsBridge) 交给宿主页面的操作
 */
public interface BridgeCallback {
    /**
     * Page script calls every method here through JsBridge, and each host implements them for its
     * own page.
     */
    String getTitle();

    /**
     * 交给 ReportService 上报任务的 presenter
     */
    Serializable getPresenter();

    RxPermissions getPermissions();

    void showMessage(String message);

    void logout();

    /**
     * 第三方登录后在本页打开绑定页, type: 2 新浪 3 QQ 4 微信
     */
    void thirdLogin(String type, String token);

    /**
     * Like the methods above, this is called from page script and not from app code.
     */
    void bindWechat();

    /**
     * flag: 1 QQ 2 QQ空间 3 朋友圈 4 微信好友 5 微博
     */
    void shareReport(String id, String flag);

    //打卡
    void setDust();

    //退出登录弹框
    void showLogoutDialog();

    //清空缓存弹框
    void clearCache();

    void saveData(String key, String data);

    void removeData(String key, String map);
}
