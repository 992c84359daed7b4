/*
 * Runs one liveness session through static state. init stores the option and callback, marks a
 * session in progress, picks the server base URL from the country, and posts an initial request.
 * VerifyResponseHandler turns the reply to that request into a startLiveness call, which
 * configures and launches the capture activity. submitResult posts a result, and
 * ApiResponseHandler passes the reply to handleSuccess. handleSuccess, notifyError and
 * handleResultPage clear inProgress so that init can run again.
 */
package com.telriren.liveness.cw.api;

import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Base64;

import com.telriren.liveness.cw.api.ui.TDLiveFragment;
import com.telriren.liveness.cw.api.ui.TDLiveStartFragment;
import com.telriren.liveness.cw.api.ui.TDLiveUiConfig;
import com.telriren.liveness.cw.api.messages.ErrorMessages;
import com.telriren.liveness.cw.api.network.Callback2;
import com.telriren.liveness.cw.api.network.RequestBuilder2;
import com.telriren.liveness.cw.libproject.Builder;
import com.telriren.liveness.cw.libproject.LiveStartActivity;
import com.telriren.liveness.cw.libproject.callback.FrontDetectCallback;
import com.telriren.liveness.cw.libproject.config.CwLiveConfig;
import com.telriren.liveness.cw.util.Base64Util;

import java.util.Locale;

import org.json.JSONObject;

public class LivenessEntry {
    /**
     * Set by init and read by applyCountryConfig, submitResult and startLiveness, so init must run
     * before any of them or this is null.
     */
    static TDLivenessOption option;
    private final static String emptyString = decodeXor("");
    /**
     * Blocks a second init while a session runs; init sets it, and handleSuccess, notifyError and
     * handleResultPage clear it.
     */
    public static boolean inProgress = false;
    /**
     * Filled by VerifyResponseHandler from the init reply.
     */
    static String serverUrl = "";
    /**
     * Filled from the init reply; it is also sent with the error reports that
     * VerifyResponseHandler posts.
     */
    static String transactionId = "";
    /**
     * Ticket id from init; when it is non-empty, submitResult builds its URL from it instead of
     * from the partner code and key.
     */
    static String requestId = "";
    static final Callback2 noOpListener = new NoOpResponseListener();
    /**
     * Replaced only when init receives a non-null callback, so an earlier callback stays in place
     * otherwise.
     */
    private static TDShowLivenessCallback callback;
    private static final FrontDetectCallback frontDetectCallback = new FrontDetectHandler();

    /**
     * Base64-decodes the argument, XORs each byte with the key bytes repeated by index modulo the
     * key length, and builds a string in the named charset; any exception gives null instead of
     * propagating.
     */
    static String decodeXor(String string) {
        try {
            byte[] sourceByte = Base64.decode(string, Base64.DEFAULT);
            byte[] key = "".getBytes();
            int slen = sourceByte.length;
            int klen = key.length;
            for (int i = 0; i < slen; i++) {
                sourceByte[i] ^= key[i % klen];
            }
            return new String(sourceByte, "");
        } catch (Exception e) {
            return null;
        }
    }

    private static void onStageProgress(int index, int progress) {

    }

    /**
     * An empty or null language gives the device default. Known codes map to fixed language or
     * country pairs; all are compared case-insensitively except LANG_CN, which needs an exact
     * match. Anything else is used as a bare language tag.
     */
    private static Locale toLocale(String lang) {
        if (TextUtils.isEmpty(lang)) {
            return Locale.getDefault();
        }
        if(TDLiveness.LANG_CN.equals(lang) || decodeXor("").equalsIgnoreCase(lang)){
            return new Locale(decodeXor(""), decodeHexXor("", 52));
        }else if (decodeHexXor("", 84).equalsIgnoreCase(lang) || decodeXor("").equalsIgnoreCase(lang)) {
            return new Locale(decodeHexXor("", 27), decodeHexXor("", 21));
        } else if (decodeHexXor("", 62).equalsIgnoreCase(lang)) {
            return new Locale(decodeXor(""));
        } else {
            return new Locale(lang);
        }
    }

