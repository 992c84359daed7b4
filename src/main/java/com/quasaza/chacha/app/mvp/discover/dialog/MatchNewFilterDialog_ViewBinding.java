/*
 * Binds MatchNewFilterDialog's views and clicks to the view tree passed as source. The constructor
 * looks up each required id, assigns the dialog's fields, keeps its own reference to every
 * clickable view, and attaches a DebouncingOnClickListener that forwards to the matching dialog
 * method. unbind clears the dialog fields, detaches every listener and drops the saved views.
 * After that the dialog's view fields are null, which setBoySelected and setGirlSelected check
 * for.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class MatchNewFilterDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private MatchNewFilterDialog target;

    /**
     * Clickable views are kept here so unbind can remove their listeners even after the dialog's
     * fields are cleared; the container, add-friend and buy views have no dialog field at all.
     */
    private View viewBoyGirl;

    private View viewBoy;

    private View viewGirl;

    private View viewContainer;

    private View viewAddFriend;

    private View viewBuy;

    public MatchNewFilterDialog_ViewBinding(final MatchNewFilterDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from source; the description names the field
        // and method for that error.
        view = Utils.findRequiredView(source, R.id.linearlayout_discover_match_dialog_choose_gender_boygirl, "field 'mBoyGirlView' and method 'onChooseBoyAndGirlBtnClicked'");
        target.mBoyGirlView = Utils.castView(view, R.id.linearlayout_discover_match_dialog_choose_gender_boygirl, "field 'mBoyGirlView'", LinearLayout.class);
        viewBoyGirl = view;
        // The anonymous listener captures target, so the view keeps the dialog reachable until
        // unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onChooseBoyAndGirlBtnClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearlayout_discover_match_dialog_choose_gender_boy, "field 'mBoyView' and method 'onChooseBoyBtnClicked'");
        target.mBoyView = Utils.castView(view, R.id.linearlayout_discover_match_dialog_choose_gender_boy, "field 'mBoyView'", LinearLayout.class);
        viewBoy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onChooseBoyBtnClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearlayout_discover_match_dialog_choose_gender_girl, "field 'mGirlView' and method 'onChooseGirlBtnClicked'");
        target.mGirlView = Utils.castView(view, R.id.linearlayout_discover_match_dialog_choose_gender_girl, "field 'mGirlView'", LinearLayout.class);
        viewGirl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onChooseGirlBtnClicked(clicked);
            }
        });
        // Display-only views are bound to fields without listeners.
        target.mGemsTextView = Utils.findRequiredViewAsType(source, R.id.textview_discover_match_dialog_gems, "field 'mGemsTextView'", TextView.class);
        target.mTvMaleFee = Utils.findRequiredViewAsType(source, R.id.tv_discover_new_match_filter_male_fee, "field 'mTvMaleFee'", TextView.class);
        target.mTvFemaleFee = Utils.findRequiredViewAsType(source, R.id.tv_discover_new_match_filter_female_fee, "field 'mTvFemaleFee'", TextView.class);
        target.mIvSelectGender = Utils.findRequiredViewAsType(source, R.id.iv_discover_new_match_filter_btn, "field 'mIvSelectGender'", ImageView.class);
        // Bound only for its click; no dialog field refers to it.
        view = Utils.findRequiredView(source, R.id.rl_discvoer_new_match_filter_container, "method 'onClickContainer'");
        viewContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickContainer(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_discover_match_dialog_add_friend, "method 'onAddFriendClick'");
        viewAddFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The handler takes no View, so the clicked view is dropped.
                target.onAddFriendClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageview_discover_dialog_buy, "method 'onBuyBtnClicked'");
        viewBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBuyBtnClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MatchNewFilterDialog target = this.target;
        // A second unbind call throws instead of touching the already nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBoyGirlView = null;
        target.mBoyView = null;
        target.mGirlView = null;
        target.mGemsTextView = null;
        target.mTvMaleFee = null;
        target.mTvFemaleFee = null;
        target.mIvSelectGender = null;

        // Detaching the listeners removes the reference from each view back to the dialog that the
        // anonymous listeners hold.
        viewBoyGirl.setOnClickListener(null);
        viewBoyGirl = null;
        viewBoy.setOnClickListener(null);
        viewBoy = null;
        viewGirl.setOnClickListener(null);
        viewGirl = null;
        viewContainer.setOnClickListener(null);
        viewContainer = null;
        viewAddFriend.setOnClickListener(null);
        viewAddFriend = null;
        viewBuy.setOnClickListener(null);
        viewBuy = null;
    }
}
