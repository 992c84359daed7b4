/*
 * Fills a sliding profile preview card for one nearby user and turns taps on it into Callback
 * calls. The constructor wires the panel, the four section lists and the media widget once. Each
 * bind then fills every section from the user, hides sections with no data, and starts
 * asynchronous lookups for languages and tags that fill in when they return. The media widget and
 * the thumbnail strip stay in step through selectPage, where a pageChanging flag stops each from
 * echoing the other. A conversation message event can switch the avatar-action row, and dismissal
 * by drag or by the close view pauses playback and leaves EventBus.
 */
package com.quasaza.chacha.app.widget.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ProfileQuestion;
import com.quasaza.chacha.app.data.ProfileTag;
import com.quasaza.chacha.app.data.ReceiveGift;
import com.quasaza.chacha.app.data.comparator.CardGiftComparator;
import com.quasaza.chacha.app.data.response.LanguageProfileListResponse;
import com.quasaza.chacha.app.event.NewConversationMessageEvent;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.helper.LanguageProfileHelper;
import com.quasaza.chacha.app.mvp.editprofile.adapter.EditProfileQuestionAdapter;
import com.quasaza.chacha.app.mvp.editprofile.adapter.EditProfileTagAdapter;
import com.quasaza.chacha.app.mvp.giftwall.CardGiftAdapter;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.mvp.setting.ProfileLanguageAdapter;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.ViewUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.pcgcard.ImageCardWidget;
import com.quasaza.chacha.app.widget.pcgcard.MediaInfo;
import com.quasaza.chacha.app.widget.pcgcard.PreviewMediaDialog;
import com.quasaza.chacha.app.widget.pcgcard.ProfilePicAdapter;
import com.quasaza.chacha.app.widget.recycleview.Itemdecoration.FlexboxLayoutManagerDecoration;
import com.quasaza.chacha.databinding.ViewPreviewCardBinding;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds a NearbyCardUser to the preview card views. One instance is reused across binds, and each
 * bind replaces the callback, the user and the like state. It registers itself on EventBus when
 * constructed so that it receives conversation messages, and leaves it when the card is dismissed.
 */
public class PreviewCardViewHolder {
    /**
     * Final and set once in the constructor; bind and the event handler check it for null before
     * use.
     */
    private final ViewPreviewCardBinding binding;
    private EditProfileTagAdapter tagAdapter;
    private EditProfileQuestionAdapter questionAdapter;
    private ProfilePicAdapter picAdapter;
    private ProfileLanguageAdapter languageAdapter;
    /**
     * Created once; each bind replaces its gifts with at most four entries.
     */
    private final CardGiftAdapter giftAdapter;

    /**
     * The user from the latest bind, read by click handlers, the dismiss paths and the event
     * handler; until the first bind it is null.
     */
    private NearbyCardUser currentUser;
    /**
     * Strip index that the left-to-right scroll offset in selectPage is measured from. Only calls
     * coming from the media widget update it.
     */
    private int currentPosition = 0;
    /**
     * True from the start of a selection until the posted clear task runs, so echoed selections
     * are dropped.
     */
    private boolean pageChanging = false;
    /**
     * Like state: set from bind's it argument, and set to true by the first tap on the like view.
     */
    private boolean liked;

    /**
     * Replaced on each bind; handlers that read this field always reach the latest callback, not
     * the one from the bind that installed them.
     */
    private Callback callback;

