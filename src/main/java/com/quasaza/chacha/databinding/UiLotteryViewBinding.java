/*
 * Binds a root view to seven required children: four lottery widgets from the app's own widget
 * package, two AppCompatTextViews and a plain View. bind finds them in a fixed order and throws a
 * NullPointerException naming the first one absent. The root is kept as a plain View and never
 * cast, so any root class is accepted.
 */
package com.quasaza.chacha.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.widget.lottery.LotteryPan;
import com.quasaza.chacha.app.widget.lottery.LotteryPointer;
import com.quasaza.chacha.app.widget.lottery.LotteryPointerBg;
import com.quasaza.chacha.app.widget.lottery.LotteryPointerCircle;

public final class UiLotteryViewBinding implements ViewBinding {
  /**
   * The root is declared as a View, so getRoot offers no layout-specific methods; callers that
   * need them must cast the result.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LotteryPan pan;

  @NonNull
  public final LotteryPointer pointer;

  @NonNull
  public final LotteryPointerBg pointerBg;

  @NonNull
  public final LotteryPointerCircle pointerCircle;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  /**
   * This is a plain View field, so any class carrying this id binds.
   */
  @NonNull
  public final View overlay;

  private UiLotteryViewBinding(@NonNull View rootView, @NonNull LotteryPan pan,
      @NonNull LotteryPointer pointer, @NonNull LotteryPointerBg pointerBg,
      @NonNull LotteryPointerCircle pointerCircle, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull View overlay) {
    this.rootView = rootView;
    this.pan = pan;
    this.pointer = pointer;
    this.pointerBg = pointerBg;
    this.pointerCircle = pointerCircle;
    this.firstText = firstText;
    this.secondText = secondText;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A root that is not a ViewGroup has no children to search, so the first lookup returns null and
   * the message names the pan id.
   */
  @NonNull
  public static UiLotteryViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      id = 2131363158;
      // The found view is cast to LotteryPan here; a different class with this id throws
      // ClassCastException.
      LotteryPan pan = ViewBindings.findChildViewById(rootView, id);
      if (pan == null) {
        break missingId;
      }

      id = 2131363159;
      LotteryPointer pointer = ViewBindings.findChildViewById(rootView, id);
      if (pointer == null) {
        break missingId;
      }

      id = 2131363160;
      LotteryPointerBg pointerBg = ViewBindings.findChildViewById(rootView, id);
      if (pointerBg == null) {
        break missingId;
      }

      id = 2131363161;
      LotteryPointerCircle pointerCircle = ViewBindings.findChildViewById(rootView, id);
      if (pointerCircle == null) {
        break missingId;
      }

      id = 2131364718;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364860;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131365188;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // rootView passes through unchanged, so this return cannot fail once all seven children are
      // found.
      return new UiLotteryViewBinding(rootView, pan, pointer, pointerBg, pointerCircle, firstText,
          secondText, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
