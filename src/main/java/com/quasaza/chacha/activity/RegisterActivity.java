/*
 * Lets the user fill in a profile with name, birth date, gender and avatar, and submits it before
 * moving on to the main screen. onCreate injects the views and calls refresh, which prefills
 * fields from the current user, wires gender, touch and focus listeners and reads an access token
 * from the intent. An avatar goes from a chooser dialog to the gallery or the camera (camera
 * permission is requested first when missing), then through a square crop, then to uploadAvatar,
 * which stores the returned URL. confirm validates the form, sends it through updateUserInfo and,
 * after a balance check, opens MainActivity and finishes.
 */
package com.quasaza.chacha.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.data.bean.BaseBean;
import com.quasaza.chacha.data.bean.FaceBookBean;
import com.quasaza.chacha.data.bean.UserBean;
import com.quasaza.chacha.data.net.NetApi;
import com.quasaza.chacha.utils.BalanceManager;
import com.quasaza.chacha.utils.ImageCompressor;
import com.quasaza.chacha.utils.LoadingDialogHelper;
import com.quasaza.chacha.utils.PermissionHelper;
import com.quasaza.chacha.utils.PermissionUtil;
import com.quasaza.chacha.utils.ResponseChecker;
import com.quasaza.chacha.views.RegisterDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.JsonObject;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.drakeet.materialdialog.MaterialDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The date-set callback fills the birth date; the time-set callback is required by the second
 * interface but does nothing.
 */
