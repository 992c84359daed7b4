package com.quasaza.chacha.app.mvp.discover.helper;

import android.app.Activity;

/**
 * What a discover dialog asks its host: whether it may be cancelled now, and the activity it is
 * shown over (for loading dialogs and the destroyed check).
 */
public interface DiscoverDialogPolicy {
    boolean isCancelAllowed();

    Activity getHostActivity();
}
