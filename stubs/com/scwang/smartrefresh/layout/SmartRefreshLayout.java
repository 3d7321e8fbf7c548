// Stands in for the smart refresh library's SmartRefreshLayout: pull-to-refresh and load-more around one content list, with a text header and footer.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final int threshold, touchSlop;
    private boolean refreshing, loading, noMore;
    private float downY;
    // 拖动方向：1 顶部下拉，-1 底部上拉，0 未拖动；pull 为拉开的高度
    private int direction, pull;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // 布局里的唯一子视图是内容，夹在头尾之间；内容是 RecyclerView 时滚到底即加载更多
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    /**
     * Calling this again adds a second header, because the old view is not removed; the library
     * replaces the header.
     */
    public void setRefreshHeader(ClassicsHeader header) {
        this.header = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        update();
    }

    /**
     * As with the header, an earlier footer stays in the layout when this is called again.
     */
    public void setRefreshFooter(ClassicsFooter footer) {
        this.footer = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        update();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** 结束刷新 */
    public void finishRefresh() {
        refreshing = false;
        update();
    }

    /** 结束加载更多 */
    @Override
    public void finishLoadMore() {
        loading = false;
        update();
    }

    /** delay 毫秒后结束加载更多并设置是否没有更多数据（success 只关乎真实库的动画，这里不显示） */
    public void finishLoadMore(int delay, boolean success, boolean noMoreData) {
        postDelayed(() -> {
            loading = false;
            noMore = noMoreData;
            update();
        }, delay);
    }

    /** 设置是否没有更多数据 */
    @Override
    public void setNoMoreData(boolean noMore) {
        this.noMore = noMore;
        update();
    }

    // 内容在顶部时下拉、在底部时上拉：头或尾随之拉开，松手时超过阈值即刷新或加载更多
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            direction = 0;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - downY;
            if (direction == 0 && content != null && !refreshing && !loading) {
                // With no header set, pulling down does nothing in this stub; the library falls
                // back to a default header.
                if (dy > touchSlop && header != null && refreshListener != null && !content.canScrollVertically(-1)) {
                    direction = 1;
                } else if (dy < -touchSlop && footer != null && loadMoreListener != null && !noMore
                        && !content.canScrollVertically(1)) {
                    direction = -1;
                }
                if (direction != 0) {
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
            }
            if (direction != 0) {
                pull = (int) Math.max(0, dy * direction / 2);
                update();
                return true;
            }
        } else if (direction != 0 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            boolean release = action == MotionEvent.ACTION_UP && pull > threshold;
            int pulled = direction;
            direction = 0;
            pull = 0;
            if (release && pulled > 0) {
                refreshing = true;
                update();
                refreshListener.onRefresh(this);
            } else if (release) {
                loadMore();
            } else {
                update();
            }
            return true;
        }
        return super.dispatchTouchEvent(e);
    }

    private void loadMore() {
        if (loadMoreListener == null || refreshing || loading || noMore) return;
        loading = true;
        update();
        loadMoreListener.onLoadMore(this);
    }

    private void update() {
        if (header != null) {
            header.state(refreshing ? ClassicsHeader.REFRESHING
                    : direction > 0 && pull > threshold ? ClassicsHeader.RELEASE
                    : ClassicsHeader.PULL);
            height(header, refreshing ? threshold : direction > 0 ? pull : 0);
        }
        if (footer != null) {
            footer.state(loading ? ClassicsFooter.LOADING
                    : noMore ? ClassicsFooter.NO_MORE
                    : direction < 0 && pull > threshold ? ClassicsFooter.RELEASE
                    : ClassicsFooter.PULL);
            height(footer, loading || noMore ? threshold : direction < 0 ? pull : 0);
        }
    }

    private static void height(View view, int height) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }
}
