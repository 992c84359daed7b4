/*
 * Copies the share text and its "cp" link to the clipboard, shows a confirmation toast, then
 * reports success; the fragment argument is unused.
 */
package unnamed

import android.content.Context
import android.text.ClipboardManager
import androidx.fragment.app.Fragment
import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.R
import com.quasaza.chacha.app.modules.share.data.ShareIntent
import com.quasaza.chacha.app.util.ToastUtils

object CopyLinkShare : ShareMethod() {
    fun share(fragment: Fragment, intent: ShareIntent, callback: ResultCallback) {
        val cm = CCApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE)
        // For text "Hi" and a "cp" link "x.co" the clipboard gets "Hi x.co"; if the service is not
        // this ClipboardManager type, nothing is copied and the callback gets onError.
        if (cm is ClipboardManager) {
            // A missing "cp" entry leaves only the share text, with no trailing space.
            cm.text = intent.text + (intent.linksMap["cp"]?.let { " $it" } ?: "")
            ToastUtils.showToast(R.string.copied_clipboard)
            callback.onSuccess()
            return
        }
        callback.onError(IllegalStateException("cm is ClipboardManager: false"))
    }
}
