// Stand-in for the Google User Messaging Platform (com.google.android.ump): a consent form.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
