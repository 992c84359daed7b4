/*
 * Supplies invite candidates from two places: the phone's contacts provider and a per-user table
 * of invite rows in the local greenDAO database. getContactList starts a contacts query through an
 * AsyncQueryHandler. Its completion callback turns the cursor into one InviteFriend per contact
 * and hands that list to the caller. setInviteFriendList stores a fresh contact list for a viewer
 * and carries over invite state, last invite time and last skip time from rows already stored
 * under the same contact id.
 */
package com.quasaza.chacha.app.data.source.local;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.SparseArray;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;
import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.data.InviteFriend;
import com.quasaza.chacha.app.data.InviteFriendDao;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.InviteFriendDataSource;
import com.quasaza.chacha.app.util.IntentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InviteFriendLocalDataSource implements InviteFriendDataSource {
    private static final Logger logger = LoggerFactory.getLogger(InviteFriendLocalDataSource.class);

    @Override
    public void refresh() {
    }

    @Override
    public void getContactList(OldUser oldUser, final BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {
        IntentUtil.execute(new Runnable() {
            @Override
            public void run() {
                // AsyncQueryHandler runs the query off the calling thread and delivers
                // onQueryComplete on the Looper of the thread that constructs it, here the thread
                // running this Runnable.
                ContactAsyncQueryHandler queryHandler = new ContactAsyncQueryHandler(CCApplication.getInstance().getContentResolver(), callback);
                // The projection order fixes the column indexes read in onQueryComplete: 0 is the
                // contact id, 2 the name, 3 the number, 4 the starred flag and 5 the photo
                // thumbnail URI.
                String contactCursorQuery[] = new String[]{
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone._ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.STARRED,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
                        ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY
                };
                // Rows arrive in ascending primary sort key under localized collation, so the
                // delivered list follows that order and the first row seen for each contact is the
                // one kept.
                queryHandler.startQuery(0, null, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contactCursorQuery,
                        null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED asc");
            }
        });
    }

    @Override
    public void getInviteFriendList(OldUser oldUser, BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {
        List<InviteFriend> list = AppDatabaseHelper.getInstance().getDaoSession().getInviteFriendDao().queryBuilder()
                .where(InviteFriendDao.Properties.CurrentUserId.eq(oldUser.getUid()))
                .build().forCurrentThread().list();
        logger.debug("get invite friend list size :{} from local data source :{}", list.size(), list);
        // Unlike the other reads, an empty result is still sent to onLoaded.
        callback.onLoaded(list);
    }

    @Override
    public void getSuggestedContactList(OldUser oldUser, BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {

    }

    @Override
    public void getRemainFriendList(OldUser oldUser, BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {

    }

    @Override
    public void setInviteFriendList(OldUser oldUser, List<InviteFriend> inviteFriendList, BaseDataSource.SetDataSourceCallback<List<InviteFriend>> callback) {
        DaoSession session = AppDatabaseHelper.getInstance().getDaoSession();
        InviteFriendDao dao = session.getInviteFriendDao();
        List<InviteFriend> cacheList = dao.queryBuilder()
                .where(InviteFriendDao.Properties.CurrentUserId.eq(oldUser.getUid()))
                .build().forCurrentThread().list();
        // Stored rows are indexed by contact id; if two stored rows share one, the later row in
        // query order wins.
        SparseArray<InviteFriend> cacheArray = new SparseArray<>();
        for (InviteFriend inviteFriend : cacheList) {
            cacheArray.put(inviteFriend.getContactId(), inviteFriend);
        }
        for (InviteFriend inviteFriend : inviteFriendList) {
            inviteFriend.setCurrentUserId(oldUser.getUid());
            // For example, a stored row for contact 12 passes its invite state and times to the
            // new entry for contact 12, while a contact with no stored row keeps the values it
            // came with.
            InviteFriend cacheFriend = cacheArray.get(inviteFriend.getContactId());
            if (cacheFriend != null) {
                inviteFriend.setInviteState(cacheFriend.getInviteState());
                inviteFriend.setLastInviteTime(cacheFriend.getLastInviteTime());
                inviteFriend.setLastSkipTime(cacheFriend.getLastSkipTime());
            }
        }
        // This user's rows are removed before the insert, so contacts missing from the new list lose
        // their stored history.
        dao.deleteInTx(cacheList);
        dao.insertOrReplaceInTx(inviteFriendList);
        // Clearing the session afterwards drops cached entity objects so that later reads rebuild
        // them from the rewritten rows.
        session.clear();
        callback.onUpdated(inviteFriendList);
    }

    @Override
    public void setInviteFriend(OldUser oldUser, InviteFriend inviteFriend, BaseDataSource.SetDataSourceCallback<InviteFriend> callback) {
        InviteFriendDao dao = AppDatabaseHelper.getInstance().getDaoSession().getInviteFriendDao();
        inviteFriend.setCurrentUserId(oldUser.getUid());
        logger.debug("set invite friend in local:{}", inviteFriend);
        dao.insertOrReplace(inviteFriend);
        callback.onUpdated(inviteFriend);
    }

    private class ContactAsyncQueryHandler extends AsyncQueryHandler {
        /**
         * Receives the finished contact list once per query, from onQueryComplete.
         */
        private BaseDataSource.GetDataSourceCallback<List<InviteFriend>> mCallback;

        public ContactAsyncQueryHandler(ContentResolver cr, BaseDataSource.GetDataSourceCallback<List<InviteFriend>> callback) {
            super(cr);
            mCallback = callback;
        }

        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            List<InviteFriend> contactList = new ArrayList<>();
            // A null or empty cursor skips parsing and leads to onLoaded with an empty list, never
            // to onDataNotAvailable.
            if (cursor != null && cursor.getCount() > 0) {
                Map<Integer, InviteFriend> map = new HashMap<>();
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); ++i) {
                    cursor.moveToPosition(i);
                    int contactId = cursor.getInt(0);
                    cursor.getInt(1);
                    String name = cursor.getString(2);
                    String phone = cursor.getString(3);
                    int stared = cursor.getInt(4);
                    String photo = cursor.getString(5);
                    // The provider returns one row per phone number, so a contact with several
                    // numbers appears several times, and the map keeps only the first accepted row
                    // per contact id. Rows with a null name or number are skipped without being
                    // recorded, so a later row of the same contact can still be taken.
                    if (!map.containsKey(contactId) && name != null && phone != null) {
                        InviteFriend contactUser = new InviteFriend();
                        contactUser.setContactId(contactId);
                        contactUser.setName(name);
                        contactUser.setPhone(phone);
                        contactUser.setPhoto(photo);
                        // STARRED is 1 for starred contacts, so only that value sets the flag.
                        contactUser.setStared(stared == 1);
                        contactList.add(contactUser);
                        map.put(contactId, contactUser);
                        logger.debug("contact:{}", contactUser);
                    }
                }
            }
            // The cursor is closed before the callback because the list holds only copied values.
            if (cursor != null) {
                cursor.close();
            }
            mCallback.onLoaded(contactList);
        }
    }
}
