/*
 * Exposes native actions to web pages through @JavascriptInterface methods: dialing, sharing,
 * third-party login, navigation, clipboard, market and mini-program jumps, page data storage and
 * task reporting. Most results are handed to a BridgeCallback supplied by the hosting screen, and
 * screen changes go through ArmsUtils.startActivity. Sharing and login both run through the
 * sharing SDK with a ShareListener, whose mode string picks the branch: an empty mode means a
 * login, and any other value is a share id. Before its login, bind and share-report callbacks, the
 * bridge writes GlobalConfiguration.apiPath and action, which other classes read.
 */
package com.syrania.mxp.app;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.syrania.mxp.app.callback.BridgeCallback;
import com.syrania.mxp.app.service.ReportService;
import com.syrania.mxp.app.utils.CacheUtils;
import com.syrania.mxp.app.utils.Router;
import com.syrania.mxp.app.utils.ShareBuilder;
import com.syrania.mxp.mvp.ui.activity.CommonActivity;
import com.syrania.mxp.mvp.ui.activity.MainActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;

import java.util.HashMap;
import java.util.List;

/**
 * js处理
 */
public class JsBridge {
    /**
     * Must be non-null for every entry point except set_dust, which is the only one that checks
     * it.
     */
    private BridgeCallback bridgeCallback;
    private Context context;
    /**
     * The login type recorded by third_login and passed back unchanged to
     * bridgeCallback.thirdLogin when the SDK reports success.
     */
    private String thirdLoginType;
    private boolean sharing;

    public JsBridge(Context context, BridgeCallback bridgeCallback) {
        this.context = context;
        this.bridgeCallback = bridgeCallback;
    }

    /**
     * 打开应用市场
     *
     * @param packageName
     */
    private void openMarket(Context context, String packageName) {
        // If no app handles the market link, the failure is only printed and the user sees
        // nothing.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // 第三方登录处理
    private void handleThirdLogin(Platform platform) {
        String platformName = platform.getName();
        // These values are in place before any callback below runs; the Wechat bind branch
        // replaces action with bind_vx.
        GlobalConfiguration.apiPath = "front/bindphone";
        GlobalConfiguration.action = "third_login";
        // 获取用户资料
        if (QQ.NAME.equals(platformName) || SinaWeibo.NAME.equals(platformName)) {
            // QQ and SinaWeibo report the SDK access token, while Wechat reports the unionid entry
            // from the platform's stored data.
            String token = platform.getDb().getToken();
            bridgeCallback.thirdLogin(thirdLoginType, token);
        } else if (Wechat.NAME.equals(platformName)) {
            String unionid = platform.getDb().get("unionid");
            // When the page title contains 任务详情, a Wechat login binds the account instead, and the
            // unionid is not passed on.
            if (bridgeCallback.getTitle().contains("任务详情")) {
                GlobalConfiguration.apiPath = "front/bindphone";
                GlobalConfiguration.action = "bind_vx";
                bridgeCallback.bindWechat();
            } else
                bridgeCallback.thirdLogin(thirdLoginType, unionid);
        }

    }

    //拨打电话
    private void dialNumber(String phone) {
        Intent dialIntent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        dialIntent.setAction(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phone));
        ArmsUtils.startActivity(dialIntent);
    }

    //上报分享（1：qq 2：QQ空间 3：朋友圈 4：微信好友 5：微博）
    private void reportShare(String id, String platform) {
        GlobalConfiguration.apiPath = "api/share_callback";
        GlobalConfiguration.action = "share";
        String flag = "";
        // Platform names map to the codes listed above; for example, WechatMoments gives "3". An
        // unknown name leaves the flag empty, and it is still reported.
        switch (platform) {
            case "QQ":
                flag = "1";
                break;
            case "QZone":
                flag = "2";
                break;
            case "WechatMoments":
                flag = "3";
                break;
            case "Wechat":
                flag = "4";
                break;
            case "SinaWeibo":
                flag = "5";
                break;
        }
        bridgeCallback.shareReport(id, flag);
    }

    // 通用方式分享
    private void shareCommon(String title, String desc, String url, String image_url, String id, String shareMode) {
        // ShareListener receives the share id so that a completed share is reported with it; an
        // empty id would be handled as a login result instead.
        new ShareBuilder(
                context)
                .setTitle(title)
                .setText(desc)
                .setImageUrl(image_url)
                .setUrl(url)
                .setId(id)
                .setShareMode(shareMode)
                .setCallback(new ShareListener(id))
                .setShareContentCustomizeCallback((platform, paramsToShare) -> {
                    // Per-platform adjustments: QQ gets the link appended to the text, QZone gets
                    // title, link and site, and WechatMoments puts title and description together
                    // in the title. Other platforms keep the builder's values.
                    if (platform.getName().equals(QQ.NAME)) {
                        paramsToShare.setText(desc + url);
                        paramsToShare.setImageUrl(image_url);
                    } else if (platform.getName().equals(QZone.NAME)) {
                        paramsToShare.setImageUrl(image_url);
                        paramsToShare.setTitle(title);
                        paramsToShare.setTitleUrl(url);
                        paramsToShare.setText(desc);
                        paramsToShare.setSite("八头条");
                    } else if (platform.getName().equals(WechatMoments.NAME)) {
                        paramsToShare.setImageUrl(image_url);
                        paramsToShare.setTitle(title + "\n" + desc);
                        paramsToShare.setUrl(url);
                    }
                })
                .show();
    }

