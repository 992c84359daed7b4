/*
 * A RelativeLayout that swaps its background drawable and top padding as it is pressed and
 * released, in one of four looks chosen by an integer layout attribute. The constructor reads that
 * attribute, applies the unpressed look and installs a touch listener. The listener calls
 * updateStyle with true on down and false on up, cancel or outside, and it never consumes the
 * event, so normal click handling still runs.
 */
package com.quasaza.chacha.app.mvp.me;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DensityUtil;

public class MeButtonLayout extends RelativeLayout {

  // Button position style, read from the first styleable attribute
  private int type;
  private final int typeNone = 0, typeFirst = 1, typeSecond = 2, typeThird = 3;
  public MeButtonLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MeButtonLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MeButtonLayout);
    if(array != null) {
      // Index 0 is the first attribute in the MeButtonLayout styleable. An unset or unknown value
      // keeps the default look, because updateStyle only overrides it for 1, 2 and 3.
      type = array.getInt(0,0);
      array.recycle();
    }
    resetState();
  }

  /**
   * Starts from the default look and lets the positional types replace it. For example, type 1
   * pressed gives me_account_left_bg_selected with 14 dp top padding, while type 0 pressed gives
   * configs_btn_logout_two_bg_selected with 6 dp.
   */
  private void updateStyle(boolean selected) {
    int backgroundId;
    int paddingTop;
    if(selected){
      backgroundId = R.drawable.configs_btn_logout_two_bg_selected;
      paddingTop = DensityUtil.dpToPx(6);
    }else{
      backgroundId = R.drawable.configs_btn_logout_two_bg;
      paddingTop = DensityUtil.dpToPx(2);
    }
    if(type == typeFirst){
      if(selected){
        backgroundId = R.drawable.me_account_left_bg_selected;
        paddingTop =  DensityUtil.dpToPx(14);
      }else {
        backgroundId = R.drawable.me_account_left_bg;
        paddingTop =  DensityUtil.dpToPx(12);
      }
    }
    if (type == typeSecond){
      if(selected){
        backgroundId = R.drawable.me_account_middle_bg_selected;
        paddingTop =  DensityUtil.dpToPx(14);
      }else {
        backgroundId = R.drawable.me_account_middle_bg;
        paddingTop =  DensityUtil.dpToPx(12);
      }
    }
    if (type == typeThird){
      if(selected){
        backgroundId = R.drawable.me_account_right_bg_selected;
        paddingTop =  DensityUtil.dpToPx(6);
      }else {
        backgroundId = R.drawable.me_account_right_bg;
        paddingTop =  DensityUtil.dpToPx(4);
      }
    }
    setBackgroundResource(backgroundId);
    // This sets left, right and bottom padding to zero, which replaces any padding given in XML.
    setPadding(0,paddingTop,0,0);
  }

  private void resetState() {
    updateStyle(false);
    setOnTouchListener(touchListener);
  }

  private OnTouchListener touchListener = new OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          updateStyle(true);
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_OUTSIDE:
          updateStyle(false);
          break;
      }
      // Returning false leaves the event to the view's own handling, so clicks and long presses
      // still fire.
      return false;
    }
  };
}
