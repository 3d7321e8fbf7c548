/*
 * Shows a User's login and avatar. The constructor takes the app component from the item view's
 * context and keeps its image loader. setData loads the avatar URL into mAvatar with that loader,
 * and onRelease clears the same image view through it, so the loader must outlive every bind of
 * this holder.
 */
package com.syrania.mxp.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syrania.mxp.R;
import com.syrania.mxp.mvp.model.entity.User;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;

public class UserItemHolder extends BaseHolder<User> {
    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_name)
    TextView mName;

    private AppComponent appComponent;
    private ImageLoader imageLoader;

    public UserItemHolder(View itemView) {
        super(itemView);
        // Requires a context from which the app component can be obtained; this runs once per
        // holder, not on each bind.
        appComponent = ArmsUtils.obtainAppComponentFromContext(itemView.getContext());
        imageLoader = appComponent.imageLoader();
    }

    @Override
    protected void onRelease() {
        // Clears by image view rather than by URL, so whichever avatar request last targeted
        // mAvatar is released.
        imageLoader.clear(appComponent.application(), ImageConfigImpl.builder()
                .imageViews(new ImageView[]{mAvatar})
                .build());
    }

    @Override
    public void setData(User user, int position) {
        // Observable.just emits the login once, synchronously on subscribe, so the name is set on
        // the calling thread before the image load starts.
        Observable.just(user.getLogin())
                .subscribe(s -> mName.setText(s));
        imageLoader.loadImage(itemView.getContext(), ImageConfigImpl.builder()
                .url(user.getAvatarUrl())
                .imageView(mAvatar)
                .build());
    }
}
