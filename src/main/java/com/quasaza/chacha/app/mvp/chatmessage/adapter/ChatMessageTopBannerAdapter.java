/*
 * Supplies the pages of a looping banner pager, choosing one of three layouts for each
 * ChatMessageTopBanner. A match-plus page forwards taps to onPlusClick. A countdown page shows the
 * remaining hours and minutes. Any other banner gets a hi page, whose hint text and page name
 * depend on whether exactly two banners are set. setData replaces the banners and conversation and
 * then notifies the pager. Countdown timers are keyed by their page view, so destroyItem can
 * cancel the timer of the page being removed.
 */
package com.quasaza.chacha.app.mvp.chatmessage.adapter;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.ChatMessageTopBanner;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatMessageTopBannerAdapter extends LoopPagerAdapter {
    private Listener listener;

    /**
     * The adapter owns this list, and setData refills it in place.
     */
    private List<ChatMessageTopBanner> banners = new ArrayList<>();

    /**
     * Entries are added in getView when a countdown page with a positive duration is built, and
     * destroyItem removes and cancels them.
     */
    private final Map<View, CountDownTimer> countDownTimers = new HashMap<>();

    private boolean hasCountDown = false;

    private CombinedConversationWrapper conversationWrapper;

    public ChatMessageTopBannerAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    @Override
    public int getRealCount() {
        // The real count is the number of banners and excludes the extra pages the loop adds.
        return banners.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view;
        ChatMessageTopBanner banner = banners.get(position);
        if (banner.isMatchPlus()) {
            view = inflater.inflate(R.layout.view_top_banner_match_plus, null, false);
            TextView tvHint = view.findViewById(R.id.tv_hint_name);
            // The hint is filled only when a conversation wrapper has been set; otherwise the
            // layout's own text stays.
            if (conversationWrapper != null) {
                tvHint.setText(ResourceUtil.getFormattedString(R.string.chat_room_view_profile_say_hi, conversationWrapper.getConversation().getUser().getAvailableName()));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.g(v);
                    // isDoubleClick drops a rapid repeat tap before it reaches the listener.
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onPlusClick();
                    }
                }
            });
        } else if (banner.isCountDown()) {
            hasCountDown = true;
            view = inflater.inflate(R.layout.view_top_banner_count_down, null, false);
            TextView tvHour = view.findViewById(R.id.tv_hour);
            TextView tvMinute = view.findViewById(R.id.tv_minute);
            TextView tvUnlockHint = view.findViewById(R.id.tv_hint);
            // The unlock hint is filled asynchronously from the app config, and on error it keeps
            // the layout's text.
            AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                @Override
                public void onFetched(AppConfigInformation appConfigInformation) {
                    if (tvUnlockHint != null && appConfigInformation != null) {
                        tvUnlockHint.setText(ResourceUtil.getFormattedString(R.string.chat_room_view_profile_text_up_unlock_tags, appConfigInformation.getTextMatchUnlockMsgCount()));
                    }
                }

                @Override
                public void onError(String errorMsg) {

                }
            });
            // duration is passed as the timer's total time in milliseconds, with a tick every 1000
            // ms.
            long duration = banner.getDuration();
            if (duration > 0) {
                CountDownTimer countDownTimer = new CountDownTimer(duration, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int hour = TimeUtil.getHour(millisUntilFinished);
                        int minute = TimeUtil.getMinute(millisUntilFinished);
                        String hourStr = String.valueOf(hour);
                        String minuteStr = String.valueOf(minute);
                        // Single-digit values get a leading zero, so hour 1 shows "01" while 12
                        // shows "12"; minutes are handled the same way.
                        tvHour.setText(hour < 10 ? "0" + hourStr : hourStr);
                        tvMinute.setText(minute < 10 ? "0" + minuteStr : minuteStr);
                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
                // put returns any timer already stored for this view, and cancelling it leaves
                // only one timer updating the page.
                CountDownTimer beforeTimer = countDownTimers.put(view, countDownTimer);
                if (beforeTimer != null) {
                    beforeTimer.cancel();
                }
            } else {
                // With a zero or negative duration no timer is started, and any timer already
                // mapped to this view is cancelled but left in the map.
                CountDownTimer countDownTimer = countDownTimers.get(view);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        } else {
            view = inflater.inflate(R.layout.view_top_banner_hi, null, false);
            TextView tvHiIm = view.findViewById(R.id.tv_hi_im);
            TextView tvHiHint = view.findViewById(R.id.tv_hint);
            // Exactly two banners select the hint1 text; any other count gets the other hint.
            if (!ListUtil.isEmpty(banners) && banners.size() == 2) {
                tvHiHint.setText(ResourceUtil.getString(R.string.chat_room_view_profile_wave_to_each_other_hint1));
            } else {
                tvHiHint.setText(ResourceUtil.getString(R.string.chat_room_view_profile_wave_to_each_other_hint));
            }
            tvHiIm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.g(v);
                    if (listener != null) {
                        // The banner count is read at tap time, so the page name ("hi_im1" for two
                        // banners, "hi_im2" otherwise) follows the latest setData and not the data
                        // present when the page was built.
                        if (!ListUtil.isEmpty(banners) && banners.size() == 2) {
                            listener.onHiClick("hi_im1");
                        } else {
                            listener.onHiClick("hi_im2");
                        }
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The lookup finds a timer only when object is the same page View that getView used as the
        // key; cancelling stops ticks on a page leaving the pager.
        CountDownTimer countDownTimer = countDownTimers.remove(object);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.destroyItem(container, position, object);
    }

    /**
     * The banners are copied into the adapter's own list, so later changes to the caller's list
     * have no effect here; a null list makes addAll throw.
     */
    public void setData(List<ChatMessageTopBanner> banners, CombinedConversationWrapper wrapper) {
        this.conversationWrapper = wrapper;
        this.banners.clear();
        this.banners.addAll(banners);
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Receives the page taps: onHiClick gets the page name chosen from the banner count, and
     * onPlusClick fires from the match-plus page.
     */
    public interface Listener {
        void onHiClick(String pageName);

        void onPlusClick();
    }
}
