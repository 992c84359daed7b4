/*
 * Lets a user attach photos to an age-ban appeal and submit it. The photo grid callback opens the
 * camera on every add and enables submit only while at least one photo exists; each capture is
 * cropped and returned as a JPEG item. Submitting starts an AppealTask, which asks the server for
 * one upload target per local JPEG or PNG, uploads each file and swaps its URI for the remote URL.
 * When every pending upload has reported, the task posts the collected network URLs. Results come
 * back through the fragment's callbacks, most of which are guarded by isViewDestroyed.
 */
package com.quasaza.chacha.app.mvp.banappeal;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.request.AgeBanAppealRequest;
import com.quasaza.chacha.app.data.request.GetMultiPicturesRequest;
import com.quasaza.chacha.app.data.response.AgeBanAppealResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.MultiPicturesUploadResponse;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.editprofile.PhotoGrids.PhotoManagerView;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.photoselector.helper.MimeType;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.FileConvertUtil;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.PictureHelper;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.bottomSnackBar.BaseBottomSnackBar;
import com.quasaza.chacha.databinding.AppealSheetFragmentBinding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects BanAppealActivity as its host: the appeal result, the storage permission request and the
 * forbidden-response exit all go through that activity.
 */
@NBSInstrumented
public class AppealSheetFragment extends BaseFragment {

    static final Logger logger = LoggerFactory.getLogger("AppealSheetFragment");

    private AppealSheetFragmentBinding binding;

    /**
     * Wired to the grid in onViewCreated, so the submit button state follows every add or remove,
     * for example removing the last photo disables it.
     */
    private PhotoManagerView.PhotoManagerCallBack photoManagerCallBack = new PhotoManagerView.PhotoManagerCallBack() {
        @Override
        public void onPhotosChanged() {
            binding.submitButton.setEnabled(binding.photoManagerView.getPhotoList().size() > 0);
        }

        @Override
        public void onFirstPhotoClick() {
        }

        @Override
        public void onAddRequested(int position) {
            // The slot position is ignored; every add request starts a camera capture.
            takePhoto();
        }
    };

