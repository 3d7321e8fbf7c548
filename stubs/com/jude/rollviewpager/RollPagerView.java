// Stands in for the rolling banner library's RollPagerView: a ViewPager that turns its pages every play delay, with a page hint and item clicks.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends RelativeLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView hintView;
    private int delay;
    private OnItemClickListener clickListener;
    /**
     * This stub keeps turning pages while the user touches the pager, whereas the library skips a
     * turn after a recent touch.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int next = pager.getCurrentItem() + 1;
            pager.setCurrentItem(next < pager.getAdapter().getCount() ? next : 0, true);
            handler.postDelayed(this, delay);
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showHint();
            }
        });
        // 默认的页码提示，如 "1/3"，放在右下角
        TextView hint = new TextView(context);
        // The library's default hint is a row of colored dots; this stub shows the page as text
        // instead.
        hint.setTextColor(0xffffffff);
        setHintView(hint);
    }

    /** 循环适配器从中间一页开始，两个方向都能一直翻 */
    public void setAdapter(LoopPagerAdapter adapter) {
        pager.setAdapter(adapter);
        pager.setCurrentItem(adapter.getCount() / 2, false);
        showHint();
        play();
    }

    /** 每隔 delay 毫秒翻一页，0 为不翻 */
    public void setPlayDelay(int delay) {
        this.delay = delay;
        play();
    }

    /** 页码提示视图，null 为不显示 */
    public void setHintView(TextView hint) {
        if (hintView != null) {
            removeView(hintView);
        }
        hintView = hint;
        if (hint != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.addRule(ALIGN_PARENT_RIGHT);
            addView(hint, lp);
            showHint();
        }
    }

    /** 点击某页，position 为真实位置 */
    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    /** 由循环适配器在某页被点时调用 */
    public void click(int position) {
        if (clickListener != null) {
            clickListener.onItemClick(position);
        }
    }

    private void showHint() {
        int count = pager.getAdapter() == null ? 0 : ((LoopPagerAdapter) pager.getAdapter()).getRealCount();
        if (hintView != null) {
            hintView.setText(count == 0 ? "" : (pager.getCurrentItem() % count + 1) + "/" + count);
        }
    }

    private void play() {
        handler.removeCallbacks(turn);
        if (delay > 0 && isAttachedToWindow() && pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
            handler.postDelayed(turn, delay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
