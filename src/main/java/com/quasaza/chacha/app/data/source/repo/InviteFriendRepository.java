/*
 * Builds and caches the list of contacts that can be invited, and derives suggested and remaining
 * subsets from it. Reads normally come from memory, then from the local source. After refresh()
 * the list is rebuilt instead: contacts are read locally, matched against a list of strings from
 * the remote source, and the merged list is saved locally, which refills the cache and clears the
 * dirty flag. The suggested and remaining lists are both filtered from getInviteFriendList
 * results, so they follow the same cache rules.
 */
package com.quasaza.chacha.app.data.source.repo;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.InviteFriend;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.InviteFriendDataSource;
import com.quasaza.chacha.app.data.source.local.InviteFriendLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.InviteFriendRemoteDataSource;
import com.quasaza.chacha.app.util.aa;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InviteFriendRepository implements InviteFriendDataSource{
    private static final Logger logger = LoggerFactory.getLogger(InviteFriendRepository.class);

    /**
     * Null when nothing is cached. It is set by a local load or a successful setInviteFriendList,
     * and cleared by setInviteFriend and refresh.
     */
    private List<InviteFriend> mInviteFriendList;
    /**
     * Contacts from the local source, cached on first load and used as the input when the invite
     * list is rebuilt. Only refresh clears it.
     */
    private List<InviteFriend> mContactList;

    /**
     * When true, getInviteFriendList rebuilds from contacts and the remote source instead of
     * reading the stored invite list.
     */
    private boolean mCacheIsDirty = false;

    private final InviteFriendLocalDataSource mLocalDataSource;
    private final InviteFriendRemoteDataSource mRemoteDataSoure;

    public InviteFriendRepository(InviteFriendLocalDataSource localDataSource, InviteFriendRemoteDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSoure = remoteDataSource;
    }

    @Override
    public void getContactList(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {
        if (mContactList != null) {
            logger.debug("get contact list from memory cache {}", mContactList);
            // A new list is handed out, so adding or removing items in it does not alter the
            // cache.
            callback.onLoaded(new ArrayList<>(mContactList));
        } else {
            mLocalDataSource.getContactList(currentUser, new BaseDataSource.GetDataSourceCallback<List<InviteFriend>>() {
                @Override
                public void onLoaded(List<InviteFriend> data) {
                    mContactList = data;
                    callback.onLoaded(data);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void getInviteFriendList(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {
        if (mInviteFriendList != null) {
            logger.debug("get invite friend list from memory cache {}", mInviteFriendList);
            callback.onLoaded(new ArrayList<>(mInviteFriendList));
        } else if(mCacheIsDirty){
            getInviteListFromContact(currentUser, callback);
        }else{
            mLocalDataSource.getInviteFriendList(currentUser, new BaseDataSource.GetDataSourceCallback<List<InviteFriend>>() {
                @Override
                public void onLoaded(List<InviteFriend> data) {
                    // Entries are changed in place before caching, so both the cache and the
                    // caller see state 0 for any friend whose skip or invite has finished.
                    for (InviteFriend inviteFriend : data) {
                        logger.debug("get invite friend from get local:{}", inviteFriend);
                        // Reset the invite state of friends whose skip or invite has finished
                        if (inviteFriend.isFirstSkipFinish() || inviteFriend.isInvitedFinish()) {
                            inviteFriend.setInviteState(0);
                        }
                    }
                    mInviteFriendList = data;
                    callback.onLoaded(data);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void getSuggestedContactList(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {
        // The suggested list is rebuilt and reshuffled on each call, so its order can differ
        // between calls even when the cache has not changed.
        getInviteFriendList(currentUser, new BaseDataSource.GetDataSourceCallback<List<InviteFriend>>() {
            @Override
            public void onLoaded(List<InviteFriend> data) {
                List<InviteFriend> suggesteds = getSuggestedList(data);
                callback.onLoaded(suggesteds);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Returns only the friends that canShown allows: those with a photo first, then starred
     * friends without a photo, each group shuffled on its own. For example, shown friends A
     * (photo), B (star), C (photo and star) and D (neither) give A and C in random order, then B;
     * D is left out.
     */
    private List<InviteFriend> getSuggestedList(List<InviteFriend> inviteFriends) {
        List<InviteFriend> result = new ArrayList<>();
        List<InviteFriend> imageFriends = new ArrayList<>();
        List<InviteFriend> starFriends = new ArrayList<>();

        for (InviteFriend inviteFriend : inviteFriends) {
            if (inviteFriend.canShown()) {
                if (!TextUtils.isEmpty(inviteFriend.getPhoto())) {
                    imageFriends.add(inviteFriend);
                }

                // The contains check keeps a starred friend who already has a photo out of the
                // second group, so no one appears twice. It uses InviteFriend equality and a
                // linear scan.
                if (inviteFriend.getStared() && !imageFriends.contains(inviteFriend)) {
                    starFriends.add(inviteFriend);
                }
            }
        }
        Collections.shuffle(imageFriends);
        Collections.shuffle(starFriends);
        result.addAll(imageFriends);
        result.addAll(starFriends);
        return result;
    }

    @Override
    public void getRemainFriendList(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {
        getInviteFriendList(currentUser, new BaseDataSource.GetDataSourceCallback<List<InviteFriend>>() {
            @Override
            public void onLoaded(List<InviteFriend> data) {
                List<InviteFriend> remains = new ArrayList<>();
                // Keeps the shown friends that have neither a star nor a photo. That is exactly
                // the set getSuggestedList leaves out, so the two lists together cover every shown
                // friend.
                for (InviteFriend inviteFriend : data) {
                    // Shown friends without star and without photo
                    if (!inviteFriend.getStared() && TextUtils.isEmpty(inviteFriend.getPhoto())) {
                        if (inviteFriend.canShown()){
                            remains.add(inviteFriend);
                        }
                    }
                }
                callback.onLoaded(remains);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }
    /**
     * First step of the rebuild: the contact list, from memory or the local source, is needed
     * before the remote lookup. A contact miss ends the chain with onDataNotAvailable.
     */
    private void getInviteListFromContact(final OldUser mCurrentUser, final BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {
        getContactList(mCurrentUser, new BaseDataSource.GetDataSourceCallback<List<InviteFriend>>() {
            @Override
            public void onLoaded(List<InviteFriend> data) {
                getInviteFriendFromRemotSource(mCurrentUser, data, callback);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * The merged list goes through setInviteFriendList, so only a successful local save caches it
     * and clears the dirty flag. A remote miss or a failed save reports onDataNotAvailable and
     * leaves the flag set.
     */
    private void getInviteFriendFromRemotSource(final OldUser mCurrentUser, final List<InviteFriend> contactList, final BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {
        mRemoteDataSoure.getContactFriend(mCurrentUser, new BaseDataSource.GetDataSourceCallback<List<String>>() {
            @Override
            public void onLoaded(List<String> data) {
                List<InviteFriend> combineList = combineInviteFriendList(contactList, data);
                setInviteFriendList(mCurrentUser, combineList, new BaseDataSource.SetDataSourceCallback<List<InviteFriend>>() {
                    @Override
                    public void onUpdated(List<InviteFriend> updated) {
                        callback.onLoaded(updated);
                    }

                    @Override
                    public void onError() {
                        callback.onDataNotAvailable();
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Marks contacts in place and returns the same list object. The contacts can be the same
     * objects held in mContactList, so those cached entries carry the new state too.
     */
    private List<InviteFriend> combineInviteFriendList(List<InviteFriend> contactFriendList, List<String> inviteFriendList) {
        for (InviteFriend friend : contactFriendList) {
            // A contact gets state 5 when the remote string list contains the value aa.a returns
            // for its phone. Other contacts keep their current state.
            if (inviteFriendList.contains(aa.a(friend.getPhone()))) {
                friend.setInviteState(5);
            }
        }
        return contactFriendList;
    }

    @Override
    public void setInviteFriendList(OldUser currentUser, List<InviteFriend> data, final BaseDataSource.SetDataSourceCallback<List<InviteFriend>> callback) {
        mLocalDataSource.setInviteFriendList(currentUser, data, new BaseDataSource.SetDataSourceCallback<List<InviteFriend>>() {
            @Override
            public void onUpdated(List<InviteFriend> updated) {
                // The list the local source reports back becomes the cache.
                mInviteFriendList = updated;
                mCacheIsDirty = false;
                callback.onUpdated(updated);
            }

            @Override
            public void onError() {
                logger.error("can not set friends list to local data source");
                callback.onError();
            }
        });
    }

    @Override
    public void setInviteFriend(OldUser currentUser, InviteFriend data, final BaseDataSource.SetDataSourceCallback<InviteFriend> callback) {
        mLocalDataSource.setInviteFriend(currentUser, data, new BaseDataSource.SetDataSourceCallback<InviteFriend>() {
            @Override
            public void onUpdated(InviteFriend updated) {
                logger.debug("set invite friend:{}", updated);
                // Invalidate the cached invite list
                mInviteFriendList = null;

                callback.onUpdated(updated);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void refresh() {
        mInviteFriendList = null;
        // The flag makes the next getInviteFriendList rebuild from contacts and the remote source.
        // Clearing mContactList also makes that rebuild reread the contacts from the local source.
        mCacheIsDirty = true;
        mContactList = null;
    }
}
