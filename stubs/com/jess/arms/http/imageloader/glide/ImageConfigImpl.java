// Replacement for the framework's Glide image config: what to load into which view, built by builder().
package com.jess.arms.http.imageloader.glide;

import android.widget.ImageView;

/**
 * Holds only url and target views; the framework's config also holds placeholder and error images.
 */
public class ImageConfigImpl {
    public String url;
    public ImageView imageView;
    public ImageView[] imageViews;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final ImageConfigImpl config = new ImageConfigImpl();

        public Builder url(String url) {
            config.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            config.imageView = imageView;
            return this;
        }

        public Builder imageViews(ImageView... imageViews) {
            config.imageViews = imageViews;
            return this;
        }

        public ImageConfigImpl build() {
            return config;
        }
    }
}
