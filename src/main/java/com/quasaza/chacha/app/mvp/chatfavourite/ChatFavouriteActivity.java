/*
 * Shows the folded conversations as a vertical list and opens a chat when a row is tapped.
 * onCreate binds the title bar and RecyclerView, creates the presenter and builds the adapter in
 * fold mode. Each onStart asks the presenter to reload, and the presenter answers through
 * showFavourites with the filtered list. The activity closes itself once that list comes back
 * empty, and it passes its start, stop and destroy events to the presenter so the presenter can
 * drop its references.
 */
package com.quasaza.chacha.app.mvp.chatfavourite;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.chat.adapter.ConversationSwipeAdapter;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.view.CustomTitleView;

import java.util.List;

public class ChatFavouriteActivity extends BaseTwoPInviteActivity implements ChatFavouriteContract.View {
    @BindView(2131362031)
    CustomTitleView mTitleView;
    @BindView(2131362992)
    RecyclerView mRecyclerView;

    private ChatFavouritePresenter presenter;
    private ConversationSwipeAdapter adapter;

    /**
     * Only a tap on the row does anything here: avatar, delete, fold and unfold taps are accepted
     * and ignored on this screen.
     */
    private ConversationSwipeAdapter.Listener swipeListener = new ConversationSwipeAdapter.Listener() {
        @Override
        public void onConversationClicked(CombinedConversationWrapper wrapper) {
            // The true flag is passed to ActivityUtil unchanged, and overridePendingTransition is
            // called right after the start call so its enter and exit animations apply to that
            // transition.
            ActivityUtil.startChatMessageActivity(ChatFavouriteActivity.this, wrapper, true);
            overridePendingTransition(2130772006, 2130772009);
        }

        @Override
        public void onAvatarClicked(CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onDeleteClicked(CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onFoldClicked(CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onUnfoldClicked(CombinedConversationWrapper wrapper) {

        }
    };

    private void initViews() {
        mTitleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.SimpleListener() {
            @Override
            public void onBackClicked() {
                onBackPressed();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConversationSwipeAdapter();
        adapter.setFoldMode(true);
        adapter.setListener(swipeListener);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showFavourites(List<CombinedConversationWrapper> conversations) {
        // The adapter gets the data first, then an empty list finishes the activity instead of
        // leaving a blank screen; for example, a reload that finds zero folded conversations
        // closes it.
        adapter.setData(conversations);
        if (conversations.isEmpty()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558480);
        ButterKnife.bind(this);
        // ButterKnife.bind has to run before initViews, which dereferences mTitleView and
        // mRecyclerView. presenter.start does nothing, and data only arrives from onStart, after
        // initViews has created the adapter that showFavourites uses.
        presenter = new ChatFavouritePresenter(this, this);
        presenter.start();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The presenter clears its own references before it is dropped here, so a fetch that
        // finishes later finds isInvalid true and leaves the destroyed view alone.
        presenter.onDestroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }


    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }
}
