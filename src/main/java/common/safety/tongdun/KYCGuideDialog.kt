package common.safety.tongdun

import android.os.Bundle
import android.view.View
import com.apkfuns.commomlibrary.callback.ICallback
import com.quasaza.chacha.R
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import org.slf4j.LoggerFactory

/**
 * Explains the identity (liveness) check before it starts. Confirm closes the guide and starts the
 * check through TDRiskHelper; the outcome goes to [callback] when one is set. Cancel only closes.
 */
class KYCGuideDialog : BaseDialog() {

    private val logger = LoggerFactory.getLogger(KYCGuideDialog::class.java.simpleName)

    var callback: ICallback<Boolean>? = null

    override fun getLayoutRes(): Int = R.layout.dialog_kyc_guide

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_cancel)?.setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_confirm)?.setOnClickListener {
            dismiss()
            TDRiskHelper.startKyc(object : ICallback<Boolean> {
                override fun onResult(result: Boolean) {
                    logger.debug("kyc result $result")
                    callback?.onResult(result)
                }

                override fun onError(e: Throwable) {
                    logger.debug("kyc error", e)
                    callback?.onError(e)
                }
            }) { }
        }
    }
}
