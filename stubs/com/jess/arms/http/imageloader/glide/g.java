// Replacement for the framework's Glide image config: what to load into which view, built by k().
package com.jess.arms.http.imageloader.glide;

import android.widget.ImageView;

public class g {
    public String url;
    public ImageView imageView;
    public ImageView[] imageViews;

    public static Builder k() {
        return new Builder();
    }

    public static class Builder {
        private final g config = new g();

        public Builder a(String url) {
            config.url = url;
            return this;
        }

        public Builder a(ImageView imageView) {
            config.imageView = imageView;
            return this;
        }

        public Builder a(ImageView... imageViews) {
            config.imageViews = imageViews;
            return this;
        }

        public g a() {
            return config;
        }
    }
}
