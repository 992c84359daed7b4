/*
 * Shows a list of greeting conversations supplied by GreetingPresenter, and sends row taps, long
 * presses and live-room taps back out. The presenter is created in onCreate and driven through
 * onStart, onStop and onDestroy. It pushes whole lists, single rows and online-status changes in
 * through the View methods. The list sits behind a wrapper adapter with one header row, so layout
 * positions run one ahead of data indices. When scrolling stops, the ids of the visible rows are
 * handed to TxOnlineStatusHelper to subscribe to their online status. Lifecycle, touch and key
 * callbacks are also bracketed by instrumentation hooks.
 */
package com.quasaza.chacha.app.mvp.greeting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.publicroomlibrary.AppConstant;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.helper.TxOnlineStatusHelper;
import com.quasaza.chacha.app.mvp.chat.adapter.ConversationSwipeAdapter;
import com.quasaza.chacha.app.mvp.chat.dialog.ConversationOptionDialog;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.proxy.RoomConfigProxy;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;
import com.quasaza.chacha.databinding.ActivityGreetingBinding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.Set;

@NBSInstrumented
public class GreetingActivity extends BaseTwoPInviteActivity implements GreetingContract.View {

    private GreetingContract.Presenter presenter;
    private ActivityGreetingBinding binding;
    private ConversationSwipeAdapter adapter;

    /**
     * Row callbacks from the adapter; each one acts on the wrapper of the row that was touched.
     */
    private ConversationSwipeAdapter.Listener listener = new ConversationSwipeAdapter.Listener() {
        @Override
        public void onLiveRoomClick(CombinedConversationWrapper wrapper) {
            // All three levels are checked because the room data lives on the nested relation
            // user; if any level is null, the tap is ignored.
            if (wrapper != null && wrapper.getRelationUser() != null && wrapper.getRelationUser().getRelationUser() != null) {
                boolean is2IntoLiveHall = wrapper.getRelationUser().getRelationUser().isLivePublicRoom();
                // canEnterRoom blocks a second join while one is pending. The first tap sets it
                // false and the completion callback sets it back, so a double tap starts only one
                // join.
                if(is2IntoLiveHall && canEnterRoom) {
                    canEnterRoom = false;
                    RoomConfigProxy.INSTANCE.joinPublicRoom(GreetingActivity.this, wrapper.getRelationUser().getRelationUser().getPublicMatchLiveId(), false, wrapper.getRelationUser().getRelationUser().getUid(), wrapper.getRelationUser().getRelationUser().getFirstName(), wrapper.getRelationUser().getRelationUser().getMiniAvatar(), wrapper.getRelationUser().getRelationUser().getNationCode(), null, null, AppConstant.EnterRoomSource.PROFILE, b -> {
                        // Allow entering a room again once the join attempt has finished
                        canEnterRoom = true;
                        return null;
                    });
                }
            }
        }

        @Override
        public void onItemLongClick(CombinedConversationWrapper wrapper) {
            // A long press opens an option dialog. Picking its option asks the presenter to toggle
            // mute, and the result comes back through refreshConversation.
            ConversationOptionDialog dialog = new ConversationOptionDialog();
            dialog.setWrapper(wrapper);
            dialog.setListener(new ConversationOptionDialog.Listener() {
                @Override
                public void onOptionSelected(CombinedConversationWrapper wrapper) {
                    presenter.toggleConversationMute(wrapper);
                }
            });
            dialog.showDialog(getSupportFragmentManager());
        }

        @Override
        public void onItemClick(CombinedConversationWrapper wrapper) {
            ActivityUtil.startChatMessage(GreetingActivity.this, wrapper);
            // Opens the chat with a scale-in animation while this screen stays in place
            // underneath.
            GreetingActivity.this.overridePendingTransition(R.anim.scale_in, R.anim.keep);
        }
    };
    /**
     * Shared between the live-room click handler and its completion callback; it starts true so
     * the first tap is accepted.
     */
    private boolean canEnterRoom = true;

