/*
 * Drives the home screen: a header, two pull-to-refresh lists (part-time works and goods) that
 * share one header view and one page counter, and a bottom tab bar whose tabs above 0 show
 * fragments over those lists. MainPresenter loads the data and hands it back through the View2
 * callbacks below, which fill the backing lists in place and redraw their wrappers.
 * initData(Bundle) fixes the setup order: the header is inflated before any list attaches it, and
 * the tabs exist before an intent "position" selects one. Header shortcuts and list rows open
 * pages through Router.open, while the city label goes to ChooseCityActivity and returns via
 * onActivityResult.
 */
package com.syrania.mxp.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syrania.mxp.R;
import com.syrania.mxp.app.GlobalConfiguration;
import com.syrania.mxp.app.callback.CallbackHolder;
import com.syrania.mxp.app.callback.ResultCallback;
import com.syrania.mxp.app.utils.CacheUtils;
import com.syrania.mxp.app.utils.Router;
import com.syrania.mxp.di.component.DaggerMainComponent;
import com.syrania.mxp.di.factory.MainModule;
import com.syrania.mxp.mvp.model.entity.Ads;
import com.syrania.mxp.mvp.model.entity.BigEye;
import com.syrania.mxp.mvp.model.entity.GoodsList;
import com.syrania.mxp.mvp.model.entity.Jump;
import com.syrania.mxp.mvp.model.entity.PreferWork;
import com.syrania.mxp.mvp.presenter.MainPresenter;
import com.syrania.mxp.mvp.ui.adapter.BannerAdapter;
import com.syrania.mxp.mvp.ui.adapter.GoodsAdapter;
import com.syrania.mxp.mvp.ui.adapter.PreferWorkAdapter;
import com.syrania.mxp.mvp.ui.fragment.AllWorksFragment;
import com.syrania.mxp.mvp.ui.fragment.MineFragment;
import com.syrania.mxp.mvp.ui.fragment.PreferredWorkFragment;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jude.rollviewpager.RollPagerView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> implements CallbackHolder, com.syrania.mxp.mvp.contract.MainContract.View2 {
    @BindView(R.id.tv_current_city)
    TextView mTvCurrentCity;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.rv_today_recommend_partime)
    LRecyclerView mRvTodayRecommendPartime;
    @BindView(R.id.rv_today_recommend_mini)
    LRecyclerView mRvTodayRecommendMini;
    @BindView(R.id.ll_message)
    LinearLayout mLlMessage;
    /**
     * Inflated once in initData(Bundle) and moved by attachHeader onto whichever list wrapper was
     * set up last; initHeaderViews and showJumps look up its children.
     */
    private View headerView;
    private ImageView partTimeImage;
    private RollPagerView bannerPager;
    private ImageView bannerImage;
    /**
     * Index order is rb_home, rb_part_time, rb_mine, rb_all_works; index 0 means the home lists
     * and index n shows fragments.get(n - 1).
     */
    private ArrayList<RadioButton> radioButtons = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private LRecyclerViewAdapter partTimeWrapper, goodsWrapper;
    /**
     * One counter for both lists: refresh resets it to 1 and each load-more increments it before
     * requesting, so the first load-more asks for page "2".
     */
    private int page = 1;
    private PreferWorkAdapter partTimeAdapter;
    private GoodsAdapter goodsAdapter;
    /**
     * These are the adapters' backing data; the show callbacks mutate them in place, so an adapter
     * rebuilt later still sees rows already loaded.
     */
    private List<PreferWork.DataBean> partTimeWorks = new ArrayList<>();
    private List<GoodsList.DataBean> goodsList = new ArrayList<>();
    /**
     * Zero until the first back press, so that first press always falls outside the two-second
     * window.
     */
    private long lastBackPressTime;
    /**
     * Filled by addCallback; onActivityResult only ever notifies the first entry.
     */
    private ArrayList<ResultCallback> callbacks = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public RxPermissions getPermissions() {

        // A new RxPermissions instance is built on every call.
        return new RxPermissions(this);
    }

    @Override
    public void addCallback(ResultCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void setupActivityComponent(AppComponent component) {
        // Builds the Dagger component with a MainModule bound to this activity and injects this
        // activity's fields, including the presenter used by every load call below.
        DaggerMainComponent.builder().appComponent(component).mainModule(new MainModule(this)).build().inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * partTime only decides which presenter call load-more makes; pull-to-refresh on either list
     * reloads all home data.
     */
    private void setupRecyclerView(LRecyclerView rv, boolean partTime) {
        ArmsUtils.configRecyclerView(rv, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setRefreshProgressStyle(22);  //设置下拉刷新Progress
        rv.setLoadingMoreProgressStyle(22);
        rv.setHeaderViewColor(R.color.colorBase, R.color.colorBase, R.color.white);
        rv.setFooterViewColor(R.color.colorBase, R.color.colorBase, R.color.white);
        rv.setFooterViewHint("拼命加载中...", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // Refresh resets the shared page to 1 and asks for a full reload with true.
        rv.setOnRefreshListener(() -> {
            page = 1;
            mPresenter.loadHomeData(true);
        });
        rv.setOnLoadMoreListener(() -> {
            // Incremented before the request, so the number sent is the next page; both lists
            // advance the same counter.
            this.page++;
            if (partTime)
                mPresenter.loadPreferWork(false, "" + page, false);
            else
                mPresenter.loadGoodsList(false, "" + page, false);
        });
        rv.setOnNetWorkErrorListener(() -> {
            // Only logs and toasts; no retry is started here.
            Log.d(this.TAG, "initRV: network error");
            ArmsUtils.makeText(getApplicationContext(), "网络错误");
        });
    }

    private void attachHeader(LRecyclerViewAdapter wrapper) {
        // the header is shared by both lists, so detach it from its current parent first
        if (headerView.getParent() != null) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        wrapper.addHeaderView(headerView);
    }

    /**
     * Wires the header's four shortcut images to Router pages; bannerImage and bannerPager are
     * kept in fields for showBigEyes.
     */
    private void initHeaderViews() {
        bannerImage = headerView.findViewById(R.id.iv_banner);
        bannerPager = headerView.findViewById(R.id.rpv_banner);
        partTimeImage = headerView.findViewById(R.id.iv_parttime_job);
        // Looks up the same view as partTimeImage.
        View ljzb = headerView.findViewById(R.id.iv_parttime_job);
        View qdhb = headerView.findViewById(R.id.iv_sign_everyday);
        View tjhy = headerView.findViewById(R.id.iv_recommend_friend);
        View wdzx = headerView.findViewById(R.id.iv_mine);
        ljzb.setOnClickListener(v -> {
            Router.open(this, "tp=front/parttimelist", "1", null, null);
        });
        qdhb.setOnClickListener(v -> {
            Router.open(this, "tp=front/dailyCheck", "1", null, null);
        });
        tjhy.setOnClickListener(v -> {
            Router.open(this, "tp=front/inviteMoney", "1", null, null);
        });
        wdzx.setOnClickListener(v -> {
            Router.open(this, "tp=front/ucenter", "1", null, null);
        });
    }

    /**
     * Builds a fresh adapter and wrapper over partTimeWorks, installs them and moves the shared
     * header onto this list; runs at startup and again each time showPreferWorks is asked to show
     * the list.
     */
    private void setupPartTimeList() {
        partTimeAdapter = new PreferWorkAdapter(partTimeWorks);
        partTimeWrapper = new LRecyclerViewAdapter(partTimeAdapter);
        mRvTodayRecommendPartime.setAdapter(partTimeWrapper);
        attachHeader(partTimeWrapper);
        partTimeWrapper.setOnItemClickListener((v1, position) -> {
            // Each row opens its item's URL through Router with type "1".
            Router.open(this, partTimeWorks.get(position).getUrl(), "1", null, null);
        });
        mRvTodayRecommendPartime.setFocusable(true);
    }

    /**
     * Same as setupPartTimeList for goodsList; only showGoodsList calls it, so goodsWrapper stays
     * null until goods are first shown in the list.
     */
    private void setupGoodsList() {
        goodsAdapter = new GoodsAdapter(goodsList);
        goodsWrapper = new LRecyclerViewAdapter(goodsAdapter);
        mRvTodayRecommendMini.setAdapter(goodsWrapper);
        attachHeader(goodsWrapper);
        goodsWrapper.setOnItemClickListener((v1, position) -> {
            Router.open(this, goodsList.get(position).getUrl(), "1", null, null);
        });
        mRvTodayRecommendMini.setFocusable(true);
    }

    /**
     * Sets the shared GlobalConfiguration path and action, starts the ad request, then applies the
     * launching intent: "position" picks a tab (default 0, the home list) and an "ads_bean" extra,
     * when present, is opened straight away through Router.
     */
    private void initData() {
        GlobalConfiguration.apiPath = "api/index";
        GlobalConfiguration.action = "first";
        mPresenter.loadAds();
        Intent intent = getIntent();
        if (intent != null) {
            // Needs initTabs to have filled radioButtons first.
            selectTab(intent.getIntExtra("position", 0));
            Ads.DataBean ad = (Ads.DataBean) intent.getSerializableExtra("ads_bean");
            if (ad != null)
                Router.open(this, ad.getUrl(), ad.getType(), ad.getWx_page(),
                        ad.getWx_ys_id());
        }
    }

    private void initNothing() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initNothing();
        refreshData();
        // Inflated with a null parent so attachHeader can add it to a list wrapper later.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_view_home_page, null);

        initHeaderViews();
        setupRecyclerView(mRvTodayRecommendMini, false);
        setupRecyclerView(mRvTodayRecommendPartime, true);
        setupPartTimeList();
        initTabs();
        mPresenter.loadHomeData(true);
        refreshData();
        mPresenter.checkAppUpdate();
        initData();
    }

    /**
     * 底部栏: 0 是本页的首页列表, 其余各位置依次是 fragments 中的页面, 显示在首页列表上方的 fl_tab_container 里
     */
    private void initTabs() {
        // This order fixes the tab mapping: tab 1 shows PreferredWorkFragment, tab 2 MineFragment,
        // tab 3 AllWorksFragment.
        fragments.add(new PreferredWorkFragment());
        fragments.add(new MineFragment());
        fragments.add(new AllWorksFragment());
        for (int id : new int[]{R.id.rb_home, R.id.rb_part_time, R.id.rb_mine, R.id.rb_all_works}) {
            radioButtons.add(findViewById(id));
        }
        RadioGroup tabs = findViewById(R.id.rg_tabs);
        // Maps the checked id back to its index in radioButtons and shows that tab; setChecked
        // from selectTab fires this whenever the checked button changes.
        tabs.setOnCheckedChangeListener((group, checkedId) -> showTab(radioButtons.indexOf(findViewById(checkedId))));
    }

    // 0 首页, 1 兼职, 2 个人中心 (intent 的 "position")
    private void selectTab(int position) {
        // A position outside 0 to 3 throws IndexOutOfBoundsException; if that button is already
        // checked the group reports no change and showTab is not called.
        radioButtons.get(position).setChecked(true);
    }

    private void showTab(int position) {
        // Position 0 hides the container and every added fragment; position n shows
        // fragments.get(n - 1), adding it on first use, and hides the rest. For example, position
        // 2 adds or shows MineFragment and hides the other two if they were added.
        findViewById(R.id.fl_tab_container).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position - 1) {
                if (!fragment.isAdded()) {
                    transaction.add(R.id.fl_tab_container, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Commits synchronously so the change applies at once, and does not throw if the activity
        // state was already saved.
        transaction.commitNowAllowingStateLoss();
    }

    private void refreshData() {
        // Called at startup, on each new intent and when result code 1002 arrives.
        mPresenter.requestLocationPermission();
    }

    @Override
    public void showUpdateDialog(String cityName, String cityId) {
        // Always shows cityName; the id is written to GlobalConfiguration.cityCode and cached
        // under "city_id" only when it differs from the current code, so the same city twice
        // writes nothing.
        boolean isChanged = !GlobalConfiguration.cityCode.equals(cityId);
        mTvCurrentCity.setText(cityName);
        if (isChanged) {
            GlobalConfiguration.cityCode = cityId;
            CacheUtils.put(this.getApplicationContext(), "city_id", GlobalConfiguration.cityCode);
        }
    }

    @Override
    public void showAlert(String type, String url, String content) {
        // Nothing is shown unless both type and url are non-empty, and types other than "1" and
        // "2" are ignored. Type "1" offers cancel and update; type "2" offers only update, and
        // neither dialog closes on back or an outside tap, so for type "2" the update button is
        // the only way out.
        if (!TextUtils.isEmpty(type)) {
            if (!TextUtils.isEmpty(url)) {
                if ("1".equals(type)) {
                    new AlertDialog.Builder(this).setTitle("有新版本了").setMessage(content)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    ArmsUtils.makeText(getApplicationContext(), "开始下载");
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    Uri uri = Uri.parse(url);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            }).setCancelable(false).create().show();
                } else if ("2".equals(type)) {
                    new AlertDialog.Builder(this).setTitle("有新版本了").setMessage(content)
                            .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    Uri uri = Uri.parse(url);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            }).setCancelable(false).create().show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode: 1002 shows the locating state on the first
        // registered callback and asks for location again; 1003 carries a "city_name" extra that
        // the presenter resolves to an id. Other codes do nothing.
        switch (resultCode) {
            case 1002:
                if (callbacks.size() > 0) {
                    callbacks.get(0).showLocating();
                }
                refreshData();
                break;
            case 1003:
                if (data != null) {
                    String curCity = data.getStringExtra("city_name");
                    if (!TextUtils.isEmpty(curCity)) {
                        mPresenter.resolveCityId(curCity);
                    }
                }
                //切换定位
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBackPressed() {
        // Two-press exit: a press within 2000 ms of the last toast exits. E.g. presses at 10000
        // and 11500 ms exit, while at 10000 and 12500 ms the second only toasts again and restarts
        // the window.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastBackPressTime) > 2 * 1000) {
            ArmsUtils.makeText(getApplicationContext(), "再按一次退出应用");
            lastBackPressTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler to this activity's views after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses this instance for a new launch: reselects the tab from "position", requests
        // location again and reloads page 1. Unlike initData(), an "ads_bean" extra is not read
        // here.
        super.onNewIntent(intent);
        if (intent != null) {
            selectTab(intent.getIntExtra("position", 0));
            refreshData();
            this.page = 1;
            mPresenter.loadHomeData(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showBigEyes(ArrayList<BigEye.DataBean> bigEyesData) {
        // An empty list changes nothing. One item shows a static Glide image whose tap opens its
        // target; two or more go into the auto-rolling pager, advancing every 3000 ms with no hint
        // view, each page opening its own item.
        int size = bigEyesData.size();
        if (size != 0) {
            if (size == 1) {
                bannerImage.setVisibility(View.VISIBLE);
                bannerPager.setVisibility(View.GONE);
                BigEye.DataBean data = bigEyesData.get(0);
                Glide.with(this).load(data.getPic()).into(bannerImage);
                bannerImage.setOnClickListener(v -> {
                    Router.open(this, data.getUrl(), data.getType(),
                            data.getWx_page(),
                            data.getWx_ys_id());
                });
            } else {
                bannerImage.setVisibility(View.GONE);
                bannerPager.setVisibility(View.VISIBLE);
                bannerPager.setAdapter(new BannerAdapter(bannerPager, bigEyesData));
                bannerPager.setPlayDelay(3000);
                bannerPager.setHintView(null);
                bannerPager.setOnItemClickListener(position -> {
                    BigEye.DataBean data = bigEyesData.get(position);
                    Router.open(this, data.getUrl(), data.getType(),
                            data.getWx_page(),
                            data.getWx_ys_id());
                });
            }

        }
    }

    @Override
    public void showJumps(List<Jump.DataBean> jumpsData) {
        // Only the last item is used; an empty list leaves the header's iv_message image as it
        // was.
        if (jumpsData.size() >= 1) {

            Jump.DataBean data = jumpsData.get(jumpsData.size() - 1);
            String imageUrl = data.getPic();
            String url = data.getUrl();
            String type = data.getType();

            ImageView zxjs = headerView.findViewById(R.id.iv_message);
            Glide.with(this).load(imageUrl)
                    .into(zxjs);
            zxjs.setOnClickListener(v -> {
                Router.open(this, url, type,
                        data.getWx_page(),
                        data.getWx_ys_id());
            });
        }
    }

    /**
     * An empty page ends the refresh or load-more and marks the list as having no more items, so a
     * refresh that returns nothing keeps the old rows. A non-empty page re-enables load-more, and
     * the list is cleared first when isClear is set.
     */
    @Override
    public void showPreferWorks(List<PreferWork.DataBean> list, boolean isClear, boolean showInRecyclerView) {
        int len = list.size();
        if (len == 0) {
            mRvTodayRecommendPartime.refreshComplete(len);
            mRvTodayRecommendPartime.setNoMore(true);
        } else {
            mRvTodayRecommendPartime.setNoMore(false);
            if (isClear) {
                partTimeWorks.clear();
            }
            partTimeWorks.addAll(list);
            // With showInRecyclerView the part-time list becomes the visible one, the goods list
            // is hidden, and a fresh adapter is built over the already-updated partTimeWorks,
            // which also moves the shared header here.
            if (showInRecyclerView) {
                if (mRvTodayRecommendPartime.getVisibility() != View.VISIBLE)
                    mRvTodayRecommendPartime.setVisibility(View.VISIBLE);
                if (mRvTodayRecommendMini.getVisibility() != View.GONE)
                    mRvTodayRecommendMini.setVisibility(View.GONE);
                setupPartTimeList();
            }
            // Ends the pull or load-more indicator for this page, then redraws the wrapper.
            mRvTodayRecommendPartime.refreshComplete(list.size());
            partTimeWrapper.notifyDataSetChanged();
        }

    }

    @Override
    public void showGoodsList(List<GoodsList.DataBean> list, boolean isClear, boolean showInRecyclerView) {
        // Mirrors showPreferWorks for goods: an empty page ends loading and marks no more items;
        // otherwise rows are appended (after clearing when isClear), and showInRecyclerView swaps
        // the visible list to goods and rebuilds its adapter.
        int len = list.size();
        if (len == 0) {
            mRvTodayRecommendMini.refreshComplete(len);
            mRvTodayRecommendMini.setNoMore(true);
        } else {
            mRvTodayRecommendMini.setNoMore(false);
            if (isClear) {
                goodsList.clear();
            }
            goodsList.addAll(list);
            if (showInRecyclerView) {
                if (mRvTodayRecommendMini.getVisibility() != View.VISIBLE)
                    mRvTodayRecommendMini.setVisibility(View.VISIBLE);
                if (mRvTodayRecommendPartime.getVisibility() != View.GONE)
                    mRvTodayRecommendPartime.setVisibility(View.GONE);
                setupGoodsList();
            }
            mRvTodayRecommendMini.refreshComplete(list.size());
            // goodsWrapper exists only after setupGoodsList has run from an earlier or current
            // showInRecyclerView call.
            goodsWrapper.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_current_city, R.id.tv_search, R.id.ll_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_message:
                this.openNews();
                break;
            case R.id.tv_current_city:
                // Request code 1001; the answer is handled by its result code in onActivityResult.
                this.startActivityForResult(new Intent(this, ChooseCityActivity.class), 1001);
                break;
            case R.id.tv_search:
                Router.open(this, "tp=front/search", "1", null, null);
                break;
        }
    }

    private void openNews() {
        // Points the shared GlobalConfiguration path at the news list with an empty action, then
        // opens CommonActivity on the URL Router.buildUrl() returns; the fields keep these values
        // after this returns.
        GlobalConfiguration.apiPath = "front/newsList";
        GlobalConfiguration.action = "";
        ArmsUtils.startActivity(new Intent(this, CommonActivity.class).putExtra("url", Router.buildUrl()));
    }
}
