// Replacement for the framework's Glide image config: what to load into which view, built by k().
package com.jess.arms.http.imageloader.glide;

import android.widget.ImageView;

public class ImageConfigImpl {
    public String url;
    public ImageView imageView;
    public ImageView[] imageViews;

    public static Builder k() {
        return new Builder();
    }

    public static class Builder {
        private final ImageConfigImpl config = new ImageConfigImpl();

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

        public ImageConfigImpl a() {
            return config;
        }
    }
}
