/*
 * Drives the text-match filter panel that shows the chosen gender and regions and reports taps on
 * either row. bind records the user's VIP flag and the option, then waits for country flags to
 * load before filling the gender row and requesting region-VIP data; the region row is redrawn
 * asynchronously from that result. updateRegionView picks between an "all" placeholder, one flag
 * with its name, or up to three flag icons. onConfigUpdated refreshes the region row and starts
 * the shared discover animation, while destroy stops it and drops the root view.
 */
package com.quasaza.chacha.app.mvp.textmatch.view;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RegionVip;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.helper.UnlimitedMatchHelper;
import com.quasaza.chacha.app.helper.VideoRegionVipHelper;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.util.CountryFlagUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;

public class TextMatchStageOneOptionView implements BaseTextMatchView {
    @BindView(R.id.iv_gender_select_option)
    ImageView mGenderIcon;
    @BindView(R.id.tv_gender_select_option)
    TextView mGenderText;
    @BindView(R.id.iv_single_regions_select_option)
    ImageView mSingleRegionIcon;
    @BindView(R.id.tv_single_regions_select_option)
    TextView mSingleRegionText;
    @BindView(R.id.ll_multiple_regions_select_option)
    LinearLayout mMultiRegionFlags;
    @BindView(R.id.ll_single_region_select_option)
    View mSingleRegionContent;

    private View rootView;
    /**
     * Latest option; bind stores it before the flag callback runs, and the callback reads this
     * field, so the option from the most recent bind is the one drawn.
     */
    private TextMatchOption option;
    /**
     * Account VIP flag from bind or setVip; together with the region-VIP result it decides whether
     * real regions are shown.
     */
    private boolean isVip;
    private Listener listener;

    public TextMatchStageOneOptionView(View rootView) {
        this.rootView = rootView;
        // Fills the @BindView fields and the @OnClick handlers; the Unbinder returned by bind is
        // not kept.
        ButterKnife.bind(this, rootView);
    }

    public void setVip(boolean vip) {
        isVip = vip;
        refreshRegionVip();
    }

    public void stopAnimation() {
        if (rootView == null) {
            return;
        }
        // Uses the same 0, 0 arguments that onConfigUpdated passes to startAnimation.
        DiscoverAnimationHelper.getInstance().stopAnimation(0, 0, rootView);
    }

    @Override
    public void destroy() {
        stopAnimation();
        rootView = null;
    }

    private void bindOption(TextMatchOption option) {
        this.option = option;
        // When the bound views are cleared, view updates are skipped, but the option has already
        // been stored for later refreshes.
        if (mGenderIcon == null) {
            return;
        }

        mGenderText.setText(option.getGenderString());
        mGenderIcon.setImageResource(option.getGenderOptionIcon());
        refreshRegionVip();
    }

    public void bind(OldUser user, TextMatchOption option) {
        isVip = user.getIsVip();
        this.option = option;
        // Nothing is drawn until CountryFlagUtil reports the flags as loaded; only then does
        // bindOption fill the rows.
        CountryFlagUtil.getInstance().loadFlags(new CountryFlagUtil.FlagCallback() {
            @Override
            public void onLoaded() {
                bindOption(TextMatchStageOneOptionView.this.option);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void onConfigUpdated(AppConfigInformation configInformation) {
        // After destroy rootView is null, so a late config update neither refreshes the region row
        // nor restarts the animation.
        if (rootView == null) {
            return;
        }
        refreshRegionVip();
        // A null config is tolerated; only the unlimited-match refresh is skipped.
        if (configInformation != null && configInformation.isSupportUnlimitedMatch()) {
            UnlimitedMatchHelper.getInstance().refreshUnlimitedMatch();
        }

        DiscoverAnimationHelper.getInstance().startAnimation(0, 0, rootView);
    }

    public void refreshRegionVip() {
        // Both outcomes reach updateRegionView; on error a null RegionVip leaves the account VIP
        // flag as the only way to show real regions.
        VideoRegionVipHelper.getInstance().getRegionVip(new BaseGetObjectCallback<RegionVip>() {
            @Override
            public void onFetched(RegionVip regionVip) {
                updateRegionView(regionVip);
            }

            @Override
            public void onError(String error) {
                updateRegionView(null);
            }
        });
    }

    private void updateRegionView(RegionVip vip) {
        // Region selection is shown only for VIP or region-VIP users; otherwise show "all"
        if (option == null
                || option.getRegionList() == null || option.getRegionList().size() <= 0
                || option.getRegionFlagList() == null || option.getRegionFlagList().size() <= 0
                || (!isVip && !(vip != null && vip.isRegionVip()))) {
            mSingleRegionContent.setVisibility(View.VISIBLE);
            mMultiRegionFlags.setVisibility(View.GONE);
            mSingleRegionIcon.setImageResource(R.drawable.text_chat_filter_regions_icon_all);
            mSingleRegionText.setText(ResourceUtil.getString(R.string.text_select_all));
            return;
        }

        // Example: regions [A] show A's flag and name, while regions [A, B, C, D] with four flags
        // show three icons. The single-region branch expects the name list to have an entry at
        // index 0.
        if (option.getRegionList().size() == 1) {
            mSingleRegionContent.setVisibility(View.VISIBLE);
            mMultiRegionFlags.setVisibility(View.GONE);
            mSingleRegionIcon.setImageResource(option.getRegionFlagList().get(0));
            mSingleRegionText.setText(option.getRegionNameList().get(0));
        } else {
            // At most three flags are displayed
            int regionSize = option.getRegionFlagList().size() > 3 ? 3 : option.getRegionFlagList().size();
            // Clearing first keeps repeated refreshes from stacking extra flag icons.
            mMultiRegionFlags.removeAllViews();
            for (int i = 0; i < regionSize; i++) {
                ImageView imageView = new ImageView(mMultiRegionFlags.getContext());
                imageView.setImageResource(option.getRegionFlagList().get(i));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(20),DensityUtil.dpToPx(20));
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.leftMargin = DensityUtil.dpToPx(4);
                // Each icon is 20dp square with a 4dp left margin and is inserted at index i, so
                // icon order follows the flag list.
                mMultiRegionFlags.addView(imageView, i, layoutParams);
            }
            mMultiRegionFlags.setVisibility(View.VISIBLE);
            mSingleRegionContent.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_gender_select_option)
    public void onGenderClick() {
        // DoubleClickUtil drops rapid repeat taps before the listener is notified; with no
        // listener set, the tap is ignored.
        if (DoubleClickUtil.isDoubleClick()) return;
        if (listener != null) {
            listener.onGenderSelected();
        }
    }

    @OnClick(R.id.ll_region_select_option)
    public void onRegionClick() {
        if (DoubleClickUtil.isDoubleClick()) return;
        if (listener != null) {
            listener.onRegionSelected();
        }
    }

    /**
     * Tap callbacks for the gender and region rows, set through setListener.
     */
    public interface Listener {
        void onGenderSelected();
        void onRegionSelected();
    }
}
