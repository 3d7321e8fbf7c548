package com.syrania.mxp.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syrania.mxp.R;
import com.syrania.mxp.mvp.model.entity.User;
import com.jess.arms.a.f;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.g;

import io.reactivex.Observable;

public class UserItemHolder extends f<User> {
    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_name)
    TextView mName;

    private com.jess.arms.b.a.a_2 appComponent;
    private ImageLoader imageLoader;

    public UserItemHolder(View itemView) {
        super(itemView);
        // Looked up once per holder in the constructor and reused on every bind and release.
        appComponent = com.jess.arms.d.a_2.a(itemView.getContext());
        imageLoader = appComponent.e();
    }

    @Override
    protected void a() {
        imageLoader.b(appComponent.a(), g.k()
                .a(new ImageView[]{mAvatar})
                .a());
    }

    @Override
    public void a(User user, int position) {
        // Without a scheduler, just emits on the calling thread, so the name is set before this
        // method returns.
        Observable.just(user.getLogin())
                .subscribe(s -> mName.setText(s));
        imageLoader.a(itemView.getContext(), g.k()
                .a(user.getAvatarUrl())
                .a(mAvatar)
                .a());
    }
}
