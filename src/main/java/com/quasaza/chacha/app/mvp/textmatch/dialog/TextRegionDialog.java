/*
 * Shows a bottom-sheet list of match regions for either text matching or wall refresh, as chosen
 * by isTextMatch, and edits a working copy of the current option. setOptions must run before the
 * dialog resumes, because onResume uses selectedOption right away. onViewCreated builds the list
 * and the expand/collapse footer, then loadRegionOptions fills displayedRegions with the defaults
 * and expands to the extra regions when the saved key is not among them. Picking a row, choosing
 * the world option or closing passes the option to the listener; only Hi Plus users may pick a
 * row. The go-match button compares the fee with the user's coins, then either starts the match or
 * refresh, or opens the store.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.guide.util.ScreenUtils;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.TextMatchCountryOption;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.data.TextMatchTimeLimit;
import com.quasaza.chacha.app.data.WallRefreshPrice;
import com.quasaza.chacha.app.data.response.TextMatchOptionalCountrysResponse;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.helper.TextMatchLimitHelper;
import com.quasaza.chacha.app.helper.TextMatchRegionOptionHelper;
import com.quasaza.chacha.app.helper.WallLimitHelper;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TextRegionDialog extends BaseDialog {
    /**
     * Working option that the listener receives after each change. setOptions builds it from the
     * caller's option, and setUserVisibleHint may later replace it with the fetched option.
     */
    private TextMatchOption selectedOption;
    private OldUser user;
    /**
     * Decides whether rows can be selected. It is refreshed from the reloaded user when a
     * subscription change event arrives.
     */
    private boolean isHiPlus;

    /**
     * The server gives two lists: the defaults, which are always shown, and the extra regions,
     * which are shown only while expanded. displayedRegions is what the adapter binds: the
     * defaults, optionally followed by all of moreRegions.
     */
    private List<TextMatchCountryOption> defaultRegions = new ArrayList<>();
    private List<TextMatchCountryOption> moreRegions = new ArrayList<>();
    private List<TextMatchCountryOption> displayedRegions = new ArrayList<>();

    @BindView(R.id.mtv_all_region)
    TextView mtvAllRegion;

    @BindView(R.id.cb_all_region)
    CheckBox cbAllRegion;

    @BindView(R.id.recycler_view)
    RecyclerView mRvSelectedRegion;

    @BindView(R.id.tv_free_times)
    TextView mTvFreeTimes;

    @BindView(R.id.tv_text_region_go_match)
    TextView mTvGoMatch;

    private Listener listener;
    /**
     * A separate object from selectedOption, so edits to the working option leave this one as it
     * was given.
     */
    private TextMatchOption originalOption;

    /**
     * True for the text-match flow and false for the wall-refresh flow; it picks which limit
     * helper, price and button text are used.
     */
    private boolean isTextMatch;

    private LinearLayoutManager layoutManager;
    private SmartRecyclerAdapter smartAdapter;

    private TextMatchContract.MainView mainView;

    /**
     * dialogView holds the expand and collapse toggles, and it becomes the list footer only when
     * the server returns extra regions.
     */
    private View expandRegionLayout, collapseRegionLayout, dialogView;

    private TextMatchRegionSelectAdapter regionAdapter;

    /**
     * Inflates the footer once. Expanding appends moreRegions to the shown rows and collapsing
     * removes them again; each toggle hides itself, shows the other and redraws the list.
     */
    private void initMoreRegionViews() {
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.more_text_region_fold_layout, null);
        expandRegionLayout = dialogView.findViewById(R.id.fl_expand_region_layout);
        collapseRegionLayout = dialogView.findViewById(R.id.fl_collapse_region_layout);

        expandRegionLayout.setOnClickListener(v -> {
            Tracker.g(v);
            displayedRegions.addAll(moreRegions);
            collapseRegionLayout.setVisibility(View.VISIBLE);
            expandRegionLayout.setVisibility(View.GONE);
            regionAdapter.notifyDataSetChanged();
        });

        collapseRegionLayout.setOnClickListener(v -> {
            Tracker.g(v);
            displayedRegions.removeAll(moreRegions);
            collapseRegionLayout.setVisibility(View.GONE);
            expandRegionLayout.setVisibility(View.VISIBLE);
            regionAdapter.notifyDataSetChanged();
        });
    }

    /**
     * The region adapter is wrapped in SmartRecyclerAdapter so that a footer can be attached
     * later. layoutManager is kept because scrollToRegion needs it.
     */
    private void initRecyclerView() {
        regionAdapter = new TextMatchRegionSelectAdapter();
        smartAdapter = new SmartRecyclerAdapter(regionAdapter);
        layoutManager = new LinearLayoutManager(getContext());
        mRvSelectedRegion.setLayoutManager(layoutManager);
        mRvSelectedRegion.setAdapter(smartAdapter);
    }

    /**
     * Brings a row into view with as little movement as possible. Example: with rows 3 to 9
     * visible, target 2 or 3 uses scrollToPosition, target 5 scrolls by its top offset so it sits
     * at the top, and target 15 is placed at the top with offset 0.
     */
    private void scrollToRegion(RecyclerView recyclerView, LinearLayoutManager manager, int targetPostion) {
        if (recyclerView == null || manager == null) {
            return;
        }
        int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = manager.findLastVisibleItemPosition();

        if (targetPostion <= firstVisibleItemPosition) {
            recyclerView.scrollToPosition(targetPostion);
        } else if (targetPostion <= lastVisibleItemPosition) {
            View view = manager.findViewByPosition(targetPostion);
            // If the row has no laid-out view, top stays 0 and the scroll does nothing.
            int top = 0;
            if (view != null) {
                top = view.getTop();
            }
            recyclerView.scrollBy(0, top);
        } else {
            manager.scrollToPositionWithOffset(targetPostion, 0);
        }
    }

    /**
     * Stores the key and redraws every row so the check marks follow it, then notifies the
     * listener at once. The world choice and the non-Hi Plus resets pass an empty key.
     */
    private void updateSelectedRegion(String oldRegion) {
        selectedOption.setKey(oldRegion);
        regionAdapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onOptionChanged(selectedOption);
        }
    }

    /**
     * Brings the all-regions check box, the free-times label and the go-match text in line with
     * the current limits. In text match it shows the remaining free times and plain text when
     * matching is free, and otherwise fetches the option to show its fee. In wall mode it shows
     * plain text when refresh is free and fee text otherwise.
     */
    private void refreshButtons() {
        cbAllRegion.setChecked(selectedOption.isWorldWide());

        if (isTextMatch) {
            if (TextMatchLimitHelper.getInstance().isMatchFree()) {
                if (TextMatchLimitHelper.getInstance().hasFreeTimes()) {
                    mTvFreeTimes.setText(ResourceUtil.getFormattedString(R.string.has_free_times, TextMatchLimitHelper.getInstance().getFreeTimes()));
                }
                // The label is hidden when no free times remain, so a stale count from an earlier
                // call is never visible.
                mTvFreeTimes.setVisibility(TextMatchLimitHelper.getInstance().hasFreeTimes() ? View.VISIBLE : View.GONE);

                mTvGoMatch.setText(ResourceUtil.getString(R.string.text_filter_go_match));
            } else {
                mTvFreeTimes.setVisibility(View.GONE);

                // The price arrives through a callback, so it is skipped if the dialog is no
                // longer visible by the time it returns.
                NewMatchOptionHelper.getInstance().getTextMatchOption(new BaseGetObjectCallback<TextMatchOption>() {
                    @Override
                    public void onFetched(TextMatchOption matchOption) {
                        if (!isVisible()) {
                            return;
                        }
                        // A failed fetch, or an option without a price, leaves the button text
                        // unchanged.
                        if (matchOption != null && matchOption.getPrice() != null) {
                            int price = matchOption.getPrice().getFee();
                            mTvGoMatch.setText(ResourceUtil.getFormattedString(R.string.text_region_go_match, price));
                            SpannableUtil.formatPriceText(mTvGoMatch);
                        }
                    }

                    @Override
                    public void onError(String errorText) {

                    }
                });
            }
            return;
        }

        WallRefreshPrice wallRefreshPrice = WallLimitHelper.getInstance().getRefreshPrice();

        if (WallLimitHelper.getInstance().isRefreshFree()) {
            mTvGoMatch.setText(ResourceUtil.getString(R.string.discovery_recyclerview_go_match));
        } else {
            // Falls back to 100 when no refresh price is loaded, so the text still shows a number.
            // canAffordMatch has no such fallback and returns false in that case.
            int price = wallRefreshPrice != null ? wallRefreshPrice.getFee() : 100;
            mTvGoMatch.setText(ResourceUtil.getFormattedString(2131952212, price));

            SpannableUtil.formatPriceText(mTvGoMatch);
        }
    }

    /**
     * Builds two new TextMatchOption objects from the given option instead of keeping the caller's
     * reference. A null user counts as not Hi Plus.
     */
    public void setOptions(OldUser user, TextMatchOption currentOption, boolean isTextMatch) {
        this.selectedOption = new TextMatchOption(currentOption);
        this.originalOption = new TextMatchOption(currentOption);
        this.user = user;
        this.isHiPlus = user != null && user.getIsHiPlus();
        this.isTextMatch = isTextMatch;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMainView(TextMatchContract.MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_text_match_region;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.AppBottomSheetDialogTheme;
    }

    /**
     * Lets the listener decide how back is handled; without a listener the base dialog behaviour
     * applies.
     */
    @Override
    protected boolean onBackPressed() {
        if (listener != null) {
            return listener.canHandleBack();
        }
        return super.onBackPressed();
    }

    /**
     * Needs a TextFilterDialog as parent fragment, because the cast would otherwise throw. Closing
     * passes the working option to the listener only for Hi Plus users.
     */
    @OnClick
    public void onCloseClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        ((TextFilterDialog) getParentFragment()).closeDialog();
        if (isHiPlusUser() && listener != null) {
            listener.onOptionChanged(selectedOption);
        }
    }

    /**
     * Pairs with the register call in onStart. The isRegistered check keeps a repeated call
     * harmless.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick
    public void onHiPlusClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // If the subscription changes afterwards, onHiPlusStatusChange reloads the user and
        // updates the dialog.
        ActivityUtil.startHiPlusActivity(getActivity(), "hi_regional", true);
    }

    /**
     * Runs on the main thread. It reloads the user and their Hi Plus flag and refreshes the text
     * match time limit; then, if the dialog is still visible, it clears the region for non-Hi Plus
     * users and redraws the buttons. The success and error paths of the limit refresh do the same,
     * so a failed refresh still updates the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHiPlusStatusChange(SubscriptionChangedMessageEvent event) {
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                TextRegionDialog.this.user = user;
                TextRegionDialog.this.isHiPlus = TextRegionDialog.this.user.getIsHiPlus();
                TextMatchLimitHelper.getInstance().refreshTimeLimit(new BaseGetObjectCallback<TextMatchTimeLimit>() {
                    @Override
                    public void onFetched(TextMatchTimeLimit data) {
                        if (!isVisible()) {
                            return;
                        }
                        if (!isHiPlus) {
                            updateSelectedRegion("");
                        }
                        refreshButtons();
                    }

                    @Override
                    public void onError(String errorText) {
                        if (!isVisible()) {
                            return;
                        }
                        if (!isHiPlus) {
                            updateSelectedRegion("");
                        }
                        refreshButtons();
                    }
                });
            }
        });
    }

    @OnClick
    public void onIntroduceClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (mainView != null) {
            mainView.showIntroduce();
        }
    }

    /**
     * On every resume, any region choice is dropped if the user is not Hi Plus and the buttons are
     * redrawn. After that the list scrolls to the selected region when it is among the shown rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHiPlus) {
            updateSelectedRegion("");
        }
        refreshButtons();

        if (selectedOption == null) {
            return;
        }
        String selectKey = selectedOption.getKey();
        if (TextUtils.isEmpty(selectKey)) {
            return;
        }
        if (ListUtil.isEmpty(displayedRegions)) {
            return;
        }
        // Only displayed rows are searched, so a key that is in the collapsed extra list is not
        // scrolled to.
        for (int i = 0; i < displayedRegions.size(); i++) {
            if (selectKey.equals(displayedRegions.get(i).getKey())) {
                scrollToRegion(mRvSelectedRegion, layoutManager, i);
                break;
            }
        }
    }

    /**
     * Registers here so that subscription events reach the dialog while it is started;
     * onDestroyView unregisters.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Binds displayedRegions. Each row's look depends on whether its key equals the selected key,
     * so every selection change calls notifyDataSetChanged.
     */
    class TextMatchRegionSelectAdapter extends RecyclerView.Adapter<TextMatchRegionViewHolder> {

        @NonNull
        @Override
        public TextMatchRegionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_match_region, parent, false);
            return new TextMatchRegionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TextMatchRegionViewHolder holder, int position) {
            // Rows stay blank until an option has been set.
            if (selectedOption == null) {
                return;
            }
            final TextMatchCountryOption regionOption = displayedRegions.get(position);
            // An empty selected key matches no row, so no row is checked after the world choice.
            final boolean isSelect = !TextUtils.isEmpty(selectedOption.getKey()) && selectedOption.getKey().equals(regionOption.getKey());
            holder.mCbItemSelectRegion.setChecked(isSelect);
            holder.mCbItemSelectRegion.setEnabled(true);

            if (isSelect) {
                holder.mTvItemSelectRegion.setTextColor(ResourceUtil.getColor(R.color.color_FF4A56));
            } else {
                holder.mTvItemSelectRegion.setTextColor(ResourceUtil.getColor(R.color.color_282A2F));
            }

            holder.mTvItemSelectRegion.setText(regionOption.getLocalRegionName());

            try {
                // Limit the region name width so it fits beside the check box
                holder.mCbItemSelectRegion.post(() -> {
                    // The post runs after layout, so the check box width is known. A detached
                    // dialog has no context and skips this step.
                    if (getContext() == null) {
                        return;
                    }
                    // Example: if ScreenUtils.getScreenWidth returns 1080 and the check box is 60 px
                    // at density 3, the limit is 1080 - (60 + 210) = 810 px.
                    int maxTextWidth = ScreenUtils.getScreenWidth(getContext()) - (holder.mCbItemSelectRegion.getWidth() + DensityUtil.dp2px(70f));
                    holder.mTvItemSelectRegion.setMaxWidth(maxTextWidth);
                });
            } catch (Exception e) {

            }

            // The listener keeps this bind's regionOption and isSelect; each notify rebinds the
            // rows, so these values are recomputed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.g(view);
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }
                    // Users without Hi Plus cannot change the region, and a tap sends them to the
                    // Hi Plus screen instead.
                    if (isHiPlusUser()) {
                        // Sets this row's key even if it was already selected. The
                        // notifyDataSetChanged inside makes the next bind recompute every check
                        // box from the key.
                        updateSelectedRegion(regionOption.getKey());
                        holder.mCbItemSelectRegion.setChecked(!isSelect);
                        refreshButtons();
                    } else {
                        ActivityUtil.startHiPlusActivity(getActivity(), "hi_regional", true);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return displayedRegions.size();
        }
    }

    /**
     * The constructor binds the two row views with ButterKnife.bind.
     */
    public static class TextMatchRegionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_item_select_region)
        CheckBox mCbItemSelectRegion;

        @BindView(R.id.tv_item_select_region)
        TextView mTvItemSelectRegion;

        public TextMatchRegionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * canHandleBack supplies the result for a back press; onOptionChanged receives the working
     * option after each change.
     */
    public interface Listener {
        boolean canHandleBack();

        void onOptionChanged(TextMatchOption textMatchOption);
    }

    /**
     * Each time the page becomes visible, selectedOption is replaced by the fetched value, which
     * may be null. A failed fetch keeps the current option.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            NewMatchOptionHelper.getInstance().getTextMatchOption(new BaseGetObjectCallback<TextMatchOption>() {
                @Override
                public void onFetched(TextMatchOption matchOption) {
                    selectedOption = matchOption;
                }

                @Override
                public void onError(String errorText) {

                }
            });
        }
    }

    /**
     * In text match this is true when matching is free, and otherwise when the user's coins reach
     * the selected option's fee. In wall mode it is true when refresh is free, and otherwise when
     * the coins reach the refresh fee. A missing user, option or price gives false. Example: 120
     * coins with a fee of 100 gives true, while 99 coins gives false.
     */
    public boolean canAffordMatch() {
        if (isTextMatch) {
            if (selectedOption == null) {
                return false;
            }
            if (TextMatchLimitHelper.getInstance().isMatchFree()) {
                return true;
            }
            return user != null && selectedOption.getPrice() != null && user.getMoney() >= selectedOption.getPrice().getFee();
        }

        if (WallLimitHelper.getInstance().isRefreshFree()) {
            return true;
        }
        return WallLimitHelper.getInstance().getRefreshPrice() != null && user != null && user.getMoney() >= WallLimitHelper.getInstance().getRefreshPrice().getFee();
    }

    /**
     * In text match a statistic is sent first. If the match is affordable and a listener exists,
     * the parent dialog is closed, the option is sent, and then the text match starts or the wall
     * refreshes. Otherwise the store opens with the user's coins and the required fee, so an
     * affordable user without a listener also goes to the store.
     */
    @OnClick
    public void onTvTextRegionGoMatchClick(View view) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (isTextMatch) {
            StatisticUtils.newEvent("TEXT_MATCH_REGION_OPTION_BTN2").send();

            if (canAffordMatch() && listener != null) {
                ((TextFilterDialog) getParentFragment()).closeDialog();
                listener.onOptionChanged(selectedOption);
                if (mainView != null) {
                    mainView.startTextMatch(false);
                }
            } else {
                // The fee stays 0 when the option or its price is unknown, and no store opens
                // without a user.
                int money = 0;
                if (user != null && selectedOption != null && selectedOption.getPrice() != null) {
                    money = selectedOption.getPrice().getFee();
                }
                if (user != null) {
                    ActivityUtil.startStoreActivity(getActivity(), AppConstant.EnterSource.text_match_change, user.getMoney(), money, "", StoreTip.common);
                }
            }
            return;
        }

        if (canAffordMatch() && listener != null) {
            ((TextFilterDialog) getParentFragment()).closeDialog();
            listener.onOptionChanged(selectedOption);
            if (mainView != null) {
                mainView.refreshWall(false);
            }
        } else {
            // A missing refresh price gives a required fee of 0 here, unlike the 100 shown on the
            // button.
            int money = WallLimitHelper.getInstance().getRefreshPrice() != null ? WallLimitHelper.getInstance().getRefreshPrice().getFee() : 0;
            if (user != null) {
                ActivityUtil.startStoreActivity(getActivity(), AppConstant.EnterSource.text_match_change, user.getMoney(), money, "", StoreTip.common);
            }
        }
    }

    /**
     * The footer views and adapters must exist before loadRegionOptions, because its callback uses
     * smartAdapter, dialogView and regionAdapter.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initMoreRegionViews();
        initRecyclerView();
        loadRegionOptions();

        StatisticUtils.newEvent("TEXT_PREFER_COUNTRY_ENTER").send();
        StatisticUtils.newEvent("TEXT_MATCH_REGION_OPTION_BTN").send();
    }

    /**
     * Clears the region key to select all regions; any user may do this.
     */
    @OnClick
    public void onWorldClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        updateSelectedRegion("");
        refreshButtons();
    }

    public boolean isHiPlusUser() {
        return isHiPlus;
    }

    /**
     * Fetches the default and extra region lists. Defaults replace the displayed rows, and a
     * non-empty extra list installs the expand/collapse footer. An empty default list leaves the
     * rows as they were. If a saved key is set but not found among the shown rows, the list
     * expands so that the extra regions appear.
     */
    public void loadRegionOptions() {
        TextMatchRegionOptionHelper.getInstance().getOptionalCountries(new BaseGetObjectCallback<TextMatchOptionalCountrysResponse>() {
            @Override
            public void onFetched(TextMatchOptionalCountrysResponse textMatchOptionalCountrysResponse) {
                if (textMatchOptionalCountrysResponse == null) {
                    return;
                }

                if (!ListUtil.isEmpty(textMatchOptionalCountrysResponse.getMatchDefaultOptions())) {

                    // displayedRegions stays its own list that copies the elements, so expanding
                    // and collapsing never change defaultRegions.
                    defaultRegions = textMatchOptionalCountrysResponse.getMatchDefaultOptions();
                    displayedRegions.clear();
                    displayedRegions.addAll(defaultRegions);
                }

                if (!ListUtil.isEmpty(textMatchOptionalCountrysResponse.getMatchMoreOptions())) {
                    moreRegions = textMatchOptionalCountrysResponse.getMatchMoreOptions();
                    smartAdapter.setFooterView(dialogView);
                }

                regionAdapter.notifyDataSetChanged();

                // selectedOption must be set by the time the fetch returns, because it is used
                // here without a check.
                String selectKey = selectedOption.getKey();
                if (TextUtils.isEmpty(selectKey)) {
                    return;
                }
                if (ListUtil.isEmpty(displayedRegions)) {
                    return;
                }
                // A key already shown needs no expansion.
                for (int i = 0; i < displayedRegions.size(); i++) {
                    if (selectKey.equals(displayedRegions.get(i).getKey())) {
                        return;
                    }
                }

                // With no extra regions there is nothing to expand, and the key simply stays
                // unmatched.
                if (ListUtil.isEmpty(moreRegions)) {
                    return;
                }

                // Does the same as the expand toggle, so the footer state matches the rows that
                // are shown.
                displayedRegions.addAll(moreRegions);
                collapseRegionLayout.setVisibility(View.VISIBLE);
                expandRegionLayout.setVisibility(View.GONE);
                regionAdapter.notifyDataSetChanged();

                for (int i = defaultRegions.size(); i < displayedRegions.size(); i++) {
                    if (selectKey.equals(displayedRegions.get(i).getKey())) {
                        return;
                    }
                }
            }

            @Override
            public void onError(String errorText) {

            }
        });
    }
}
