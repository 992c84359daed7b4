/*
 * Declares the two sides of the edit-profile screen. The Presenter takes the view's edit, photo
 * and exit requests. The View takes profile rendering, upload-progress, tag and exit callbacks.
 * EditProfileActivity implements View and creates an EditProfilePresenter.
 */
package com.quasaza.chacha.app.mvp.editprofile;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ProfileTag;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;

import java.util.List;

public interface EditProfileContract {

    interface Presenter extends BasePresenter {

        void loadPhotos();

        void updateEmotional(int type);

        void updateBirthday(String birthday);

        void refreshPhotos();

        void onPhotoListChanged();

        /**
         * When this returns true, the view asks for photos to be loaded even without storage
         * permission.
         */
        boolean canSkipPhotoPermission();

        void onExitRequested();
    }

    interface View extends BaseView<Presenter> {

        void hideUploadProgress();

        List<MediaItem> getSelectedPhotos();

        void onPhotoUploadCancelled();

        void onPhotoUploadStart(List<MediaItem> pendingList);

        void onPhotoUploadFinish(List<MediaItem> photos);

        void onProfileReset(OldUser user);

        void onExitAllowed();

        void onPhotoUploadDone();

        void setRightButtonEnabled(boolean enabled);

        void onPhotosChanged();

        /**
         * The two flags say whether the name and the age may be edited.
         */
        void onProfileLoaded(OldUser user, boolean nameVerified, boolean ageVerified);

        void onSaveResult(boolean success, OldUser user);

        void showIncompleteDialog();

        /**
         * index counts from zero within selectList.
         */
        void onPhotoUploadProgress(MediaItem photoItem, int index, List<MediaItem> selectList);

        void onBirthdayPick(OldUser user);

        void renderProfile(OldUser newUser);

        void updateTags(List<ProfileTag> allTags, List<ProfileTag> permanentTags);
    }
}
