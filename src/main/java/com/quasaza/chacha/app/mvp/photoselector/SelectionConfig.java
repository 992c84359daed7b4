/*
 * Holds process-wide selection settings in one lazily created instance whose public fields start
 * at fixed defaults and can be changed by any caller. isImageOnly and isVideoOnly check the
 * configured MIME types against the image or video set.
 */
package com.quasaza.chacha.app.mvp.photoselector;

import com.quasaza.chacha.app.mvp.photoselector.engine.ImageEngine;
import com.quasaza.chacha.app.mvp.photoselector.engine.impl.GlideEngine;
import com.quasaza.chacha.app.mvp.photoselector.helper.MimeType;

import java.util.Set;

public final class SelectionConfig {
    public Set<MimeType> mimeTypes;
    public boolean countable;
    public boolean enabled;
    public int maxSelectable;
    public int minSelectable;
    public int minWidth;
    public int spanCount;
    public int orientation;
    public float thumbnailScale;
    public ImageEngine imageEngine;

    /**
     * The holder idiom: instance is built on the first getInstance call, and class initialization
     * creates it exactly once.
     */
    private static final class InstanceHolder {
        private static final SelectionConfig instance = new SelectionConfig();
    }

    public static SelectionConfig getInstance() {
        return InstanceHolder.instance;
    }

    private void initDefaults() {
        mimeTypes = MimeType.ofImage();
        countable = true;
        enabled = true;
        maxSelectable = 6;
        minSelectable = 0;
        minWidth = 0;
        spanCount = 3;
        orientation = 0;
        thumbnailScale = 0.5f;
        imageEngine = new GlideEngine();
    }

    public boolean isImageOnly() {
        // True only if enabled and every configured type is in the image set. An empty mimeTypes
        // set passes containsAll, so it counts as both image-only and video-only.
        return this.enabled && MimeType.ofImage().containsAll(mimeTypes);
    }

    public boolean isVideoOnly() {
        return this.enabled && MimeType.ofVideo().containsAll(mimeTypes);
    }

    private SelectionConfig() {
        initDefaults();
    }
}
