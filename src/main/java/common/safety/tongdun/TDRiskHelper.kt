/*
 * Wraps the TDRisk SDK for two jobs: collecting a device blackbox and uploading it as a client
 * value, and running a liveness KYC check whose result is reported to the server. The SDK is
 * configured once per process by init, which each entry point calls before using it. Blackbox
 * uploads are throttled by a stored server-time stamp compared against a remote-config interval in
 * hours, and blackBoxPending keeps overlapping fetches out. KYC reuses a cached license until it
 * expires, fetches a new one otherwise, and clears the cache when the SDK reports a failure.
 */
package common.safety.tongdun

import android.app.Application
import com.apkfuns.commomlibrary.callback.ICallback
import com.apkfuns.commomlibrary.util.TimeUtil
import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.data.request.BaseRequest
import com.quasaza.chacha.app.data.request.ClientValueReq
import com.quasaza.chacha.app.data.response.BaseResponse
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.GsonConverter
import com.quasaza.chacha.app.util.HttpRequestUtil
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.telriren.mobrisk.TDRisk
import com.telriren.mobrisk.TDRiskLivenessCallback
import java.util.concurrent.atomic.AtomicBoolean
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object TDRiskHelper {

    private val logger: Logger = LoggerFactory.getLogger(TDRiskHelper::class.java.simpleName)
    /**
     * Set once init has configured the SDK and never reset afterwards.
     */
    private var initialized = false
    /**
     * True from the blackbox request until the upload gets a response, or until a null or empty
     * blackbox skips the upload, so overlapping requests are dropped.
     */
    val blackBoxPending = AtomicBoolean(false)

    // license expiry timestamp and license string
    var livenessLicense = Pair(0L, "")

    /**
     * Receives every error code the SDK delivers through the listener registered in init, and both
     * logs and tracks it.
     */
    private fun reportError(code: Int, msg: String) {
        logger.debug("errorCode:$code,errorMsg:$msg")
        StatisticUtils.create("TECH_TD_Error").addParam("errorCode", code.toString()).addParam("errorMsg", msg).track()
    }

    fun init(context: Application) {
        // Repeat calls return here, so later callers share the first configuration and error
        // listener.
        if (initialized) return
        val builder = TDRisk.Builder()
                .partner("YOUR_TD_PARTNER_CODE")
                .waitTime(2000)
                .httpTimeOut(20000)
                .appKey("YOUR_TD_APP_KEY")
                .country(TDRisk.COUNTRY_US)
        TDRisk.initWithOptions(context, builder)
        // Registered after initWithOptions so that SDK errors are routed to reportError.
        TDRisk.setOnErrorCodeListener { code, msg -> reportError(code, msg) }
        initialized = true
        logger.debug("init:$initialized")
    }

    /**
     * Starts a blackbox fetch without the interval check that initIfDue applies; only the pending
     * flag can stop it.
     */
    fun initFromApp() {
        val application = CCApplication.getInstance()
        init(application)
        fetchBlackBox()
    }

    fun initIfDue(context: Application) {
        // Server time of the last successful upload; uploadBlackBox writes this key only in its
        // success branch.
        val lastTime = SharedPrefUtils.getInstance().getLong("TD_RISK_HELPER_TIME")

        // interval in hours
        val time = FirebaseRemoteConfigHelper.getInstance().getTdRiskRequestInterval()
        // An interval of 0 or less disables the throttle, so init and the fetch run on every call.
        if (time > 0) {
            val currentTime = TimeUtil.getServerTimeMillis() - lastTime
            // Hours become milliseconds: an interval of 6 gives 6*60*60*1000 = 21,600,000 ms, so a
            // last upload 5 hours ago returns early and one 7 hours ago falls through to init.
            if (currentTime < time * 60 * 60 * 1000) {
                logger.debug("time return $time")
                return
            }
        }
        init(context)
        fetchBlackBox()
    }

    private fun fetchBlackBox() {
        // Returns while a fetch or upload is still in flight; only the empty-box branch or the
        // upload callbacks clear the flag.
        if (blackBoxPending.get()) return
        blackBoxPending.set(true)
        logger.debug("TDRisk.getBlackBox")

        // The SDK hands the blackbox to uploadBlackBox in a callback, and a null or empty value is
        // handled there.
        TDRisk.getBlackBox { uploadBlackBox(it) }
    }

    private fun uploadBlackBox(box: String?) {
        logger.debug("init & get success, blackbox=$box")
        // Null and empty boxes are tracked under one error code with separate messages, and they
        // release the pending flag themselves because no upload will follow.
        if (box.isNullOrEmpty()) {
            StatisticUtils.create("TECH_TD_Error").addParam("errorCode", "99999999")
                    .addParam("errorMsg", if (box == null) "box is null" else "box is empty").track()
            blackBoxPending.set(false)
            return
        }
        // Sends the blackbox as the td_id client value, tagged with the current user's token.
        val req = ClientValueReq()
        req.key = ClientValueReq.ValueType.td_id
        req.value = box
        req.token = CurrentUserHelper.getInstance().getCurrentUserToken()
        StatisticUtils.create("TECH_TD_SUCCESS").track()
        ApiEndpointClient.getApiService().setClientValue(req).enqueue(object : Callback<HttpResponse<BaseResponse>> {
            override fun onResponse(call: Call<HttpResponse<BaseResponse>>, response: Response<HttpResponse<BaseResponse>>) {
                // Cleared on any response, successful or not, so a later call can fetch again.
                blackBoxPending.set(false)
                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    // Only a successful upload records the time, so after a failure initIfDue may
                    // retry on its next call.
                    SharedPrefUtils.getInstance().putLong("TD_RISK_HELPER_TIME", TimeUtil.getServerTimeMillis())
                    logger.debug("setClientValue success")
                } else {
                    logger.debug("setClientValue fail")
                }
            }

            override fun onFailure(call: Call<HttpResponse<BaseResponse>>, t: Throwable) {
                blackBoxPending.set(false)
                logger.debug("setClientValue error")
            }
        })

    }

    /**
     * Runs a liveness check and reports true to iCallback only when the server accepts the result;
     * showLoading is switched on and off around each network wait.
     */
    fun startKyc(iCallback: ICallback<Boolean>, showLoading: (show: Boolean) -> Unit) {
        val application = CCApplication.getInstance()
        init(application)
        // The cached license is reused only while its expiry is later than the current server time
        // and the string is non-empty; for example, the expiry of 0 stored after a failure forces
        // a fetch.
        if (livenessLicense.first > TimeUtil.getServerTimeMillis() && livenessLicense.second.isNotEmpty()) {
            launchLiveness(livenessLicense.second, iCallback, showLoading)
            return
        }
        showLoading(true)
        ApiEndpointClient.getApiService().getLivenessLicense(BaseRequest().apply {
            token = CurrentUserHelper.getInstance().currentUserToken
        }).enqueue(object : Callback<HttpResponse<KycLicenseResponse>> {
            override fun onResponse(
                call: Call<HttpResponse<KycLicenseResponse>>,
                response: Response<HttpResponse<KycLicenseResponse>>
            ) {
                showLoading(false)
                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    val data = response.body()!!.data
                    // A null license is cached as empty, so the next startKyc call fetches again
                    // instead of reusing it.
                    livenessLicense = Pair(data.expiryTimestamp, data.license ?: "")
                    launchLiveness(livenessLicense.second, iCallback, showLoading)
                } else {
                    // Failures reach the caller through onError and leave the cached license
                    // unchanged.
                    iCallback.onError(IllegalStateException("token request failed"))
                }
            }

            override fun onFailure(call: Call<HttpResponse<KycLicenseResponse>>, t: Throwable) {
                logger.debug("onFailure", t)
                iCallback.onError(t)
                showLoading(false)
            }
        })
    }

    /**
     * Shows the SDK liveness screen, then posts either the liveness id or the SDK error code to
     * the server; each path ends in one call on the callback.
     */
    private fun launchLiveness(license: String, callback: ICallback<Boolean>, showLoading: (Boolean) -> Unit) {
        TDRisk.showLiveness(license, object : TDRiskLivenessCallback {
            override fun onSuccess(result: String) {
                logger.debug("验证完成: $result")
                StatisticUtils.create("KYC_RESPONSE")
                    .addParam("show_scene", "match")
                    .addParam("kyc_result", "success").track()
                // Of the parsed SDK JSON, only livenessId is forwarded to the server.
                val kycSdkResult = GsonConverter.fromJson(result, KYCSDKResult::class.java)
                showLoading(true)
                ApiEndpointClient.getApiService().postKYCResult(KYCResult.fromLivenessId(kycSdkResult.livenessId))
                    .enqueue(object : Callback<HttpResponse<PostKYCResultResponse>> {
                        override fun onResponse(
                            call: Call<HttpResponse<PostKYCResultResponse>>,
                            response: Response<HttpResponse<PostKYCResultResponse>>
                        ) {
                            showLoading(false)
                            if (HttpRequestUtil.isResponseSuccessful(response)) {
                                val body = response.body()!!
                                // A successful HTTP response is not enough, because onResult(true)
                                // also needs the server status to be 1.
                                if (body.data.status == 1) {
                                    callback.onResult(true)
                                } else {
                                    callback.onError(NullPointerException("服务端判定失败"))
                                }
                            } else {
                                callback.onError(NullPointerException("服务端返回错误码"))
                            }
                        }

                        override fun onFailure(call: Call<HttpResponse<PostKYCResultResponse>>, t: Throwable) {
                            showLoading(false)
                            callback.onError(t)
                        }
                    })
            }

            override fun onError(code: String, msg: String, seqId: String) {
                showLoading(false)
                StatisticUtils.create("KYC_RESPONSE")
                    .addParam("show_scene", "match")
                    .addParam("kyc_result", if (code == "20703") "timeout" else "fail")
                    .addParam("kyc_failed_desc", msg)
                    .addParam("kyc_failed_code", code).track()
                // Clearing the cached license forces the next startKyc call to fetch a fresh one.
                livenessLicense = Pair(0L, "")
                ApiEndpointClient.getApiService().postKYCResult(KYCResult.fromErrorCode(code))
                    .enqueue(object : Callback<HttpResponse<PostKYCResultResponse>> {
                        override fun onResponse(
                            call: Call<HttpResponse<PostKYCResultResponse>>,
                            response: Response<HttpResponse<PostKYCResultResponse>>
                        ) {
                            // The caller gets an error whatever the server replies, because the
                            // SDK check itself failed.
                            callback.onError(Throwable())
                        }

                        override fun onFailure(call: Call<HttpResponse<PostKYCResultResponse>>, t: Throwable) {
                            callback.onError(Throwable())
                        }
                    })
                logger.debug("验证失败!, 错误码:$code, 错误内容:$msg, seqid:$seqId")
            }
        })
    }
}
