// Stands in for ShareSDK's Platform: sign-in and sharing complete only for an account put into ShareSDK.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    private static final int ACTION_USER_INFO = 8;
    private static final int ACTION_SHARE = 9;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.values.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
        // 本机没有第三方客户端，授权总由 ShareSDK 中放入的账号完成
    }

    /** Signs in with the account put into ShareSDK and hands its data to the listener; without one, an error. */
    public void showUser(String account) {
        String[] put = ShareSDK.accounts.get(name);
        if (put == null) {
            listener.onError(this, ACTION_USER_INFO, new IllegalStateException("no " + name + " account"));
            return;
        }
        db.values.put("token", put[0]);
        db.values.put("unionid", put[1]);
        listener.onComplete(this, ACTION_USER_INFO, new HashMap<>(db.values));
    }

    /** Shares through the account put into ShareSDK; the listener gets the shared content, or an error without one. */
    public void share(ShareParams params) {
        if (ShareSDK.accounts.get(name) == null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException("no " + name + " account"));
            return;
        }
        listener.onComplete(this, ACTION_SHARE, params.values);
    }

    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }
    }
}
