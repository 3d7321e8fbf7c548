/*
 * Shows a home list: a header view holding a single image or a rotating banner, followed by jump
 * items loaded through the presenter into a list shared with JumpAdapter. initData requests the
 * first page, builds the adapter around dataList, adds the header and sets up pull-to-refresh; the
 * presenter answers through showBigEyes and showJumps. Pull-to-refresh requests again with
 * isRefresh true, while load-more ends at once and marks that no more data exists. The message and
 * search icons open fixed routes through Router.
 */
package com.syrania.mxp.mvp.ui.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.syrania.mxp.R;
import com.syrania.mxp.di.component.DaggerAllWorksComponent;
import com.syrania.mxp.app.utils.Router;
import com.syrania.mxp.di.factory.AllWorksModule;
import com.syrania.mxp.mvp.contract.AllWorksContract;
import com.syrania.mxp.mvp.model.entity.BigEye;
import com.syrania.mxp.mvp.model.entity.Jump;
import com.syrania.mxp.mvp.presenter.AllWorksPresenter;
import com.syrania.mxp.mvp.ui.adapter.BigEyeBannerAdapter;
import com.syrania.mxp.mvp.ui.adapter.JumpAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class AllWorksFragment extends BaseFragment<AllWorksPresenter> implements AllWorksContract.View2 {
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.rv_all_works)
    RecyclerView mRvAllWorks;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;
    Unbinder unbinder;
    private View headView;
    private JumpAdapter adapter;
    /**
     * Owned by this fragment and handed to JumpAdapter, so it is filled in place and the adapter
     * is told to redraw.
     */
    private ArrayList<Jump.DataBean> dataList = new ArrayList<>();
    private RollPagerView bannerView;


    /**
     * 初始化SmartRefreshLayout
     */
    private void initRefreshLayout() {
        //刷新回调
        mSrl.setOnRefreshListener(refreshLayout -> {
            mPresenter.requestJumps(true);
        });

        //加载回调
        mSrl.setOnLoadMoreListener(refreshLayout -> {
            // Load-more never requests data: it finishes immediately and sets no-more-data, so the
            // footer stops offering further loads.
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_works, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Cleared first so a repeated initData does not keep items from an earlier view.
        dataList.clear();
        mPresenter.requestJumps(false);
        adapter = new JumpAdapter(dataList);
        // headView is inflated without a parent and kept in a field because showBigEyes later
        // looks up its banner views.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.head_view_home_page, null);
        adapter.setHeaderView(headView);
        ArmsUtils.configRecyclerView(mRvAllWorks, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvAllWorks.setAdapter(adapter);
        mSrl.setRefreshHeader(new ClassicsHeader(getContext()));
        mSrl.setRefreshFooter(new ClassicsFooter(getContext()));
        initRefreshLayout();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerAllWorksComponent.builder()
                .appComponent(appComponent)
                .allWorksModule(new AllWorksModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showBigEyes(List<BigEye.DataBean> bigEyes) {
        int eyesSize = bigEyes.size();
        // An empty list leaves the header as it was.
        if (eyesSize == 0) return;
        ImageView imageBg = headView.findViewById(R.id.iv_banner);
        bannerView = headView.findViewById(R.id.rpv_banner);
        // One item shows as a static image; two or more, e.g. 3, go to the banner, which advances
        // every 3000 ms and routes a click on position 2 to the third item's url and type.
        if (eyesSize == 1) {
            imageBg.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.GONE);
            Glide.with(getContext())
                    .load(bigEyes.get(0).getPic())
                    .into(imageBg);
            imageBg.setOnClickListener(view -> {
                Router.open(getActivity(), bigEyes.get(0).getUrl(), bigEyes.get(0).getType(), null, null);
            });
        } else {
            imageBg.setVisibility(View.GONE);
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setAdapter(new BigEyeBannerAdapter(bannerView, bigEyes));
            bannerView.setPlayDelay(3000);
            bannerView.setOnItemClickListener(position -> Router.open(getActivity(), bigEyes.get(position).getUrl(), bigEyes.get(position).getType(), null, null));
        }
    }

    @Override
    public void showJumps(List<Jump.DataBean> jumps, boolean isRefresh) {
        mSrl.finishRefresh();
        // finishRefresh runs before the empty check so the spinner stops even when nothing
        // arrives; an empty result, even on refresh, keeps the current items.
        if (jumps.size() == 0) return;
        // On refresh the old items are dropped; otherwise the new page is appended, e.g. 10 held
        // plus 10 received gives 20.
        if (isRefresh) {
            dataList.clear();
        }
        dataList.addAll(jumps);
        adapter.setItems(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The ButterKnife unbinder is kept so onDestroyView can release the bound views and click
        // listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_message, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_message:
                // Both icons route with type "1" and no extra arguments.
                Router.open(getContext(), "tp=front/newsList", "1", null, null);
                break;
            case R.id.iv_search:
                Router.open(getContext(), "tp=front/search", "1", null, null);
                break;
        }
    }
}