    private boolean openQqGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri
                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + key));
        // Any exception from starting the activity yields false instead of propagating.
        try {
            ArmsUtils.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    //打开主界面相应的tab页
    private void openMainTab(String url) {
        // Substrings are checked in order, and the default is 0. A URL containing front/ucenter
        // gives tab 2 and one containing front/parttimelist gives tab 1; the index/index branch
        // only restates the default.
        int position = 0;
        if (url.contains("front/ucenter"))
            position = 2;
        else if (url.contains("front/parttimelist"))
            position = 1;
        else if (url.contains("index/index"))
            position = 0;
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", position);
        ArmsUtils.startActivity(intent);
    }

    // 清除旧授权后发起第三方登录
    private void removeThirdPartyAccount(String type) {
        // Stored before the SDK call so that the later onComplete can report which login type
        // started it.
        thirdLoginType = type;
        // Types other than "2", "3" and "4" only store the type and start nothing.
        switch (type) {
            case "2":
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                // Removing a still-valid authorisation makes showUser go through a fresh
                // authorisation instead of reusing the old account. The empty-mode ShareListener
                // then routes the result to handleThirdLogin.
                if (weibo.isAuthValid()) {
                    weibo.removeAccount(true);
                }
                weibo.setPlatformActionListener(new ShareListener(""));
                weibo.SSOSetting(false);
                weibo.showUser(null);
                break;
            case "3":
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                if (qq.isAuthValid()) {
                    qq.removeAccount(true);
                }
                qq.setPlatformActionListener(new ShareListener(""));
                qq.SSOSetting(false);
                qq.showUser(null);
                break;
            case "4":
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                if (wechat.isAuthValid()) {
                    wechat.removeAccount(true);
                }
                wechat.setPlatformActionListener(new ShareListener(""));
                wechat.SSOSetting(false);
                wechat.showUser(null);
                break;
        }
    }

    //拨打电话
    @JavascriptInterface
    public void call_phone(String phone) {
        // Runtime permissions only exist from Android M onward, so older versions open the dialer
        // at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dialNumber(phone);
        } else {
            // 权限请求要在主线程
            new Handler(Looper.getMainLooper()).post(() -> PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    dialNumber(phone);
                }

                @Override
                public void onRequestPermissionFailure(List<String> perms) {
                    ArmsUtils.makeText(context, "电话权限获取失败，电话无法呼出");
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> perms) {
                    ArmsUtils.makeText(context, "电话无法呼出，如不小心点错，可在设置中重新获取权限");
                }
            }, bridgeCallback.getPermissions(), ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()));
        }
    }

    // 清空缓存 (确认框在主线程弹出)
    @JavascriptInterface
    public void clearCache() {
        // JavascriptInterface methods are called off the main thread, which is why the callback is
        // posted to the main looper.
        new Handler(Looper.getMainLooper()).post(() -> bridgeCallback.clearCache());
    }

    // 关闭当前界面
    @JavascriptInterface
    public void closeActivity() {
        // Finishes every tracked activity, not only the current one, then empties the list so
        // finished activities are no longer referenced.
        for (int i = 0; i < GlobalConfiguration.activityStack.size(); i++) {
            GlobalConfiguration.activityStack.get(i).finish();
        }
        GlobalConfiguration.activityStack.clear();
    }

    @JavascriptInterface
    public void common_share(String title, String desc, String url, String image_url, String id, String shareMode) {
        shareCommon(title, desc, url, image_url, id, shareMode);
    }

    // 功能控制器跳转
    @JavascriptInterface
    public void controller_jump(String url) {
        // A position of -1 or 2 opens the rebuilt URL in CommonActivity; any other position
        // switches MainActivity to that tab.
        int pos = Router.getTabPosition(url);
        if (pos == -1 || pos == 2) {
            String uriText = Router.buildUrl(url);
            Intent intent = new Intent(context, CommonActivity.class);
            intent.putExtra("url", uriText);
            ArmsUtils.startActivity(intent);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("position", pos);
            ArmsUtils.startActivity(intent);
        }
    }

    //任务详情页在外部浏览器中打开，其余在应用内打开
    @JavascriptInterface
    public void html5(String url) {
        String title = bridgeCallback.getTitle();
        // A null title takes the in-app branch.
        if (title != null && title.contains("任务详情")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            ArmsUtils.startActivity(intent);
        } else {
            sharing = false;
            Intent intent = new Intent(context, CommonActivity.class);
            intent.putExtra("url", url);
            ArmsUtils.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void jumptomarket(String packagename) {
        // Only the text before the first '#' is used as the package, so "com.app#x" opens com.app;
        // a string without '#' is used whole.
        String data = packagename.split("#")[0];
        openMarket(context, data);
    }

    // 完成登录
    @JavascriptInterface
    public void login_success(String uid, String from_url) {
        // uid must look like key=value&...; the value of its first pair becomes the user id, so
        // "uid=42&t=1" gives 42. A uid without '=' throws ArrayIndexOutOfBoundsException.
        GlobalConfiguration.userId = uid.split("&")[0].split("=")[1];
        CacheUtils.put(context, "userid", GlobalConfiguration.userId);
        // apiPath becomes the text between the first and second '='. For example,
        // "page?to=front/ucenter" sets front/ucenter, and openMainTab then picks tab 2.
        GlobalConfiguration.apiPath = from_url.split("=")[1];
        openMainTab(from_url);
        GlobalConfiguration.onProfileSignIn(GlobalConfiguration.userId, null);
    }

    @JavascriptInterface
    public void logout() {
        bridgeCallback.logout();
    }


    @JavascriptInterface
    public void out_html(String url) {
        // Always opens the URL in whatever app handles ACTION_VIEW, whereas html5 chooses by page
        // title.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        ArmsUtils.startActivity(intent);
    }

    // path事件复制
    @JavascriptInterface
    public void pathcopy(String pathcopy) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label copyText only describes the clip; the pasted content is pathcopy itself.
        ClipData mClipData = ClipData.newPlainText("copyText", pathcopy);
        cm.setPrimaryClip(mClipData);
        ArmsUtils.makeText(context, "亲,已成功复制内容到剪切板");
    }

    //加入QQ群
    @JavascriptInterface
    public void qqgroup(String key) {
        openQqGroup(key);
    }

    // 删除页面存的数据
    @JavascriptInterface
    public void removeData(String key, String map) {
        bridgeCallback.removeData(key, map);
    }

    // 保存页面的数据
    @JavascriptInterface
    public void saveData(String key, String data) {
        bridgeCallback.saveData(key, data);
    }

    //打卡
    @JavascriptInterface
    public void set_dust() {
        if (bridgeCallback != null)
            bridgeCallback.setDust();
    }

    // 退出登录弹框
    @JavascriptInterface
    public void showLogoutDialog() {
        bridgeCallback.showLogoutDialog();
    }

    // 显示Toast
    @JavascriptInterface
    public void showToast(String message) {
        bridgeCallback.showMessage(message);
    }

    //第三方登录（2：新浪 3：QQ 4：微信）
    @JavascriptInterface
    public void third_login(String type) {
        removeThirdPartyAccount(type);
    }

    //上报三方任务活动
    @JavascriptInterface
    public void toreport(String id, String pname, String timeleng) {
        // timeleng must be a decimal integer string; anything else throws NumberFormatException
        // before the service starts. ReportService receives the package name, task id and stay
        // time as extras.
        int time = Integer.parseInt(timeleng);
        Intent intent = new Intent(context, ReportService.class);
        intent.putExtra("packageName", pname);
        intent.putExtra("id", id);
        intent.putExtra("stay_time", time);
        intent.putExtra("presenter", bridgeCallback.getPresenter());
        context.startService(intent);
    }

    //微信小程序跳转
    @JavascriptInterface
    public void wx_xcx_jump(String gaid, String path) {
        // A null or empty gaid skips the jump without any message.
        if (!TextUtils.isEmpty(gaid))
            Router.openMiniProgram(context, path, gaid);
    }

    // 平台监听
    class ShareListener implements PlatformActionListener {
        /**
         * An empty string marks a login listener, as created in removeThirdPartyAccount. A
         * non-empty value is the share id later passed to reportShare.
         */
        private String mode;

        public ShareListener(String mode) {
            this.mode = mode;
        }

        @Override
        public void onCancel(Platform plat, int action) {
            // 取消的时候执行
            Log.d("ContentValues", "onCancel: 操作取消");
            if (TextUtils.isEmpty(mode))
                ArmsUtils.makeText(context, "登录取消");
            else
                ArmsUtils.makeText(context, "分享取消");
        }

        @Override
        public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
            // 成功执行
            Log.d("ContentValues", "onComplete: 操作成功" + plat.getName());
            // The same empty-mode test chooses between login and share wording in onCancel and
            // onError as well.
            if (TextUtils.isEmpty(mode)) {
                handleThirdLogin(plat);
                ArmsUtils.makeText(context, "登录成功");
            } else {
                reportShare(mode, plat.getName());
                ArmsUtils.makeText(context, "分享成功");
            }
        }

        @Override
        public void onError(Platform plat, int action, Throwable t) {
            Log.d("ContentValues", "onError: 操作失败");
            // 失败执行
            if (TextUtils.isEmpty(mode))
                ArmsUtils.makeText(context, "登录失败");
            else
                ArmsUtils.makeText(context, "分享失败");
        }
    }

}
