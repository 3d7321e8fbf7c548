/*
 * Collects share content through chained setters, then show() sends it through ShareSDK. A
 * shareMode of "1" to "5" shares straight to that PLATFORMS entry. Any other value posts a chooser
 * dialog to the main thread, on the app's foreground context, whose choice picks a platform by
 * index. share() fills ShareParams, lets customizeCallback adjust them, attaches callback and
 * shares.
 */
package com.syrania.mxp.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.jess.arms.utils.ArmsUtils;

import timber.log.Timber;

/**
 * 分享: 选择平台后按标题、内容、图片、链接分享, 结果回调给 PlatformActionListener
 */
public class ShareBuilder {
    // 顺序与分享上报的编号一致 (1：qq 2：QQ空间 3：朋友圈 4：微信好友 5：微博)
    private static final String[] PLATFORMS = {QQ.NAME, QZone.NAME, WechatMoments.NAME, Wechat.NAME, SinaWeibo.NAME};
    /**
     * Index-aligned with PLATFORMS, so the dialog's which is used directly as the platform index.
     */
    private static final String[] LABELS = {"QQ", "QQ空间", "微信朋友圈", "微信好友", "新浪微博"};

    /**
     * Called in share() after the common fields are set, so it can override or add parameters per
     * platform.
     */
    public interface ShareContentCustomizeCallback {
        void onShare(Platform platform, Platform.ShareParams paramsToShare);
    }

    private Context context;
    private String title;
    private String text;
    private String imageUrl;
    private String url;
    /**
     * Used only in the share log line in the shown code.
     */
    private String id;
    private String shareMode;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public ShareBuilder(Context context) {
        this.context = context;
    }

    public ShareBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public ShareBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareBuilder setId(String id) {
        this.id = id;
        return this;
    }

    // 平台编号 "1".."5" 时直接分享到该平台, 否则让用户选择
    public ShareBuilder setShareMode(String shareMode) {
        this.shareMode = shareMode;
        return this;
    }

    public ShareBuilder setCallback(PlatformActionListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareBuilder setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
        return this;
    }

    public void show() {
        for (int i = 0; i < PLATFORMS.length; i++) {
            // shareMode "3" matches at i = 2 and shares to PLATFORMS[2]. A null, "0" or "6"
            // matches nothing and falls through to the chooser.
            if (String.valueOf(i + 1).equals(shareMode)) {
                // This direct path shares on the caller's thread without a dialog.
                share(PLATFORMS[i]);
                return;
            }
        }
        // 网页从 js 线程调用: 选择框在主线程弹在前台的界面上
        new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(ArmsUtils.obtainAppComponentFromContext(context).appManager().context())
                .setTitle("分享到")
                .setItems(LABELS, (dialog, which) -> share(PLATFORMS[which]))
                .show());
    }

    private void share(String name) {
        Platform platform = ShareSDK.getPlatform(name);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        // Called for every share without a null check, so the customizer has to be set before
        // show().
        customizeCallback.onShare(platform, params);
        Timber.d("share %s to %s", id, name);
        // Set before share() so the platform's result reaches the caller's listener.
        platform.setPlatformActionListener(callback);
        platform.share(params);
    }
}
