package com.quasaza.chacha.app.mvp.invitebycontact;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.InviteFriend;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.local.InviteFriendLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.InviteFriendRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.InviteFriendRepository;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads the current user's contacts merged with the server's friend numbers through
 * InviteFriendRepository, filters them by the search text, and sends an invite by SMS. View calls
 * are skipped once the screen is destroyed.
 */
public class InviteByContactPresenterImpl implements InviteByContactContract.InviteByContactPresenter {
    private static final Logger logger = LoggerFactory.getLogger(InviteByContactPresenterImpl.class);

    private Activity activity;
    private InviteByContactContract.InviteByContactView view;
    private InviteFriendRepository repository;
    private OldUser currentUser;

    /** Every contact of the last load; searches filter this list. */
    private final List<InviteFriend> contacts = new ArrayList<>();
    private String searchText = "";

    public InviteByContactPresenterImpl(Activity activity, InviteByContactContract.InviteByContactView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void init() {
        repository = new InviteFriendRepository(new InviteFriendLocalDataSource(), new InviteFriendRemoteDataSource());
    }

    private boolean isDestroyed() {
        return view == null || activity == null;
    }

    @Override
    public void loadContacts() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                if (isDestroyed()) {
                    return;
                }
                currentUser = user;
                // Rebuilt from the phone's contacts on every load, so contacts added since the
                // last visit show up.
                repository.refresh();
                repository.getInviteFriendList(user, new BaseDataSource.GetDataSourceCallback<List<InviteFriend>>() {
                    @Override
                    public void onLoaded(@NonNull List<InviteFriend> friends) {
                        activity.runOnUiThread(() -> {
                            contacts.clear();
                            contacts.addAll(friends);
                            showMatches();
                        });
                    }

                    @Override
                    public void onDataNotAvailable() {
                        activity.runOnUiThread(() -> {
                            contacts.clear();
                            showMatches();
                        });
                    }
                });
            }
        });
    }

    @Override
    public void search(String text) {
        searchText = text == null ? "" : text.trim();
        showMatches();
    }

    private void showMatches() {
        if (isDestroyed()) {
            return;
        }
        List<InviteFriend> matches = new ArrayList<>();
        String query = searchText.toLowerCase(Locale.ROOT);
        for (InviteFriend friend : contacts) {
            if (query.isEmpty() || contains(friend.getName(), query) || contains(friend.getPhone(), query)) {
                matches.add(friend);
            }
        }
        if (matches.isEmpty()) {
            view.showEmptyState();
        } else {
            view.showContacts(matches);
        }
    }

    private static boolean contains(String value, String query) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(query);
    }

    @Override
    public void inviteFriend(InviteFriend friend) {
        if (isDestroyed() || friend == null) {
            return;
        }
        if (currentUser != null) {
            repository.setInviteFriend(currentUser, friend, new BaseDataSource.SetDataSourceCallback<InviteFriend>() {
                @Override
                public void onUpdated(@NonNull InviteFriend updated) {
                    logger.debug("invite state saved: {}", updated.getContactId());
                }

                @Override
                public void onError() {
                    logger.error("invite state not saved: {}", friend.getContactId());
                }
            });
        }
        if (TextUtils.isEmpty(friend.getPhone())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(friend.getPhone())));
        intent.putExtra("sms_body", ResourceUtils.getString(R.string.invite_friend_default_share_content));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            logger.error("no app sends SMS", e);
        }
    }

    // Nothing is loaded or listened to between start and stop: contacts load on demand.
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
        view = null;
        activity = null;
    }
}
