/*
 * Once CurrentUserHelper supplies the current user, shows a NewFriendDialog that pairs that user's
 * mini avatar with the liked card's avatar and first name. Confirming asks the fragment to open
 * the chat page for the card through queryUserRelation; errors go to the fragment's logger and
 * success is ignored. Cancelling does nothing.
 */
package com.quasaza.chacha.app.mvp.textmatch.fragment;

import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.widget.dialog.DialogSimpleCallback;
import com.quasaza.chacha.app.widget.dialog.NewFriendDialog;

class NewFriendDialogUserCallback extends GetCurrentUser.SimpleCallback {
    UserInfo userInfo;
    TextMatchMainFragment fragment;

    @Override
    public void onFetched(OldUser currentUser) {
        NewFriendDialog dialog = new NewFriendDialog(currentUser.getMiniAvatar(), this.userInfo.fetchAvatar(), this.userInfo.getFirstName(), new DialogSimpleCallback<Object>() {
            @Override
            public boolean onConfirm(Object data) {
                NewFriendDialogUserCallback.this.fragment.queryUserRelation(NewFriendDialogUserCallback.this.userInfo, new ResultCallback() {
                    @Override
                    public void onError(String reason) {
                        TextMatchMainFragment.LOGGER.error(reason);
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                return true;
            }

            @Override
            public void onCancel() {
            }
        });
        // The dialog is hosted by the fragment's child fragment manager, so it is tied to this
        // fragment's lifecycle rather than the activity's.
        dialog.showDialog(this.fragment.getChildFragmentManager());
    }

    NewFriendDialogUserCallback(TextMatchMainFragment fragment, UserInfo userInfo) {
        this.fragment = fragment;
        this.userInfo = userInfo;
    }
}
