/*
 * Shares a link through the Facebook share dialog, using the "fb" link as the URL and the share
 * text as the quote. The dialog's outcome reaches the caller's ResultCallback. The host activity
 * must pass its results to onActivityResult, so the shared callbackManager can dispatch them to
 * the registered callback.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.quasaza.chacha.app.modules.share.data.ShareIntent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object FacebookShare : ShareMethod() {
    private val LOGGER: Logger = LoggerFactory.getLogger("share.FacebookShare")
    /**
     * One manager lives as long as the object, so every dialog registers on it and every forwarded
     * result passes through it.
     */
    private val callbackManager = CallbackManager.Factory.create()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun share(fragment: Fragment, intent: ShareIntent, callback: ResultCallback) {
        val shareContent = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(intent.linksMap["fb"]))
            .setQuote(intent.text)
            .build()

        // The served share SDK (4.x) builds its dialog on the support Fragment or an Activity; the
        // androidx fragment's activity hosts it.
        val shareDialog = ShareDialog(fragment.requireActivity())
        // Each dialog outcome is logged and then passed to the ResultCallback method of the same
        // kind.
        shareDialog.registerCallback(callbackManager, object : FacebookCallback<Sharer.Result> {
            override fun onError(error: FacebookException) {
                LOGGER.error("ShareDialogCallback onError: $error")
                callback.onError(error)
            }

            override fun onSuccess(result: Sharer.Result) {
                LOGGER.debug("ShareDialogCallback onSuccess: result = $result")
                callback.onSuccess()
            }

            override fun onCancel() {
                LOGGER.debug("ShareDialogCallback onCancel")
                callback.onCancel()
            }
        })

        // If the dialog cannot show this content, the caller gets onError at once.
        if (shareDialog.canShow(shareContent)) {
            shareDialog.show(shareContent)
        } else {
            LOGGER.error("shareDialog.canShow: false")
            callback.onError(IllegalStateException("hareDialog.canShow: false"))
        }
    }
}
