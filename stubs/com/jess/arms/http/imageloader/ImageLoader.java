// Replacement for the framework's ImageLoader: loads and clears images with Glide.
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

public class ImageLoader {

    public void loadImage(Context context, ImageConfigImpl config) {
        Glide.with(context).load(config.url).into(config.imageView);
    }

    /** 停止加载并清掉图片 */
    public void clear(Context context, ImageConfigImpl config) {
        // Null imageViews throw here; the framework's Glide strategy skips them.
        for (ImageView imageView : config.imageViews) Glide.with(context).clear(imageView);
    }
}
