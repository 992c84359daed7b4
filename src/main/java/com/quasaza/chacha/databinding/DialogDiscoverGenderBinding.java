/*
 * Holds typed references to the views of a dialog layout whose root is a LinearLayout, so callers
 * use fields instead of repeated view lookups. A caller passes an already inflated root to bind.
 * bind looks up each required child by resource id in a fixed order, casts the root, and hands
 * everything to the private constructor, which only stores the references. If any lookup comes
 * back null, bind stops at that view and throws a NullPointerException naming its resource, so a
 * returned binding has every field set.
 */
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

import com.quasaza.chacha.R;

import com.jude.rollviewpager.RollPagerView;

/**
 * Instances come only from bind, because the constructor is private. Every public field is final,
 * so the views a binding exposes are fixed once bind returns and cannot be pointed at other views
 * later.
 */
public final class DialogDiscoverGenderBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, as the ViewBinding interface requires. It is the same
   * object as rootLayout, since both are casts of the argument given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so bind accepts any widget class at this id. Code that needs a
   * specific subclass must cast it itself.
   */
  @NonNull
  public final View divider;

  /**
   * The image views from ivAll through ivWhite are found by literal resource ids in bind. Their
   * order in this list has no effect; only the order of lookups in bind decides which missing view
   * the exception names.
   */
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

  /**
   * The containers from layoutAll through layoutWhite are typed LinearLayout. A different
   * container class at one of those ids makes bind fail with a ClassCastException rather than the
   * missing-view exception.
   */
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

  /**
   * Found by id beneath the root, unlike rootLayout, which is not looked up at all.
   */
  @NonNull
  public final LinearLayout llContent;

  /**
   * This is the same object as rootView and the value getRoot returns. bind sets it by casting the
   * root rather than by a lookup, because the child lookup searches below the root and would not
   * match the root itself.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout rlName;

  /**
   * The text views from textDistance through tvName are typed TextView, so a TextView subclass
   * placed at those ids in the layout also passes bind.
   */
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

  /**
   * This field is unnumbered and separate from textView1 through textView19. bind matches it by
   * its own literal id, not by the R.id constants used for the numbered group.
   */
  @NonNull
  public final TextView textView;

  /**
   * A LinearLayout, even though it is declared among text views. bind checks it in the same pass
   * as the others and holds it to the same requirement.
   */
  @NonNull
  public final LinearLayout vgNavigationBar;

  @NonNull
  public final TextView txtDistanceAndOnline;

  /**
   * bind stores the ViewStub itself. Once a ViewStub is inflated it removes itself from its
   * parent, so calling bind on a hierarchy whose stub was already inflated finds nothing at this
   * id and throws.
   */
  @NonNull
  public final ViewStub vsGuide;

  /**
   * bind only checks that this view is present and has this type. It performs no setup on the
   * pager, so any configuration of it falls to the code that uses the binding.
   */
  @NonNull
  public final RollPagerView vvpMap;

  /**
   * From here on, the numbered views are looked up through R.id constants instead of literal ids.
   * Each one is still required; a layout missing any of them cannot be bound, even if all the
   * named views are present.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView8;

  /**
   * Thirteen numbered LinearLayout containers follow, checked by bind in the same way as the named
   * layouts above.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * A second RollPagerView, separate from vvpMap and found under its own id.
   */
  @NonNull
  public final RollPagerView rollPagerView;

  /**
   * Nineteen numbered TextView fields follow, and bind checks them in numeric order after the
   * image views and layouts.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  /**
   * Only bind calls this constructor, and it passes references it has already checked for null.
   * The constructor performs no checks of its own and relies on that.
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
      @NonNull RollPagerView vvpMap, @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView8, @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9, @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout11, @NonNull LinearLayout linearLayout12, @NonNull LinearLayout linearLayout13, @NonNull RelativeLayout relativeLayout, @NonNull RollPagerView rollPagerView, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView textView19) {
    // Arguments are positional, so the parameter order here must match the argument order in the
    // return statement of bind. For example, swapping textView1 and textView2 in only one of the
    // two places still compiles, because both are TextView, but it would put each view into the
    // other's field.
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
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView8 = imageView8;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.relativeLayout = relativeLayout;
    this.rollPagerView = rollPagerView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast. The LinearLayout return type narrows the View
    // declared by ViewBinding, so callers can use layout methods without a cast.
    return rootView;
  }

  /**
   * bind takes an inflated root, not a layout resource, and inflates nothing itself, so rootView
   * must already contain every required child. Lookups run in the order written. The first one
   * that returns null ends the block, and later views are not checked, so the exception names only
   * the first missing view.
   */
  @NonNull
  public static DialogDiscoverGenderBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its value survives the break. It is set
    // before each lookup, so after a break it holds exactly the id that was not found.
    int id;
    // Any break jumps past the return to the exception code below the block. The block's last
    // statement is a return, so the code after it runs only after a break.
    missingId: {
      id = 2131362887;
      // findChildViewById is generic, so the result is cast to the local's declared type at this
      // assignment. A view of the wrong class throws ClassCastException here instead of reaching
      // the missing-view path.
      View divider = ViewBindings.findChildViewById(rootView, id);
      // Null means nothing under the root carries this id. The break leaves the block with id
      // still set for the exception message.
      if (divider == null) {
        break missingId;
      }

      // Example: if divider is found but no view carries this id, the check below breaks with id
      // equal to 2131362956, and the exception names that resource.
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

      // The container lookups follow the image views. Each step keeps the same shape of assigning
      // id, looking up the view, and breaking on null.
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

      // The root cast below sits between this lookup and the next one. If the root is not a
      // LinearLayout, bind throws ClassCastException there, but only after all the lookups up to
      // this point have succeeded.
      id = 2131363477;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root view is also exposed as a named view of the layout
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Lookups resume after the root cast in the same pattern. A missing view from here on is
      // reported only when the root already has the right class.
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

      // This lookup fails if the stub was inflated before bind ran, because the stub is then no
      // longer in the hierarchy.
      id = 2131365207;
      ViewStub vsGuide = ViewBindings.findChildViewById(rootView, id);
      if (vsGuide == null) {
        break missingId;
      }

      // Custom view classes are matched the same way. The view inflated at this id must be a
      // RollPagerView or a subclass of it, or the assignment cast fails.
      id = 2131365288;
      RollPagerView vvpMap = ViewBindings.findChildViewById(rootView, id);
      if (vvpMap == null) {
        break missingId;
      }

      // From here the ids come from the generated R class rather than literals. The failure path
      // works the same way, since id is assigned before each lookup in both cases.
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The second pager is checked independently of vvpMap. Finding one does not satisfy the
      // other, because each has its own id.
      id = R.id.rollPagerView;
      RollPagerView rollPagerView = ViewBindings.findChildViewById(rootView, id);
      if (rollPagerView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      // This is the last required lookup. Getting past its check means every lookup in the block
      // succeeded, so the binding can be built.
      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }


      // The root is cast again here to fill rootView, next to rootLayout from the earlier cast of
      // the same object. The argument order must match the constructor's parameter order exactly.
      return new DialogDiscoverGenderBinding((LinearLayout) rootView, divider, ivAll, ivAsian, ivBlack, ivGay, ivLatino, ivMid, ivSelected, ivWhite, layoutAll, layoutAsian, layoutBlack, layoutGay, layoutLatino, layoutMid, layoutRvMid, layoutSelectedRace, layoutTrans, layoutWhite, llContent, rootLayout, rlName, textDistance, textDistanceNum, textOnlineNow, textRvInRange, textSelectEveryBody, textSelectedRvMid, textTrans, textTxtAll, textTxtAsian, textTxtBlack, textTxtGay, textTxtLatino, textTxtMid, textTxtSelectedRvMid, textTxtTrans, textTxtWhite, tvGender, tvName, textView, vgNavigationBar, txtDistanceAndOnline, vsGuide, vvpMap, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView8, linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10, linearLayout11, linearLayout12, linearLayout13, relativeLayout, rollPagerView, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19);
    }
    // This line runs only after a break. getResourceName turns the numeric id into its
    // package-qualified name of the form package:type/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so it never yields a partly filled binding. The
    // message is the fixed prefix followed by the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
