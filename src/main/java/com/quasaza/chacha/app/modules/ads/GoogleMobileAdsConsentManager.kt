/*
 * Wraps the User Messaging Platform consent SDK in a process-wide singleton. gatherConsent first
 * requests a consent info update and, on success, loads the consent form, which is shown only when
 * the status is REQUIRED. Each path here ends in one onComplete call: null for success, or the
 * FormError from the update, load or show step. The ConsentInformation comes from the first
 * context passed to getInstance and is shared by all callers. showPrivacyOptionsForm opens the
 * SDK's privacy options form separately.
 */
package com.quasaza.chacha.app.modules.ads

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class GoogleMobileAdsConsentManager private constructor(context: Context) {
    /**
     * Fetched once at construction, and getInstance ignores later context arguments, so this
     * always belongs to whichever context created the singleton.
     */
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    /**
     * The loaded form is shown when consent is required. The listener gets null once the form is
     * dismissed or not needed, and the FormError if loading or showing fails.
     */
    private fun loadConsentForm(
        activity: Activity,
        listener: OnConsentGatheringCompleteListener
    ) {
        UserMessagingPlatform.loadConsentForm(
            activity, { consentForm: ConsentForm? ->
                if (consentForm != null &&
                    consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
                ) {
                    // The form is shown only while the status from the last info update is
                    // REQUIRED; a loaded form that is not required is skipped and reported as
                    // success.
                    consentForm.show(activity) { formError: FormError? ->
                        if (formError != null) {
                            onConsentFormLoadFailed(listener, formError)
                        } else {
                            onConsentFormLoaded(listener)
                        }
                    }
                } else {
                    onConsentFormLoaded(
                        listener
                    )
                }
            }
        ) { formError: FormError ->
            onConsentFormLoadFailed(
                listener,
                formError
            )
        }
    }

    private fun onConsentFormLoaded(listener: OnConsentGatheringCompleteListener) {
        listener.onComplete(null)
    }

    /**
     * Form load or show failures and info update failures all go through the same onComplete, so
     * the listener gets only the FormError and no separate signal for which step failed.
     */
    private fun onConsentFormLoadFailed(
        listener: OnConsentGatheringCompleteListener,
        formError: FormError
    ) {
        listener.onComplete(formError)
    }

    private fun onConsentInfoUpdateFailed(
        listener: OnConsentGatheringCompleteListener,
        formError: FormError
    ) {
        listener.onComplete(formError)
    }

    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        ConsentDebugSettings.Builder(activity)
            .build()
        val params = ConsentRequestParameters.Builder()
            .build()
        // The update must finish before the form loads, because the REQUIRED status that
        // loadConsentForm checks comes from this request.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                loadConsentForm(
                    activity,
                    onConsentGatheringCompleteListener
                )
            }
        ) { formError ->
            onConsentInfoUpdateFailed(
                onConsentGatheringCompleteListener,
                formError
            )
        }
    }

    fun getConsentInformation(): ConsentInformation {
        return this.consentInformation
    }

    /**
     * A null error means the update and the form load both succeeded, and a required form was
     * dismissed.
     */
    interface OnConsentGatheringCompleteListener {
        fun onComplete(error: FormError?)
    }

    /**
     * The dismissed listener receives this form's result directly, not through
     * OnConsentGatheringCompleteListener.
     */
    fun showPrivacyOptionsForm(
        activity: Activity,
        dismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(
            activity,
            dismissedListener
        )
    }

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null
        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second read inside synchronized stops two threads from both constructing one.
         */
        fun getInstance(context: Context): GoogleMobileAdsConsentManager {
            var result = instance
            if (result == null) {
                synchronized(this) {
                    result = instance
                    if (result == null) {
                        result = GoogleMobileAdsConsentManager(context)
                        instance = result
                    }
                }
            }
            // Every branch above assigns result before this point, so the non-null assertion
            // holds.
            return result!!
        }
    }
}
