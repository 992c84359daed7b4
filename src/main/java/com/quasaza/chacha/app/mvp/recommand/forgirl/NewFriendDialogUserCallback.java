/*
 * Once the current user is fetched, shows a dialog pairing that user's small avatar with the
 * recommended user's avatar and first name. Confirming sends a friend request through the
 * activity, and any error is only logged.
 */
package com.quasaza.chacha.app.mvp.recommand.forgirl;

import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.widget.dialog.DialogSimpleCallback;
import com.quasaza.chacha.app.widget.dialog.NewFriendDialog;

class NewFriendDialogUserCallback extends GetCurrentUser.SimpleCallback {
  /**
   * Both fields must be set before onFetched runs, since the dialog and the friend request read
   * them then.
   */
  UserInfo userInfo;

  RecommandActivity activity;

  @Override
  public void onFetched(OldUser user) {
    new NewFriendDialog(user.getMiniAvatar(), userInfo.fetchAvatar(), userInfo.getFirstName(), new DialogSimpleCallback<Object>() {
      @Override
      public boolean onConfirm(Object defaultData) {
        activity.addFriend(userInfo, new ResultCallback() {
          @Override
          public void onError(String error) {
            RecommandActivity.LOGGER.error(error);
          }

          // A successful request needs no follow-up here.
          @Override
          public void onSuccess() {
          }
        });
        return true;
      }

      @Override
      public void onCancel() {
      }
    }).showDialog(activity.getSupportFragmentManager());
  }
}
