// Stand-in for the TopOn ads SDK (com.anythink): end of the consent dialog.
package com.anythink.core.api;

public interface ATGDPRConsentDismissListener {
    class ConsentDismissInfo {
    }

    void onDismiss(ConsentDismissInfo info);
}
