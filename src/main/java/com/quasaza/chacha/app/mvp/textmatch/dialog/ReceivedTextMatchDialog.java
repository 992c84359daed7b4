/*
 * Shows an incoming text-match request in a dialog, with the sender's name, age, gender, location,
 * profile tags and avatar frame, and lets the user accept or close it. The caller passes in the
 * match and the current user through setMatchAndUser before the view is created. onViewCreated
 * then binds the first user of the match room and plays a scale animation on the content.
 * Accepting opens a chat: the existing conversation with that user if one is found, otherwise a
 * new match chat. Closing may open an anti-disturb prompt. Both actions send a statistics event,
 * and callbacks that touch the activity or views first return if the host activity is no longer
 * valid.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ProfileTag;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.MatchCommonParamHelper;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.mvp.chatmessage.adapter.TextMatchProfileTagAdapter;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.recycleview.Itemdecoration.FlexboxLayoutManagerDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 接收到 TextMatch 的 Dialog
 */
public class ReceivedTextMatchDialog extends BaseDialog {
    @BindView(R.id.iv_text_match_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_text_match_name)
    TextView mName;
    @BindView(R.id.tv_text_match_age)
    TextView mAge;
    @BindView(R.id.iv_text_match_gender)
    ImageView mGender;
    @BindView(R.id.tv_received_text_match_country)
    TextView mTvCountry;
    @BindView(R.id.country_flag_received_text_match)
    ImageView mCountryFlag;
    @BindView(R.id.tv_text_match_say_hi)
    DefaultBtnTextView mAcceptConfirm;
    @BindView(R.id.recycler_view_text_match_profile_tags)
    RecyclerView mTagRecyclerView;
    @BindView(R.id.ll_text_match_gender_age)
    LinearLayout llGenderAge;
    @BindView(R.id.iv_recycle_text_match_matched_avatar_frame)
    ImageView ivAvatarFrame;
    @BindView(R.id.lav_text_match_received_bg_line)
    LottieAnimationView mLottieAnim;
    @BindView(R.id.rl_content_view)
    View mContentView;

    /**
     * Sender of the request, taken from the match in bindMatchInfo. It stays null until then, and
     * the accept action does nothing while it is null.
     */
    private OldMatchUser matchUser;
    /**
     * Match and viewer set by setMatchAndUser. currentUser decides whether the city or the country
     * is shown, and it feeds the parameters of the received event.
     */
    private OldMatch match;
    private OldUser currentUser;

