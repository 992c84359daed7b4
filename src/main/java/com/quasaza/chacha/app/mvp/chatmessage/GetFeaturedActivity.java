/*
 * Lets the user take a camera photo, crop it, and upload it with optional Instagram and Twitter
 * handles. Any of the three take-photo views either launches the camera into cameraFile or asks
 * for CAMERA permission with request code 3. The camera result is cropped from cameraFile into
 * cropFile, and the crop result becomes croppedFile: it is shown as a preview and reveals the
 * upload button and handle fields. GetFeaturedPresenter receives the lifecycle calls, supplies the
 * user through setUser, and is handed the upload, while hideLoading or dismissAndFinish close the
 * loading dialog. A refused permission with no rationale swaps the form for a panel linking to the
 * system settings.
 */
package com.quasaza.chacha.app.mvp.chatmessage;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BaseActivity2;
import com.quasaza.chacha.app.util.DialogFactory;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.PreferenceHelper;
import com.quasaza.chacha.app.util.ScreenUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetFeaturedActivity extends BaseActivity2 implements GetFeaturedContract.View2 {

  private static final Logger LOG = LoggerFactory.getLogger(GetFeaturedActivity.class);

  @BindView(R.id.get_featured_title)
  CustomTitleView mCustomTitleView;
  @BindView(R.id.tv_des_get_featured)
  TextView mDesTextView;
  @BindView(R.id.rl_take_photo_get_featured)
  RelativeLayout mTakePhotoRelativeLayout;
  @BindView(R.id.tv_take_photo_get_featured)
  TextView mTakePhotoTextView;
  @BindView(R.id.tips_get_featured_activity)
  TextView mtipsTextView;
  @BindView(R.id.tv_upload_confirm_get_featured)
  TextView mUploadConfirm;
  @BindView(R.id.sv_get_featured)
  ScrollView mScrollView;
  @BindView(R.id.iv_edit_permission_cancel_get_featured)
  ImageView mEditPermissionCancel;
  @BindView(R.id.tv_edit_permission_request_get_featured)
  TextView mEditPermissionRequest;
  @BindView(R.id.rl_edit_permission_layout_get_featured)
  RelativeLayout mEditPermission;
  @BindView(R.id.iv_get_featured_avator)
  RoundedImageView mProfileAvator;
  @BindView(R.id.edt_instagram_get_featured)
  EditText mInstagramEditText;
  @BindView(R.id.ll_instagram_get_featured)
  LinearLayout mInstagramLinearLayout;
  @BindView(R.id.edt_twitter_get_featured)
  EditText mTwitterEditText;
  @BindView(R.id.ll_twitter_get_featured)
  LinearLayout mTwitterLinearLayout;

  /**
   * Set only by a successful crop result. While it is null the upload button does nothing.
   */
  File croppedFile;
  /**
   * Supplied through setUser. If it is still null when the crop result arrives, the handle fields
   * are left empty.
   */
  private OldUser user;
  /**
   * Created once in onCreate, shown by onUploadClick, and dismissed by hideLoading,
   * dismissAndFinish or onDestroy.
   */
  private Dialog loadingDialog;
  private GetFeaturedContract.Presenter presenter;
  private boolean photoSelected;
  /**
   * Both files are created in onCreate, or on first use if that failed, and reused, so each new
   * photo or crop overwrites the same paths.
   */
  private File cameraFile, cropFile;

  /**
   * The back arrow leaves the screen and replaces the default exit with a slide-to-the-right
   * animation. The action button does nothing.
   */
  private CustomTitleView.NavigationListener navigationListener = new CustomTitleView.NavigationListener() {
    @Override
    public void onNavigationClick() {
      onBackPressed();
      overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_right);
    }

    @Override
    public void onActionClick() {
    }
  };

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_get_featured);
    ButterKnife.bind(this);
    // SYSTEM_UI_FLAG_LAYOUT_STABLE keeps the content layout from shifting when system bars are
    // shown or hidden.
    View decorView = getWindow().getDecorView();
    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    decorView.setSystemUiVisibility(uiOptions);
    mCustomTitleView.setOnNavigationListener(navigationListener);
    loadingDialog = DialogFactory.getInstance().createProgressDialog(this);

    // The activity is passed both as context and as the view. The presenter must exist before
    // onStart and onStop forward to it.
    presenter = new GetFeaturedPresenter(this, this);
    presenter.onCreate();

    // The result is ignored here. Each take-photo handler calls prepareFiles again and opens the
    // camera only if it succeeds.
    prepareFiles();
  }

  @Override
  protected void onStart() {
    super.onStart();
    presenter.onStart();
  }

  @Override
  protected void onStop() {
    presenter.onStop();
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    // The presenter is told first. Then the dialog is closed so it does not outlive the window,
    // and the presenter and listener references are dropped.
    presenter.onDestroy();

    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }

    presenter = null;
    navigationListener = null;
    super.onDestroy();
  }

  @Override
  public void dismissAndFinish() {
    // Skips dismissing while already finishing, but finish is called either way.
    if (!isFinishing()) {
      loadingDialog.dismiss();
    }
    finish();
  }

  @Override
  public void hideLoading() {
    if (!isFinishing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void setUser(OldUser user) {
    this.user = user;
  }

  /**
   * The same flow is bound to the frame, the text and the avatar, so any of them starts a new
   * photo. Without camera permission, request code 3 is raised and handled in
   * onRequestPermissionsResult.
   */
  @OnClick(R.id.rl_take_photo_get_featured)
  public void onTakephotoClick() {
    if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
      if (prepareFiles()) {
        IntentUtil.takePhoto(this, cameraFile);
      }
    } else {
      ActivityCompat.requestPermissions(this,
              new String[]{Manifest.permission.CAMERA},
              3);
    }
  }

  @OnClick(R.id.tv_take_photo_get_featured)
  public void onTakephotoBtnClick() {
    if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
      if (prepareFiles()) {
        IntentUtil.takePhoto(this, cameraFile);
      }
    } else {
      ActivityCompat.requestPermissions(this,
              new String[]{Manifest.permission.CAMERA},
              3);
    }
  }

  @OnClick(R.id.tv_upload_confirm_get_featured)
  public void onUploadClick() {
    // Nothing happens until a crop has produced croppedFile. Handles are trimmed and may be sent
    // as empty strings.
    if (croppedFile != null) {
      loadingDialog.show();
      presenter.uploadPhoto(croppedFile,
              mInstagramEditText.getText().toString().trim(),
              mTwitterEditText.getText().toString().trim());
    }
  }

  @OnClick(R.id.iv_edit_permission_cancel_get_featured)
  public void onPermissionCancelClicked(View v) {
    // Closing the permission panel just brings back the form; it does not request the permission.
    updatePermissionView(true);
  }

  @OnClick(R.id.tv_edit_permission_request_get_featured)
  public void requestPermission() {
    // When the user returns from the settings screen, onActivityResult rechecks the permission
    // under request code 109.
    IntentUtil.openPermissionSettings(this);
  }

  @OnClick(R.id.edt_instagram_get_featured)
  public void onInstagramClick() {
    // Making the other field unfocusable ensures focus moves here. The keyboard is toggled only
    // when it is not already shown, because toggleSoftInput would otherwise hide it.
    mTwitterEditText.setFocusable(false);
    mInstagramEditText.setFocusable(true);
    mInstagramEditText.setFocusableInTouchMode(true);
    mInstagramEditText.requestFocus();
    if (!isKeyboardShown()) {
      InputMethodManager inputMethodManager =
              (InputMethodManager) mInstagramEditText.getContext()
                      .getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  @OnClick(R.id.edt_twitter_get_featured)
  public void onTwitterClick() {
    // Mirrors onInstagramClick with the roles of the two fields swapped.
    mInstagramEditText.setFocusable(false);
    mTwitterEditText.setFocusable(true);
    mTwitterEditText.setFocusableInTouchMode(true);
    mTwitterEditText.requestFocus();
    if (!isKeyboardShown()) {
      InputMethodManager inputMethodManager =
              (InputMethodManager) mTwitterEditText.getContext()
                      .getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  // The soft keyboard is considered shown when the visible frame ends above the decor view's bottom,
  // less the navigation bar.
  private boolean isKeyboardShown() {
    // For example, a 1920-pixel decor view whose visible frame ends at 1080, with a 120-pixel
    // stable bottom inset, gives 1920 - 1080 - 120 = 720, so the keyboard counts as shown. Any
    // nonzero result, including a negative one, does the same.
    int heightDiff = getWindow().getDecorView().getHeight();
    final Rect visibleBounds = new Rect();
    getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleBounds);
    heightDiff -= visibleBounds.bottom;
    // Insets are read only on API 23 and later, and only when getRootWindowInsets returns
    // non-null, which it does once the view is attached.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && getWindow().getDecorView().getRootWindowInsets() != null) {
      heightDiff -= getWindow().getDecorView().getRootWindowInsets().getStableInsetBottom();
    }
    return heightDiff != 0;
  }

  /**
   * Returns true at once when both files exist. Otherwise it creates only the missing ones, so a
   * partial earlier failure is completed on the next call.
   */
  private boolean prepareFiles() {
    if (cameraFile != null && cropFile != null) {
      return true;
    }
    // If this returns null, createTempFile falls back to the system temporary directory.
    File file = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    try {
      if (cropFile == null) {
        // createTempFile generates a new name on each call, so the two files never share a path
        // despite the shared prefix.
        cropFile = File.createTempFile("destination", ".jpg", file);
      }
      if (cameraFile == null) {
        cameraFile = File.createTempFile("destination", ".jpg", file);
      }
      return true;
    } catch (IOException e) {
      // On failure the caller skips the camera or crop step instead of passing a null file.
      LOG.error("failed to create image file", e);
      return false;
    }
  }

  @OnClick(R.id.iv_get_featured_avator)
  public void onTakephotoImgClick() {
    if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
      if (prepareFiles()) {
        IntentUtil.takePhoto(this, cameraFile);
      }
    } else {
      ActivityCompat.requestPermissions(this,
              new String[]{Manifest.permission.CAMERA},
              3);
    }
  }

  /**
   * Shows either the form or the permission panel, never both, and passes !hasPermission to
   * ScreenUtils.updateStatusBar.
   */
  private void updatePermissionView(boolean hasPermission) {
    mScrollView.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
    mEditPermission.setVisibility(hasPermission ? View.GONE : View.VISIBLE);
    ScreenUtils.updateStatusBar(this, !hasPermission);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Code 3 is the one used by every camera permission request in this class.
    switch (requestCode) {
      case 3:
        // An empty grantResults means the request was interrupted, and that case is handled like a
        // denial.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          updatePermissionView(true);
          if (prepareFiles()) {
            IntentUtil.takePhoto(this, cameraFile);
          }
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
          // Reached only on a denial for which no rationale should be shown, which includes the
          // don't-ask-again case. A plain denial that still allows a rationale leaves the UI
          // unchanged.
          updatePermissionView(false);
          PreferenceHelper.getInstance().putBoolean(
                  "CAMERA_PERMISSION_NEVER_ASK", false);
        }
        break;
      default: break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Back from the permission settings screen
    if (requestCode == 109) {
      // Runs whatever resultCode the settings screen returns, since the permission is checked
      // directly. If it is now granted, the camera opens right away.
      boolean hasPermission = PermissionUtil.hasPermission(Manifest.permission.CAMERA);
      updatePermissionView(hasPermission);
      if (hasPermission) {
        PreferenceHelper.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
        if (prepareFiles()) {
          IntentUtil.takePhoto(this, cameraFile);
        }
      }
    }
    // Cancelled camera or crop results fall through untouched.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        // Cropped image returned by UCrop
        case 69:
          try {
            // UCrop.getOutput gives the output URI, which is converted through java.net.URI into a
            // File. Any failure in this block is logged and leaves the screen as it was.
            Uri uri = UCrop.getOutput(intent);
            croppedFile = new File(new URI(uri.toString()));
            photoSelected = true;
            mTakePhotoRelativeLayout.setVisibility(View.GONE);
            mProfileAvator.setVisibility(View.VISIBLE);
            DrawableTypeRequest<File> requestBuilder = Glide.with(GetFeaturedActivity.this)
                    .load(croppedFile);
            // Both caches are bypassed so a repeated crop is always reloaded from disk rather than
            // served from cache.
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            requestBuilder.j().into(mProfileAvator);
            mTakePhotoTextView.setVisibility(View.GONE);
            mUploadConfirm.setVisibility(View.VISIBLE);
            mtipsTextView.setVisibility(View.GONE);
            mInstagramLinearLayout.setVisibility(View.VISIBLE);
            mTwitterLinearLayout.setVisibility(View.VISIBLE);
            // Handles already stored on the user are pre-filled at text size 17. Empty fields use
            // 15.
            if (user != null && !TextUtils.isEmpty(user.getInstagramId())) {
              mInstagramEditText.setText(user.getInstagramId());
              mInstagramEditText.setTextSize(17);
            } else {
              mInstagramEditText.setTextSize(15);
            }
            if (user != null && !TextUtils.isEmpty(user.getTwitterId())) {
              mTwitterEditText.setText(user.getTwitterId());
              mTwitterEditText.setTextSize(17);
            } else {
              mTwitterEditText.setTextSize(15);
            }
            return;

          } catch (Exception e) {
            LOG.error("failed to upload image = {}", e);
            return;
          }
        // Photo taken by the camera, crop it next
        case 106:
          // The camera output in cameraFile is the crop source and cropFile the destination. The
          // crop result comes back under code 69.
          if (prepareFiles()) {
            IntentUtil.cropImage(this, Uri.fromFile(cameraFile), Uri.fromFile(cropFile));
          }
          return;
        default:
          break;

      }
    }

  }
}
