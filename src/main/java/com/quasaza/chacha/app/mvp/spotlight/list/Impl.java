/*
 * Drives the spotlight strip on the discovery page or in the chat list. As a
 * SpotLightHelper.Watcher it stores each new list of lighters in users and calls refreshList.
 * refreshList builds the adapter, decoration and trace helper on first use, pushes the list and
 * reports empty-to-filled or filled-to-empty changes to the Listener. Lighting-state updates
 * instead restyle the user's own item. Row taps and the more text open SpotlightWallActivity with
 * the list as JSON, and shown rows are reported to three analytics services. A null rootView marks
 * the view as detached, and the watcher callbacks then do nothing.
 */
package com.quasaza.chacha.app.mvp.spotlight.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.SpotlightUser;
import com.quasaza.chacha.app.mvp.spotlight.SpotLightHelper;
import com.quasaza.chacha.app.mvp.spotlight.gallery.SpotlightWallActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.RecyclerItemShowTraceHelper;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.AmplitudeAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.widget.recycleview.Itemdecoration.EndItemDecorator;
import com.github.lzyzsd.circleprogress.DonutProgress;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

class Impl extends SpotlightListViewModel implements
        DiscoverSpotLightAdapter.OnItemClickListener,
        SpotLightHelper.Watcher {

    @BindView(R.id.rl_spot_light_list)
    RecyclerView mRlSpotLightList;
    @BindView(R.id.rl_recycler)
    RelativeLayout mContentLayout;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.rl_my_item)
    RelativeLayout mRlMyItem;

    private DiscoverSpotLightAdapter adapter;
    /**
     * Latest list from the watcher; the adapter holds its own copy, so click handlers index this
     * list with adapter positions.
     */
    private List<SpotlightUser> users;
    private MeItemHolder meItemHolder;
    private View rootView;
    /**
     * 0 for the discovery page and 1 for the chat list; it picks the analytics source strings, the
     * adapter mode and whether the self item is shown.
     */
    private int sourceType;
    private Listener listener;
    private RecyclerItemShowTraceHelper traceHelper;

    final void setMoreVisible(boolean visible) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The transition begins before the visibility change so the change is captured and
            // animated as a slide from the end edge; below Lollipop the text just appears or
            // disappears.
            TransitionManager.beginDelayedTransition((ViewGroup) mTvMore.getParent(), new Slide(Gravity.END));
        }
        mTvMore.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateMeItem(float currentRate, OldUser oldUser) {
        // 只有在发现页的时候才显示自己点亮的item
        if (sourceType == 1) {
            return;
        }
        // 懒加载MeItem
        if (meItemHolder == null) {
            // With attachToRoot true, inflate returns mRlMyItem itself, so the holder binds
            // against the container that now holds the inflated layout.
            View container = LayoutInflater.from(mRlMyItem.getContext()).inflate(R.layout.item_me_discover_spot_light_layout, mRlMyItem, true);
            meItemHolder = new MeItemHolder(container);
            meItemHolder.mContainer.setOnClickListener((v) -> {
                Tracker.f(v);
                ActivityUtil.startProfileActivity((Activity) v.getContext(), "avatar");
            });
        }
        // 非0时为高亮状态
        meItemHolder.avatar.setAlpha(currentRate > 0 ? 1f : 0.5f);
        // 处于点亮状态时隐藏背景
        meItemHolder.avatar.setBackgroundResource(currentRate > 0 ? 0 : R.drawable.stroke_circle_white_ffffff);
        // 改变名字的状态
        meItemHolder.name.setTextColor(ResourceUtil.getColor(currentRate > 0 ? R.color.blue_3edbff : R.color.white_normal));
        meItemHolder.name.setAlpha(currentRate > 0 ? 1f : 0.5f);
        // 显示点亮动画
        meItemHolder.lottieAnimation.setVisibility(currentRate > 0 ? View.VISIBLE : View.GONE);
        // 点亮率展示、正在点亮状态展示
        meItemHolder.lightRate.setVisibility(currentRate > 0 && currentRate > 0 ? View.VISIBLE : View.INVISIBLE);
        // 以 1 - currentRate 计算当前显示的进度条的进度
        meItemHolder.lightRate.setProgress((1 - currentRate) * 100);
        meItemHolder.name.setText(R.string.string_spotlight);
    }

    @OnClick(R.id.tv_more)
    void onViewClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        openSpotlightWall();
    }

    private void openSpotlightWall() {
        if (rootView == null || rootView.getContext() == null) {
            return;
        }
        Intent intent = new Intent(rootView.getContext(), SpotlightWallActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("SPOT_LIGHT_LIST", GsonConverter.toJson(users));
        // The bundle adds nothing, so the wall receives only the serialized list and no selected
        // user.
        rootView.getContext().startActivity(intent, null);

        if (rootView.getContext() instanceof Activity) {
            ((Activity) rootView.getContext()).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
        // Analytics are sent only after a launch, since the guard above returns first when there
        // is no context.
        AnalyticsUtil.getInstance().trackEvent("SPOTLIGHT_LIST_ENTER");
        DwhAnalyticUtil.getInstance().logEvent("SPOTLIGHT_LIST_ENTER");
        AmplitudeAnalyticUtil.getInstance().trackEvent("SPOTLIGHT_LIST_ENTER");
    }

    @Override
    public void onItemClick(int position) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Rejects a position beyond the stored list, for example position 3 when users holds 3
        // entries.
        if (users == null || users.size() <= position) {
            return;
        }
        NearbyCardUser user = users.get(position);
        if (user == null) {
            return;
        }
        String sourceStr = sourceType == 0 ? "discover" : "chat";
        AnalyticsUtil.getInstance().trackEventWithParams("PROFILE_CLICK", "source", sourceStr, "screen", String.valueOf(user.getUid()));
        DwhAnalyticUtil.getInstance().trackEventWithParams("PROFILE_CLICK", "source", sourceStr, "screen", String.valueOf(user.getUid()));
        AmplitudeAnalyticUtil.getInstance().trackEventWithParams("PROFILE_CLICK", "source", sourceStr, "screen", String.valueOf(user.getUid()));
        // The click has already been logged even when detached; the context check guards only the
        // activity start.
        if (rootView == null || rootView.getContext() == null) {
            return;
        }
        Intent intent = new Intent(rootView.getContext(), SpotlightWallActivity.class);
        Bundle bundle = new Bundle();
        // Unlike the more text, this launch also carries the tapped user as JSON under
        // INTENT_USER.
        bundle.putString("INTENT_USER", GsonConverter.toJson(user));
        intent.putExtras(bundle);
        intent.putExtra("SPOT_LIGHT_LIST", GsonConverter.toJson(users));
        rootView.getContext().startActivity(intent, null);
        if (rootView.getContext() instanceof Activity) {
            ((Activity) rootView.getContext()).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    private boolean isDetached() {
        return rootView == null;
    }

    private void onDataLoaded(List<SpotlightUser> spotlightUsers) {
        logger.debug("onLoaded : list.size = {}", spotlightUsers == null ? 0 : spotlightUsers.size());
        this.users = spotlightUsers;
        refreshList();
    }

    final void traceItemShow(int firstIndex, int lastIndex) {
        StringBuilder stringBuilder = new StringBuilder();
        // Indexes are inclusive and clamped to the adapter's count, and each uid is followed by a
        // comma: uids 11, 22 and 33 at indexes 0 to 2 give "11,22,33,". adapter must already
        // exist, which holds when the call comes from the trace helper built with it.
        for (int i = firstIndex; i <= lastIndex && i < adapter.getItemCount(); i++) {
            stringBuilder.append(adapter.getItem(i).getUid());
            stringBuilder.append(",");
        }
        String uids = stringBuilder.toString();
        String sourceStr = sourceType == 0 ? "discovery" : "chat";
        AnalyticsUtil.getInstance().trackEventWithParams("SPOTLIGHT_USER_SHOW", "source", sourceStr, "screen", uids);
        DwhAnalyticUtil.getInstance().trackEventWithParams("SPOTLIGHT_USER_SHOW", "source", sourceStr, "screen", uids);
        AmplitudeAnalyticUtil.getInstance().trackEventWithParams("SPOTLIGHT_USER_SHOW", "source", sourceStr, "screen", uids);
        logger.debug("trace Uid = {}", uids);
    }

    private void refreshList() {
        if (isDetached()) {
            return;
        }
        if (adapter == null) {
            // Created once, together with the decoration and trace helper, so repeated refreshes
            // do not stack item decorations.
            adapter = new DiscoverSpotLightAdapter(sourceType);
            adapter.setOnItemClickListener(this);
            mRlSpotLightList.addItemDecoration(new EndItemDecorator(72));
            mRlSpotLightList.setAdapter(adapter);
            traceHelper = new RecyclerItemShowTraceHelper(mRlSpotLightList, sourceType == 0 ? "discovery" : "chat") {
                @Override
                protected void onItemShow(int start, int end) {
                    traceItemShow(start, end);
                }
            };
        }
        // 0: 无变化, 1: 列表由空变为有数据, 2: 列表由有数据变为空
        int state = 0;
        // Worked out before setData, while getItemCount still reports the old rows; afterwards the
        // comparison would see the new list. A null users leaves state at 0 even when rows are
        // cleared.
        if (adapter.getItemCount() == 0 && users != null && users.size() > 0) {
            state = 1;
        } else if (adapter.getItemCount() > 0 && users != null && users.size() == 0) {
            state = 2;
        }
        adapter.setData(users);
        if (listener != null) {
            listener.onStateChanged(state);
        }
        // Runs after setData so the helper sees the new rows.
        traceHelper.refresh();
    }

    @Override
    public void onLightersChanged(List<SpotlightUser> spotlightUsers) {
        if (rootView == null) {
            return;
        }
        onDataLoaded(spotlightUsers);
        // Each new list hides the more text again.
        setMoreVisible(false);
    }

    @Override
    public void onLightingStateChanged(float currentRate, int status, OldUser oldUser) {
        if (rootView == null) {
            return;
        }
        updateMeItem(currentRate, oldUser);
    }

    @Override
    public void onCoinCountChanged(int coinCount) {
    }

    /**
     * Holds the views of the self item, bound by ButterKnife against the container passed in.
     */
    static class MeItemHolder {
        @BindView(R.id.container)
        LinearLayout mContainer;
        @BindView(R.id.image)
        CircleImageView avatar;
        @BindView(R.id.iv_spot_light_icon)
        ImageView spotLightIcon;
        @BindView(R.id.lottie_light)
        LottieAnimationView lottieAnimation;
        @BindView(R.id.fl_bkg)
        FrameLayout background;
        @BindView(R.id.pb_light_rate)
        DonutProgress lightRate;
        @BindView(R.id.name)
        TextView name;

        MeItemHolder(View container) {
            ButterKnife.bind(this, container);
        }
    }
}