    /**
     * Empty country returns before setBaseUrl, so RequestBuilder2 keeps whatever base URL it
     * already had.
     */
    private static void applyCountryConfig(String country) {
        if (TextUtils.isEmpty(country)) {
            return;
        }
        // Countries not listed below keep this template.
        String baseUrl = ErrorMessages.fallbackMessage;
        if (TDLiveness.COUNTRY_US.equals(country) || TDLiveness.COUNTRY_FRA.equals(country)) {
            baseUrl = ErrorMessages.fallbackMessage;
        } else if (TDLiveness.COUNTRY_TEST.equals(country)) {
            baseUrl = ErrorMessages.retryMessage;
        } else if (TDLiveness.COUNTRY_CN.equals(country)) {
            baseUrl = ErrorMessages.fallbackMessage;
        } else if (TDLiveness.COUNTRY_IDNA.equals(country)){
            baseUrl = ErrorMessages.unknownMessage;
        } else if (TDLiveness.COUNTRY_SG.equals(country)) {
            baseUrl = ErrorMessages.fallbackMessage;
        }
        // replaceAll reads its first argument as a regular expression; option must already be set,
        // which init does before calling here.
        if (!TextUtils.isEmpty(option.getEnv())) {
            baseUrl = baseUrl.replaceAll(decodeXor(""), option.getEnv());
        }
        RequestBuilder2.setBaseUrl(baseUrl);
    }

