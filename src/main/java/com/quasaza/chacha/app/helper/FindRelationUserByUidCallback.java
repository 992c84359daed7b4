/*
 * Narrows a fetched list of relation users to the one whose uid equals the uid field, and passes
 * that user to the wrapped callback. Fetch errors are passed on with the uid appended.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldRelationUser;

import java.util.List;

class FindRelationUserByUidCallback implements BaseGetObjectCallback<List<OldRelationUser>> {
    /**
     * Both fields are package-private and must be set before any callback method runs, because
     * each method reads them.
     */
    int uid;
    BaseGetObjectCallback callback;

    @Override
    public void onFetched(List<OldRelationUser> relationUsers) {
        // Forwards only the first matching user. If none matches, onError is called.
        for (OldRelationUser relationUser : relationUsers) {
            if (relationUser.getUid() == this.uid) {
                callback.onFetched(relationUser);
                return;
            }
        }
        callback.onError("relation user not found uid=" + this.uid);
    }

    @Override
    public void onError(String errorMsg) {
        // For example, errorMsg "timeout" with uid 7 becomes "timeout uid=7".
        callback.onError(errorMsg + " uid=" + this.uid);
    }
}