    public PreviewCardViewHolder(ViewPreviewCardBinding binding) {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.binding = binding;
        // The card opens fully expanded; only a later move to collapsed, or to anchored from a
        // drag, counts as a dismiss.
        binding.slidePanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        binding.slidePanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(
                    View panel,
                    SlidingUpPanelLayout.PanelState previousState,
                    SlidingUpPanelLayout.PanelState newState) {
                // collapsed, or anchored after a drag, dismisses the card
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED
                        || (newState == SlidingUpPanelLayout.PanelState.ANCHORED
                        && previousState == SlidingUpPanelLayout.PanelState.DRAGGING)) {
                    // A drag dismiss passes true for isLeft, while the close view passes false.
                    if (callback != null) {
                        callback.onCardDismiss(true, currentUser);
                    }
                    binding.videoView.pausePlayback();
                    // Registration happens only in the constructor, so after this unregister later
                    // binds of the same holder get no conversation events.
                    if (EventBus.getDefault().isRegistered(PreviewCardViewHolder.this)) {
                        EventBus.getDefault().unregister(PreviewCardViewHolder.this);
                    }
                }
            }
        });
        // SlidingUpPanelLayout asks this helper where the nested scrollable content is scrolled to
        // before it lets a drag move the panel.
        binding.slidePanel.setScrollableViewHelper(new NestedScrollableViewHelper());

        // Tags wrap onto several rows with 4dp spacing.
        binding.pcgCardListRecycler2.setLayoutManager(new FlexboxLayoutManager(binding.pcgCardListRecycler2.getContext()));
        binding.pcgCardListRecycler2.addItemDecoration(new FlexboxLayoutManagerDecoration(DensityUtil.dpToPx(4f)));
        tagAdapter = new EditProfileTagAdapter();
        binding.pcgCardListRecycler2.setAdapter(tagAdapter);

        // Questions are stacked vertically but reuse the same 4dp item spacing.
        binding.pcgCardListRecycler1.setLayoutManager(new LinearLayoutManager(binding.pcgCardListRecycler1.getContext(), LinearLayoutManager.VERTICAL, false));
        questionAdapter = new EditProfileQuestionAdapter();
        binding.pcgCardListRecycler1.addItemDecoration(new FlexboxLayoutManagerDecoration(DensityUtil.dpToPx(4f)));
        binding.pcgCardListRecycler1.setAdapter(questionAdapter);

        // The close view's alpha is set to 1 here and again on each bind.
        binding.viewBg3.setAlpha(1f);
        // The received gifts run in one horizontal row.
        binding.photoRecycler.setLayoutManager(new LinearLayoutManager(binding.photoRecycler.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        giftAdapter = new CardGiftAdapter();
        binding.photoRecycler.setAdapter(giftAdapter);

        // Spoken languages wrap like the tags.
        binding.pcgCardAudioRecycler.setLayoutManager(new FlexboxLayoutManager(binding.pcgCardAudioRecycler.getContext()));
        binding.pcgCardAudioRecycler.addItemDecoration(new FlexboxLayoutManagerDecoration(DensityUtil.dpToPx(4f)));
        languageAdapter = new ProfileLanguageAdapter();
        binding.pcgCardAudioRecycler.setAdapter(languageAdapter);

        binding.viewBg3.setOnClickListener(this::onCloseClick);

        // Swipes in the media widget enter selectPage with fromListSelect true, which moves the
        // strip without moving the widget back.
        binding.videoView.setOnPageSelected(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                selectPage(integer, true);
                return null;
            }
        });

        binding.videoView.setUnlockMedia(new ImageCardWidget.ItemListener() {
            @Override
            public void onItemShown(MediaInfo mediaInfo) {
            }

            @Override
            public void onItemClick(MediaInfo item) {
                // Only type 1 items open the full-screen preview; taps on other items do nothing.
                if (item != null && currentUser != null && item.getType() == 1) {
                    showPreviewDialog(currentUser.getMediaInfoList(), item.getType(), item);
                }
            }
        });
    }

    /**
     * Shared fallback for no tag ids, an empty fetch, no matching tags and a failed fetch; hides
     * the title and the list together.
     */
    private void hideTags() {
        if (binding == null) {
            return;
        }
        binding.pcgCardFollowLayout1.setVisibility(View.GONE);
        binding.pcgCardListRecycler2.setVisibility(View.GONE);
    }

    /**
     * Uses the callback captured at bind time but the user from the latest bind.
     */
    private void onCardClicked(Callback callback, View view) {
        if (callback != null) {
            callback.onMoreClick(currentUser);
        }
    }

    /**
     * Does nothing; passed to the preview dialog as its per-item handler.
     */
    private static void ignoreMedia(MediaInfo mediaInfo) {

    }

    private void showPreviewDialog(List<MediaInfo> mediaInfoList, int type, MediaInfo item) {
        if (ListUtil.isEmpty(mediaInfoList)) {
            return;
        }
        // indexOf uses equals on MediaInfo, so the clicked item is looked up in the same list the
        // widget shows; an item not in it gives -1.
        int currentIndex = mediaInfoList.indexOf(item);
        PreviewMediaDialog dialog = new PreviewMediaDialog();
        dialog.setData(mediaInfoList, 0, 0, type, currentIndex, mediaInfo -> ignoreMedia(mediaInfo));
        // Needs a bound callback; the dialog is hosted on the FragmentManager the callback
        // returns.
        dialog.showDialog(callback.getFragmentManager());
    }


    /**
     * Builds the media list the widget and the strip share and stores it on the user, where the
     * preview dialog later reads it.
     */
    private void setupMediaList(NearbyCardUser currentUser) {
        List<MediaInfo> list = new ArrayList<>();
        // With no pictures, the card shows a single entry made from the mini avatar; otherwise
        // each non-null picture is converted and only type 1 results are kept.
        if (ListUtil.isEmpty(currentUser.getPicList())) {
            list.add(new MediaInfo(currentUser.getMiniAvatar(), currentUser.getMiniAvatar(), 0, 1, "", 0L, true));
        } else {
            for (NearbyCardUser.NearbyUserPicture picture : currentUser.getPicList()) {
                if (picture != null) {
                    MediaInfo mediaInfo = picture.convertMedia();
                    if (mediaInfo.getType() == 1) list.add(mediaInfo);
                }
            }
        }
        // Saving the list on the user lets the click handler pass the same list, and so the same
        // indices, to the dialog.
        currentUser.setMediaInfoList(list);
        binding.videoView.setData(list, 0);
        setupPicAdapter(list);
    }

    /**
     * Posted to recyclerLabel1 after a selection that came from the media widget.
     */
    private void clearPageChanging() {
        pageChanging = false;
    }

    /**
     * Posted to videoView after a strip tap; same effect as clearPageChanging.
     */
    private void clearPageChangingDelayed() {
        pageChanging = false;
    }

    /**
     * A new adapter is built on each bind that has two or more items.
     */
    private void setupPicAdapter(List<MediaInfo> list) {
        // Only a list of exactly one hides the strip; an empty list still shows it, with no items.
        if (list.size() == 1) {
            ViewUtils.setViewVisible(binding.recyclerLabel1, false);
            return;
        }
        ViewUtils.setViewVisible(binding.recyclerLabel1, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                binding.recyclerLabel1.getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerLabel1.setLayoutManager(linearLayoutManager);
        picAdapter = new ProfilePicAdapter();
        picAdapter.setItems(list);
        binding.recyclerLabel1.setAdapter(picAdapter);
        // A strip tap enters selectPage with fromListSelect false, which also moves the media
        // widget.
        picAdapter.setSelectListener(new ProfilePicAdapter.OnUpdateSelectListener() {
            @Override
            public void onItemSelected(int position) {
                selectPage(position, false);
            }
        });
    }

    /**
     * Stores the callback and user, then fills each section in turn. The flags choose what shows:
     * isCore the more icon, isShowLike the like view, isArrow the larger bottom padding and one of
     * two avatar rows, showPrimary which of those rows, showUid the id text, showDuration the
     * duration and date row, and showMore the chat row. The language and tag lists fill in later,
     * when their fetches return; the media list and the ad query come last.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bind(NearbyCardUser user, Callback callback, boolean isCore, boolean isShowLike, boolean it, boolean isArrow, boolean showPrimary, boolean showUid, OldUser currentUser, boolean showDuration, boolean showMore) {
        if (binding == null) {
            return;
        }

        this.callback = callback;
        this.currentUser = user;
        // onCloseClick sets this view's alpha to 0, so a reused holder needs it restored.
        binding.viewBg3.setAlpha(1f);
        liked = it;

        // Bottom padding is 18dp, or 90dp when isArrow is set; top padding is always 18dp.
        int bottom = DensityUtil.dpToPx(18f);
        if (isArrow) {
            bottom = DensityUtil.dpToPx(90f);
        }
        binding.linearLayout5.setPadding(0, DensityUtil.dpToPx(18f), 0, bottom);

        binding.textView8.setText(user.getFirstName());
        binding.image3.setBackgroundResource(user.getGenderIconSelected());
        binding.image1.setVisibility(isCore ? View.VISIBLE : View.GONE);
        // image1 shows only for isCore, and a tap on it reports onMoreClick.
        binding.image1.setOnClickListener(view -> onCardClicked(callback, view));

        binding.messageLayout1.setVisibility(isShowLike ? View.VISIBLE : View.GONE);
        if (isShowLike) {
            // Clearing listeners first keeps end handlers from earlier binds from piling up on the
            // shared view.
            binding.messageLottie1.removeAllAnimatorListeners();
            // A running animation, such as one started by a tap, is left to finish and then
            // snapped to the new state: progress 1 when liked, 0 when not. Otherwise the view is
            // set at once.
            if (binding.messageLottie1.isAnimating()) {
                binding.messageLottie1.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (binding == null) {
                            return;
                        }
                        binding.messageLottie1.setProgress(liked ? 1.0f : 0);
                    }
                });
            } else {
                binding.messageLottie1.cancelAnimation();
                binding.messageLottie1.setProgress(liked ? 1.0f : 0);
            }
        }

        // The listener captures this bind's user, but it reads liked from the field, so the next
        // bind's value controls it.
        binding.messageLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once liked, further taps do nothing, so onLikeClick fires at most once per liked
                // value.
                if (liked) {
                    return;
                }
                binding.messageLottie1.playAnimation();
                if (PreviewCardViewHolder.this.callback != null) {
                    PreviewCardViewHolder.this.callback.onLikeClick(user);
                }
                liked = true;
            }
        });

        binding.textView11.setText(String.valueOf(user.getAge()));
        // The age row hides when getVipNoAge is true; zodiac 0 hides the zodiac row.
        binding.linearLayout1.setVisibility(user.getVipNoAge() ? View.GONE : View.VISIBLE);
        binding.pcgCardFollowLayout2.setVisibility(user.getZodiac() == 0 ? View.GONE : View.VISIBLE);
        binding.textView10.setText(user.getZodiacName());
        binding.followImage.setImageDrawable(user.getZodiacImg());
        binding.image2.setImageResource(this.currentUser.getCountryFlag());
        // Filled asynchronously, so the location text may change after bind returns.
        user.getCountryOrCity(new BaseGetObjectCallback.SimpleCallback<String>(){
            @Override
            public void onFetched(String s) {
                if (binding == null) {
                    return ;
                }
                binding.textView4.setText(s);
            }
        });
        // The language list shows whenever the user has spoken languages; its contents arrive from
        // the fetch.
        if (!ListUtil.isEmpty(user.getSpokenLanguages())) {
            binding.pcgCardAudioRecycler.setVisibility(View.VISIBLE);
            // Matches each spoken-language key to the server's list and shows the display names in
            // server order. Keys with no match are dropped, and a key listed twice by the user
            // appears twice.
            LanguageProfileHelper.getInstance().fetchProfileLang(new BaseGetObjectCallback<LanguageProfileListResponse>() {
                @Override
                public void onFetched(LanguageProfileListResponse data) {
                    if (languageAdapter == null) {
                        return;
                    }
                    List<LanguageProfileListResponse.LanguageData> translates = data.getTalentLanguages();
                    List<String> langues = user.getSpokenLanguages();
                    List<String> result = new ArrayList<>();
                    // For example, server keys [a, b, c] and spoken [c, a] give [name of a, name
                    // of c].
                    for (int i = 0; i < translates.size(); i++) {
                        for (int j = 0; j < langues.size(); j++) {
                            if (langues.get(j).equals(translates.get(i).getKey())) {
                                result.add(translates.get(i).getLang());
                            }
                        }
                    }
                    languageAdapter.setTags(result);
                }

                @Override
                public void onError(String error) {
                    if (languageAdapter == null) {
                        return;
                    }
                    // When the fetch fails, the raw language keys are shown instead of names.
                    languageAdapter.setTags(user.getSpokenLanguages());
                }
            });
        } else {
            binding.pcgCardAudioRecycler.setVisibility(View.GONE);
        }

        binding.textView7.setText(this.currentUser.getIntroduction());
        // An empty or null introduction hides its section.
        binding.linearLayout4.setVisibility(TextUtils.isEmpty(this.currentUser.getIntroduction()) ?
                View.GONE : View.VISIBLE);

        // Tag ids from the user are matched against the full tag list fetched from the account
        // helper.
        List<Integer> tags = this.currentUser.getProfileTags();
        if (tags == null || tags.isEmpty()) {
            hideTags();
        } else {
            AccountInfoHelper.getInstance().fetchProfileTags(new BaseGetObjectCallback<List<ProfileTag>>() {
                @Override
                public void onFetched(List<ProfileTag> data) {
                    if (binding == null || tagAdapter == null) {
                        return;
                    }

                    if (data == null || data.isEmpty()) {
                        hideTags();
                    } else {
                        List<ProfileTag> displayTags = new ArrayList<>();
                        for (ProfileTag profileTag : data) {
                            // Kept tags follow the order of the fetched list, not the order of the
                            // user's ids.
                            if (tags.contains(profileTag.getId())) {
                                displayTags.add(profileTag);
                            }
                        }

                        if (displayTags.isEmpty()) {
                            hideTags();
                        } else {
                            tagAdapter.setTags(displayTags);
                            binding.pcgCardFollowLayout1.setVisibility(View.VISIBLE);
                            binding.pcgCardListRecycler2.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    hideTags();
                }
            });
        }

        List<ProfileQuestion> profileQuestions = this.currentUser.getProfileQuestions();
        if (profileQuestions == null || profileQuestions.isEmpty()) {
            binding.linearLayout6.setVisibility(View.GONE);
            binding.relativeLayout4.setVisibility(View.GONE);
        } else {
            // Only the last three questions are shown: with five questions, subList(2, 5) keeps
            // indices 2, 3 and 4. subList is a view backed by the user's list.
            if (profileQuestions.size() > 3) {
                profileQuestions = profileQuestions.subList(profileQuestions.size() - 3, profileQuestions.size());
            }
            questionAdapter.setQuestions(profileQuestions, false);
            binding.linearLayout6.setVisibility(View.VISIBLE);
            binding.relativeLayout4.setVisibility(View.VISIBLE);
        }
        // The id text is set only when showUid is true. A long press on view1 then shows
        // textView3.
        if (showUid) {
            binding.textView2.setText(String.valueOf(user.getUid()));
            binding.textView1.setText(user.getAppName());
            binding.view1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    if (binding != null) {
                        binding.textView3.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
            });
        }

        if (showDuration) {
            // A duration of zero or less hides the duration row, but the date row still shows
            // whenever showDuration is set.
            if (user.getDuration() <= 0) {
                binding.linearLayout1Compat.setVisibility(View.GONE);
            } else {
                binding.textView5.setText(TimeUtil.formatDuration(user.getDuration()));
                binding.linearLayout1Compat.setVisibility(View.VISIBLE);
            }
            binding.textView9.setText(TimeUtil.formatDate(user.getCreateAt(), false));
            binding.linearLayoutCompat2.setVisibility(View.VISIBLE);
        } else {
            binding.linearLayoutCompat2.setVisibility(View.GONE);
        }

        if (user.hasEmotional()) {
            binding.textView6.setText(user.getEmotionalStr());
            binding.linearLayout2.setVisibility(View.VISIBLE);
            binding.textView6.setVisibility(View.VISIBLE);
        } else {
            binding.linearLayout2.setVisibility(View.GONE);
            binding.textView6.setVisibility(View.GONE);
        }

        // Received gifts are resolved to Gift entries; null entries and ids that GiftDataHelper
        // does not know are skipped, and the section hides if none remain.
        List<ReceiveGift> giftList = user.getReceiveGiftList();
        if (ListUtil.isEmpty(giftList)) {
            binding.linearLayout3.setVisibility(View.GONE);
            binding.photoRecycler.setVisibility(View.GONE);
        } else {
            List<Gift> displayGiftList = new ArrayList<>();
            for (ReceiveGift receivedGift : giftList) {
                if (receivedGift == null) {
                    continue;
                }

                Gift gift = GiftDataHelper.getInstance().getGiftById(receivedGift.getGiftId());
                if (gift != null) {
                    displayGiftList.add(gift);
                }
            }
            if (displayGiftList.isEmpty()) {
                binding.linearLayout3.setVisibility(View.GONE);
                binding.photoRecycler.setVisibility(View.GONE);
            } else {
                // Sorted first by CardGiftComparator; with four gifts or fewer that order is what
                // the row shows.
                Collections.sort(displayGiftList, new CardGiftComparator());

                // With more than four, the list is sorted again by price, highest first, and the
                // first four are kept. Collections.sort is stable, so gifts of equal price keep
                // their CardGiftComparator order. For example, prices 10, 50, 30, 50, 20 show as
                // 50, 50, 30, 20.
                if (displayGiftList.size() > 4) {
                    Collections.sort(displayGiftList, new Comparator<Gift>() {
                        @Override
                        public int compare(Gift o1, Gift o2) {
                            return o2.getPrice() - o1.getPrice();
                        }
                    });
                    giftAdapter.setGifts(displayGiftList.subList(0, 4));
                } else {
                    giftAdapter.setGifts(displayGiftList);
                }
                // The listener is set only when gifts are shown, so the gift wall opens only from
                // a card that has gifts.
                binding.basicStatusLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A double tap is ignored; otherwise the callback is told, the gift wall
                        // opens for this user and the click is tracked.
                        if (DoubleClickUtil.isDoubleClick()) {
                            return;
                        }
                        if (callback != null) {
                            callback.onGiftWallClick();
                        }
                        ActivityUtil.openGiftWall(user);
                        StatisticUtils.create("GIFT_WALL_CLICK").track();
                    }
                });
                binding.linearLayout3.setVisibility(View.VISIBLE);
                binding.photoRecycler.setVisibility(View.VISIBLE);
            }
        }
        // With isArrow set, exactly one of the two avatar rows shows, chosen by showPrimary;
        // without it, both are hidden. Both rows report onAvatarClick.
        binding.pcgCardWorkLayout.setVisibility((isArrow && showPrimary) ? View.VISIBLE : View.GONE);
        binding.pcgCardWorkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreviewCardViewHolder.this.callback != null) {
                    PreviewCardViewHolder.this.callback.onAvatarClick(user);
                }
            }
        });
        binding.relationshipLayout.setVisibility((isArrow && !showPrimary) ? View.VISIBLE : View.GONE);
        binding.relationshipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreviewCardViewHolder.this.callback != null) {
                    PreviewCardViewHolder.this.callback.onAvatarClick(user);
                }
            }
        });
        // The chat row shows only for showMore and reports onChatClick.
        binding.pcgCardToWorkLayout.setVisibility(showMore ? View.VISIBLE : View.GONE);
        binding.pcgCardToWorkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreviewCardViewHolder.this.callback != null) {
                    PreviewCardViewHolder.this.callback.onChatClick(user);
                }
            }
        });

        setupMediaList(user);

        // The profile ad is queried only when the card shows someone other than the signed-in
        // user.
        if (user.getUid() != CurrentUserHelper.getInstance().getCurrentUid()) {
            // 以下都是广告相关
            InterstitialADHelper.getInstance().queryProfileAd();
        }
    }

    /**
     * Runs on the main thread. A message in a conversation with the shown user, or with the
     * signed-in user's own id, swaps the relationship row for the work row, whatever isArrow was
     * at bind time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSupMsg(NewConversationMessageEvent event) {
        if (event == null || 0 == event.getConversationId()) {
            return;
        }
        // Zero ids return early above, and negative ids fail the otherId > 0 test below.
        long otherId = event.getConversationId();
        if (binding != null && currentUser != null && otherId > 0 &&
                (otherId == currentUser.getUid() || otherId == CurrentUserHelper.getInstance().getCurrentUid())) {
            binding.pcgCardWorkLayout.setVisibility(View.VISIBLE);
            binding.relationshipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every page change runs through here. The strip-tap path passes false and the image-widget
     * path passes true. While pageChanging is set, further calls skip the selection and scrolling.
     * The flag is cleared by a task posted to a view (or at once if the selection throws), so any
     * call made in the same pass, such as one set off by setCurrentItem below, is dropped.
     */
    private void selectPage(int position, boolean fromListSelect) {
        try {
            if (!pageChanging) {
                pageChanging = true;
                picAdapter.selectItem(position);
                if (ResourceUtil.isRtl()) {
                    binding.recyclerLabel1.scrollToPosition(position);
                } else {
                    // The offset assumes 72dp per thumbnail: moving from index 1 to index 3
                    // scrolls 144dp, and moving back from 3 to 1 scrolls -144dp.
                    binding.recyclerLabel1.smoothScrollBy(DensityUtil.dpToPx(72f) * (position - currentPosition), 0);
                }
                if (fromListSelect) {
                    binding.recyclerLabel1.post(this::clearPageChanging);
                } else {
                    binding.videoView.setCurrentItem(position);
                    binding.videoView.post(this::clearPageChangingDelayed);
                }
            }
            // This runs even when the block above was skipped, so a dropped call from the media
            // widget still moves currentPosition.
            if (fromListSelect) {
                currentPosition = position;
            }
        } catch (Exception e) {
            // picAdapter is not set up while the card has a single picture
            pageChanging = false;
        }
    }

    /**
     * Nothing happens when no callback is bound. Otherwise playback stops, the close view is
     * hidden by setting its alpha to 0, and the card leaves EventBus.
     */
    public void onCloseClick(View view) {
        if (callback != null) {
            binding.videoView.pausePlayback();
            view.setAlpha(0);
            callback.onCardDismiss(false, currentUser);
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * Supplied by the host on each bind. onCardDismiss is given true for a drag and false for the
     * close view, and getFragmentManager hosts the media preview dialog.
     */
    public interface Callback {
        void onAvatarClick(NearbyCardUser nearbyCardUser);

        void onMoreClick(NearbyCardUser nearbyCardUser);

        FragmentManager getFragmentManager();

        void onCardUpdated(NearbyCardUser nearbyCardUser);

        void onCardDismiss(boolean isLeft, NearbyCardUser nearbyCardUser);

        void onChatClick(NearbyCardUser nearbyCardUser);

        void onLikeClick(NearbyCardUser nearbyCardUser);

        void onGiftWallClick();
    }

    /**
     * Default Callback that callers can extend, overriding only what they need. Every method is
     * empty except onCardDismiss, which removes this adapter object from EventBus if it is
     * registered, and getFragmentManager, which returns null.
     */
    public static class PreviewCardCallbackAdapter implements Callback {

        @Override
        public void onCardUpdated(NearbyCardUser user) {

        }

        @Override
        public void onCardDismiss(boolean isLeft, NearbyCardUser user) {
            // The check keeps unregister from being called on an object that is not registered.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }

        @Override
        public void onChatClick(NearbyCardUser nearbyCardUser) {

        }

        @Override
        public void onLikeClick(NearbyCardUser nearbyCardUser) {

        }

        @Override
        public void onGiftWallClick() {

        }

        @Override
        public FragmentManager getFragmentManager() {
            // With null here, a type 1 media tap has no FragmentManager to show its dialog on;
            // subclasses that allow those taps need to override this.
            return null;
        }

        @Override
        public void onAvatarClick(NearbyCardUser nearbyCardUser) {

        }

        @Override
        public void onMoreClick(NearbyCardUser currentUser) {

        }
    }
}
