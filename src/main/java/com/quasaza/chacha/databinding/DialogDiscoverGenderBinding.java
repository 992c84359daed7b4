package com.quasaza.chacha.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jude.rollviewpager.RollPagerView;

/**
 * Typed handles to every id'd view of the gender dialog layout, whose root is a LinearLayout. bind
 * sets each field once and nothing reassigns it. No field is ever null, because bind throws rather
 * than return a partial binding.
 */
public final class DialogDiscoverGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivAsian;

  @NonNull
  public final ImageView ivBlack;

  @NonNull
  public final ImageView ivGay;

  @NonNull
  public final ImageView ivLatino;

  @NonNull
  public final ImageView ivMid;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivWhite;

  @NonNull
  public final LinearLayout layoutAll;

  @NonNull
  public final LinearLayout layoutAsian;

  @NonNull
  public final LinearLayout layoutBlack;

  @NonNull
  public final LinearLayout layoutGay;

  @NonNull
  public final LinearLayout layoutLatino;

  @NonNull
  public final LinearLayout layoutMid;

  @NonNull
  public final LinearLayout layoutRvMid;

  @NonNull
  public final LinearLayout layoutSelectedRace;

  @NonNull
  public final LinearLayout layoutTrans;

  @NonNull
  public final LinearLayout layoutWhite;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textDistanceNum;

  @NonNull
  public final TextView textOnlineNow;

  @NonNull
  public final TextView textRvInRange;

  @NonNull
  public final TextView textSelectEveryBody;

  @NonNull
  public final TextView textSelectedRvMid;

  @NonNull
  public final TextView textTrans;

  @NonNull
  public final TextView textTxtAll;

  @NonNull
  public final TextView textTxtAsian;

  @NonNull
  public final TextView textTxtBlack;

  @NonNull
  public final TextView textTxtGay;

  @NonNull
  public final TextView textTxtLatino;

  @NonNull
  public final TextView textTxtMid;

  @NonNull
  public final TextView textTxtSelectedRvMid;

  @NonNull
  public final TextView textTxtTrans;

  @NonNull
  public final TextView textTxtWhite;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout vgNavigationBar;

  @NonNull
  public final TextView txtDistanceAndOnline;

  @NonNull
  public final ViewStub vsGuide;

  @NonNull
  public final RollPagerView vvpMap;

  /**
   * Private, so bind is the only way to build one and every argument has passed its null check
   * first. The order must match the call in bind exactly. Many parameters share a type, so
   * swapping two still compiles but wires the wrong view.
   */
  private DialogDiscoverGenderBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivAll, @NonNull ImageView ivAsian, @NonNull ImageView ivBlack,
      @NonNull ImageView ivGay, @NonNull ImageView ivLatino, @NonNull ImageView ivMid,
      @NonNull ImageView ivSelected, @NonNull ImageView ivWhite, @NonNull LinearLayout layoutAll,
      @NonNull LinearLayout layoutAsian, @NonNull LinearLayout layoutBlack,
      @NonNull LinearLayout layoutGay, @NonNull LinearLayout layoutLatino,
      @NonNull LinearLayout layoutMid, @NonNull LinearLayout layoutRvMid,
      @NonNull LinearLayout layoutSelectedRace, @NonNull LinearLayout layoutTrans,
      @NonNull LinearLayout layoutWhite, @NonNull LinearLayout llContent,
      @NonNull LinearLayout rootLayout, @NonNull RelativeLayout rlName,
      @NonNull TextView textDistance, @NonNull TextView textDistanceNum,
      @NonNull TextView textOnlineNow, @NonNull TextView textRvInRange,
      @NonNull TextView textSelectEveryBody, @NonNull TextView textSelectedRvMid,
      @NonNull TextView textTrans, @NonNull TextView textTxtAll, @NonNull TextView textTxtAsian,
      @NonNull TextView textTxtBlack, @NonNull TextView textTxtGay,
      @NonNull TextView textTxtLatino, @NonNull TextView textTxtMid,
      @NonNull TextView textTxtSelectedRvMid, @NonNull TextView textTxtTrans,
      @NonNull TextView textTxtWhite, @NonNull TextView tvGender, @NonNull TextView tvName,
      @NonNull TextView textView, @NonNull LinearLayout vgNavigationBar,
      @NonNull TextView txtDistanceAndOnline, @NonNull ViewStub vsGuide,
      @NonNull RollPagerView vvpMap) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAll = ivAll;
    this.ivAsian = ivAsian;
    this.ivBlack = ivBlack;
    this.ivGay = ivGay;
    this.ivLatino = ivLatino;
    this.ivMid = ivMid;
    this.ivSelected = ivSelected;
    this.ivWhite = ivWhite;
    this.layoutAll = layoutAll;
    this.layoutAsian = layoutAsian;
    this.layoutBlack = layoutBlack;
    this.layoutGay = layoutGay;
    this.layoutLatino = layoutLatino;
    this.layoutMid = layoutMid;
    this.layoutRvMid = layoutRvMid;
    this.layoutSelectedRace = layoutSelectedRace;
    this.layoutTrans = layoutTrans;
    this.layoutWhite = layoutWhite;
    this.llContent = llContent;
    this.rootLayout = rootLayout;
    this.rlName = rlName;
    this.textDistance = textDistance;
    this.textDistanceNum = textDistanceNum;
    this.textOnlineNow = textOnlineNow;
    this.textRvInRange = textRvInRange;
    this.textSelectEveryBody = textSelectEveryBody;
    this.textSelectedRvMid = textSelectedRvMid;
    this.textTrans = textTrans;
    this.textTxtAll = textTxtAll;
    this.textTxtAsian = textTxtAsian;
    this.textTxtBlack = textTxtBlack;
    this.textTxtGay = textTxtGay;
    this.textTxtLatino = textTxtLatino;
    this.textTxtMid = textTxtMid;
    this.textTxtSelectedRvMid = textTxtSelectedRvMid;
    this.textTxtTrans = textTxtTrans;
    this.textTxtWhite = textTxtWhite;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.textView = textView;
    this.vgNavigationBar = vgNavigationBar;
    this.txtDistanceAndOnline = txtDistanceAndOnline;
    this.vsGuide = vsGuide;
    this.vvpMap = vvpMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscoverGenderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When the block is left early it still names the view that was
    // not found, and the error message reports it.
    int id;
    // This labeled block works as a forward jump: any failed lookup breaks out to the throw below
    // and skips construction. The end of the block always returns, so the code after it runs only
    // on failure.
    missingId: {
      id = 2131362887;
      // Searches the root's descendants, not the root itself, and returns null when no view has
      // this id. The result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362956;
      ImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = 2131362957;
      ImageView ivAsian = ViewBindings.findChildViewById(rootView, id);
      if (ivAsian == null) {
        break missingId;
      }

      id = 2131362958;
      ImageView ivBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivBlack == null) {
        break missingId;
      }

      id = 2131362959;
      ImageView ivGay = ViewBindings.findChildViewById(rootView, id);
      if (ivGay == null) {
        break missingId;
      }

      id = 2131362960;
      ImageView ivLatino = ViewBindings.findChildViewById(rootView, id);
      if (ivLatino == null) {
        break missingId;
      }

      id = 2131362961;
      ImageView ivMid = ViewBindings.findChildViewById(rootView, id);
      if (ivMid == null) {
        break missingId;
      }

      id = 2131363092;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = 2131363149;
      ImageView ivWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivWhite == null) {
        break missingId;
      }

      id = 2131363193;
      LinearLayout layoutAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutAll == null) {
        break missingId;
      }

      id = 2131363194;
      LinearLayout layoutAsian = ViewBindings.findChildViewById(rootView, id);
      if (layoutAsian == null) {
        break missingId;
      }

      id = 2131363195;
      LinearLayout layoutBlack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlack == null) {
        break missingId;
      }

      id = 2131363196;
      LinearLayout layoutGay = ViewBindings.findChildViewById(rootView, id);
      if (layoutGay == null) {
        break missingId;
      }

      id = 2131363285;
      LinearLayout layoutLatino = ViewBindings.findChildViewById(rootView, id);
      if (layoutLatino == null) {
        break missingId;
      }

      id = 2131363286;
      LinearLayout layoutMid = ViewBindings.findChildViewById(rootView, id);
      if (layoutMid == null) {
        break missingId;
      }

      id = 2131363287;
      LinearLayout layoutRvMid = ViewBindings.findChildViewById(rootView, id);
      if (layoutRvMid == null) {
        break missingId;
      }

      id = 2131363314;
      LinearLayout layoutSelectedRace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectedRace == null) {
        break missingId;
      }

      id = 2131363337;
      LinearLayout layoutTrans = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrans == null) {
        break missingId;
      }

      id = 2131363349;
      LinearLayout layoutWhite = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhite == null) {
        break missingId;
      }

      id = 2131363477;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root view is also exposed as a named view of the layout
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = 2131364126;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = 2131364582;
      TextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = 2131364594;
      TextView textDistanceNum = ViewBindings.findChildViewById(rootView, id);
      if (textDistanceNum == null) {
        break missingId;
      }

      id = 2131364595;
      TextView textOnlineNow = ViewBindings.findChildViewById(rootView, id);
      if (textOnlineNow == null) {
        break missingId;
      }

      id = 2131364596;
      TextView textRvInRange = ViewBindings.findChildViewById(rootView, id);
      if (textRvInRange == null) {
        break missingId;
      }

      id = 2131364649;
      TextView textSelectEveryBody = ViewBindings.findChildViewById(rootView, id);
      if (textSelectEveryBody == null) {
        break missingId;
      }

      id = 2131364650;
      TextView textSelectedRvMid = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedRvMid == null) {
        break missingId;
      }

      id = 2131364651;
      TextView textTrans = ViewBindings.findChildViewById(rootView, id);
      if (textTrans == null) {
        break missingId;
      }

      id = 2131364744;
      TextView textTxtAll = ViewBindings.findChildViewById(rootView, id);
      if (textTxtAll == null) {
        break missingId;
      }

      id = 2131364745;
      TextView textTxtAsian = ViewBindings.findChildViewById(rootView, id);
      if (textTxtAsian == null) {
        break missingId;
      }

      id = 2131364746;
      TextView textTxtBlack = ViewBindings.findChildViewById(rootView, id);
      if (textTxtBlack == null) {
        break missingId;
      }

      id = 2131364773;
      TextView textTxtGay = ViewBindings.findChildViewById(rootView, id);
      if (textTxtGay == null) {
        break missingId;
      }

      id = 2131364774;
      TextView textTxtLatino = ViewBindings.findChildViewById(rootView, id);
      if (textTxtLatino == null) {
        break missingId;
      }

      id = 2131364775;
      TextView textTxtMid = ViewBindings.findChildViewById(rootView, id);
      if (textTxtMid == null) {
        break missingId;
      }

      id = 2131364776;
      TextView textTxtSelectedRvMid = ViewBindings.findChildViewById(rootView, id);
      if (textTxtSelectedRvMid == null) {
        break missingId;
      }

      id = 2131364777;
      TextView textTxtTrans = ViewBindings.findChildViewById(rootView, id);
      if (textTxtTrans == null) {
        break missingId;
      }

      id = 2131364778;
      TextView textTxtWhite = ViewBindings.findChildViewById(rootView, id);
      if (textTxtWhite == null) {
        break missingId;
      }

      id = 2131364779;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = 2131364780;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131364967;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131365107;
      LinearLayout vgNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (vgNavigationBar == null) {
        break missingId;
      }

      id = 2131365108;
      TextView txtDistanceAndOnline = ViewBindings.findChildViewById(rootView, id);
      if (txtDistanceAndOnline == null) {
        break missingId;
      }

      id = 2131365207;
      ViewStub vsGuide = ViewBindings.findChildViewById(rootView, id);
      if (vsGuide == null) {
        break missingId;
      }

      id = 2131365288;
      RollPagerView vvpMap = ViewBindings.findChildViewById(rootView, id);
      if (vvpMap == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rootLayout, so both fields refer to the same
      // object.
      return new DialogDiscoverGenderBinding((LinearLayout) rootView, divider, ivAll, ivAsian, ivBlack, ivGay, ivLatino, ivMid, ivSelected, ivWhite, layoutAll, layoutAsian, layoutBlack, layoutGay, layoutLatino, layoutMid, layoutRvMid, layoutSelectedRace, layoutTrans, layoutWhite, llContent, rootLayout, rlName, textDistance, textDistanceNum, textOnlineNow, textRvInRange, textSelectEveryBody, textSelectedRvMid, textTrans, textTxtAll, textTxtAsian, textTxtBlack, textTxtGay, textTxtLatino, textTxtMid, textTxtSelectedRvMid, textTxtTrans, textTxtWhite, tvGender, tvName, textView, vgNavigationBar, txtDistanceAndOnline, vsGuide, vvpMap);
    }
    // Turns the numeric id into its resource name for the message. Resources.getResourceName
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block. Any missing view ends the bind with this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
