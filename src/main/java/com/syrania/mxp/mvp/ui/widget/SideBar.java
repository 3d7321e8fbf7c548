/*
 * Draws a column of letters in equal-height slots and maps touches back to a slot. Each press or
 * move that enters a new slot reports its letter to the listener and shows it in the optional
 * TextView. Lifting or cancelling the touch hides that TextView and resets the tracked slot, so
 * the next touch reports again. With no letters it draws nothing and does not take touches.
 */
package com.syrania.mxp.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 城市列表右侧的字母索引, 自上而下排列; 按下或滑动时回调当前字母, 并在 textView 中显示
 */
public class SideBar extends View {

    private ArrayList<String> letters = new ArrayList<>();
    private TextView textView;
    private LetterChangedListener listener;
    /**
     * Index of the last reported slot, -1 while no finger is down; it makes each slot change
     * report only once.
     */
    private int touched = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    public void setIndexText(ArrayList<String> letters) {
        // Keeps the caller's list itself, then redraws.
        this.letters = letters;
        invalidate();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(LetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        float itemHeight = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            // Centres each letter in its slot: ascent is negative, so (itemHeight - ascent -
            // descent) / 2 is the baseline offset. For example, 26 letters on a 520 px bar give 20
            // px slots.
            float y = itemHeight * i + (itemHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            return true;
        }
        // Scales the touch y to a slot: on a 520 px bar with 26 letters, y = 130 gives index 6.
        // The clamp keeps a finger above or below the view on the first or last letter.
        int index = (int) (event.getY() / getHeight() * letters.size());
        index = Math.max(0, Math.min(letters.size() - 1, index));
        if (index != touched) {
            touched = index;
            String letter = letters.get(index);
            if (listener != null) {
                listener.onLetterChanged(letter);
            }
            if (textView != null) {
                textView.setText(letter);
                textView.setVisibility(View.VISIBLE);
            }
        }
        // Consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }

    public interface LetterChangedListener {
        void onLetterChanged(String letter);
    }
}
