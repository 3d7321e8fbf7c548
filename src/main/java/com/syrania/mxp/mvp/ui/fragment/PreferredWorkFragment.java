/*
 * Shows a paged list of preferred jobs with pull-to-refresh and load-more, plus a current-city
 * label that opens city selection. initData requests page 1 through the presenter. The refresh and
 * load-more listeners set pageNum and isRefreshing before each request, and showPreferredWorks
 * reads isRefreshing to replace or append to works, the list the adapter displays. The fragment
 * registers itself as a ResultCallback with a host that is a CallbackHolder.
 */
package com.syrania.mxp.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syrania.mxp.R;
import com.syrania.mxp.di.component.DaggerPreferredWorkComponent;
import com.syrania.mxp.di.factory.PreferredWorkModule;
import com.syrania.mxp.app.callback.CallbackHolder;
import com.syrania.mxp.app.callback.ResultCallback;
import com.syrania.mxp.app.utils.Router;
import com.syrania.mxp.mvp.contract.PreferredWorkContract;
import com.syrania.mxp.mvp.model.entity.PreferWork;
import com.syrania.mxp.mvp.presenter.PreferredWorkPresenter;
import com.syrania.mxp.mvp.ui.adapter.PreferWorkAdapter;
import com.syrania.mxp.mvp.ui.activity.ChooseCityActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class PreferredWorkFragment extends BaseFragment<PreferredWorkPresenter>
    implements PreferredWorkContract.View2, ResultCallback {

  @BindView(R.id.tv_current_city)
  TextView mTvCurrentCity;
  @BindView(R.id.srl)
  SmartRefreshLayout mSrl;
  @BindView(R.id.rv_prefer_works)
  RecyclerView mRvPreferWorks;

  Unbinder unbinder;

  private PreferWorkAdapter workAdapter;
  /**
   * Starts at 1 for the initial request. Refresh sets it to 1 and each load-more adds one, so two
   * load-mores after a refresh request pages 2 and then 3.
   */
  private int pageNum = 1;
  private List<PreferWork.DataBean> works = new ArrayList<>();
  private boolean isRefreshing;

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_preferred_work, container, false);
  }

  @Override
  public void showLocating() {
    // Text shown while the presenter is locating the current city.
    mTvCurrentCity.setText("定位中...");
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    workAdapter = new PreferWorkAdapter(works);
    ArmsUtils.configRecyclerView(mRvPreferWorks, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    mRvPreferWorks.setAdapter(workAdapter);

    //初始加载优选职位
    mPresenter.loadPreferredWork(pageNum, false);

    //点击条目事件
    workAdapter.setOnItemClickListener((view, viewType, data, position) -> {
      // A tap is ignored while works is empty, and an item with an empty URL opens nothing.
      if (works.size() == 0) {
        return;
      }
      String url = works.get(position).getUrl();
      if (!TextUtils.isEmpty(url)) {
        Router.open(getContext(), url, "1", null, null);
      }
    });

    mSrl.setRefreshHeader(new ClassicsHeader(getContext()));
    mSrl.setRefreshFooter(new ClassicsFooter(getContext()));
    initRefreshListeners();
  }

  /**
   * 设置刷新事件监听器
   */
  private void initRefreshListeners() {
    mSrl.setOnRefreshListener(refreshLayout -> {
      pageNum = 1;
      isRefreshing = true;
      mPresenter.loadPreferredWork(pageNum, true);
    });

    mSrl.setOnLoadMoreListener(refreshLayout -> {
      pageNum++;
      isRefreshing = false;
      mPresenter.loadPreferredWork(pageNum, false);
    });
  }

  @Override
  public void setupFragmentComponent(AppComponent appComponent) {
    DaggerPreferredWorkComponent.builder().appComponent(appComponent).preferredWorkModule(new PreferredWorkModule(this)).build()
        .inject(this);
  }

  @Override
  public void showMessage(@NonNull String message) {
    Preconditions.checkNotNull(message);
    ArmsUtils.snackbarText(message);
  }

  @Override
  public void showPreferredWorks(List<PreferWork.DataBean> preferWorks) {
    // The flag set by the listener that fired decides which animation to finish. The initial load
    // takes the load-more branch.
    if (isRefreshing) {
      mSrl.finishRefresh();
    } else {
      mSrl.finishLoadMore();
    }

    // An empty page marks that there is no more data and leaves the list untouched, so after a
    // refresh that returns nothing the old items stay on screen.
    if (preferWorks.size() == 0) {
      mSrl.finishLoadMore(0, true, true);
    } else {
      // A non-empty refresh replaces the list and re-enables load-more; any other page is
      // appended. For example, a refresh returning 10 items leaves 10, and a following load-more
      // returning 5 leaves 15.
      if (isRefreshing) {
        works.clear();
        mSrl.setNoMoreData(false);
      }
      works.addAll(preferWorks);
      workAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The fragment is registered only when the host activity implements CallbackHolder.
    if (context instanceof CallbackHolder) {
      ((CallbackHolder) context).addCallback(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @OnClick(R.id.tv_current_city)
  public void onViewClicked() {
    // The request is started on the activity, not the fragment, so its result goes to the
    // activity's onActivityResult.
    getActivity().startActivityForResult(new Intent(getActivity(), ChooseCityActivity.class), 1001);
  }
}