    /**
     * Subscribes to online status for the conversations on screen. Rows with no id or no relation
     * user are skipped, as are relation users flagged as team accounts. It runs only when
     * scrolling settles, and any exception is recorded to Crashlytics instead of escaping.
     */
    private void checkVisibleOnlineStatus() {
        try {
            // binding and adapter are set only in onCreate, and presenter is nulled in onDestroy,
            // so a call outside that window does nothing.
            if (binding == null || adapter == null || presenter == null) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = binding.greetingList.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Layout positions include the single header row, so shift by one to get a data index.
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition() - 1;
            // The last position is used as an exclusive bound. With the header at 0 and layout
            // rows 0 to 5 visible, first becomes -1 and then 0, last is 5, and the loop reads data
            // indices 0 to 4, which are layout rows 1 to 5.
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();

            List<CombinedConversationWrapper> wrappers = adapter.getData();
            if (wrappers == null || wrappers.isEmpty()) {
                return;
            }
            if (firstPosition < 0) {
                firstPosition = 0;
            }

            // Clamping keeps the exclusive bound inside the data list, so positions past the data
            // never index it.
            if (lastPosition > wrappers.size()) {
                lastPosition = wrappers.size();
            }


            // Duplicate ids collapse into one entry before the subscription call.
            Set<String> conversations = new ArraySet<>();
            for (int i = firstPosition; i < lastPosition; i++) {
                CombinedConversationWrapper wrapper = wrappers.get(i);

                if (wrapper == null || TextUtils.isEmpty(wrapper.getMbxUid()) || wrapper.getRelationUser() == null) {
                    continue;
                }
                if (wrapper.getRelationUser().isChaChaTeam() || wrapper.getRelationUser().isVcpOfficialTeam()) {
                    continue;
                }
                conversations.add(wrapper.getMbxUid());
            }
            TxOnlineStatusHelper.getInstance().subscribeInBatches(conversations);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void initRecyclerView() {
        // Inflated with no parent; the wrapper adapter places it as the single header row that the
        // position shift in checkVisibleOnlineStatus accounts for.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_conversation_list_header, null);
        binding.greetingList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConversationSwipeAdapter();
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(adapter);
        smartRecyclerAdapter.addHeaderView(headerView);
        binding.greetingList.setAdapter(smartRecyclerAdapter);
        // With no item animator, rows updated by mute and online-status refreshes are redrawn
        // without change animations.
        binding.greetingList.setItemAnimator(null);
        adapter.setListener(listener);
        binding.greetingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checking only at idle runs the subscription once per scroll, not on every
                // scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleOnlineStatus();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void showConversations(List<CombinedConversationWrapper> wrappers) {
        // Swaps the empty-state text for the list, undoing showEmptyState.
        binding.greetingList.setVisibility(View.VISIBLE);
        binding.greetingText.setVisibility(View.GONE);
        // The cast selects the setData overload that takes an OldUser; no user is passed.
        adapter.setData(wrappers, (OldUser) null);
    }

    @Override
    public void refreshOnlineStatus(List<Conversation> conversations) {
        if(binding != null && adapter != null){
            adapter.updateConversations(conversations, binding.greetingList);
        }
    }

    @Override
    public void refreshConversation(CombinedConversationWrapper wrapper) {
        // Returns quietly if the list has not been set up yet.
        if (adapter == null) {
            return;
        }
        adapter.updateWrapper(wrapper);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showEmptyState() {
        binding.greetingList.setVisibility(View.GONE);
        binding.greetingText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Begin and end hooks bracket the lifecycle work so the instrumentation can time it.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The binding must exist before the presenter, because presenter callbacks write into it.
        // The adapter is built here too, so it is ready before onStart begins loading.
        binding = ActivityGreetingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new GreetingPresenter(this, this);
        presenter.onCreate();
        binding.titleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.SimpleListener() {
            @Override
            public void onLeftClick() {
                GreetingActivity.this.onBackPressed();
            }
        });
        initRecyclerView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // The presenter clears its activity and view references, so callbacks that finish later
        // are dropped by its isFinished check; the field is nulled afterwards.
        presenter.onDestroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // Registers the presenter for events and starts the config fetch that leads to the first
        // load.
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        // Unregisters the presenter's event subscriptions, so no reloads run while the screen is
        // stopped.
        presenter.onStop();
        super.onStop();
    }
}
