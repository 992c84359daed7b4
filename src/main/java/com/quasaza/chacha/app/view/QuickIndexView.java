/*
 * A vertical letter-index sidebar that draws the Latin alphabet, or an Arabic letter list when the
 * app language is "ar", and reports the letter under the finger. onSizeChanged derives itemHeight
 * from the view height. onDraw places letters using that row height and a start offset taken as a
 * fraction of the screen height, and handleTouch inverts the same mapping. lastIndex suppresses
 * repeated callbacks while the finger stays on one letter.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.WindowUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuickIndexView extends View {
    Logger logger = LoggerFactory.getLogger(QuickIndexView.class);
    /**
     * Evaluated once when the view is created, so a later language change does not switch the
     * letter list.
     */
    boolean isArabic = "ar".equalsIgnoreCase(DeviceUtil.getAppLanguage());
    // ABCDEFGHIJKLMNOPQRSTUVWXYZ
    private static final String[] lettersEn = {"A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    // ARABIC
    private static final String lettersAr[] = {"آ", "أ", "إ", "ا", "ب",
            "ت", "ث", "ج", "ح", "خ", "د", "ذ", "ر", "ز", "س", "ش", "ص",
            "ض", "ط", "ظ", "ع", "غ", "ف", "ق", "ك", "ل", "م", "ن", "ه" ,"و","ي"};

    private Paint paint;
    int lastIndex = -1;// 上次的索引, 默认为-1
    private OnLetterChangedListener letterChangedListener;

    public QuickIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // 创建画笔对象
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.white_ffffff));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtil.dpToPx(12f));
    }

    /**
     * 设置索引变化的监听器
     *
     * @param listener
     */
    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.letterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isArabic) {
            for (int i = 0; i < lettersAr.length; i++) {
                String text = lettersAr[i];
                // 计算x,y,text
                float x = itemWidth * 0.5f;// 控件宽度的一半
                // The Arabic list starts at 10% of the screen height. Each baseline adds half a
                // row, the glyph's bounding height and i rows.
                float baseline = WindowUtil.getScreenHeight() * 0.1f + itemHeight * 0.5f + getBounds(text).height() + i * itemHeight;
                // 绘制文本
                canvas.drawText(lettersAr[i], x, baseline, paint);
            }
        } else {
            for (int i = 0; i < lettersEn.length; i++) {
                String text = lettersEn[i];
                // 计算x,y,text
                float x = itemWidth * 0.5f;// 控件宽度的一半
                // Latin rows start at 20% of the screen height. With screen 2000, itemHeight 30,
                // glyph bounds 17 and i = 2, the baseline is 400 + 15 + 17 + 60 = 492.
                float baseline = WindowUtil.getScreenHeight() * 0.2f + itemHeight * 0.5f + getBounds(text).height() + i * itemHeight;
                // 绘制文本
                canvas.drawText(lettersEn[i], x, baseline, paint);
            }
        }
    }

    /**
     * Allocates a new Rect on each call, so onDraw creates one per letter per frame.
     */
    private Rect getBounds(String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    private float itemHeight;
    private float itemWidth;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isArabic) {
            // Arabic rows share 80% of the measured height and Latin rows 60%; a 1300 px view
            // gives Latin rows of 1300 × 0.6 / 26 = 30 px. Until the first size change itemHeight
            // is 0.
            itemHeight = getMeasuredHeight() * 0.8f / lettersAr.length;
        } else {
            itemHeight = getMeasuredHeight() * 0.6f / lettersEn.length;
        }
        itemWidth = getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the view receives the rest of the gesture. Clearing lastIndex on
        // release lets a new touch on the same letter fire the callback again.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                handleTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                lastIndex = -1;// 松手重置为-1
                break;
        }
        invalidate();
        return true;
    }

    /**
     * 处理触摸事件, 并计算字母索引
     *
     * @param event
     */
    private void handleTouch(MotionEvent event) {
        int totalHeight = WindowUtil.getScreenHeight();
        int index = 0;
        if (isArabic) {
            // Subtracts the same 10% screen offset that onDraw uses, then divides by the row
            // height.
            index = (int) ((event.getY() - (totalHeight) * 0.1) / itemHeight);
            if (index < 0 || index >= lettersAr.length) {// 健壮性的判断
                return;
            } else if (index == lastIndex) {// 判断如果滑动的还是当前的字母, 则直接返回
                return;
            }
            String text = lettersAr[index];
            lastIndex = index;
            // 回调接口
            if (letterChangedListener != null) {
                letterChangedListener.onLetterChanged(text);
            }
        } else {

            // With the Latin values above, y 475 gives (475 - 400) / 30 = 2.5, truncated to index
            // 2. The int cast truncates toward zero, so a y less than one row above the start also
            // yields index 0.
            index = (int) ((event.getY() - totalHeight * 0.2) / itemHeight);
            if (index < 0 || index >= lettersEn.length) {// 健壮性的判断
                return;
            } else if (index == lastIndex) {// 判断如果滑动的还是当前的字母, 则直接返回
                return;
            }
            String text = lettersEn[index];
            lastIndex = index;
            // 回调接口
            if (letterChangedListener != null) {
                letterChangedListener.onLetterChanged(text);
            }
        }

    }

    // 字母切换监听器
    public interface OnLetterChangedListener {
        /**
         * Receives the letter string taken from the list in use.
         */
        void onLetterChanged(String s);
    }
}
