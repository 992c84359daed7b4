/*
 * Shows the chat conversation list in a RecyclerView built from three nested adapters:
 * conversation rows, a banner-ad layer, and a header layer holding a notice reward-ad entrance.
 * The presenter pushes data in through onConversationListLoaded and updateConversations. Row taps
 * go back to the presenter, open a conversation or the greeting screen, or join a live public
 * room. After each load and whenever scrolling settles, the IM ids of the visible rows are sent to
 * the online-status helper in batches. The notice entrance's visibility follows the ad config
 * LiveData and EventBus events, which are received only between onStart and onStop.
 */
package com.quasaza.chacha.app.mvp.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.publicroomlibrary.AppConstant;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AdMaxConfig;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.event.NoticeAdCompleteEvent;
import com.quasaza.chacha.app.event.NoticeAdEvent;
import com.quasaza.chacha.app.helper.AdMaxConfigHelper;
import com.quasaza.chacha.app.helper.RewardAdHelper;
import com.quasaza.chacha.app.helper.TxImHelper;
import com.quasaza.chacha.app.helper.TxOnlineStatusHelper;
import com.quasaza.chacha.app.mvp.chat.adapter.ConversationSwipeAdapter;
import com.quasaza.chacha.app.mvp.chat.adapter.SmartConvADRecyclerAdapter;
import com.quasaza.chacha.app.mvp.chat.dialog.ConversationOptionDialog;
import com.quasaza.chacha.app.mvp.chat.helper.ChatDialogHelper;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.greeting.GreetingActivity;
import com.quasaza.chacha.app.proxy.RoomConfigProxy;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;
import com.quasaza.chacha.databinding.FragChatConversationBinding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.Set;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class ConversationFragment extends BaseFragment {
    private static final Logger LOG = LoggerFactory.getLogger(ConversationFragment.class);
    /**
     * Set only by newInstance, and handed to ChatDialogHelper in onCreateView together with
     * presenter.
     */
    private ChatContract.View view;
    private ChatPresenter presenter;
    private FragChatConversationBinding binding;
    private View rootView;
    private ChatDialogHelper chatDialogHelper;
    private ConversationSwipeAdapter swipeAdapter;
    /**
     * The last list passed to onConversationListLoaded, kept so onViewCreated can show it again
     * when the view is rebuilt; it stays null until the first load.
     */
    private List<CombinedConversationWrapper> conversationList;
    /**
     * Blocks a second room join while one is pending: it is cleared when a join starts and set
     * back by enableRoomEntry through the join callback.
     */
    private boolean roomEntryEnabled = true;

    /**
     * Header view inflated in initNoticeAd; the whole header takes clicks, while noticeAdEntrance
     * is the part whose visibility is switched.
     */
    private View noticeAdContainer;
    private LinearLayout noticeAdEntrance;
    /**
     * Middle adapter layer between the swipe adapter and the header adapter; it loads, removes and
     * shows or hides the banner ad.
     */
    private SmartConvADRecyclerAdapter smartConvAdapter;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The cast holds because initRecyclerView installs a LinearLayoutManager before adding
            // this listener.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int visibleCount = recyclerView.getChildCount();
        }
    };

    /**
     * Receives taps and long presses from ConversationSwipeAdapter; it is attached in
     * initRecyclerView.
     */
    private ConversationSwipeAdapter.Listener swipeListener = new ConversationSwipeAdapter.Listener() {
        @Override
        public void onLiveRoomClick(CombinedConversationWrapper conversationWrapper) {
            // Each link of the relation-user chain is null-checked before use, and the room is
            // joined only when the other user is live in a public room and no earlier join is
            // still pending.
            if (conversationWrapper != null
                    && conversationWrapper.getRelationUser() != null
                    && conversationWrapper.getRelationUser().getRelationUser() != null
                    && conversationWrapper.getRelationUser().getRelationUser().isLivePublicRoom()
                    && roomEntryEnabled
            ) {
                // Cleared before the call, so further taps do nothing until joinPublicRoom's
                // callback runs enableRoomEntry.
                roomEntryEnabled = false;
                RoomConfigProxy.INSTANCE.joinPublicRoom(requireActivity(), conversationWrapper.getRelationUser().getRelationUser().getPublicMatchLiveId(),
                        false, conversationWrapper.getRelationUser().getRelationUser().getUid(), conversationWrapper.getRelationUser().getRelationUser().getFirstName(),
                        conversationWrapper.getRelationUser().getRelationUser().getMiniAvatar(), conversationWrapper.getRelationUser().getRelationUser().getNationCode(),
                        null, conversationWrapper.getRelationUser().getRelationUser().getMbxUid(), AppConstant.EnterRoomSource.MESSAGE, v -> enableRoomEntry(v));
            }
        }

        @Override
        public void onItemLongClick(CombinedConversationWrapper conversationWrapper) {
            // ChatDialogHelper supplies the dialog, so its wrapper and listener are set again on
            // every long press before it is shown.
            ConversationOptionDialog dialog = chatDialogHelper.getConversationOptionDialog();
            dialog.setWrapper(conversationWrapper);
            dialog.setListener(new ConversationOptionDialog.Listener() {
                @Override
                public void onOptionSelected(CombinedConversationWrapper wrapper) {
                    presenter.toggleConversationMute(wrapper);
                }
            });
            dialog.showDialog(getChildFragmentManager());
        }

        @Override
        public void onItemClick(CombinedConversationWrapper conversationWrapper) {
            // A new-greeting entry opens the greeting screen instead of a single conversation.
            if (conversationWrapper.isNewGreeting()) {
                ActivityUtil.startActivity(getActivity(), GreetingActivity.class);
                (getActivity()).overridePendingTransition(R.anim.activity_right_in, R.anim.activity_animation_static);
            } else {
                // The heart marker is cleared through the presenter before the conversation screen
                // opens.
                presenter.dismissHeart(conversationWrapper);
                ActivityUtil.openConversation(getActivity(), conversationWrapper, true, "");
                (getActivity()).overridePendingTransition(R.anim.activity_right_in, R.anim.activity_animation_static);
                // Marking as read needs the IM id, so entries without one skip this step.
                if (!TextUtils.isEmpty(conversationWrapper.getMbxUid())) {
                    TxImHelper.getInstance().markConversationRead(conversationWrapper.getMbxUid(), new TxImHelper.ReadConvResultCallback() {
                        @Override
                        public void onFailure() {
                        }

                        @Override
                        public void onSuccess() {
                            // The result arrives asynchronously, so the list reloads only if a
                            // presenter is still set.
                            if (presenter == null) {
                                return;
                            }
                            // Reloads the list once the read mark succeeds, so the row no longer
                            // shows as unread.
                            presenter.reloadConversations(false);
                        }
                    });
                }
            }
        }
    };

    /**
     * Re-enables room entry whatever value the join callback passes in, so the next live-room tap
     * goes through.
     */
    private Unit enableRoomEntry(Boolean enable) {
        roomEntryEnabled = true;
        return null;
    }

    /**
     * The only place presenter and view are assigned; a fragment made with the plain constructor
     * has both null.
     */
    public static ConversationFragment newInstance(ChatPresenter presenter, ChatContract.View view) {
        ConversationFragment fragment = new ConversationFragment();
        fragment.presenter = presenter;
        fragment.view = view;
        return fragment;
    }

    private void initNoticeAd() {
        // Inflated with no parent because SmartRecyclerAdapter attaches it as a header in
        // initRecyclerView.
        noticeAdContainer = LayoutInflater.from(getActivity()).inflate(R.layout.ad_list_header_notice, null);
        noticeAdEntrance = noticeAdContainer.findViewById(R.id.ll_notice_entrance);

        noticeAdContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the notice ad has not finished loading, a toast is shown; otherwise the
                // reward ad starts and the entrance is hidden.
                if (!RewardAdHelper.getInstance().isAdReady(AdMaxConfigHelper.getInstance().getNoticeAdId())) {
                    ToastUtils.show(R.string.tip_preload_notice_rv_ad);
                } else {
                    ActivityUtil.showRewardAd(getActivity(), AdMaxConfigHelper.getInstance().getNoticeAdId(), "notify_rv_ad");
                    noticeAdEntrance.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRecyclerView() {
        // Adapters are nested: ConversationSwipeAdapter holds the rows, SmartConvADRecyclerAdapter
        // wraps it for the banner ad, and SmartRecyclerAdapter adds the notice header, which moves
        // every row down one position.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeAdapter = new ConversationSwipeAdapter();
        smartConvAdapter = new SmartConvADRecyclerAdapter(swipeAdapter, getActivity(), binding.recyclerView);
        SmartRecyclerAdapter adapter = new SmartRecyclerAdapter(smartConvAdapter);
        // noticeAdContainer must already exist here, which is why onCreateView calls initNoticeAd
        // before this method.
        adapter.addHeaderView(noticeAdContainer);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.addOnScrollListener(scrollListener);

        swipeAdapter.setListener(swipeListener);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Online status is refreshed only once scrolling stops, not on every scrolled
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleItems();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void checkVisibleItems() {
        // Any exception is reported to Crashlytics, so a failure here does not crash the list.
        try {
            // Runs from scroll callbacks and from a posted runnable, so binding, adapter or
            // presenter may not be set.
            if (binding == null || swipeAdapter == null || presenter == null) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
            int first = layoutManager1.findFirstVisibleItemPosition();
            int last = layoutManager1.findLastVisibleItemPosition();
            LOG.debug("checkVisibleItem first:{}, last:{}", first, last);

            // the list has a header view, so adapter positions are one ahead of list indexes
            first -= 1;
            List<CombinedConversationWrapper> list = swipeAdapter.getData();
            if (list == null || list.isEmpty()) {
                return;
            }
            // Example: with visible adapter positions 0 to 5 and 20 conversations, first becomes
            // -1 and is clamped to 0, last stays 5, and the loop reads list indexes 0 to 4.
            first = first < 0 ? 0 : first;
            last = last > list.size() ? list.size() : last;
            // A set, so an id that appears in more than one row is sent only once.
            Set<String> set = new ArraySet<>();
            for (int i = first; i < last; i++) {
                CombinedConversationWrapper wrapper = list.get(i);
                // Rows with no IM id or no relation user, and rows for either official team
                // account, are left out of the subscription.
                if (wrapper == null || TextUtils.isEmpty(wrapper.getMbxUid()) || wrapper.getRelationUser() == null
                        || wrapper.getRelationUser().isChaChaTeam()
                        || wrapper.getRelationUser().isVcpOfficialTeam()) {
                    continue;
                }
                set.add(wrapper.getMbxUid());
            }
            // One call passes every collected id and leaves the batching to the helper.
            TxOnlineStatusHelper.getInstance().subscribeInBatches(set);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void showConversations(List<CombinedConversationWrapper> conversationList) {
        if (swipeAdapter == null) {
            return;
        }
        // The banner ad state is updated from whether the new list has items before the rows
        // change.
        updateAdVisibility(conversationList);
        swipeAdapter.setData(conversationList, presenter.getCurrentUser());
        // Counts after setData, so an empty list shows the empty-state text and any rows hide it.
        if (swipeAdapter.getItemCount() <= 0) {
            binding.textView.setVisibility(View.VISIBLE);
        } else {
            binding.textView.setVisibility(View.GONE);
        }
    }

    /**
     * Changes rows already in the adapter, while onConversationListLoaded replaces the whole list;
     * it does nothing before the view is built.
     */
    public void updateConversations(List<Conversation> conversations) {
        if (binding == null || swipeAdapter == null) {
            return;
        }
        swipeAdapter.updateConversations(conversations, binding.recyclerView);
    }

    private void updateAdVisibility(List<CombinedConversationWrapper> conversationList) {
        if (smartConvAdapter != null) {
            // The banner ad loads only when at least one conversation exists.
            smartConvAdapter.loadBannerAd(!ListUtil.isEmpty(conversationList));
        }
    }

    public void refreshAdState() {
        if (smartConvAdapter == null || swipeAdapter == null) {
            return;
        }
        // Applies the same rule to the adapter's current data rather than a newly passed list.
        smartConvAdapter.loadBannerAd(!ListUtil.isEmpty(swipeAdapter.getData()));
    }

    public void refreshAds() {
        if (smartConvAdapter != null) {
            smartConvAdapter.removeBannerAd();
        }
    }

    public void clearSwipeItems() {
        if (swipeAdapter != null) {
            swipeAdapter.reset();
        }
    }

    public void removeConversation(CombinedConversationWrapper wrapper) {
        if (swipeAdapter == null) {
            return;
        }
        swipeAdapter.remove(wrapper);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Observed with the fragment as lifecycle owner, so updates arrive only while the fragment
        // is active.
        AdMaxConfigHelper.getInstance().getLiveData().observe(this, new Observer<AdMaxConfig>() {
            @Override
            public void onChanged(AdMaxConfig config) {
                LOG.debug("onChanged:" + config);
                if (noticeAdEntrance == null) {
                    return;
                }
                // While the notice ad is not ready, the entrance keeps its current visibility.
                if (!RewardAdHelper.getInstance().isAdReady(AdMaxConfigHelper.getInstance().getNoticeAdId())) {
                    return;
                }
                // Once the ad is ready, the config alone decides whether the entrance shows.
                noticeAdEntrance.setVisibility(config.enableNoticeRvAdEntrance() ? View.VISIBLE : View.GONE);
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        rootView = inflater.inflate(R.layout.frag_chat_conversation, container, false);
        binding = FragChatConversationBinding.bind(rootView);
        chatDialogHelper = new ChatDialogHelper(presenter, view);
        // The header must exist before initRecyclerView adds it to the adapter.
        initNoticeAd();
        initRecyclerView();
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    /**
     * When a notice ad finishes, the entrance is hidden; handlers run on the main thread because
     * they change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveNoticeAdCompleteEvent(NoticeAdCompleteEvent event) {
        if (noticeAdEntrance == null) {
            return;
        }
        noticeAdEntrance.setVisibility(View.GONE);
    }

    /**
     * Shows the entrance without checking the config or ad readiness.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveNoticeAdEvent(NoticeAdEvent event) {
        if (noticeAdEntrance == null) {
            return;
        }
        noticeAdEntrance.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // instanceStateSaved comes from BaseFragment; it is cleared on resume and set in
        // onSaveInstanceState, so it is true only between a state save and the next resume.
        instanceStateSaved = false;
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Set before super so the flag is already true while the base class saves state.
        instanceStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        // EventBus throws if the same subscriber registers twice, so the check makes repeated
        // onStart calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onStop() {
        // Unregistering here means the two event handlers are called only while the fragment is
        // started.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the cached list when the view is rebuilt; before the first load, only the
        // empty-state text appears.
        if (conversationList != null) {
            showConversations(conversationList);
        } else {
            binding.textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Main entry for new data: it caches the list, shows it, then subscribes to the online status
     * of the rows on screen.
     */
    public void onConversationListLoaded(List<CombinedConversationWrapper> conversationList, OldUser content) {
        LOG.debug("normal getConversationListFinish result :{}", conversationList.size());
        this.conversationList = conversationList;
        showConversations(conversationList);
        if (binding == null) {
            return;
        }
        // Posted so checkVisibleItems runs after the RecyclerView lays out the new rows, when the
        // visible positions are up to date.
        binding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                checkVisibleItems();
            }
        });
    }

    /**
     * Passes the refresh state and the recycler view to the ad adapter, which changes the banner's
     * visibility.
     */
    public void setAdRefreshing(boolean refreshing) {
        if (smartConvAdapter != null) {
            smartConvAdapter.updateAdVisibility(refreshing, binding.recyclerView);
        }
    }
}