    /**
     * Turns each pair of characters into one byte from their positions in a lookup string, high
     * nibble first, so an odd trailing character is dropped. It then undoes a chain: the first
     * byte is XORed with 0x18, and each later byte with the previous input byte and x. For
     * example, input bytes [a, b, c] give [a^0x18, b^a^x, c^b^x].
     */
    static String decodeHexXor(String key, int v1) {
        try {
            int len = key.length()/2;
            char[] chars = key.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[i*2]) << 4 | "".indexOf(chars[i * 2 + 1]))));
            }
            byte x = (byte) (v1 ^ 0x69);
            byte y = (byte) (bytes[0] ^ 0x18);
            bytes[0] = y;
            for (int i = 1; i < len; i++) {
                byte z = bytes[i];
                bytes[i] = (byte) (y ^ z ^ x);
                // y takes the input byte z rather than the decoded one, so each step chains on the
                // original data.
                y = z;
            }
            return new String(bytes, "");
        }catch (Exception e){
          e.printStackTrace();
          return null;
        }
    }

    /**
     * Converts the numeric code to a string and passes an empty third value.
     */
    static void reportError(int graphDetectCancelError, String s) {
        notifyError(graphDetectCancelError+"", s, "");
    }

    static void notifyError(String code, String msg, String t) {
        inProgress = false;
        if (callback != null) {
            // When no message is given, the text is looked up from the code through
            // parseCodeMessage.
            if (!TextUtils.isEmpty(msg)) {
                callback.onError(String.valueOf(code), msg, t);
            } else {
                callback.onError(String.valueOf(code), ErrorMessages.parseCodeMessage(code), t);
            }
        }
    }

    static void handleSuccess(JSONObject json) {
        String vt = json.optString(decodeHexXor("", 72));
        // decode base64
        inProgress = false;
        try {
            // A decode failure sets face result 2, reports 50006 and returns, so
            // callback.onSuccess is skipped.
            byte[] data = Base64Util.decode(vt);
            Builder.serverBestFace = data;
            Builder.setFaceResult(TDLiveness.mContext, 1);
        }catch (Throwable throwable){
            Builder.setFaceResult(TDLiveness.mContext, 2);
            reportError(50006, throwable.getMessage());
            return;
        }
        if (callback != null) {
            // The caller gets the whole reply re-serialized, not only the decoded bytes.
            callback.onSuccess(json.toString());
        }
    }

    static void submitResult(String method, String uri) {
        // The ticket-based template is used when requestId is non-empty; otherwise the partner
        // code and key fill the template.
        RequestBuilder2.postWithParams(!TextUtils.isEmpty(requestId) ? String.format(ErrorMessages.defaultMessage + ErrorMessages.cameraMessage, requestId)
                : String.format(ErrorMessages.defaultMessage + ErrorMessages.permissionMessage, option.getPartnerCode(), option.getPartnerKey()), method, uri, option.getHttpTimeout(), option.getDetectionThreshold(), new ApiResponseHandler());
    }

    public static void init(Context context, TDLivenessOption option, String ticketId, TDShowLivenessCallback callback) {
        // A call made while a session runs is ignored, and the first call's callback and option
        // stay in place.
        if (inProgress) {
            return;
        }
        if (callback != null) {
            LivenessEntry.callback = callback;
        }
        // option must be assigned before applyCountryConfig, which reads option.getEnv.
        LivenessEntry.option = option;
        inProgress = true;
        requestId = ticketId;
        applyCountryConfig(option.getCountry());
        // Chooses the URL the same way as submitResult, but with the networkMessage and
        // cancelMessage templates.
        String reportUrl = !TextUtils.isEmpty(ticketId) ? String.format(ErrorMessages.defaultMessage + ErrorMessages.networkMessage, ticketId) : String.format(ErrorMessages.defaultMessage + ErrorMessages.cancelMessage, LivenessEntry.option.getPartnerCode(), LivenessEntry.option.getPartnerKey());
        // VerifyResponseHandler handles the reply and calls startLiveness on success.
        RequestBuilder2.postWithKey(context.getPackageName(), reportUrl, LivenessEntry.option.getHttpTimeout(), new VerifyResponseHandler(context, option));
    }

    /**
     * The argument names don't line up with the settings they fill: sceneVal sets the session id,
     * flowId sets the scene id, and livenessKey sets the flow id.
     */
    public static void startLiveness(Context ctx, String actionSequence, String sceneVal, String livenessKey,
                                     String flowId) {
        //初始化CWLive
        CwLiveConfig cwLiveConfig = new CwLiveConfig();
        cwLiveConfig.licence(ErrorMessages.emptyCodeMessage)
                .platformActionSequence(actionSequence)//actionSequence 由服务端返回
                .platformSessionId(sceneVal)   // sessionId 由服务端返回
                .platformSceneId(flowId)
                .platformFlowId(livenessKey)
                .facing(Camera.CameraInfo.CAMERA_FACING_FRONT)  //摄像头  前置：Camera.CameraInfo.CAMERA_FACING_FRONT 后置：Camera.CameraInfo.CAMERA_FACING_BACK
                .prepareStageTimeout(LivenessEntry.option.getPrepareStageTimeout())
                .actionStageTimeout(LivenessEntry.option.getActionStageTimeout())
                .faceMissingMillisecond(LivenessEntry.option.getFaceMissingInterval()) //人脸丢失容忍时间，单位毫秒
                .playSound(LivenessEntry.option.isPlayAudio())
                .actionDonePlayVoice(LivenessEntry.option.isPlayAudio())
                .showReadyPage(LivenessEntry.option.isShowReadyPage())
                .showSuccessResultPage(LivenessEntry.option.isShowSuccessResultPage())
                .locale(toLocale(LivenessEntry.option.getLanguage()))
                .showFailRestartButton(LivenessEntry.option.isShowFailResultPage())
                .checkRuntimeEnvironment(false, false)
                .imageCompressionRatio(90)
                .landscape(false, ctx)  //竖屏展示
                .encryptType(0)
                .recordVideo(false)  // 是否录制视频，如果需要则开启
                .openActionDetectConsistent(false)
                .checkScreen(false)
                .actionInconsistentInterrupt(false)
                .frontDetectCallback(frontDetectCallback)
                .faceStageCallback((code, ratio) -> onStageProgress(code, ratio))
                .resultPageCallback((code, code2) -> handleResultPage(code, code2))
                .guideUi(TDLiveStartFragment.class)
                .liveUiConfig(new TDLiveUiConfig())
                .ui(TDLiveFragment.class)
                .startActivty(ctx, LiveStartActivity.class);
    }

    /**
     * 处理活体结果页的回调
     * 除 618 以外的事件都会结束当前流程并上报错误码
     */
    private static void handleResultPage(int code, int which) {
        // For example, which 3 reports code 20003 with the message for code; 618 leaves the
        // session running.
        if (which != 618) {
            inProgress = false;
            reportError(which + 20000, ErrorMessages.messageForCode(code));
        }
    }


}
