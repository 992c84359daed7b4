/*
 * Builds the chat tab of the main screen: a toolbar, a list of conversations held by the shared
 * ChatCacheManager, and a header above that list showing recent match history and an invitation
 * reward. onCreateView sets up the list before the header, because initHeader adds its view to the
 * wrapper adapter created in initChatList, and then starts loading history and invite data. Chats,
 * history and invite data each arrive asynchronously from the API service, and each callback
 * updates the cache or local database before notifying an adapter. Outside code reports chat
 * changes through the ChatUpdateListener methods, and onResume refreshes chats and history
 * whenever the fragment resumes.
 */
package com.quasaza.chacha.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.constants.AppConstants;
import com.quasaza.chacha.activity.ChatActivity;
import com.quasaza.chacha.activity.FriendsActivity;
import com.quasaza.chacha.activity.HistoryActivity;
import com.quasaza.chacha.activity.InviteActivity;
import com.quasaza.chacha.activity.MainActivity;
import com.quasaza.chacha.activity.VideoChatActivity;
import com.quasaza.chacha.adapters.ChatHistoryAdapter;
import com.quasaza.chacha.adapters.ChatFriendsAdapter;
import com.quasaza.chacha.data.DatabaseManager;
import com.quasaza.chacha.data.bean.BaseBean;
import com.quasaza.chacha.data.bean.ChatBean;
import com.quasaza.chacha.data.bean.ChatFriendsBean;
import com.quasaza.chacha.data.bean.FriendUsersBean;
import com.quasaza.chacha.data.bean.HistoryUserBean;
import com.quasaza.chacha.data.bean.InvitedResult;
import com.quasaza.chacha.data.bean.MatchHistoryBean;
import com.quasaza.chacha.utils.CallLogSender;
import com.quasaza.chacha.utils.ChatCacheManager;
import com.quasaza.chacha.utils.EventTracker;
import com.quasaza.chacha.utils.LoadingDialogHelper;
import com.quasaza.chacha.utils.Navigator;
import com.quasaza.chacha.utils.ResponseChecker;
import com.quasaza.chacha.views.HeaderWrapperAdapter;
import com.google.gson.JsonObject;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handle commnucation between friends
 */
public class ChatFragment extends BaseFragment implements CallLogSender.ChatUpdateListener {
    /**
     * Filled by ButterKnife.inject in onCreateView; the injector assigns these fields directly, so
     * they stay visible outside the class.
     */
    @InjectView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @InjectView(R.id.toolbar_root)
    public View rootView;

    // header view
    private View headerView;
    private View inviteItem;
    private TextView gemCountView;
    private TextView invitedTipView;
    private ImageView moreButton;
    private RecyclerView headerRecycler;

    @InjectView(R.id.tv_network_tips)
    public TextView mNoInternet;
    /**
     * A spacer that initChatList sizes to the host activity's status bar height on KitKat and
     * later, and hides on older versions.
     */
    @InjectView(R.id.state_bar)
    public View state_bar;
    private ChatHistoryAdapter historyAdapter;
    /**
     * The same list instance is handed to historyAdapter; loadHistory clears and refills it
     * instead of replacing it, so the adapter keeps seeing the current contents.
     */
    private List<HistoryUserBean> historyUsers = new ArrayList<>();
    /**
     * Shared chat cache; chatAdapter is built from its getChats() result, and each change made
     * through the cache here is followed by notifyDataSetChanged or refreshData on that adapter.
     */
    private ChatCacheManager chatManager = ChatCacheManager.getInstance();
    public ChatFriendsAdapter chatAdapter;
    public HeaderWrapperAdapter wrapperAdapter;
    /**
     * Latest invite summary from the server; it stays null until loadInvitedFriends succeeds, and
     * claimReward sets its reward to zero after a claim.
     */
    private InvitedResult invitedResult;

