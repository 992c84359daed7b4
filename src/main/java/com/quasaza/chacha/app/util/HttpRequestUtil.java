package com.quasaza.chacha.app.util;

import com.quasaza.chacha.app.data.response.HttpResponse;

import retrofit2.Response;

/**
 * Checks on a Retrofit response that carries the server's envelope
 * {@code {"result": code, "message": ..., "data": ...}}. A response counts as successful when the
 * HTTP exchange succeeded, a body arrived and its result code is {@link #CODE_SUCCESS}. Every check
 * is null-safe: a null response, body or code is never successful and matches no error code.
 * Callers name the same checks in several ways; the synonyms below each say which check they are.
 */
public final class HttpRequestUtil {

    /** Result codes of the server's envelope. */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_INVALID_PARAM = 1;
    public static final int CODE_USER_BLOCKED = 4;
    public static final int CODE_FORBIDDEN = 5;
    public static final int CODE_RATE_LIMITED = 6;
    public static final int CODE_BUSY = 7;
    public static final int CODE_NO_DATA = 8;
    public static final int CODE_NO_TIME = 9;
    public static final int CODE_REJECTED = 10;
    public static final int CODE_NOTIFY_FAILED = 11;
    public static final int CODE_INVALID_AGE = 12;
    public static final int CODE_PAY_LIMIT = 13;
    /** Not enough coins (gems) for the action. */
    public static final int CODE_NOT_ENOUGH_MONEY = 14;
    public static final int CODE_DEVICE_BANNED = 15;
    public static final int CODE_AGE_BANNED = 16;
    public static final int CODE_REGION_LIMIT = 17;
    public static final int CODE_GENDER_LIMIT = 18;
    public static final int CODE_KEY_LIMIT = 19;
    public static final int CODE_PREFER_OPTION = 20;
    /** The same request (purchase, reward, conversation) was already handled. */
    public static final int CODE_DUPLICATE_REQUEST = 21;

    private HttpRequestUtil() {
    }

    /**
     * The envelope's result code, or null when there is no response, no body or no code.
     */
    public static Integer getResultCode(Response<? extends HttpResponse<?>> response) {
        if (response == null || !response.isSuccessful() || response.body() == null) {
            return null;
        }
        return response.body().getCode();
    }

    public static boolean isSuccessful(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_SUCCESS);
    }

    /** Successful and the envelope carries data. */
    public static boolean isSuccessWithData(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response) && response.body().getData() != null;
    }

    /** Successful and the envelope carries analytics properties. */
    public static boolean hasAnalytics(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response) && response.body().getAnalyticsResponse() != null;
    }

    public static boolean isFailed(Response<? extends HttpResponse<?>> response) {
        return !isSuccessful(response);
    }

    /** The server answered with the given result code. */
    public static boolean hasErrorCode(Response<? extends HttpResponse<?>> response, int code) {
        Integer resultCode = getResultCode(response);
        return resultCode != null && resultCode == code;
    }

    // Synonyms of isSuccessful.

    public static boolean isSuccess(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isResponseSuccessful(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isResponseSuccess(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isSuccessResponse(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isValidResponse(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isResponseOk(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isResponseValid(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isHttpSuccess(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isRequestSuccess(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isOk(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isResultOk(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isResultSuccess(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isBaseSuccessful(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isBodySuccessful(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isResponseSucceed(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    // Synonyms of isSuccessWithData.

    public static boolean hasData(Response<? extends HttpResponse<?>> response) {
        return isSuccessWithData(response);
    }

    public static boolean isDataSuccess(Response<? extends HttpResponse<?>> response) {
        return isSuccessWithData(response);
    }

    public static boolean isDataValid(Response<? extends HttpResponse<?>> response) {
        return isSuccessWithData(response);
    }

    public static boolean hasResponseData(Response<? extends HttpResponse<?>> response) {
        return isSuccessWithData(response);
    }

    public static boolean isResponseDataValid(Response<? extends HttpResponse<?>> response) {
        return isSuccessWithData(response);
    }

    // Synonym of hasErrorCode.

    public static boolean isErrorCode(Response<? extends HttpResponse<?>> response, int code) {
        return hasErrorCode(response, code);
    }

    // Named error codes.

    public static boolean isInvalidParam(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_INVALID_PARAM);
    }

    public static boolean isBlocked(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_USER_BLOCKED);
    }

    public static boolean isUserBlocked(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_USER_BLOCKED);
    }

    public static boolean isForbidden(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_FORBIDDEN);
    }

    public static boolean isRateLimited(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_RATE_LIMITED);
    }

    public static boolean isBusyResponse(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_BUSY);
    }

    public static boolean isNoData(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_NO_DATA);
    }

    public static boolean isNoTime(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_NO_TIME);
    }

    public static boolean isRejected(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_REJECTED);
    }

    public static boolean isNotifyFailed(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_NOTIFY_FAILED);
    }

    public static boolean isInvalidAge(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_INVALID_AGE);
    }

    public static boolean isPayLimitResponse(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_PAY_LIMIT);
    }

    public static boolean isNoEnoughMoney(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_NOT_ENOUGH_MONEY);
    }

    public static boolean isGemNotEnough(Response<? extends HttpResponse<?>> response) {
        return isNoEnoughMoney(response);
    }

    public static boolean isInsufficientBalance(Response<? extends HttpResponse<?>> response) {
        return isNoEnoughMoney(response);
    }

    public static boolean isBalanceInsufficient(Response<? extends HttpResponse<?>> response) {
        return isNoEnoughMoney(response);
    }

    public static boolean isNoCoins(Response<? extends HttpResponse<?>> response) {
        return isNoEnoughMoney(response);
    }

    public static boolean isDeviceBanned(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_DEVICE_BANNED);
    }

    public static boolean isAgeBanned(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_AGE_BANNED);
    }

    public static boolean isRegionLimitError(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_REGION_LIMIT);
    }

    public static boolean isGenderLimitError(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_GENDER_LIMIT);
    }

    public static boolean isKeyLimitError(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_KEY_LIMIT);
    }

    public static boolean isPreferOptionError(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_PREFER_OPTION);
    }

    public static boolean isAlreadyProcessed(Response<? extends HttpResponse<?>> response) {
        return hasErrorCode(response, CODE_DUPLICATE_REQUEST);
    }

    public static boolean isAlreadyHandled(Response<? extends HttpResponse<?>> response) {
        return isAlreadyProcessed(response);
    }

    public static boolean isPaymentRepeatResponse(Response<? extends HttpResponse<?>> response) {
        return isAlreadyProcessed(response);
    }

    /** A repeated request, which the caller leaves alone rather than retrying. */
    public static boolean isIgnoredError(Response<? extends HttpResponse<?>> response) {
        return isAlreadyProcessed(response);
    }
}
