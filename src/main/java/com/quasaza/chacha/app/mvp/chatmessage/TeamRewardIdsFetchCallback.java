/*
 * Second stage of loading messages for Holla-team conversations. It updates reward completion on
 * reward messages, then passes the list to the presenter's gender verify step. That step also runs
 * on error, so message loading continues whether or not reward ids arrive.
 */
package com.quasaza.chacha.app.mvp.chatmessage;

import android.text.TextUtils;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.HollaTeamRewardMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;

import java.util.List;

class TeamRewardIdsFetchCallback implements BaseGetObjectCallback<List<Long>> {
    final /* synthetic */ConversationMessagesFetchCallback outer;
    final /* synthetic */List messages;

    TeamRewardIdsFetchCallback(ConversationMessagesFetchCallback outer, List messages) {
        this.outer = outer;
        this.messages = messages;
    }

    /**
     * Only message types 55 and 57 that have a non-empty JSON parameter which parses are touched.
     */
    @Override
    public void onFetched(List<Long> rewardEventList) {
        for (OldConversationMessage holaTeamMessage : (List<OldConversationMessage>) messages) {
            if (holaTeamMessage.getMsgType() == 55 || holaTeamMessage.getMsgType() == 57) {
                String jsonParameter = holaTeamMessage.getParameter();
                if (!TextUtils.isEmpty(jsonParameter)) {
                    HollaTeamRewardMessageParameter parameter = GsonConverter.fromJson(jsonParameter, HollaTeamRewardMessageParameter.class);
                    if (parameter != null) {
                        // The fetched list holds rewards still outstanding. If it holds ids 7 and
                        // 9, a message with reward 7 is marked incomplete and one with reward 8
                        // complete.
                        holaTeamMessage.setIsRewardComplete(!rewardEventList.contains(parameter.getRewardId()));
                    }
                }
            }
        }
        outer.presenter.applyGenderVerify(messages, outer.message);
    }

    /**
     * On error the reward flags stay as they were, but the messages still go on to gender verify.
     */
    @Override
    public void onError(String reason) {
        outer.presenter.applyGenderVerify(messages, outer.message);
    }
}
