/*
 * Sealed base whose subclasses report share outcomes through ResultCallback.
 */
package unnamed

sealed class ShareMethod {
    interface ResultCallback {
        fun onSuccess()

        fun onError(error: Exception?)

        fun onCancel()
    }
}
