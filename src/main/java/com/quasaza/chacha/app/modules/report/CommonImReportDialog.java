/*
 * Sends chat-context reports to the common report endpoint and can ask the server to also add a
 * block. sendReport chooses a path by reportType: chat, talent_swipe and text_match go through
 * reportWithConversation, which reads up to five recent messages, logs an analytics event with
 * their ids and then sends; like_wall, recommend, chat_profile, recent_voice, recent_video,
 * pc_girl, rvc_video and public_room send at once; any other type throws. Each path ends in
 * sendCommonReport, which builds the request from the token, reportType, reason, targetUid and
 * targetUser and maps the HTTP result onto the callback.
 */
package com.quasaza.chacha.app.modules.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.ChatContent;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.MediaMessageParameter;
import com.quasaza.chacha.app.data.request.CommonReportRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonImReportDialog extends BaseIMReportDialog {

    /**
     * Sent as the target uid; set it with setTargetUid before a report, or the long default 0 is
     * sent.
     */
    private long targetUid;

    /**
     * Builds and enqueues the request. The callback gets onSuccess when HttpRequestUtil accepts
     * the response, and otherwise onError with the HTTP message or the request error's message.
     */
    private void sendCommonReport(Item item, boolean isSendBlock, ResultCallback callback) {
        CommonReportRequest request = new CommonReportRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setScene(reportType.requestSource);
        request.setReason(item.getReason());
        request.setTargetUid(String.valueOf(targetUid));
        // 1 asks the server to also block the user, 0 sends the report alone.
        request.setAddBlock(isSendBlock ? 1 : 0);
        if (targetUser != null) {
            request.setTargetUnionUid(String.valueOf(targetUser.getUnionId()));
            // reports on Monkey users carry that app's id
            if (targetUser.isMonkeyId()) {
                request.setAppId("100");
            }
        }
        Call<HttpResponse<BaseResponse>> call = ApiEndpointClient.getService().commonReport(request);
        call.enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    callback.onSuccess();
                } else {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable requestError) {
                callback.onError(requestError.getMessage());
            }
        });
    }

    private void reportWithConversation(Item item, boolean isSendBlock, String conversationId, ResultCallback callback) {
        // For these users the message lookup and the analytics event are skipped and the report is
        // sent directly.
        if (targetUser != null && targetUser.isMonkeyId()) {
            sendCommonReport(item, isSendBlock, callback);
            return;
        }
        // Reads at most five messages of the conversation; their ids go into the analytics event.
        ConversationMessageHelper.getInstance().getConversationMessageByLimit(5, conversationId, new BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>>() {
            @Override
            public void onLoaded(@NonNull List<OldConversationMessage> conversationMessages) {
                List<ChatContent> historyMessages = new ArrayList<>();
                List<String> messageIds = new ArrayList<>();
                for (OldConversationMessage message : conversationMessages) {
                    ChatContent chatContent = new ChatContent();
                    chatContent.setContent(message.getBody());
                    // For a media message the body is replaced by the full URL of the first entry
                    // parsed from the message's JSON parameter; if parsing gives an empty list or
                    // a null first entry, the body stays.
                    if (message.isMediaMessage()) {
                        java.lang.reflect.Type type = new TypeToken<List<MediaMessageParameter>>() {
                        }.getType();
                        List<MediaMessageParameter> mediaMessageParameter = (List<MediaMessageParameter>) GsonConverter.fromJson(message.getParameter(), type);
                        if (!ListUtil.isEmpty(mediaMessageParameter)) {
                            MediaMessageParameter messageParameter = mediaMessageParameter.get(0);
                            if (messageParameter != null) {
                                chatContent.setContent(messageParameter.getFullUrl());
                            }
                        }
                    }
                    chatContent.setSenderId(String.valueOf(message.getSenderUid()));
                    historyMessages.add(chatContent);
                    messageIds.add(message.getMessageId());
                }
                // The event is logged before sending, so it is tracked whether or not the request
                // later succeeds.
                logReportEvent(item.source, isSendBlock, conversationId, messageIds);
                sendCommonReport(item, isSendBlock, callback);
            }

            // When no messages are available, no event is logged and the report is sent directly.
            @Override
            public void onDataNotAvailable() {
                sendCommonReport(item, isSendBlock, callback);
            }
        });
    }

    /**
     * Tracks REPORT_ACTION with the conversation id and message ids, and does nothing when
     * reportType is null. message_id is the list's toString, so ids a and b become "[a, b]";
     * live_room_id is added only when liveRoomId is non-empty.
     */
    private void logReportEvent(String source, boolean block, String conversationId, List<String> messageIds) {
        if (reportType == null) {
            return;
        }

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("origin", reportType.origin);
        paramMap.put("source", source);
        paramMap.put("block", String.valueOf(block));
        paramMap.put("convo_id", conversationId);

        if (messageIds != null) {
            paramMap.put("message_id", messageIds.toString());
        }

        if (targetUser != null) {
            paramMap.put("receiver_id", String.valueOf(targetUser.getUid()));
            paramMap.put("receiver_app", targetUser.getAppName());
            paramMap.put("receiver_gender", EventParamUtil.getNearbyUserGender(targetUser));
        }

        if (!TextUtils.isEmpty(liveRoomId)) {
            paramMap.put("live_room_id", liveRoomId);
        }

        StatisticUtils.create("REPORT_ACTION").addParams(paramMap).track();
    }

    @Override
    protected void sendReport(Item item, boolean isSendBlock, String conversationId, ResultCallback callback) {
        // reportType must be non-null here, since a switch on a null enum throws
        // NullPointerException.
        switch (reportType) {
            case chat:
            case talent_swipe:
            case text_match: {
                reportWithConversation(item, isSendBlock, conversationId, callback);
                break;
            }
            case like_wall:
            case recommend:
            case chat_profile:
            case recent_voice:
            case recent_video:
            case pc_girl:
            case rvc_video:
            case public_room:
                sendCommonReport(item, isSendBlock, callback);
                break;
            default:
                // 目标类型不支持report功能
                throw new IllegalArgumentException("no match type : " + reportType.name());
        }
    }

    /**
     * Call before a report is sent; sendCommonReport reads the value when it builds the request.
     */
    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

}