    /**
     * Fills the views from the first user of the match room. It does nothing when the match is
     * null or the name view is not bound, so it only has an effect after view binding and after
     * setMatchAndUser. Tag loading and the received event run asynchronously and may finish after
     * this method returns.
     */
    private void bindMatchInfo(final OldMatch oldMatch) {
        if (oldMatch != null && mName != null) {
            matchUser = oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
            String name = matchUser.getAvailableName();
            mName.setText(name);
            String age = String.valueOf(matchUser.getAge());
            mAge.setText(age);
            // Only the exact string "M" gets the male icon and color. Any other value, null
            // included, is styled as female.
            if ("M".equals(matchUser.getGender())) {
                mGender.setImageResource(R.drawable.icon_male_white);
                llGenderAge.setBackgroundColor(ResourceUtil.getColor(R.color.male_progress_color));
            } else {
                mGender.setImageResource(R.drawable.icon_female_white);
                llGenderAge.setBackgroundColor(ResourceUtil.getColor(R.color.female_progress_color));
            }

            loadProfileTags(matchUser);

            String country = matchUser.getCountry();
            String shownText = country;
            String city = matchUser.getCity();
            // Show the city instead when the matched user is in the current user's country
            if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(country)
                    && currentUser != null && country.equals(currentUser.getCountry())) {
                shownText = city;
            }
            mTvCountry.setText(shownText);
            mCountryFlag.setImageResource(matchUser.getCountryFlag());

            // The received event is sent once per bind, after the text-match option arrives. If
            // that fetch fails, no event is sent.
            NewMatchOptionHelper.getInstance().getTextMatchOption(new BaseGetObjectCallback<TextMatchOption>() {
                @Override
                public void onFetched(TextMatchOption textMatchOption) {
                    if (ActivityUtil.isActivityInvalid(getActivity())) return;

                    Map<String, String> map = MatchCommonParamHelper.getTextMatchParams(currentUser, textMatchOption, oldMatch);
                    if (oldMatch != null) {
                        // Adds the match session as convo_id on top of the common text-match
                        // parameters.
                        map.put("convo_id", oldMatch.getSession());
                    }
                    StatisticUtils.event("TEXT_MATCH_RECEIVED")
                            .addParams(map)
                            .send();
                }

                @Override
                public void onError(String errorMessage) {
                }
            });

            // The frame view is shown only when a decorator exists and has a non-empty frame URL.
            // Otherwise the frame view is hidden.
            if (matchUser.getUserAvatarDecorator() != null && !TextUtils.isEmpty(matchUser.getUserAvatarDecorator().getFrameUrl())) {
                ImageUtils.getInstance().load(ivAvatarFrame, matchUser.getUserAvatarDecorator().getFrameUrl());
                ivAvatarFrame.setVisibility(View.VISIBLE);
            } else {
                ivAvatarFrame.setVisibility(View.GONE);
            }

            // The avatar request is tied to the application object, not to this dialog's
            // lifecycle.
            Glide.with(CCApplication.getInstance()).load(matchUser.getAvatar()).into(mAvatar);
        }
    }

    /**
     * Shows only the fetched profile tags whose ids appear in the user's tag list, in the order of
     * the fetched list. The list is hidden when the user has no tag ids, when the fetch fails or
     * returns nothing, or when no fetched tag matches. The layout manager, decoration and adapter
     * are attached before the early return, so the RecyclerView is set up in every case.
     */
    private void loadProfileTags(final OldMatchUser matchUser) {
        mTagRecyclerView.setLayoutManager(new FlexboxLayoutManager(getContext()));
        mTagRecyclerView.addItemDecoration(new FlexboxLayoutManagerDecoration(DensityUtil.dpToPx(4.0f)));

        final TextMatchProfileTagAdapter adapter = new TextMatchProfileTagAdapter();
        mTagRecyclerView.setAdapter(adapter);

        // Raw list, so membership is tested with equals and its elements must be the same type as
        // the values getId returns. For example, ids [3, 7] against fetched tags 1, 3 and 5 leave
        // only tag 3.
        final List tagIds = matchUser.getProfileTags();
        if (tagIds == null || tagIds.isEmpty()) {
            mTagRecyclerView.setVisibility(View.GONE);
            return;
        }

        AccountInfoHelper.getInstance().fetchProfileTags(new BaseGetObjectCallback<List<ProfileTag>>() {
            @Override
            public void onFetched(List<ProfileTag> profileTags) {
                if (ActivityUtil.isActivityInvalid(getActivity())) return;

                // The views may have been unbound by the time the fetch returns.
                if (adapter == null || mTagRecyclerView == null) {
                    return;
                }

                if (profileTags == null || profileTags.isEmpty()) {
                    mTagRecyclerView.setVisibility(View.GONE);
                    return;
                }

                List<ProfileTag> visibleTags = new ArrayList<>();
                for (ProfileTag tag : profileTags) {
                    if (tagIds.contains(tag.getId())) {
                        visibleTags.add(tag);
                    }
                }
                if (visibleTags.isEmpty()) {
                    mTagRecyclerView.setVisibility(View.GONE);
                } else {
                    adapter.setTags(visibleTags);
                    mTagRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String reason) {
                if (ActivityUtil.isActivityInvalid(getActivity()) || mTagRecyclerView == null) return;
                mTagRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Must be called before the dialog's view is created, because onViewCreated binds from these
     * fields. A later call does not refresh the views.
     */
    public void setMatchAndUser(OldMatch match, OldUser currentUser) {
        this.match = match;
        this.currentUser = currentUser;
    }

    /**
     * Sends TEXT_MATCH_NOTIFICATION with the given action ("accept" or "close" here) after two
     * chained fetches: first the current user, then the text-match option. If either fetch fails
     * or login is needed, no event is sent. It uses the freshly fetched user, not the currentUser
     * field.
     */
    private void reportTextMatchAction(final OldMatch oldMatch, final String action) {
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser() {
            @Override
            public void onFetched(final OldUser user) {
                if (ActivityUtil.isActivityInvalid(getActivity())) return;
                NewMatchOptionHelper.getInstance().getTextMatchOption(new BaseGetObjectCallback<TextMatchOption>() {
                    @Override
                    public void onFetched(TextMatchOption textMatchOption) {
                        Map<String, String> map = MatchCommonParamHelper.getTextMatchParams(user, textMatchOption, oldMatch);
                        map.put("action", action);
                        StatisticUtils.event("TEXT_MATCH_NOTIFICATION")
                                .addParams(map)
                                .send();
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });
            }

            @Override
            public void onError() {
            }

            @Override
            public void onNeedLogin() {
            }
        });
    }

    /**
     * Reports the accept, then opens a chat with the sender. An existing conversation found by uid
     * is opened directly; if the lookup fails, a new match chat is started from matchUser. The
     * dialog is dismissed only after one of these navigations, so it stays up while the lookup is
     * pending.
     */
    @OnClick
    public void onAcceptTextMatchClick() {
        if (DoubleClickUtil.isFastDoubleClick()) return;

        if (matchUser != null) {
            // The origin is set before either chat screen receives this user object.
            matchUser.setOrigin("text");
            reportTextMatchAction(match, "accept");
            ConversationHelper.getInstance().getConversationByUid(matchUser.getUid(), new BaseGetObjectCallback<CombinedConversationWrapper>() {
                @Override
                public void onFetched(CombinedConversationWrapper conversationWrapper) {
                    if (ActivityUtil.isActivityInvalid(getActivity())) return;

                    ActivityUtil.startChatMessage(getActivity(), conversationWrapper, false, "");
                    dismiss();
                }

                @Override
                public void onError(String errorMessage) {
                    if (ActivityUtil.isActivityInvalid(getActivity())) return;
                    ActivityUtil.startMatchChatMessage(getActivity(), matchUser, true, "");
                    dismiss();
                }
            });
        }
    }

    /**
     * Reports the close and dismisses the dialog straight away, whether or not the anti-disturb
     * prompt is shown.
     */
    @OnClick
    public void onClosetTextMatchClick() {
        if (DoubleClickUtil.isFastDoubleClick()) return;

        reportTextMatchAction(match, "close");
        // A closed request asks whether to take text-match requests at all, at most once a day (the answer sets the
        // next time).
        if (getActivity() != null && TimeUtil.getCurrentTimeSeconds() >= SharedPrefUtils.getInstance().getLong("NEXT_SHOW_TEXT_MATCH_DIALOG")) {
            new AntiDisturbTextMatchDialog().showDialog(getActivity().getSupportFragmentManager());
        }
        dismiss();
    }

    /**
     * A dim amount of zero leaves the screen behind the dialog undarkened. The window animation
     * style sets the enter and exit transitions.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(0.0f);
            dialog.getWindow().getAttributes().windowAnimations = R.style.AudioMatchRoomRightnessStyle;
        }
        return dialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_text_match_received;
    }

    /**
     * Outside touches and back presses are disabled, so the accept and close buttons are the only
     * ways out. The content view is made visible just before the scale animation starts on it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCanceledOnTouchOutside(false);
        setBackPressable(false);

        // Binds from the match passed to setMatchAndUser. With no match, the views keep their
        // layout defaults.
        bindMatchInfo(match);
        mContentView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.text_match_received_dialog_scale_anim);
        mContentView.startAnimation(animation);
    }
}