public class RegisterActivity
        extends BaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    @InjectView(R.id.toolbar_root)
    public View mToolbar;
    @InjectView(R.id.name)
    public EditText mName;
    @InjectView(R.id.edit_age)
    public EditText editAge;
    /**
     * Kept between taps only while it is marked shown and still added to the fragment manager;
     * otherwise showDatePicker builds a new one.
     */
    private DatePickerDialog datePicker;
    @InjectView(R.id.female)
    public RadioButton female;
    @InjectView(R.id.male)
    public RadioButton male;
    @InjectView(R.id.image_header)
    public ImageView imageHeader;
    @InjectView(R.id.root_view)
    public View root_view;
    @InjectView(R.id.image_confirm)
    public ImageView imageConfirm;
    /**
     * Set in refresh only when a current user exists; showDatePicker reads it, so the picker
     * depends on refresh having run with a user.
     */
    private Calendar calendar;
    private MaterialDialog chooserDialog;

    /**
     * Content URI given to the camera through the FileProvider, backed by cameraFile; it is the
     * crop input when the camera returns no data URI.
     */
    private Uri cameraUri;
    private File cameraFile;
    /**
     * Crop destination; it is reset in onCreate and by the gallery option, and is also the upload
     * fallback when UCrop gives no output.
     */
    private Uri cropUri;

    /**
     * Overwritten from the radio buttons in confirm just before it is sent.
     */
    private String gender = "male";
    /**
     * Empty until refresh, a Facebook sync or an upload sets it; confirm replaces an empty value
     * with a default avatar for the chosen gender.
     */
    private String avatarUrl = "";
    /**
     * Taken from the launching intent's extras in refresh and sent as input_token; it stays null
     * without that extra.
     */
    private String accessToken;
    /**
     * Set when camera permission is requested so onRequestPermissionsResult knows to reopen the
     * camera.
     */
    private boolean pendingCameraPermission = false;
    /**
     * True from onStart or onResume until onPause. It gates loading an uploaded avatar into
     * imageHeader.
     */
    private boolean isActive;
    /**
     * Non-null from a camera permission request until resumeCameraAfterPermission clears it, so
     * one request reopens the camera at most once.
     */
    private PermissionHelper permissionRequester;
    /**
     * Created in refresh; it receives activity results only when the user's login_channel is 1.
     */
    private CallbackManager callbackManager;
    private boolean datePickerShown = false;
    private NetApi api;

    /**
     * Compresses the picked file and posts it as a multipart part named img, with the user's token
     * as a second part. The dialog passed in is dismissed on every outcome. On success the
     * returned avatar_url becomes both the current user's icon and avatarUrl, so a later confirm
     * sends the uploaded image.
     */
    private void uploadAvatar(File file, final Dialog dialog) {
        File compressedAvatar = ImageCompressor.getInstance().compress(this, file, true, 0, 0);
        MultipartBody.Part multiFile = MultipartBody.Part.createFormData("img", compressedAvatar.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), compressedAvatar));
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), CCApplication.getCurrentUser().token);
        api.uploadAvatar(multiFile, body).enqueue(new Callback<BaseBean<JsonObject>>() {
            @Override
            public void onFailure(Call<BaseBean<JsonObject>> call, Throwable t) {
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call<BaseBean<JsonObject>> call, Response<BaseBean<JsonObject>> response) {

                if (response.isSuccessful() && ResponseChecker.getInstance().check(response.body(), RegisterActivity.this)) {
                    String url = response.body().data.get("avatar_url").getAsString();
                    UserBean currentUser = CCApplication.getCurrentUser();
                    currentUser.icon = url;
                    avatarUrl = url;
                    // When the activity is paused the image is not loaded into imageHeader, but
                    // the URL is still kept.
                    if (isActive) {
                        Glide
                                .with(RegisterActivity.this)
                                .load(currentUser.icon)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(imageHeader);
                    }

                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows a RegisterDialog with the gender confirmation text; each click on a gender button
     * calls it.
     */
    private void showGenderDialog() {
        RegisterDialog registerDialog = new RegisterDialog();
        registerDialog.message = getString(R.string.alert_confirm_gender);
        registerDialog.show(getFragmentManager(), "");
    }

    /**
     * Builds and shows a picker unless one is marked shown and still added, so a second tap while
     * it is open does nothing. If the current year is Y, it opens on today's month and day in year
     * Y-18 and allows years Y-70 through Y-17.
     */
    private void showDatePicker() {
        if (!datePickerShown || !datePicker.isAdded()) {
            datePicker = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR) - 18, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
            datePicker.setVibrate(true);
            datePicker.setYearRange(calendar.get(Calendar.YEAR) - 70, calendar.get(Calendar.YEAR) - 17);
            datePicker.setCloseOnSingleTapDay(true);
            datePicker.show(getSupportFragmentManager(), "datepicker");
            datePickerShown = true;
        }
    }

    /**
     * Shows a loading dialog, logs in with Facebook through BalanceManager and prefills the form
     * from the returned profile; the dialog is dismissed in onSuccess.
     */
    @OnClick(R.id.sync_facebook)
    public void syncFacebook(View view) {
        final Dialog loadingDialog = LoadingDialogHelper.getInstance().create(RegisterActivity.this);
        loadingDialog.show();
        int uid = (int) (System.currentTimeMillis() / 1000) - 20;
        BalanceManager.getInstance().loginWithFacebook(""+uid,
                RegisterActivity.this, callbackManager, null, new BalanceManager.FacebookLoginCallback() {
                    @Override
                    public void onSuccess(FaceBookBean faceBookBean) {
                        loadingDialog.dismiss();
                        if (!TextUtils.isEmpty(faceBookBean.first_name)) {
                            mName.setText(faceBookBean.first_name);
                        }
                        // The birthday text is used as given; the literal string "null" counts as
                        // empty, as in refresh.
                        if (!TextUtils.isEmpty(faceBookBean.birthday) && !"null".equals(faceBookBean.birthday)) {
                            editAge.setText(faceBookBean.birthday);
                        }
                        // Any gender other than "female", including null, selects male, and the
                        // other button is unchecked by hand.
                        if ("female".equals(faceBookBean.gender)) {
                            female.setChecked(true);
                            male.setChecked(false);
                        } else {
                            male.setChecked(true);
                            female.setChecked(false);
                        }

                        if (!TextUtils.isEmpty(faceBookBean.icon)) {
                            // The Facebook picture URL becomes avatarUrl, so confirm sends it
                            // unless a later upload replaces it.
                            avatarUrl = faceBookBean.icon;
                            Glide
                                    .with(RegisterActivity.this)
                                    .load(faceBookBean.icon)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(imageHeader);
                        }
                    }
                });
    }

    /**
     * The choose button and the avatar image both open the same photo chooser.
     */
    @OnClick(R.id.btn_choose)
    public void btnChoose(View view) {
        showPhotoChooser();
    }

    @OnClick(R.id.image_header)
    public void imageHeader(View view) {
        showPhotoChooser();
    }

    /**
     * Focus changes on editAge, wired in refresh, open the same picker.
     */
    @OnClick(R.id.edit_age)
    public void age(View view) {
        showDatePicker();
    }

    @OnClick(R.id.image_confirm)
    public void confirm(View view) {
        // Age and name must be non-empty and one gender button checked; otherwise a RegisterDialog
        // with no message set is shown and nothing is sent.
        if (TextUtils.isEmpty(editAge.getText().toString()) || TextUtils.isEmpty(mName.getText().toString()) || !(male.isChecked() || female.isChecked())) {
            RegisterDialog registerDialog = new RegisterDialog();
            registerDialog.show(getFragmentManager(), "");
            return;
        }
        // onBalanceReady dismisses this dialog right before leaving the screen; a failed update
        // dismisses it too.
        final Dialog loadingDialog = LoadingDialogHelper.getInstance().create(this);
        loadingDialog.show();
        String name = mName.getText().toString();
        String age = editAge.getText().toString();

        if (female.isChecked()) {
            gender = "female";
        } else {
            gender = "male";
        }

        // With no avatar chosen, a default image for the chosen gender is stored in avatarUrl, so
        // later confirms keep it.
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarUrl = female.isChecked() ? "https://api.videochat.example/Public/avatar/female_avatar.png" : "https://api.videochat.example/Public/avatar/male_avatar.png";
        }

        // FaceBookBean also serves as the updateUserInfo request body; birthday carries editAge as
        // typed, month/day/year from the picker or MM/dd/yyyy from refresh.
        FaceBookBean envelope = new FaceBookBean();
        envelope.input_token = accessToken;
        envelope.birthday = age;
        envelope.token = CCApplication.getCurrentUser().token;
        envelope.first_name = name;
        envelope.icon = avatarUrl;
        envelope.gender = gender;

        api.updateUserInfo(envelope).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful() && ResponseChecker.getInstance().check(response.body(), RegisterActivity.this)) {
                    // Only an accepted update goes on to the balance check; MainActivity gets the
                    // user's firebase token as the fireBaseToken extra, and finish keeps back
                    // navigation from returning here.
                    BalanceManager.getInstance().verifyBalance(RegisterActivity.this, new BalanceManager.BalanceListener() {
                        @Override
                        public void onBalanceReady() {
                            loadingDialog.dismiss();
                            Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                            intent.putExtra("fireBaseToken", CCApplication.getCurrentUser().firebase_token);
                            startActivity(intent);
                            finish();
                        }
                    });


                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Inflates a new chooser into a MaterialDialog on each call, replacing chooserDialog. The
     * camera option goes through openCamera; the photo option gives cropUri a new cache file and
     * picks an image with request code 10001, so each crop writes a fresh file.
     */
    private void showPhotoChooser() {
        View view = getLayoutInflater().inflate(R.layout.dialog_chose_photo, null);
        chooserDialog = new MaterialDialog(this).setContentView(view);
        chooserDialog.setCanceledOnTouchOutside(true);
        chooserDialog.show();
        view.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCamera();
                chooserDialog.dismiss();
            }
        });
        view.findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent photoIntent = new Intent(Intent.ACTION_PICK);
                cropUri = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() +"cropped.jpg"));
                photoIntent.setType("image/*");
                startActivityForResult(photoIntent, 10001);
                chooserDialog.dismiss();
            }
        });
    }

    /**
     * Starts the camera with request code 10002 only when no camera permission is denied. With
     * external storage mounted the photo goes to a new file in the external cache, shared through
     * the package's ".provider" authority; otherwise no output file is given and onActivityResult
     * relies on returned data. Without permission it marks the request as pending and asks through
     * a PermissionHelper.
     */
    protected void openCamera() {
        if (PermissionUtil.findDeniedPermissions(this, CCApplication.cameraPermission).length <= 0) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraFile = new File(RegisterActivity.this.getExternalCacheDir(), System.currentTimeMillis() + "cropped.jpg");
                cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(intent, 10002);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 10002);
            }
        } else {
            if (permissionRequester == null) {
                permissionRequester = new PermissionHelper();
            }
            permissionRequester.setMessage(R.string.access_ui_profile_camera_des);
            pendingCameraPermission = true;
            permissionRequester.requestPermissions(this, CCApplication.cameraPermission);
        }
    }

    /**
     * Acts only while a PermissionHelper exists and then drops it, so whichever of onResume or
     * onRequestPermissionsResult runs first reopens the camera and the other does nothing.
     */
    public void resumeCameraAfterPermission() {
        if (permissionRequester != null) {
            openCamera();
            permissionRequester = null;
        }
    }

    /**
     * Passes the result to the helper with its preference key, then stops if any permission was
     * denied; only a full grant with a camera request pending reopens the camera. An empty result
     * array reaches the pending check, as no entry is denied.
     */
    @Override
    public void onRequestPermissionsResult(int code, @NonNull String[] permission, @NonNull int[] grantResult) {
        super.onRequestPermissionsResult(code, permission, grantResult);
        if (permissionRequester != null) {
            permissionRequester.onPermissionsResult(this, code, permission, grantResult, "hasAskedPermissionsVideoChat");
        }
        for (int result : grantResult) {
            if (PackageManager.PERMISSION_DENIED == result) {
                return;
            }
        }

        if (pendingCameraPermission) {
            resumeCameraAfterPermission();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the Facebook SDK before the layout is set and before refresh creates the
        // CallbackManager.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);
        // Gives cropUri a default destination so a camera photo can be cropped even when the
        // gallery option never ran.
        cropUri = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() +"cropped.jpg"));

        refresh();

        setupToolbar(getString(R.string.profile), mToolbar, this, true, 0, 0, 0);
        // Runs after refresh, so any gender that refresh restored from the current user is cleared
        // and the user must pick one.
        female.setChecked(false);
        male.setChecked(false);
    }

    /**
     * The CallbackManager and API handle are created on every call, even without a user; the
     * calendar, the listeners and all prefilling are set up only when a current user exists.
     */
    public void refresh(){
        callbackManager = CallbackManager.Factory.create();
        api = CCApplication.getNetApi();

        UserBean currentUser = CCApplication.getCurrentUser();
        if (currentUser != null) {
            if (!TextUtils.isEmpty(currentUser.first_name)) {
                mName.setText(currentUser.first_name);
            }

            if (!TextUtils.isEmpty(currentUser.birthday) && !"null".equals(currentUser.birthday)) {
                try {
                    // Converts a stored value in the form yyyy-MM-dd HH:mm:ss to MM/dd/yyyy for
                    // display; a value in any other form throws ParseException, which is caught
                    // and leaves editAge unchanged.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat myFormat = new SimpleDateFormat("MM/dd/yyyy");
                    String age = myFormat.format(dateFormat.parse(currentUser.birthday));
                    editAge.setText(age);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Stored gender codes are F and M; any other value leaves both buttons as they were.
            if ("F".equals(currentUser.gender)) {
                female.setChecked(true);
            } else if ("M".equals(currentUser.gender)) {
                male.setChecked(true);
            }

            if (!TextUtils.isEmpty(currentUser.icon)) {
                avatarUrl = currentUser.icon;
                Glide
                        .with(this)
                        .load(currentUser.icon)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageHeader);
            }


            // Touching the root view hides the soft keyboard and consumes the touch.
            root_view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getSystemService(RegisterActivity.this.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
            });

            // Calls showDatePicker on both gaining and losing focus; it builds nothing while a
            // picker is marked shown and still added.
            editAge.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    showDatePicker();
                }
            });
            calendar = Calendar.getInstance();

            Bundle extras = getIntent().getExtras();
            if (null != extras) {
                accessToken = extras.getString("access_token");
            }

            // The two buttons are kept exclusive by hand, and each click shows the gender
            // confirmation dialog.
            male.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    female.setChecked(false);
                    male.setChecked(true);
                    showGenderDialog();
                }
            });

            female.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    female.setChecked(true);
                    male.setChecked(false);
                    showGenderDialog();
                }
            });
        }
    }

    /**
     * The Facebook callback manager receives results only for users whose login_channel is 1. Only
     * RESULT_OK is handled: gallery (10001) and camera (10002) images are cropped 1:1 into
     * cropUri, and the crop result (UCrop.REQUEST_CROP) is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(CCApplication.getCurrentUser().login_channel == 1){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10001) {
                if (data != null && data.getData() != null) {
                    Uri originalUri = data.getData();
                    UCrop.of(originalUri, cropUri)
                            .withAspectRatio(1, 1)
                            .start(this);
                }
            } else if (requestCode == 10002) {

                // A data URI from the camera is preferred; otherwise the file passed as
                // EXTRA_OUTPUT is cropped.
                if (data != null && data.getData() != null) {
                    Uri originalUri = data.getData();
                    UCrop.of(originalUri, cropUri)
                            .withAspectRatio(1, 1)
                            .start(this);
                } else if (cameraUri != null) {
                    UCrop.of(cameraUri, cropUri)
                            .withAspectRatio(1, 1)
                            .start(this);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // UCrop's output is used when present, falling back to cropUri; either file URI is
                // turned into a File. The loading dialog is passed on so uploadAvatar dismisses
                // it.
                final Uri resultUri = UCrop.getOutput(data);
                final Dialog dialog = LoadingDialogHelper.getInstance().create(this);
                dialog.show();
                File file;
                try {
                    if (resultUri != null) {
                        file = new File(new URI(resultUri.toString()));
                        uploadAvatar(file, dialog);
                    } else if (cropUri != null) {
                        file = new File(new URI(cropUri.toString()));
                        uploadAvatar(file, dialog);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared in onPause and set again in onResume, so it is false while paused but still
        // visible.
        isActive = false;
    }

    /**
     * Writes month/day/year without zero padding: month index 2, day 7 and year Y give "3/7/Y".
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based
        editAge.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
        // A chosen date clears the flag; a cancelled picker is no longer added, which
        // showDatePicker also checks, so either way the picker can be opened again.
        datePickerShown = false;
    }

    /**
     * No time picker is opened from this activity, so nothing is done here.
     */
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;

        // With no camera permission denied, a pending request (permissionRequester not null)
        // reopens the camera when the activity resumes.
        if (PermissionUtil.findDeniedPermissions(this, CCApplication.cameraPermission).length == 0) {
            resumeCameraAfterPermission();
        }
    }
}