    /**
     * Camera target created in takePhoto and read again when the capture result (code 106) or the
     * code-109 result arrives, so it must be set before the camera opens.
     */
    private File photoFile;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View result = inflater.inflate(R.layout.appeal_sheet_fragment, container, false);
        binding = AppealSheetFragmentBinding.bind(result);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return result;
    }

    /**
     * 判断 Fragment view是否为null
     */
    final boolean isViewDestroyed() {
        // AppealTask calls this before handing network results to the fragment, so responses
        // arriving after the view is gone are dropped.
        return getView() == null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.photoManagerView.setCallback(photoManagerCallBack);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        submitAppeal();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onAppealSubmitted(int state) {
        // Closes the progress dialog shown by submitAppeal, then lets the activity swap in the
        // result screen for the server's state and logs the submit event with source "age".
        dismissActivityDialog();
        ((BanAppealActivity) requireActivity()).showResult(state);
        StatisticUtils.newEvent("APPEAL_SUBMIT")
                .addParam("source", "age")
                .send();
    }

    /**
     * Called once per uploaded item whether its upload succeeded, failed or its file could not be
     * read; index and list are not used here, and the null-binding guard covers calls after the
     * view is torn down.
     */
    public void onPictureUploadFinished(MediaItem item, int position, List<MediaItem> photoList) {
        if (binding == null) {
            return;
        }
        binding.photoManagerView.restorePhoto(item);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    public void onPicturesUploading(List<MediaItem> photoList) {
        // Receives the local items about to be uploaded, before any upload request is sent.
        binding.photoManagerView.addRemovedPhotos(photoList);
        showActivityDialog();
    }

    /**
     * Debounced by DoubleClickUtil; without storage permission it only asks the host activity to
     * request it, and does nothing if the host is another activity or already destroyed.
     */
    public void submitAppeal() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (PermissionUtil.hasStoragePermission()) {
            // The submit button is enabled only with photos, so the task normally gets a non-empty
            // list; uploadPictures copies it before use.
            AppealTask task = new AppealTask(this, binding.photoManagerView.getPhotoList());
            task.execute();
            showActivityDialog();
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof BanAppealActivity) {
                BanAppealActivity banAppealActivity = (BanAppealActivity) activity;
                if (ActivityUtil.isActivityDestroyed(banAppealActivity)) {
                    return;
                }
                banAppealActivity.requestStoragePermission();
            }
        }
    }

    /**
     * File.createTempFile adds a unique part between "ban_appeal_" and ".jpeg", so the camera
     * target and the crop output made from the same call never collide in the app's external
     * Pictures directory.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "ban_appeal_";
        File storageDir = CCApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, /* prefix */
                ".jpeg", /* suffix */
                storageDir /* directory */);
    }

    /**
     * Shared failure path for the upload and appeal requests: restores the grid with a null item,
     * closes the dialog and shows the failure snackbar.
     */
    public void onUploadFailed() {
        binding.photoManagerView.restorePhoto(null);
        dismissActivityDialog();
        showFailedSnackBar();
    }

    /**
     * Does nothing while detached; with camera permission a fresh temp file becomes the capture
     * target, otherwise permission is requested with code 3, and a file creation error is only
     * shown as a toast.
     */
    public void takePhoto() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
                try {
                    photoFile = createImageFile();
                    ActivityUtil.openCamera(this, photoFile);
                } catch (IOException e) {
                    ToastUtils.showShort(e.getMessage());
                }
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 3);
            }
        }
    }

    public void showFailedSnackBar() {
        if (getView() != null) {
            // Attached to the root view, and skipped when the fragment has no view.
            BaseBottomSnackBar snackbar = BaseBottomSnackBar.make((ViewGroup) getView().getRootView());
            snackbar.setMessage(getString(R.string.failed));
            snackbar.setIcon(R.drawable.ic_add_failure);
            snackbar.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.debug("onActivityResult requestCode:{}, resultCode:{}, data:{}", requestCode, resultCode, data);
        // Checked before the RESULT_OK test, so it runs for any result code; if camera permission
        // is now held it stores the flag and reopens the camera on the existing photoFile.
        if (requestCode == 109) {
            if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
                SharedPrefUtils.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                ActivityUtil.openCamera(this, photoFile);
            }
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Any exception while reading the crop output or adding the photo is only logged, leaving
        // the grid unchanged.
        if (requestCode == UCrop.REQUEST_CROP) {
            try {
                Uri uri = UCrop.getOutput(data);
                MediaItem photo = new MediaItem();
                // Marking the item JPEG makes uploadPictures upload it with extension "jpeg";
                // local items of other types are never uploaded.
                photo.setMimeType(MimeType.JPEG.toString());
                photo.setUri(uri);
                binding.photoManagerView.addPhotos(Collections.singletonList(photo));
            } catch (Exception e) {
                logger.warn("failed to upload image", e);
            }
        } else if (requestCode == 106) {
            try {
                File file = createImageFile();
                Uri sourceUri = Uri.fromFile(photoFile);
                Uri destinationUri = Uri.fromFile(file);
                ActivityUtil.startCrop(this, sourceUri, destinationUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs one submission: uploads the local photos, then sends the appeal with their remote URLs,
     * reporting progress and failures to the fragment.
     */
    public static class AppealTask {

        final AppealSheetFragment fragment;
        private List<MediaItem> photoList;
        /**
         * Number of uploads still outstanding; set to the number of local files, decremented once
         * per file whatever its outcome, and the decrement that reaches 0 sends the final list on.
         */
        int pendingCount;

        public AppealTask(AppealSheetFragment fragment, List<MediaItem> photoList) {
            this.fragment = fragment;
            this.photoList = photoList;
        }

        /**
         * Used when the server answers forbidden; the activity's onBackPressed finishes it.
         */
        final void goBack() {
            if (fragment == null) {
                return;
            }
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof BanAppealActivity) {
                BanAppealActivity banAppealActivity = (BanAppealActivity) activity;
                if (ActivityUtil.isActivityDestroyed(banAppealActivity)) {
                    return;
                }
                banAppealActivity.onBackPressed();
            }
        }

        /**
         * Items without a network URL are reported to Crashlytics and left out, so the request can
         * carry fewer images than source.
         */
        private void sendAppeal(List<MediaItem> source) {
            AgeBanAppealRequest request = new AgeBanAppealRequest();
            List<String> images = new ArrayList<>(source.size());
            for (MediaItem item : source) {
                String uri = item.getUri().toString();
                if (URLUtil.isNetworkUrl(uri)) {
                    images.add(uri);
                } else {
                    FirebaseCrashlytics.getInstance().recordException(
                            new IllegalStateException("not a url:" + uri)
                    );
                }
            }
            request.setImages(images);
            Call<HttpResponse<AgeBanAppealResponse>> call = ApiEndpointClient.getService().ageBanAppeal(request);
            call.enqueue(new Callback<HttpResponse<AgeBanAppealResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<AgeBanAppealResponse>> call, Response<HttpResponse<AgeBanAppealResponse>> response) {
                    // A successful response yields the appeal state for the result screen;
                    // forbidden closes the activity; any other error shows the failure path.
                    if (HttpRequestUtil.isSuccessful(response)) {
                        AgeBanAppealResponse data = response.body().getData();
                        if (!fragment.isViewDestroyed()) {
                            fragment.onAppealSubmitted(data.getState());
                        }
                    } else {
                        if (HttpRequestUtil.isForbidden(response)) {
                            goBack();
                        } else {
                            if (fragment.isViewDestroyed()) {
                                return;
                            }
                            fragment.onUploadFailed();
                        }
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<AgeBanAppealResponse>> call, Throwable t) {
                    if (fragment.isViewDestroyed()) {
                        return;
                    }
                    fragment.onUploadFailed();
                }
            });
        }

        /**
         * Gate before sending: one item still without a network URI, for example a photo whose
         * upload failed and kept its local content URI, fails the whole appeal. An empty list
         * returns silently and the dialog stays open.
         */
        final void onPicturesUploaded(List<MediaItem> list) {
            logger.debug("update picture for remote:{}", list);
            if (fragment.isViewDestroyed()) {
                return;
            }
            // 检查是否全部成功上传
            if (list.size() == 0) {
                return;
            }
            pendingCount = 0;
            Iterator<MediaItem> iter = list.iterator();
            while (iter.hasNext()) {
                MediaItem item = iter.next();
                if (item.uri == null || !URLUtil.isNetworkUrl(item.uri.toString())) {
                    fragment.onUploadFailed();
                    return;
                }
            }
            sendAppeal(list);
        }

        /**
         * Works on a copy, source, so URIs are swapped in place without touching the caller's
         * list. Only local JPEG and PNG items are uploaded; for [remote A, local JPEG B, local PNG
         * C] extensions becomes [jpeg, png] and temp maps 1 to B and 2 to C.
         */
        private void uploadPictures(Context context, List<MediaItem> photoList) {
            logger.debug("update picture start source:{}", photoList);
            if (photoList.size() == 0) {
                return;
            }
            List<String> extensions = new ArrayList<>();
            List<MediaItem> source = new ArrayList<>(photoList);
            List<MediaItem> mediaItems = new ArrayList<>();
            final SparseArray<MediaItem> temp = new SparseArray<>();
            Iterator<MediaItem> iter = source.iterator();
            while (iter.hasNext()) {
                MediaItem item = iter.next();
                String uri = item.getUri().toString();
                if (!URLUtil.isNetworkUrl(uri)) {
                    // 需要上传的本地文件或者从相机拍摄的图片
                    if (MimeType.JPEG.toString().equals(item.getMimeType())) {
                        extensions.add("jpeg");
                        mediaItems.add(item);
                        // Keys are positions in source, and SparseArray keeps keys sorted, so
                        // temp's order matches the order of extensions and of the server's upload
                        // list.
                        temp.put(source.indexOf(item), item);
                    } else if (MimeType.PNG.toString().equals(item.getMimeType())) {
                        extensions.add("png");
                        mediaItems.add(item);
                        temp.put(source.indexOf(item), item);
                    }
                }
            }
            // Nothing to upload, for example when all items already have network URLs, so
            // validation and sending happen at once.
            if (extensions.isEmpty() || mediaItems.isEmpty()) {
                onPicturesUploaded(photoList);
                return;
            }
            fragment.onPicturesUploading(mediaItems);
            logger.debug("update picture start temp array:{}", temp);
            if (extensions.size() > 0) {
                GetMultiPicturesRequest requestBody = new GetMultiPicturesRequest();
                requestBody.setExtensions(extensions);
                Call<HttpResponse<MultiPicturesUploadResponse>> call =
                        ApiEndpointClient.getService().getAgeAppealRequest(requestBody);
                call.enqueue(new Callback<HttpResponse<MultiPicturesUploadResponse>>() {

                    @Override
                    public void onResponse(Call<HttpResponse<MultiPicturesUploadResponse>> call,
                                           Response<HttpResponse<MultiPicturesUploadResponse>> response) {
                        if (HttpRequestUtil.isSuccessful(response)) {
                            List<MultiPicturesUploadResponse.UploadRequest> uploadRequestList = response.body().getData()
                                    .getUploadRequestList();
                            // The server must return exactly one upload target per file; the i-th
                            // target pairs with the i-th key of temp. A count mismatch falls
                            // through to the forbidden or failure handling below.
                            if (uploadRequestList.size() == temp.size()) {
                                pendingCount = temp.size();
                                for (int i = 0; i < temp.size(); i++) {
                                    final MultiPicturesUploadResponse.UploadRequest request = uploadRequestList.get(i);
                                    final int index = temp.keyAt(i);
                                    final MediaItem item = temp.get(index);
                                    logger.debug("update picture process item:{}", item);
                                    // An unreadable file is counted as finished without uploading;
                                    // its URI stays local, so onPicturesUploaded will fail the
                                    // appeal.
                                    File file = FileConvertUtil.getFileFromUri(item.getUri(), context);
                                    if (file == null) {
                                        if (fragment.isViewDestroyed()) {
                                            return;
                                        }
                                        fragment.onPictureUploadFinished(item, index, mediaItems);
                                        pendingCount -= 1;
                                        if (pendingCount == 0) {
                                            onPicturesUploaded(source);
                                        }
                                        continue;
                                    }
                                    PictureHelper.uploadPicture(request.getUrl(), file, request.getFormData(),
                                            new PictureHelper.PictureUploadListener() {
                                                @Override
                                                public void onUploadSuccess(okhttp3.Response response) {
                                                    // Without a "key" form field the URL comes from the
                                                    // Location header; otherwise it is the upload URL, a
                                                    // slash and the encoded key, so key "a/b.jpeg" is
                                                    // appended as "a%2Fb.jpeg".
                                                    String url;
                                                    if (TextUtils.isEmpty(request.getFormData().get("key"))) {
                                                        url = response.headers().get("Location");
                                                    } else {
                                                        url = request.getUrl() + "/" + Uri.encode(request.getFormData().get("key"));
                                                    }
                                                    if (fragment.isViewDestroyed()) {
                                                        return;
                                                    }
                                                    fragment.onPictureUploadFinished(item, index, mediaItems);
                                                    item.setUri(Uri.parse(url));
                                                    // Puts the updated item back at its original index
                                                    // so the list sent to the server keeps the grid
                                                    // order.
                                                    source.set(index, item);
                                                    pendingCount -= 1;
                                                    if (pendingCount == 0) {
                                                        onPicturesUploaded(source);
                                                    }
                                                }

                                                @Override
                                                public void onUploadFailure() {
                                                    if (fragment.isViewDestroyed()) {
                                                        return;
                                                    }
                                                    fragment.onPictureUploadFinished(item, index, mediaItems);
                                                    pendingCount -= 1;
                                                    if (pendingCount == 0) {
                                                        onPicturesUploaded(source);
                                                    }
                                                }
                                            }
                                    );
                                }
                                // Uploads are now in flight; the return skips the error handling
                                // meant for an unsuccessful response or a count mismatch.
                                return;
                            }
                        }
                        if (HttpRequestUtil.isForbidden(response)) {
                            goBack();
                        } else {
                            if (fragment.isViewDestroyed()) {
                                return;
                            }
                            fragment.onUploadFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<MultiPicturesUploadResponse>> call, Throwable t) {
                        if (fragment.isViewDestroyed()) {
                            return;
                        }
                        fragment.onUploadFailed();
                    }
                });
            } else {
                onPicturesUploaded(source);
            }
        }

        public void execute() {
            // Entry point; the fragment's current context is used to resolve each photo's URI to a
            // file.
            uploadPictures(fragment.getContext(), photoList);
        }
    }
}
