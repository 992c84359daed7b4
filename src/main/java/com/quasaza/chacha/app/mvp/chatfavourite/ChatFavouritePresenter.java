/*
 * Loads the conversation list and keeps only the folded ones that have a conversation, a user, a
 * non-empty first name and a latest message. It sorts those and pushes them to the view. The fetch
 * is started on every onStart, and onDestroy clears the view and activity references. Results that
 * arrive after that, or while the activity is invalid, are dropped, and start and onStop do
 * nothing.
 */
package com.quasaza.chacha.app.mvp.chatfavourite;

import android.app.Activity;
import android.text.TextUtils;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.comparator.CombinedConversationWrapperComparator;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.util.ActivityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatFavouritePresenter implements ChatFavouriteContract.Presenter {
    private static final Logger logger = LoggerFactory.getLogger(ChatFavouritePresenter.class);

    private Activity activity;

    private ChatFavouriteContract.View view;

    public ChatFavouritePresenter(Activity activity, ChatFavouriteContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void start() {

    }

    /**
     * True once onDestroy has nulled the view, or when ActivityUtil reports the activity as
     * invalid; the fetch callback checks this before it touches the view.
     */
    private boolean isInvalid() {
        return ActivityUtil.isInvalidActivity(activity) || view == null;
    }

    @Override
    public void onDestroy() {
        activity = null;
        view = null;
    }

    @Override
    public void onStart() {
        // The false argument goes to ConversationHelper as is, and the list comes back through the
        // callback rather than as a return value.
        ConversationHelper.getInstance().getNormalConversationList(false, new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> combinedConversationWrappers) {
                // A null list is ignored and the screen keeps its old rows, while an empty list
                // goes through and makes the activity finish.
                if (combinedConversationWrappers == null) {
                    return;
                }
                if (isInvalid()) {
                    return;
                }

                List<CombinedConversationWrapper> favourites = new ArrayList<>();
                for (CombinedConversationWrapper wrapper : combinedConversationWrappers) {
                    // A wrapper is skipped when any check fails. For example, a folded
                    // conversation with no latest message is left out, and so is an unfolded one
                    // that passes every other check.
                    if (wrapper.getConversation() == null ||
                            wrapper.getConversation().getUser() == null ||
                            TextUtils.isEmpty(wrapper.getRelationUser().getFirstName()) ||
                            wrapper.getLatestMessage() == null ||
                            !wrapper.getConversation().isFold()) {
                        continue;
                    }
                    favourites.add(wrapper);
                }
                // Sorting uses CombinedConversationWrapperComparator, and the size check skips
                // sorting when nothing passed the filter.
                if (favourites.size() > 0) {
                    Collections.sort(favourites, new CombinedConversationWrapperComparator());
                }
                view.showFavourites(favourites);
            }

            @Override
            public void onError(String reason) {
                // Errors are only logged and the view is not updated, so whatever list was shown
                // before stays on screen.
                logger.error("getNormalConversationList error: {}", reason);
            }
        });
    }

    @Override
    public void onStop() {

    }
}
