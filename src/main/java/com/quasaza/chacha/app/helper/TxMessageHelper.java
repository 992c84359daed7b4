/*
 * Loads pages of one-to-one history from the IM cloud for one conversation and returns them as app
 * messages through TencentMessageCallback. The anchor message bounds the query by its time and is
 * left out of the page. Voice and invalid messages are dropped, and every kept message is also
 * passed to the shared private receive listener before it is returned.
 */
package com.quasaza.chacha.app.helper;

import android.text.TextUtils;
import android.util.Log;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.util.ListUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class TxMessageHelper {

    /**
     * One shared instance, created on the first call through the holder class.
     */
    public static TxMessageHelper getInstance () {
        return TxMessageHelperHolder.INSTANCE;
    }

    private static class TxMessageHelperHolder {
        private static final TxMessageHelper INSTANCE = new TxMessageHelper();
    }

    public void loadMessages(CombinedConversationWrapper wrapper, OldConversationMessage anchorMessage, int count, TencentMessageCallback callback) {

        // Both input errors are reported synchronously on the calling thread with code -1, before
        // any SDK call.
        if (wrapper == null) {
            callback.onError(-1, "conv is null");
            return;
        }
        String mbxUid = wrapper.getMbxUid();
        if (TextUtils.isEmpty(mbxUid)) {
            callback.onError(-1, "mbxUid is null");
            Log.e("TxImMessage","腾讯云消息查询失败 failure, code:-1, desc: mbxUid is null");
            return;
        }
        long getTimeBegin;
        if (anchorMessage == null) {
            getTimeBegin = 0;
        } else {
            // The anchor's time string is read as milliseconds and divided into seconds, so
            // "12345678" becomes 12345. A non-numeric time throws NumberFormatException here.
            // Without an anchor, the begin time is 0.
            getTimeBegin = Long.parseLong(anchorMessage.getTime()) / 1000 ;
        }
        V2TIMMessageListGetOption optionNew = new V2TIMMessageListGetOption();
        optionNew.setGetType(V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG);
        optionNew.setCount(count);
        optionNew.setUserID(mbxUid);
        optionNew.setGetTimeBegin(getTimeBegin);
        // 获取云端消息
        V2TIMManager.getMessageManager().getHistoryMessageList(optionNew, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                Log.e("TxImMessage","查询腾讯云远端消息 onSuccess: " + v2TIMMessages.size());
                List<OldConversationMessage> list = new ArrayList<>();
                if (!ListUtil.isEmpty(v2TIMMessages)) {
                    for (V2TIMMessage v2TIMMessage : v2TIMMessages) {
                        if (v2TIMMessage == null || v2TIMMessage.getMsgID() == null) continue;
                        OldConversationMessage message = IMManageHelper.getInstance().convertToOldMessage(v2TIMMessage);
                        if (anchorMessage != null && anchorMessage.getMessageId() != null) {
                            if (anchorMessage.getMessageId().equals(message.getMessageId())) continue;
                        }

                        // These checks run before dispatch, so voice and invalid messages reach
                        // neither the private listener nor the page.
                        if (message.isVoiceMessage() || message.isInvalidMessage()) continue;

                        // Each kept message is dispatched with its wrapper and the flag false
                        // before it is collected.
                        IMManageHelper.getInstance().getPrivateReceiveListener().dispatchMessage(message,wrapper,false);
                        message.setLoadFromStart(false);
                        list.add(message);
                    }
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("TxImMessage","腾讯云消息查询失败 failure, code:" + code + ", desc:" + desc);
                callback.onError(code, desc);
            }
        });
    }


    /**
     * onSuccess receives the kept messages in the SDK's order. onError receives -1 for bad input,
     * otherwise the SDK's code.
     */
    public interface TencentMessageCallback {
        void onSuccess(List<OldConversationMessage> list);
        void onError(int code, String err);
    }

}
