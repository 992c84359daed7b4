/*
 * Lets the user take a photo, crop it and submit it to the server as a "gender" change request,
 * with WrongCommonPresenter doing the upload. A tap on any take-photo control opens the camera if
 * camera permission is held and requests it if not. The camera result triggers a crop of
 * cameraFile into cropFile, and the crop result puts the image in the preview and reveals the
 * confirm button. Confirm shows a loading dialog and passes the file to the presenter, which calls
 * back onUploadSucceeded or onUploadFailed. If the camera permission is denied and the system will
 * no longer prompt for it, a permission panel with a settings button replaces the content.
 */
package com.quasaza.chacha.app.mvp.chatmessage;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DialogUtils;
import com.quasaza.chacha.app.util.IOUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WrongGenderActivity extends BaseTwoPInviteActivity implements WrongCommonContract.View {
    private static final Logger LOGGER = LoggerFactory.getLogger(WrongGenderActivity.class);
    /**
     * Built in onCreate and shown on confirm. Closed by the upload callbacks, or in onDestroy if
     * it is still showing.
     */
    private Dialog loadingDialog;

    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.rl_take_photo)
    View mRlTakePhoto;
    @BindView(R.id.tv_take_photo)
    TextView mTvTakePhoto;
    @BindView(R.id.tv_upload_confirm)
    TextView mTvUploadConfirm;
    @BindView(R.id.edit_content)
    ScrollView mEditContent;
    @BindView(R.id.edit_permission)
    View mEditPermission;
    @BindView(R.id.profile_avator)
    RoundedImageView mProfileAvator;
    @BindView(R.id.title_view)
    CustomTitleView mTitleView;

    /**
     * Null until a crop succeeds, and while null, the confirm tap is ignored.
     */
    File uploadFile;
    /**
     * Where the camera stores its photo and where the crop reads it from. Lives from onCreate
     * until onDestroy deletes it.
     */
    private File cameraFile;
    /**
     * The crop output file, reused by every crop and deleted in onDestroy.
     */
    private File cropFile;
    private boolean hasCroppedImage;

    /**
     * Created in onCreate and cleared in onDestroy, once the presenter's own onDestroy has
     * detached it from this screen.
     */
    private WrongCommonPresenter presenter;

    @OnClick(R.id.btn_cancel)
    public void onPermissionCancelClicked(View view) {
        // Returns to the content view without granting anything, so the next take-photo tap
        // requests the permission again.
        updatePermissionState(true);
    }

    @OnClick(R.id.btn_request)
    public void requestPermission() {
        // Opens the system settings, where a permission whose prompt is turned off can still be
        // granted.
        ActivityUtil.openAppSettings(this);
    }

    /**
     * Shows either the content or the permission panel, never both. The status bar update receives
     * true when the permission panel is visible.
     */
    private void updatePermissionState(boolean isGranted) {
        mEditContent.setVisibility(isGranted ? View.VISIBLE : View.GONE);
        mEditPermission.setVisibility(isGranted ? View.GONE : View.VISIBLE);

        WindowUtil.updateStatusBar(this, !isGranted);
    }

    /**
     * A left title tap goes back with a custom transition, while right and title taps do nothing.
     * Cleared in onDestroy.
     */
    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener() {
        @Override
        public void onLeftClick() {
            onBackPressed();
            overridePendingTransition(2130772009, 2130772008);
        }

        @Override
        public void onRightClick() {
        }

        @Override
        public void onTitleClick() {

        }
    };

    @Override
    public void onUploadFailed() {
        // The screen stays open on failure so confirm can be pressed again with the same file.
        if (!isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onUploadSucceeded() {
        if (!isFinishing()) {
            loadingDialog.dismiss();
        }
        // Closes the screen after success, even when it is already finishing.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Because this check comes before the RESULT_OK test, the panels match the actual
        // permission state whatever result code is returned.
        if (requestCode == 109) {
            boolean isGranted = PermissionUtil.hasPermission(Manifest.permission.CAMERA);
            updatePermissionState(isGranted);
            if (isGranted) {
                //granted, means user granted permission through "app info" settings
                SharedPrefUtils.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                ActivityUtil.startCamera(this, cameraFile);
            }
        }

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 106:
                // The camera wrote to cameraFile, so crop that into cropFile. The crop's own
                // result is handled in the next case.
                ActivityUtil.startCrop(this, Uri.fromFile(cameraFile), Uri.fromFile(cropFile));
                break;
            case 69:
                try {
                    Uri result = UCrop.getOutput(data);

                    // File(URI) needs an absolute file URI. A null output, a malformed URI or any
                    // other exception is caught, logged and leaves uploadFile and the take-photo
                    // views as they were.
                    uploadFile = new File(new URI(result.toString()));
                    hasCroppedImage = true;
                    mProfileAvator.setImageURI(result);

                    // Hide the placeholder and the take-photo button, and show the preview with
                    // the confirm button.
                    mRlTakePhoto.setVisibility(View.GONE);
                    mProfileAvator.setVisibility(View.VISIBLE);
                    mTvTakePhoto.setVisibility(View.GONE);
                    mTvUploadConfirm.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    LOGGER.warn("failed to upload image", e);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558464);
        ButterKnife.bind(this);
        // Keeps the layout steady as the system bars appear and disappear.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        mTitleView.setOnNavigationListener(navigationListener);
        // The dialog and presenter are ready before any click can reach onUploadClick.
        // presenter.onCreate fetches the user in the background, and uploads sent before that
        // fetch finishes fail.
        loadingDialog = DialogUtils.getInstance().createLoadingDialog(this);
        presenter = new WrongCommonPresenter(this, this);
        presenter.onCreate();

        // Each temporary file gets a unique name in the app's external pictures directory.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            cropFile = File.createTempFile("destination", ".jpg", dir);
            cameraFile = File.createTempFile("destination", ".jpg", dir);
        } catch (IOException ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the presenter first means a late upload answer reaches nothing here. The
        // temporary files are deleted before the superclass call.
        presenter.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        presenter = null;
        navigationListener = null;
        IOUtil.deleteFile(cameraFile);
        IOUtil.deleteFile(cropFile);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 3 matches the take-photo permission requests, and a grant shows the content and
        // opens the camera immediately. On denial, a false rationale flag means the prompt will
        // not be shown again, so the permission panel replaces the content and the stored flag is
        // set to false. If the flag is still true, nothing changes.
        switch (requestCode) {
            case 3: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    updatePermissionState(true);
                    ActivityUtil.startCamera(this, cameraFile);
                } else {
                    boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                    if (!shouldShowRequestPermissionRationale) {
                        updatePermissionState(false);
                        SharedPrefUtils.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", false);
                    }
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Passed on to the presenter, whose onStart and onStop are empty.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @OnClick(R.id.tv_take_photo)
    public void onTakephotoBtnClick() {
        if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
            ActivityUtil.startCamera(WrongGenderActivity.this, cameraFile);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
        }
    }

    @OnClick(R.id.rl_take_photo)
    public void onTakephotoClick() {
        if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
            ActivityUtil.startCamera(WrongGenderActivity.this, cameraFile);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
        }
    }

    @OnClick(R.id.profile_avator)
    public void onTakephotoImgClick() {
        if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
            ActivityUtil.startCamera(WrongGenderActivity.this, cameraFile);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
        }
    }

    @OnClick(R.id.tv_upload_confirm)
    public void onUploadClick() {
        if (uploadFile != null) {
            loadingDialog.show();
            presenter.uploadPhoto(uploadFile, "gender");
        }
    }
}
