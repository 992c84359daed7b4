/*
 * Declares the callbacks a host gets for list changes, first-photo taps and add requests.
 */
package com.quasaza.chacha.app.mvp.editprofile.PhotoGrids;

public interface PhotoManagerView {
    interface PhotoManagerCallBack {
        void onPhotosChanged();

        void onFirstPhotoClick();

        void onAddRequested(int unCheckCount);
    }
}
