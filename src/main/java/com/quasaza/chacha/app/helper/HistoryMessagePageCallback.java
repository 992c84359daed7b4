/*
 * Turns one page of cloud history from the IM SDK into app messages and hands them to a
 * TxMessageHelper.TencentMessageCallback. Both fields must be set before the SDK calls back.
 */
package com.quasaza.chacha.app.helper;

import android.util.Log;

import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.util.ListUtil;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

class HistoryMessagePageCallback implements V2TIMValueCallback<List<V2TIMMessage>> {
   OldConversationMessage anchorMessage;
   TxMessageHelper.TencentMessageCallback callback;

   @Override
   public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
      Log.e("TxImMessage","查询腾讯云远端消息 onSuccess: " + v2TIMMessages.size());
      List<OldConversationMessage> list = new ArrayList<>();
      if (!ListUtil.isEmpty(v2TIMMessages)) {
         for (V2TIMMessage v2TIMMessage : v2TIMMessages) {
            // Entries without a message id are skipped before conversion.
            if (v2TIMMessage == null || v2TIMMessage.getMsgID() == null) continue;
            OldConversationMessage message = IMManageHelper.getInstance().convertToOldMessage(v2TIMMessage);
            // The anchor is dropped by id so a page that contains it does not show it twice. A
            // null anchor or a null anchor id keeps every message.
            if (anchorMessage != null && anchorMessage.getMessageId() != null) {
               if (anchorMessage.getMessageId().equals(message.getMessageId())) continue;
            }
            message.setLoadFromStart(false);
            list.add(message);
         }
      }
      // Reached after the loop, with an empty list when every entry was skipped.
      callback.onSuccess(list);
   }

   @Override
   public void onError(int code, String desc) {
      Log.e("TxImMessage","腾讯云消息查询失败 failure, code:" + code + ", desc:" + desc);
      // SDK errors pass through with the SDK's own code and description.
      callback.onError(code, desc);
   }
}
