// Stands in for the pull-to-refresh list library's LRecyclerView: a RecyclerView with a pull-down refresh header and a load-more footer.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class LRecyclerView extends RecyclerView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnNetWorkErrorListener {
        void reload();
    }

    // 刷新头与加载尾：由包装适配器 LRecyclerViewAdapter 作为首行和末行放进列表；刷新头拉开才有高度，加载尾一直占一行
    final LinearLayout header, footer;
    private final ProgressBar headerProgress, footerProgress;
    private final TextView headerText, footerText;
    private final int threshold, touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnNetWorkErrorListener netWorkErrorListener;
    private String loadingHint = "正在加载...", noMoreHint = "没有更多了", noNetworkHint = "网络错误，点击重试";
    private boolean refreshing, loading, noMore, netWorkError, pulling;
    private float downY;
    private int pull;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerProgress = new ProgressBar(context);
        headerText = new TextView(context);
        header = row(headerProgress, headerText);
        footerProgress = new ProgressBar(context);
        footerText = new TextView(context);
        footer = row(footerProgress, footerText);
        height(footer, threshold);
        // 网络错误时点击加载尾，交给网络错误监听
        footer.setOnClickListener(v -> {
            if (netWorkError && netWorkErrorListener != null) {
                netWorkError = false;
                update();
                netWorkErrorListener.reload();
            }
        });
        update();
    }

    private LinearLayout row(ProgressBar progress, TextView text) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        row.addView(progress, new LinearLayout.LayoutParams(threshold / 2, threshold / 2));
        row.addView(text);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return row;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        netWorkErrorListener = listener;
    }

    // 这里只有一种转圈样式，样式号当作转圈的边长(dp)
    public void setRefreshProgressStyle(int style) {
        // In the library the style number picks one of its indicator animations; here it only
        // sizes the single spinner, e.g. style 22 gives a 22 dp square, 44 px at density 2.
        size(headerProgress, style);
    }

    public void setLoadingMoreProgressStyle(int style) {
        size(footerProgress, style);
    }

    private void size(ProgressBar progress, int dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density);
        progress.setLayoutParams(new LinearLayout.LayoutParams(px, px));
    }

    /** 刷新头颜色：指示器、文字、背景（颜色资源 id） */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        colors(header, headerProgress, headerText, indicatorColor, hintColor, backgroundColor);
    }

    /** 加载尾颜色：指示器、文字、背景（颜色资源 id） */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        colors(footer, footerProgress, footerText, indicatorColor, hintColor, backgroundColor);
    }

    private void colors(LinearLayout row, ProgressBar progress, TextView text, int indicator, int hint, int background) {
        progress.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), indicator)));
        text.setTextColor(ContextCompat.getColor(getContext(), hint));
        row.setBackgroundColor(ContextCompat.getColor(getContext(), background));
    }

    /** 加载尾文字：加载中、没有更多、网络错误 */
    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        loadingHint = loading;
        noMoreHint = noMore;
        noNetworkHint = noNetwork;
        update();
    }

    /** 标记没有更多数据；正在进行的加载更多随之结束 */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
        update();
    }

    /** 一页数据到达（pageSize 条）：结束刷新或加载更多，新行由调用方通知适配器 */
    public void refreshComplete(int pageSize) {
        refreshing = false;
        loading = false;
        update();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        ((LRecyclerViewAdapter) adapter).rows(header, footer);
        super.setAdapter(adapter);
    }

    // 在列表顶部向下拖动：刷新头随之拉开，松手时超过阈值即刷新
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pulling = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - downY;
            if (!pulling && dy > touchSlop && !refreshing && refreshListener != null && atEdge(true)) {
                pulling = true;
                scrollToPosition(0);
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            if (pulling) {
                pull = (int) Math.max(0, dy / 2);
                update();
                return true;
            }
        } else if (pulling && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            pulling = false;
            refreshing = action == MotionEvent.ACTION_UP && pull > threshold;
            pull = 0;
            update();
            if (refreshing) {
                refreshListener.onRefresh();
            }
            return true;
        }
        return super.dispatchTouchEvent(e);
    }

    // 滚到最后一项时加载更多；没有网络时加载尾改为网络错误
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && atEdge(false) && loadMoreListener != null
                && !refreshing && !loading && !noMore && !netWorkError) {
            NetworkInfo info = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            netWorkError = info == null || !info.isConnected();
            loading = !netWorkError;
            update();
            if (loading) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    // 首行（刷新头或其后一行，高度为 0 的刷新头不一定排进布局）或末行（加载尾）完整露出时，算到了顶或底
    private boolean atEdge(boolean top) {
        if (getChildCount() == 0) return true;
        View child = getChildAt(top ? 0 : getChildCount() - 1);
        int position = getChildAdapterPosition(child);
        return top ? position <= 1 && child.getTop() >= getPaddingTop()
                : position == getAdapter().getItemCount() - 1 && child.getBottom() <= getHeight() - getPaddingBottom();
    }

    private void update() {
        headerText.setText(refreshing ? "正在刷新..." : pull > threshold ? "释放立即刷新" : "下拉刷新");
        headerProgress.setVisibility(refreshing ? VISIBLE : GONE);
        height(header, refreshing ? threshold : pull);
        footerText.setText(loading ? loadingHint : netWorkError ? noNetworkHint : noMore ? noMoreHint : "");
        footerProgress.setVisibility(loading ? VISIBLE : GONE);
    }

    private static void height(LinearLayout row, int height) {
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            row.setLayoutParams(lp);
        }
    }
}
