package com.quasaza.chacha.app.mvp.nearby.common;

/**
 * Asked by the nearby face-dependent dialogs (conversation with or without a face, reports)
 * whether they may show now.
 */
public interface NearbyFaceChecker {
    boolean canShow();
}