    /**
     * True between onAttach and onDetach; refreshInvitedReward checks it because getResources and
     * getString need the fragment to be attached.
     */
    private boolean attached;
    private RelativeLayout getGemsLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes are not applied from a
        // container.
        View view = inflater.inflate(R.layout.fragment_chat, null);
        ButterKnife.inject(this, view);
        // Order matters: initChatList creates wrapperAdapter, which initHeader needs for
        // addHeaderView, and loadHistory returns early until initHeader has set headerView.
        initChatList();
        initHeader();
        loadHistory();
        loadInvitedFriends();
        return view;
    }

    private void initChatList() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The host is cast to MainActivity; a statusBarHeight of zero or less leaves the
            // spacer's existing layout size untouched.
            float size = ((MainActivity)getActivity()).statusBarHeight;
            if (size > 0) {
                state_bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) size));
            }
        } else {
            state_bar.setVisibility(View.GONE);
        }

        // The first button returned from the toolbar setup is wired to open FriendsActivity.
        View[] button = setupToolbar(getString(R.string.chat), rootView, (AppCompatActivity) getActivity(), false,
                R.mipmap.nav_btn_friend, 0, 0);
        button[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.getInstance().startActivity(getActivity(), FriendsActivity.class, null);
            }
        });

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.action_bar);
        // The navigation icon does not go back; it switches the main ViewPager to page 1.
        toolbar.setNavigationIcon(R.mipmap.main_discover);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).mViewPager.setCurrentItem(1);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Row actions call back into this fragment: reload fetches from the server, video call
        // checks friendship first, delete updates both cache and server, and open launches the
        // chat screen.
        chatAdapter = new ChatFriendsAdapter(getActivity(), chatManager.getChats(),
                new ChatFriendsAdapter.ChatFriendsListener() {
                    @Override
                    public void onReload() {
                        loadChatList();
                    }

                    @Override
                    public void onVideoCall(ChatFriendsBean bean) {
                        // Only a friendship_status of 1, set in loadChatList from the local
                        // friends table, allows a video call; any other value shows an alert and
                        // returns before a call starts.
                        if (bean.usersBean.user.friendship_status != 1) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
                            Formatter f = new Formatter();
                            try {
                                // The template is picked by paid_to_send_message and the friend's
                                // first name is filled in; a formatting error is printed and the
                                // dialog is still shown, without a message.
                                builder.setMessage(f.format(getActivity().getString(bean.usersBean.user.paid_to_send_message ? R.string.chat_video_alert_text_recipient : R.string.chat_video_alert_text_sender), bean.usersBean.user.first_name + "").toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.create().show();
                            return;
                        }

                        // Nothing happens unless MainActivity reports isAuthenticated; the
                        // friend's user bean and call_state 1 go to VideoChatActivity as extras.
                        if (((MainActivity) getActivity()).isAuthenticated) {
                            Intent videoIntent = new Intent(getActivity(), VideoChatActivity.class);
                            videoIntent.putExtra("call_me_user", bean.usersBean);
                            videoIntent.putExtra("call_state", 1);
                            videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().startActivity(videoIntent);
                        }
                    }

                    @Override
                    public void onDelete(final ChatFriendsBean friend) {
                        // The conversation is removed locally first, so the row disappears at
                        // once; the later server call only records a removal time.
                        CallLogSender.getInstance().send(friend);
                        chatManager.remove(friend);
                        chatAdapter.refreshData();

                        // An entry whose uid is "1" is removed locally only and is never sent to
                        // delChat.
                        if (!"1".equals(friend.uid)) {
                            JsonObject params = new JsonObject();
                            params.addProperty("token", CCApplication.getUser().token);
                            params.addProperty("uid", friend.uid);
                            CCApplication.getApiService().delChat(params).enqueue(new Callback<BaseBean<JsonObject>>() {
                                @Override
                                public void onResponse(Call<BaseBean<JsonObject>> call, Response<BaseBean<JsonObject>> response) {
                                    if (response.isSuccessful()) {
                                        // Requires a valid response, non-null data and a non-null
                                        // time_of_removal; that time is then stored as del on the
                                        // friend's user bean and written to the database.
                                        if (ResponseChecker.getInstance().isValid(response.body(), getActivity()) && response.body().data != null && !response.body().data.isJsonNull() &&
                                                !response.body().data.get("time_of_removal").isJsonNull()) {
                                            String timeOfRemoval = response.body().data.get("time_of_removal").getAsString();
                                            friend.usersBean.del = timeOfRemoval;
                                            DatabaseManager.getInstance().update(friend.usersBean);
                                        }
                                    }
                                }

                                // On network failure the local removal stays in place with no
                                // removal time recorded.
                                @Override
                                public void onFailure(Call<BaseBean<JsonObject>> call, Throwable t) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onOpenChat(ChatFriendsBean bean) {
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", bean.uid);
                        Navigator.getInstance().launchActivity(getActivity(), ChatActivity.class, bundle);
                        ChatCacheManager.getInstance().setCurrent(bean);
                    }
                });

        // Wrapping the chat adapter lets initHeader insert headerView above the chat rows.
        wrapperAdapter = new HeaderWrapperAdapter(chatAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);
    }

    private void initHeader() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.chat_header, null);
        headerRecycler = (RecyclerView) headerView.findViewById(R.id.headerRecycler);
        headerView.findViewById(R.id.header_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), HistoryActivity.class));
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headerRecycler.setLayoutManager(layoutManager);

        // 默认隐藏
        if (historyUsers.size() > 0) {
            // Reached when historyUsers still holds entries from an earlier view of this same
            // fragment; a new fragment starts with an empty list and takes the GONE branch until
            // loadHistory refills it.
            headerView.findViewById(R.id.header_title).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.headerRecycler).setVisibility(View.VISIBLE);
        } else {
            headerView.findViewById(R.id.header_title).setVisibility(View.GONE);
            headerView.findViewById(R.id.headerRecycler).setVisibility(View.GONE);
        }

        historyAdapter = new ChatHistoryAdapter(getActivity(), historyUsers);
        headerRecycler.setAdapter(historyAdapter);
        // Scrolls the horizontal history list to the first inserted row; notifyDataSetChanged,
        // which loadHistory uses, does not trigger onItemRangeInserted.
        historyAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                headerRecycler.scrollToPosition(positionStart);
            }
        });

        wrapperAdapter.addHeaderView(headerView);

        inviteItem = headerView.findViewById(R.id.invite_item);
        invitedTipView = (TextView) headerView.findViewById(R.id.tv_invited_tip);
        gemCountView = (TextView) headerView.findViewById(R.id.tv_gem_count);
        getGemsLayout = (RelativeLayout) headerView.findViewById(R.id.lyt_get_gems);
        moreButton = (ImageView) headerView.findViewById(R.id.btn_more);

        getGemsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claimReward();
            }
        });

        inviteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.getInstance().startActivity(getActivity(), InviteActivity.class, null);
            }
        });

    }

    /**
     * Switches the header between claim mode and intro mode based on invitedResult. Example: a
     * reward of 35 with reward_by_invited of 10 shows 35 as the gem count and fills the
     * invite_get_reward template with 3, because the division is on integers.
     */
    private void refreshInvitedReward() {
        // Leaves the header unchanged until invite data has arrived, and while the fragment is
        // detached.
        if (invitedResult == null || !attached) {
            return;
        }

        // A positive reward hides the more button and shows the claim layout; zero or less shows
        // the more button and the intro text instead.
        if (invitedResult.reward > 0) {
            moreButton.setVisibility(View.GONE);
            getGemsLayout.setVisibility(View.VISIBLE);
            gemCountView.setText(invitedResult.reward + "");

            Formatter f = new Formatter();
            try {
                f.format(getResources().getString(R.string.invite_get_reward), invitedResult.reward / invitedResult.reward_by_invited + "");
                invitedTipView.setText(f.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            moreButton.setVisibility(View.VISIBLE);
            getGemsLayout.setVisibility(View.GONE);
            invitedTipView.setText(getString(R.string.invite_intro_reward));
        }
    }

    /**
     * Shows a loading dialog and posts the user's token to claimReward; on a valid reply the
     * pending reward is credited locally and the header is redrawn in intro mode.
     */
    private void claimReward() {
        final Dialog dialog = LoadingDialogHelper.getInstance().createDialog(getActivity());
        dialog.show();
        JsonObject p = new JsonObject();
        p.addProperty("token", CCApplication.getUser().token);
        Call<BaseBean> call = CCApplication.getApiService().claimReward(p);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful() && ResponseChecker.getInstance().isValid(response.body(), getActivity())) {
                    if (invitedResult == null) {
                        return;
                    }
                    // The balance is credited from the locally held reward rather than from the
                    // response, so the reward must be read here before it is set to zero on the
                    // next line.
                    CCApplication.getUser().money += invitedResult.reward;
                    invitedResult.reward = 0;
                    refreshInvitedReward();
                    EventTracker.getInstance().logEvent(getActivity(), AppConstants.EVENT_CLAIM_REWARD);
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Makes the cache reload itself, then redraws; chatAdapter is null until onCreateView has run,
     * so the redraw is skipped before then.
     */
    @Override
    public void onChatListChanged() {
        chatManager.reload();
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Merges one conversation into the cache; because at least one chat now exists, the empty view
     * is turned off before redrawing.
     */
    @Override
    public void onChatUpdated(ChatFriendsBean bean) {
        chatManager.addOrUpdate(bean);

        if (chatAdapter != null) {
            chatAdapter.showEmptyView = false;
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches the server's chat list and merges each entry into the cache. When the reply is
     * invalid or the request fails, the empty view is shown only if the cache holds nothing.
     */
    public void loadChatList() {
        JsonObject params = new JsonObject();
        params.addProperty("token", CCApplication.getUser().token);
        CCApplication.getApiService().getChatList(params).enqueue(new Callback<BaseBean<List<ChatBean>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<ChatBean>>> call, Response<BaseBean<List<ChatBean>>> response) {
                if (response.isSuccessful() && ResponseChecker.getInstance().isValid(response.body(), getActivity())) {
                    List<ChatBean> chatList = response.body().data;
                    // Set from the cache before merging; a non-null chatList then turns it off,
                    // while a null chatList keeps this value and skips the redraw.
                    chatAdapter.showEmptyView = chatManager.getChats().isEmpty();
                    if (chatList != null) {
                        for (ChatBean chatBean : chatList) {
                            ChatFriendsBean friend = chatBean.getChatFriendsBean();
                            QueryBuilder qb = new QueryBuilder<>(FriendUsersBean.class)
                                    .whereEquals("session", chatBean.session);
                            // A locally stored FriendUsersBean with the same session marks the
                            // chat as a friendship (1), otherwise 0; onVideoCall relies on this
                            // value.
                            if (DatabaseManager.getInstance().query(qb).isEmpty()) {
                                friend.usersBean.user.friendship_status = 0;
                            } else {
                                friend.usersBean.user.friendship_status = 1;
                            }

                            chatManager.addOrUpdate(friend);
                        }
                        chatAdapter.showEmptyView = false;
                        chatAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (chatManager.getChats().isEmpty()) {
                        chatAdapter.showEmptyView = true;
                        chatAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<ChatBean>>> call, Throwable t) {
                if (chatManager.getChats().isEmpty()) {
                    chatAdapter.showEmptyView = true;
                    chatAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Calls the server only when the cache is empty or holds a single entry marked fromFirebase;
     * otherwise it redraws from the cache. Example: one Firebase chat triggers loadChatList, while
     * two chats of any origin only redraw.
     */
    public void refreshChatList() {
        if (chatManager.getChats().isEmpty() || (chatManager.getChats().size() == 1 && chatManager.getChats().get(0).fromFirebase)) {
            loadChatList();
        } else {
            chatAdapter.showEmptyView = false;
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the stored history at once, then replaces both the list and the stored rows with page
     * 1 from the server. Returns early before initHeader has run, since headerView and
     * historyAdapter are set there.
     */
    public void loadHistory() {
        if (headerView == null) {
            return;
        }

        // Clearing and refilling keeps the same list instance that historyAdapter holds.
        historyUsers.clear();
        List<HistoryUserBean> list = DatabaseManager.getInstance().query(HistoryUserBean.class);
        historyUsers.addAll(list);

        if (historyUsers.size() == 0) {
            headerView.findViewById(R.id.header_title).setVisibility(View.GONE);
            headerView.findViewById(R.id.headerRecycler).setVisibility(View.GONE);
        } else {
         headerView.findViewById(R.id.header_title).setVisibility(View.VISIBLE);
         headerView.findViewById(R.id.headerRecycler).setVisibility(View.VISIBLE);
        }

        historyAdapter.notifyDataSetChanged();

        //update data
        JsonObject params = new JsonObject();
        params.addProperty("token", CCApplication.getUser().token);
        params.addProperty("page", 1);
        params.addProperty("use_new", true);
        Call<BaseBean<MatchHistoryBean>> call = CCApplication.getApiService().getHistoryLog(params);
        call.enqueue(new Callback<BaseBean<MatchHistoryBean>>() {
            @Override
            public void onResponse(Call<BaseBean<MatchHistoryBean>> call, Response<BaseBean<MatchHistoryBean>> response) {
                if (response.isSuccessful() && ResponseChecker.getInstance().isValid(response.body(), getActivity())) {
                    MatchHistoryBean historyBean = response.body().data;
                    List<HistoryUserBean> list = historyBean.list;

                    historyUsers.clear();
                    historyUsers.addAll(list);

                    //update db
                    DatabaseManager.getInstance().deleteAll(HistoryUserBean.class);
                    // Old rows are deleted before the new page is saved, so the next cached load
                    // shows only the latest server page.
                    DatabaseManager.getInstance().save(list);

                    if (historyUsers.size() == 0) {
                        headerView.findViewById(R.id.header_title).setVisibility(View.GONE);
                        headerView.findViewById(R.id.headerRecycler).setVisibility(View.GONE);
                    } else {
                        headerView.findViewById(R.id.header_title).setVisibility(View.VISIBLE);
                        headerView.findViewById(R.id.headerRecycler).setVisibility(View.VISIBLE);
                    }

                    historyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<MatchHistoryBean>> call, Throwable t) {

            }
        });
    }

    public void loadInvitedFriends() {
        JsonObject params = new JsonObject();
        params.addProperty("token", CCApplication.getUser().token);
        CCApplication.getApiService().getMyInvitedFriends(params).enqueue(new Callback<BaseBean<InvitedResult>>() {
            @Override
            public void onResponse(Call<BaseBean<InvitedResult>> call, Response<BaseBean<InvitedResult>> response) {
                // The headerView check skips the update when the header has not been built yet.
                if (response.isSuccessful() && ResponseChecker.getInstance().isValid(response.body(), getActivity()) && headerView != null) {
                    BaseBean baseBean = response.body();
                    // The body is read as a raw BaseBean, so data is cast back to InvitedResult.
                    invitedResult = (InvitedResult) baseBean.data;
                    refreshInvitedReward();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<InvitedResult>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attached = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that refreshInvitedReward, which can be reached from a late network callback,
        // leaves resources alone after detach.
        attached = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // Each resume refreshes chats, calling the server only under refreshChatList's rule, and
        // always requests history again.
        super.onResume();
        refreshChatList();
        loadHistory();
    }
}
