/*
 * Runs the profile edit screen: it loads the current user and their pictures, tracks birthday,
 * emotional and photo edits to enable the save button, and saves in a chain of calls.
 * refreshPhotos first sends any changed profile fields. uploadPictures then asks the server for
 * one upload target per local JPEG, PNG or WEBP image and uploads each file. The shared
 * pendingUploads counter reaching zero triggers submitPictureList, which sends the final list of
 * network URLs. Callbacks check isViewDetached before touching the view, because onDestroy clears
 * activity and view while requests may still be running.
 */
package com.quasaza.chacha.app.mvp.editprofile;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.URLUtil;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ProfileTag;
import com.quasaza.chacha.app.data.UserPicture;
import com.quasaza.chacha.app.data.request.GetMultiPicturesRequest;
import com.quasaza.chacha.app.data.request.SetMyInformationRequest;
import com.quasaza.chacha.app.data.request.UpdateProfilePictureRequest;
import com.quasaza.chacha.app.data.response.GetProfilePicturesResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.MyInformationResponse;
import com.quasaza.chacha.app.event.PictureDeleteMessageEvent;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.photoselector.helper.MimeType;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.FileConvertUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.PictureHelper;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfilePresenter implements EditProfileContract.Presenter {
    static final Logger logger = LoggerFactory.getLogger(EditProfilePresenter.class);
    EditProfileContract.View view;
    Activity activity;
    /**
     * Latest snapshot of the current user, replaced after each fetch or successful save; the
     * change checks compare against it and requests read its token.
     */
    private OldUser user;
    /**
     * Server-side picture list used as the baseline; onPhotoListChanged and uploadPictures compare
     * the view's selection against it with List.equals.
     */
    private List<MediaItem> pictures;
    /**
     * Birthday chosen in the form, kept apart from user until it is saved; empty means no edit.
     */
    private String birthday;
    private int emotional;
    private Handler handler;
    /**
     * Set by onPhotoListChanged and read by hasChanges and canSkipPhotoPermission.
     */
    private boolean picturesChanged;
    // number of picture uploads still running; each finished upload decreases it by one
    volatile int pendingUploads = 0;

    public EditProfilePresenter(Activity activity, EditProfileContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Both activity and view must be usable; after onDestroy nulls them, every pending callback
     * that checks this stops before calling the view.
     */
    final boolean isViewDetached() {
        return ActivityUtil.isNotAvailable(activity) || view == null;
    }

    private boolean hasBirthdayChanged() {
        // A birthday counts as changed only if one was picked, a user is loaded, and it differs
        // from the stored value, so an unset or empty pick never enables saving.
        return !TextUtils.isEmpty(birthday) && user != null && !user.getBirthday().equals(birthday);
    }

    private boolean hasChanges() {
        return picturesChanged || hasProfileChanges();
    }

    private boolean hasProfileChanges() {
        return hasBirthdayChanged()
                || hasEmotionalChanged();
    }

    private boolean hasEmotionalChanged() {
        return user != null && user.getEmotional() != emotional;
    }

    /**
     * Turns the user's picture JSON into MediaItems, stores them as the new baseline in pictures,
     * and hands them to the view; a null parse result leaves the previous baseline untouched.
     */
    private void parsePictureList(final String pictureJson) {
        final List<UserPicture> pictureList =
                GsonConverter.fromJson(pictureJson, new TypeToken<List<UserPicture>>() {}.getType());

        if (pictureList == null)
            return;

        logger.debug("picture list:{}", pictureList);

        pictures = new ArrayList<>();

        if (pictureList.size() > 0) {
            for (final UserPicture picture : pictureList) {
                final MediaItem item = new MediaItem();
                // Every server picture is tagged as JPEG whatever its real format; in
                // uploadPictures such items are skipped anyway because their URIs are network
                // URLs.
                item.setMimeType(MimeType.JPEG.toString());
                if (!TextUtils.isEmpty(picture.getFullSize()))
                    item.setUri(Uri.parse(picture.getFullSize()));
                if (!TextUtils.isEmpty(picture.getThumbnail()))
                    item.setThumbnailUri(Uri.parse(picture.getThumbnail()));
                if (!TextUtils.isEmpty(picture.getPicToken()))
                    item.setPicToken(picture.getPicToken());

                pictures.add(item);
            }
        }

        if (isViewDetached()) return;
        view.onPhotoUploadFinish(pictures);
    }

    /**
     * Sends the final ordered picture list to the server, keeping only items whose URI is an http
     * or https URL; it is called once after all uploads have finished or failed, or directly when
     * nothing needed uploading.
     */
    final void submitPictureList(final List<MediaItem> source) {
        logger.debug("update picture for remote:{}", source);

        // An empty list returns without hiding the progress shown by the view.
        if (isViewDetached() || source.size() == 0) return;

        // all remote uploading will be carried to here, so initialize the count
        pendingUploads = 0;

        // drop items that have no network url
        final Iterator<MediaItem> items = source.iterator();
        // Removes entries in place, so the caller's list shrinks too; for example [https A,
        // content B] becomes [https A] when B's upload failed and kept its local URI.
        while (items.hasNext()) {
            Uri uri = items.next().uri;
            if (uri == null || !URLUtil.isNetworkUrl(uri.toString()))
                items.remove();
        }

        if (source.size() == 0) {
            if (isViewDetached()) return;
            view.hideUploadProgress();
            return;
        }

        // The filtered list becomes the new baseline, so a later onPhotoListChanged with the same
        // selection sees no change.
        if (pictures == null) pictures = new ArrayList<>();
        pictures.clear();
        pictures.addAll(source);
        view.onPhotoUploadCancelled();

        final UpdateProfilePictureRequest request = new UpdateProfilePictureRequest();
        request.setToken(user.getToken());
        final List<UpdateProfilePictureRequest.UpdateProfilePicture> pictureList = new ArrayList<>();
        for (final MediaItem item : pictures) {
            final UpdateProfilePictureRequest.UpdateProfilePicture picture =
                    new UpdateProfilePictureRequest.UpdateProfilePicture();

            // Order in pictureList follows the order of the selection, so the server receives the
            // pictures in the order the user arranged them.
            picture.setFullsize(item.getUri().toString());
            if (!TextUtils.isEmpty(item.getPicToken()))
                picture.setPicToken(item.getPicToken());

            pictureList.add(picture);
        }
        request.setUpdateProfilePictures(pictureList);

        ApiEndpointClient.getApi().updateProfilePicture(request)
                .enqueue(new Callback<HttpResponse<MyInformationResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<MyInformationResponse>> call, Response<HttpResponse<MyInformationResponse>> response) {
                        if (!HttpRequestUtil.isSuccess(response)) {
                            if (isViewDetached()) return;
                            view.hideUploadProgress();
                            return;
                        }

                        // On success the server returns the full updated user, which is cached
                        // through CurrentUserHelper before the view is told the save finished.
                        user = response.body().getData().getGetCurrentUserResponse().toOldUser();
                        CurrentUserHelper.getInstance().set(user, new BaseSetObjectCallback.SimpleCallback());
                        if (isViewDetached()) return;
                        StatisticUtils.trackRefineProfileSave(user);
                        view.onSaveResult(true, user);
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<MyInformationResponse>> call, Throwable t) {
                        if (isViewDetached()) return;
                        view.hideUploadProgress();
                    }
                });
    }

    /**
     * Uploads the selected items that are still local files, then submits the whole list;
     * saveRequested is passed to the view only on the early exit, where nothing needed uploading.
     */
    private void uploadPictures(final List<MediaItem> source, final boolean saveRequested) {
        logger.debug("update picture start source:{}", source);

        // nothing to upload when the list is empty or unchanged
        if (source.size() == 0 || source.equals(pictures)) {
            if (isViewDetached()) return;
            view.onSaveResult(saveRequested, user);
            return;
        }

        final List<String> extensions = new ArrayList<>();
        final List<MediaItem> items = new ArrayList<>(source);
        final List<MediaItem> result = new ArrayList<>();
        final SparseArray<MediaItem> pool = new SparseArray<>();
        // Walking indexes in ascending order keeps the three lists aligned: extensions[n],
        // result[n] and the n-th key of pool refer to the same item. Example: [https A, local jpeg
        // B, local png C] gives extensions [jpeg, png] and pool {1: B, 2: C}. Items of any other
        // MIME type are neither uploaded nor counted, and submitPictureList later drops them
        // because their URIs are not network URLs.
        for (int i = 0; i < items.size(); i++) {
            MediaItem mediaItem = items.get(i);
            // only upload image whose 'picUrl' is not start with "https://" or "http://"
            // and indicate the image format
            if (URLUtil.isNetworkUrl(mediaItem.getUri().toString())) continue;
            if (MimeType.JPEG.toString().equals(mediaItem.getMimeType())) {
                extensions.add("jpeg");
                result.add(mediaItem);
                pool.put(i, mediaItem);
            } else if (MimeType.PNG.toString().equals(mediaItem.getMimeType())) {
                extensions.add("png");
                result.add(mediaItem);
                pool.put(i, mediaItem);
            } else if (MimeType.WEBP.toString().equals(mediaItem.getMimeType())) {
                extensions.add("webp");
                result.add(mediaItem);
                pool.put(i, mediaItem);
            }
        }

        view.onPhotoUploadStart(result);
        logger.debug("update picture start temp array:{}", pool);

        // With no local images to upload, the copied list goes straight to submitPictureList,
        // which still sends the reordered or reduced list.
        if (extensions.size() > 0) {
            // submit to server for getting authorized url and post form
            GetMultiPicturesRequest request = new GetMultiPicturesRequest();
            request.setToken(user.getToken());
            request.setExtensions(extensions);

            ApiEndpointClient.getApi().getProfilePicturesRequest(request)
                    .enqueue(new Callback<HttpResponse<GetProfilePicturesResponse>>() {
                        @Override
                        public void onResponse(Call<HttpResponse<GetProfilePicturesResponse>> call, Response<HttpResponse<GetProfilePicturesResponse>> response) {

                            if (!HttpRequestUtil.isSuccess(response)) {
                                if (isViewDetached()) return;
                                view.hideUploadProgress();
                                return;
                            }

                            List<GetProfilePicturesResponse.UploadRequest> requestList =
                                    response.body().getData().getUploadRequestList();
                            // The server must return exactly one upload target per requested
                            // extension; otherwise the target-to-item pairing below would be
                            // ambiguous, so the flow stops and only the progress is hidden.
                            if (requestList.size() != pool.size()) {
                                if (isViewDetached()) return;
                                view.hideUploadProgress();
                                return;
                            }

                            // immediately after request succeed, the related uploads will be pending
                            pendingUploads = pool.size();
                            // requestList.get(i) is paired with the i-th key of pool; SparseArray
                            // keeps keys sorted, so this matches the order in which extensions
                            // were sent.
                            for (int i = 0; i < pool.size(); i++) {
                                final GetProfilePicturesResponse.UploadRequest request = requestList.get(i);
                                final int key = pool.keyAt(i);
                                final MediaItem item = pool.get(key);
                                logger.debug("update picture process item:{}", item);
                                // profile edit photo uploading start
                                StatisticUtils.create("PHOTO_ACQUISITION").addParam("page", "profile_edit").track();
                                final File file = FileConvertUtil.getFileFromUri(item.getUri(), activity);
                                if (file == null) {
                                    // an unreadable file counts as a failed upload
                                    if (!isViewDetached()) view.onPhotoUploadProgress(item, key, result);
                                    pendingUploads--;
                                    if (pendingUploads == 0) {
                                        // If every remaining item is unreadable, the counter
                                        // reaches zero here and the list is submitted with those
                                        // items still local; submitPictureList then removes them.
                                        submitPictureList(items);
                                    }
                                    continue;
                                }
                                PictureHelper.uploadCompressedPicture(request.getUrl(), file, request.getFormData(), new PictureHelper.PictureUploadListener() {
                                    @Override
                                    public void onUploadSuccess(okhttp3.Response response) {
                                        final String url = TextUtils.isEmpty(request.getFormData().getKey()) ?
                                                response.headers().get("Location") : (request.getUrl() + "/" + Uri.encode(request.getFormData().getKey()));

                                        // upload complete, pending uploading for source reduce
                                        // finally submit and redirect to profile page, if all are complete.
                                        if (isViewDetached()) return;
                                        view.onPhotoUploadProgress(item, key, result);
                                        // use internal url replace if finished successfully
                                        item.setUri(Uri.parse(url));
                                        // key is the item's index in items, so the uploaded URL
                                        // replaces the local one at the same position and the list
                                        // order is kept.
                                        items.set(key, item);
                                        pendingUploads--;
                                        if (pendingUploads == 0) {
                                            submitPictureList(items);
                                        }
                                    }

                                    @Override
                                    public void onUploadFailure() {
                                        // failed uploading will also decrease the pending uploading
                                        if (isViewDetached()) return;
                                        view.onPhotoUploadProgress(item, key, result);
                                        pendingUploads--;
                                        if (pendingUploads == 0) {
                                            submitPictureList(items);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpResponse<GetProfilePicturesResponse>> call, Throwable t) {
                            if (isViewDetached()) return;
                            view.hideUploadProgress();
                        }
                    });
        } else {
            submitPictureList(items);
        }
    }

    @Override
    public void loadPhotos() {
        if (user != null) view.onPhotosChanged();
    }

    @Override
    public void updateEmotional(int emotional) {
        this.emotional = emotional;
        if (isViewDetached()) return;
        // The save button reflects all pending edits, not just this field.
        view.setRightButtonEnabled(hasChanges());
    }

    @Override
    public void updateBirthday(String birthday) {
        this.birthday = birthday;
        if (isViewDetached()) return;
        view.setRightButtonEnabled(hasChanges());
    }

    /**
     * Save entry point: profile fields go first, then pictures. Only changed fields are set on the
     * request; with no field changes the profile call is skipped and uploadPictures runs with
     * saveRequested false.
     */
    @Override
    public void refreshPhotos() {
        // upload profile
        final SetMyInformationRequest request = new SetMyInformationRequest();
        request.setToken(user.getToken());
        if (hasBirthdayChanged()) request.setBirthday(birthday);
        if (hasEmotionalChanged()) request.setEmotional(emotional);

        // whether needs update other profile
        if (!hasProfileChanges()) {
            if (isViewDetached()) return;
            uploadPictures(view.getSelectedPhotos(), false);
            return;
        }

        ApiEndpointClient.getApi().updateUserProfile(request)
                .enqueue(new Callback<HttpResponse<MyInformationResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<MyInformationResponse>> call, Response<HttpResponse<MyInformationResponse>> response) {
                        if (!HttpRequestUtil.isSuccess(response)) {
                            if (isViewDetached()) return;
                            view.onPhotoUploadDone();
                            return;
                        }

                        OldUser oldUser = response.body().getData().getGetCurrentUserResponse().toOldUser();
                        // The updated user is cached before the picture step starts, so uploads
                        // and the final submit use the returned user and its token.
                        CurrentUserHelper.getInstance().set(oldUser, new BaseSetObjectCallback<OldUser>() {
                            @Override
                            public void onFinished(OldUser result) {
                                if (isViewDetached()) return;

                                user = result;

                                final List<MediaItem> photos = view.getSelectedPhotos();
                                uploadPictures(photos, true);
                                CurrentUserHelper.getInstance().refreshEditForm();
                            }

                            @Override
                            public void onError(String message) {
                                if (isViewDetached()) return;
                                view.onPhotoUploadDone();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<MyInformationResponse>> call, Throwable t) {
                        if (isViewDetached()) return;
                        view.onPhotoUploadDone();
                    }
                });
    }

    @Override
    public void onPhotoListChanged() {
        if (isViewDetached()) return;
        // A selection equal to the server baseline clears the flag, so undoing a photo edit
        // disables saving again if nothing else changed.
        picturesChanged = !view.getSelectedPhotos().equals(pictures);
        view.setRightButtonEnabled(hasChanges());
    }

    @Override
    public boolean canSkipPhotoPermission() {
        // True only when the photos are untouched but birthday or emotional changed, so saving
        // needs no access to the photo library.
        return !picturesChanged && hasProfileChanges();
    }

    @Override
    public void onCreate() {
        handler = new Handler();
        // Loads the picture baseline and the birthday picker from the cached current user; user
        // itself is set by the fetch in onStart.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                if (isViewDetached()) return;
                parsePictureList(user.getPictureList());
                view.onBirthdayPick(user);
            }
        });
    }

    @Override
    public void onDestroy() {
        activity = null;
        view = null;
    }

    @Override
    public void onStart() {
        // Registration here must be matched by the unregister in onStop; otherwise
        // PictureDeleteMessageEvent would be delivered to a stopped presenter.
        EventBus.getDefault().register(this);
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser result) {
                user = result;
                if (isViewDetached()) return;
                view.renderProfile(result);
                // The edit form check and the tag fetch run independently after rendering; each
                // callback checks the view again, since it may finish after the screen is gone.
                CurrentUserHelper.getInstance().checkEditForm(new CurrentUserHelper.EditFormCallback() {
                    @Override
                    public void onResult(boolean validated, boolean completed) {
                        if (isViewDetached()) return;
                        view.onProfileLoaded(result, validated, completed);
                    }

                    @Override
                    public void onError(String message) {
                        if (isViewDetached()) return;
                        view.onProfileReset(result);
                    }
                });

                AccountInfoHelper.getInstance().fetchProfileTags(new BaseGetObjectCallback<List<ProfileTag>>() {
                    @Override
                    public void onFetched(List<ProfileTag> tags) {
                        if (isViewDetached()) return;
                        // With no tag catalogue, or a user without profile tags, the view gets two
                        // empty lists instead of stale ones.
                        if (tags == null || tags.isEmpty() || result.getProfileTags() == null) {
                            view.updateTags(new ArrayList<>(), new ArrayList<>());
                            return;
                        }

                        final List<ProfileTag> resultAll = new ArrayList<>();
                        final List<ProfileTag> resultNonEvent = new ArrayList<>();
                        // Keeps catalogue tags whose id the user holds; event tags go only into
                        // the first list. Example: catalogue [1 (event), 2, 3] and user tags {1,
                        // 2} give all [1, 2] and non-event [2].
                        for (final ProfileTag tag : tags) {
                            if (result.getProfileTags().contains(tag.getId())) {
                                resultAll.add(tag);
                                if (!tag.isEventTag())
                                    resultNonEvent.add(tag);
                            }
                        }
                        view.updateTags(resultAll, resultNonEvent);
                    }

                    @Override
                    public void onError(String message) {
                        if (isViewDetached()) return;
                        view.updateTags(new ArrayList<>(), new ArrayList<>());
                    }
                });
            }
        });
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * After a picture is deleted elsewhere, the cached user is read again and the picture baseline
     * is rebuilt from it; MAIN delivery keeps the view calls on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProfilePictureResult(PictureDeleteMessageEvent event) {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser result) {
                user = result;
                if (isViewDetached()) return;
                view.renderProfile(result);
                parsePictureList(user.getPictureList());
            }
        });
    }

    @Override
    public void onExitRequested() {
        if (isViewDetached()) return;
        // Any unsaved birthday, emotional or photo edit makes the view ask before leaving;
        // otherwise exit is allowed right away.
        if (hasChanges()) {
            view.showIncompleteDialog();
        } else {
            view.onExitAllowed();
        }
    }
}
