// Replacement for the framework's Glide image config: what to load into which view, built by k().
package com.jess.arms.http.imageloader.glide;

import android.widget.ImageView;

public class g {
    public final String url;
    public final ImageView imageView;
    public final ImageView[] imageViews;

    private g(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.imageViews = builder.imageViews;
    }

    public static Builder k() {
        return new Builder();
    }

    public static class Builder {
        private String url;
        private ImageView imageView;
        private ImageView[] imageViews;

        public Builder a(String url) {
            this.url = url;
            return this;
        }

        public Builder a(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder a(ImageView... imageViews) {
            this.imageViews = imageViews;
            return this;
        }

        public g a() {
            return new g(this);
        }
    }
}
