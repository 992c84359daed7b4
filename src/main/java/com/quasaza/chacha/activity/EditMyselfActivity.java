/*
 * Lets the signed-in user edit their first name, Instagram username and avatar, then uploads the
 * changes as one multipart request. onCreate binds the views, picks a crop output file and calls
 * refresh to fill the form from the current user. Text watchers keep nameChanged and
 * instagramChanged true only while the text differs from the stored values. The avatar comes from
 * the camera or the gallery, is cropped square with UCrop in onActivityResult, and the cropped
 * file becomes avatarFile. done validates and submits: a successful reply updates and saves the
 * current user and closes the screen, while back asks for confirmation whenever any of the three
 * edits is pending.
 */
package com.quasaza.chacha.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.constants.AppConstants;
import com.quasaza.chacha.data.bean.BaseBean;
import com.quasaza.chacha.data.bean.UserBean;
import com.quasaza.chacha.data.net.NetApi;
import com.quasaza.chacha.utils.EventTracker;
import com.quasaza.chacha.utils.ImageCompressor;
import com.quasaza.chacha.utils.LoadingDialogHelper;
import com.quasaza.chacha.utils.PermissionHelper;
import com.quasaza.chacha.utils.PermissionUtil;
import com.quasaza.chacha.utils.ResponseChecker;
import com.facebook.FacebookSdk;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.drakeet.materialdialog.MaterialDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class EditMyselfActivity extends BaseActivity {
    @InjectView(R.id.image_big)
    public ImageView imageBig;

    @InjectView(R.id.name)
    public EditText name;

    @InjectView(R.id.instagram_name)
    public EditText instagramName;

    /**
     * Set by refresh and used by submitProfile, so refresh must run before any submit.
     */
    private NetApi api;
    /**
     * URI of the file the camera app is asked to write to; it is set only when external storage is
     * mounted.
     */
    private Uri cameraOutputUri;
    /**
     * Destination for UCrop's output; it is created in onCreate and replaced with a fresh
     * timestamped cache file each time the gallery option is chosen.
     */
    private Uri cropOutputUri;

    private File cameraFile;

    /**
     * The cropped image chosen as the new avatar; when it is non-null, back treats the avatar as
     * an unsaved change, and submitProfile compresses this file for upload.
     */
    private File avatarFile;

    private Dialog loadingDialog;

    /**
     * Set when launchCamera has to ask for the camera permission; onRequestPermissionsResult
     * retries the capture only while it is true, and onResume clears it.
     */
    private boolean awaitingPermission = false;

    /**
     * Non-null only between a permission request and the retry that consumes it;
     * retryPendingCapture uses it as the sign that a capture is still pending.
     */
    private PermissionHelper permissionHelper;

    /**
     * Maintained by the name text watcher; true while the name field differs from the stored first
     * name.
     */
    private boolean nameChanged = false;

    private boolean instagramChanged = false;


    /**
     * Opens the file at path and decodes its contents; it returns null when the file cannot be
     * opened or the data is not a decodable image, and it closes the stream in either case.
     */
    public static Bitmap loadBitmapFromPath(String path) {

        Bitmap bitmap = null;

        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    private boolean isValidInstagramName(String uid) {

        // Accepts 1 to 30 characters, each a period or a word character (letter, digit or
        // underscore): "jane.doe_1" matches, while "jane-doe" and any 31-character name do not.
        Pattern p = Pattern.compile("^(\\.|\\w){1,30}$");
        Matcher m = p.matcher(uid);
        boolean b = m.matches();

        return b;
    }


    private void submitProfile() {

        // Validation runs before any network work; the name must be non-empty, while an empty
        // Instagram field is accepted without the pattern check.
        if (TextUtils.isEmpty(name.getText().toString())) {
            Toast.makeText(this, "Name can not be empty!", Toast.LENGTH_LONG).show();
            return;
        }

        if (instagramName.getText().toString().length() > 0 && !isValidInstagramName(instagramName.getText().toString())) {
            Toast.makeText(this, "Username must contains only letters, numbers, periods and underscores.", Toast.LENGTH_LONG).show();
            return;
        }

        // The image part is optional: if compression throws, filePart stays null and the request
        // is still sent, without an image.
        MultipartBody.Part filePart = null;
        try {
            File compressed = ImageCompressor.getInstance().compress(this, avatarFile, true, 0, 0);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressed);
            filePart = MultipartBody.Part.createFormData("img", compressed.getName(), fileBody);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing token is sent as an empty string rather than left out.
        RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), CCApplication.getCurrentUser().token != null ? CCApplication.getCurrentUser().token : "");

        // The name and Instagram parts are built only for fields the watchers marked as changed;
        // otherwise null is passed in their place.
        RequestBody nameBody = nameChanged ? RequestBody.create(MediaType.parse("multipart/form-data"), name.getText().toString()) : null;

        RequestBody inst = instagramChanged ? RequestBody.create(MediaType.parse("multipart/form-data"), instagramName.getText().toString()) : null;

        // The loading dialog is dismissed in both callbacks, whatever the outcome.
        loadingDialog.show();
        Call<BaseBean<JsonObject>> call = api.uploadInfo(filePart, tokenBody, nameBody, inst, null);
        call.enqueue(new retrofit2.Callback<BaseBean<JsonObject>>() {
                         @Override
                         public void onFailure(Call<BaseBean<JsonObject>> call, Throwable t) {
                             loadingDialog.dismiss();
                         }

                         @Override
                         public void onResponse(Call<BaseBean<JsonObject>> call, Response<BaseBean<JsonObject>> response) {
                             // Returned data is applied only when the HTTP status is successful
                             // and ResponseChecker also accepts the body; any other reply just
                             // dismisses the dialog and leaves the screen open with the edits
                             // intact.
                             if (response.isSuccessful() && ResponseChecker.getInstance().check(response.body(), EditMyselfActivity.this)) {
                                 JsonObject data = response.body().data;
                                 Log.i("data", "" + data);

                                 // When the reply includes icon_mini, it becomes the user's icon
                                 // and the change is tracked as an avatar edit.
                                 if (data.get("icon_mini") != null) {
                                     CCApplication.getCurrentUser().icon = data.get("icon_mini").getAsString();
                                     EventTracker.getInstance().track(EditMyselfActivity.this, AppConstants.EVENT_EDIT_AVATAR);
                                 }

                                 if (instagramChanged) {
                                     // Checked before the id is overwritten below, so the
                                     // add-Instagram event fires only when the user had no
                                     // Instagram id before this save.
                                     if (TextUtils.isEmpty(CCApplication.getCurrentUser().instagram_id)) {
                                         EventTracker.getInstance().track(EditMyselfActivity.this, AppConstants.EVENT_ADD_INSTAGRAM);
                                     }
                                     // A missing or JSON-null instagram_id sets the stored id to
                                     // an empty string.
                                     if (data.get("instagram_id") != null && !(data.get("instagram_id") instanceof JsonNull)) {
                                         CCApplication.getCurrentUser().instagram_id = data.get("instagram_id").getAsString();
                                     } else {
                                         CCApplication.getCurrentUser().instagram_id = "";
                                     }
                                 }

                                 if (nameChanged) {
                                     CCApplication.getCurrentUser().first_name = data.get("first_name").getAsString();
                                     EventTracker.getInstance().track(EditMyselfActivity.this, AppConstants.EVENT_EDIT_NAME);
                                 }

                                 // The updated current user is persisted before the screen closes.
                                 CCApplication.saveCurrentUser();

                                 finish();

                             }

                             loadingDialog.dismiss();
                         }
                     }

        );

    }


    /**
     * Fills the form from the current user. setText fires the text watchers, which compare the
     * text against the same stored values, so both change flags stay false wherever the text
     * matches.
     */
    public void refresh() {

        api = CCApplication.getNetApi();

        UserBean user = CCApplication.getCurrentUser();
        if (user != null) {
            name.setText(user.first_name);
            if (!TextUtils.isEmpty(user.instagram_id)) {
                instagramName.setText(user.instagram_id);
                // Size 16 for a filled Instagram field, the same rule insTextChanged applies (16
                // filled, 12 empty).
                instagramName.setTextSize(16);
            }
            // A default portrait is picked by gender: "F" gets the girl image, and any other
            // value, including null, gets the boy image. The remote icon replaces it when one is
            // set.
            if ("F".equals(user.gender)) {
                imageBig.setImageResource(R.mipmap.profile_bg_portail_girl);
            } else {
                imageBig.setImageResource(R.mipmap.profile_bg_portail_boy);
            }
            if (!TextUtils.isEmpty(user.icon)) {
                Glide.with(this).load(user.icon).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageBig);

            }
        }

    }

    /**
     * Builds the capture intent, then either starts it with request code 10002 or, if the camera
     * permission is still denied, requests the permission and leaves the launch to
     * retryPendingCapture.
     */
    protected void launchCamera() {
        String sdState = Environment.getExternalStorageState();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without mounted external storage no output file is set, so the result can only come from
        // the returned intent's data.
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            cameraFile = new File(getExternalCacheDir(), System.currentTimeMillis()
                    + "cropped.jpg");

            cameraOutputUri = Uri.fromFile(cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
        }

        // The intent built above is dropped in this branch; the later retry calls launchCamera
        // again, which builds a new intent with a new file name.
        if (PermissionUtil.getDeniedPermissions(this, CCApplication.cameraPermission).length > 0) {
            if (permissionHelper == null) {
                permissionHelper = new PermissionHelper();
            }
            permissionHelper.setDescription(R.string.access_ui_profile_camera_des);

            awaitingPermission = true;

            permissionHelper.requestPermissions(this, CCApplication.cameraPermission);

        } else {
            startActivityForResult(intent, 10002);
        }
    }

    @OnClick(R.id.nav_btn_back)
    public void back(View btn) {
        // Any pending change (a cropped avatar or either text flag) asks for confirmation;
        // confirming finishes without saving, and cancelling keeps the screen open.
        if (avatarFile != null || nameChanged || instagramChanged) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
            builder.setMessage(getString(R.string.edit_profile_unsaved_alert));
            builder.setNegativeButton(R.string.filter_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            });

            builder.setPositiveButton(R.string.match_timeout_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
            builder.create().show();
        } else {
            finish();
        }
    }

    @OnClick(R.id.lyt_edit_avatar)
    public void btnChoose(View view) {
        // Shows a chooser with a camera option and a gallery option; each option closes the
        // chooser after starting its flow.
        View contentView = getLayoutInflater().inflate(R.layout.dialog_chose_photo, null);
        final MaterialDialog dialog = new MaterialDialog(this).setContentView(contentView);


        dialog.setCanceledOnTouchOutside(true);
        dialog.show();


        contentView.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchCamera();
                dialog.dismiss();
            }
        });

        contentView.findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                // A gallery pick gets a fresh crop target here, while a camera capture reuses the
                // current cropOutputUri.
                cropOutputUri = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis()
                        + "cropped.jpg"));
                intent.setType("image/*");
                startActivityForResult(intent, 10001);
                dialog.dismiss();
            }
        });

    }

    /**
     * Runs the pending capture at most once: launchCamera is called only if a permission request
     * created permissionHelper, and nulling it afterwards keeps onResume and
     * onRequestPermissionsResult from both opening the camera.
     */
    public void retryPendingCapture() {
        if (permissionHelper != null) {
            launchCamera();
            permissionHelper = null;
        }
    }

    @OnClick(R.id.nav_btn_done)
    public void done(View b) {
        submitProfile();
    }




    @OnTextChanged(value = R.id.instagram_name, callback = OnTextChanged.Callback.TEXT_CHANGED)


    public void insTextChanged(CharSequence text, int start, int before, int count) {

        String ins = instagramName.getText().toString();

        // Text size 16 when the field has text, 12 when it is empty.
        instagramName.setTextSize(ins.length() > 0 ? 16 : 12);

        // With no stored id, any non-empty text counts as a change; otherwise any difference from
        // the stored id counts, including clearing the field.
        if (CCApplication.getCurrentUser().instagram_id != null) {
            instagramChanged = !ins.equals(CCApplication.getCurrentUser().instagram_id);
        } else {
            instagramChanged = !TextUtils.isEmpty(ins);
        }


    }

    @OnTextChanged(value = R.id.name, callback = OnTextChanged.Callback.TEXT_CHANGED)

    public void nameTextChanged(CharSequence text, int start, int before, int count) {
        // Compared against the stored first name on every text change, so typing an edit and then
        // undoing it resets the flag to false.
        nameChanged = !name.getText().toString().equals(CCApplication.getCurrentUser().first_name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            // Get result


            if (requestCode == 10001) {
                // Request 10001 is the gallery pick: the chosen image is cropped to a 1:1 ratio
                // into cropOutputUri, and that result comes back here under UCrop.REQUEST_CROP.
                final Uri resultUri = data.getData();

                if (data != null && data.getData() != null) {
                    UCrop.of(resultUri, cropOutputUri)
                            .withAspectRatio(1, 1)
                            .start(this);
                }


            } else if (requestCode == 10002) {
                // Request 10002 is the camera: an image URI in the returned intent is preferred,
                // and otherwise the file passed as EXTRA_OUTPUT is cropped.
                if (data != null && data.getData() != null) {
                    UCrop.of(data.getData(), cropOutputUri)
                            .withAspectRatio(1, 1)
                            .start(this);
                } else if (cameraOutputUri != null) {
                    UCrop.of(cameraOutputUri, cropOutputUri)
                            .withAspectRatio(1, 1)
                            .start(this);
                }

            } else if (requestCode == UCrop.REQUEST_CROP) {
                // The cropped file becomes avatarFile and is shown in imageBig; if UCrop returns
                // no output URI, cropOutputUri is used instead. A URI that cannot be parsed leaves
                // avatarFile unchanged.
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {

                    try {
                        avatarFile = new File(
                                new URI(resultUri.toString()));
                        imageBig.setImageBitmap(loadBitmapFromPath(resultUri.getPath()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                } else if (cropOutputUri != null) {
                    try {
                        avatarFile = new File(
                                new URI(cropOutputUri.toString()));
                        imageBig.setImageBitmap(loadBitmapFromPath(cropOutputUri.getPath()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_edit_myself);
        // The views must be injected before refresh touches them, and cropOutputUri and
        // loadingDialog must exist before any pick or submit.
        ButterKnife.inject(this);
        cropOutputUri = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis()
                + "cropped.jpg"));
        loadingDialog = LoadingDialogHelper.getInstance().createDialog(this);
        refresh();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // The helper processes the result first. A single denied permission then stops here, and a
        // deferred capture is retried only when every result is granted (or the array is empty).
        if (permissionHelper != null) {
            permissionHelper.handlePermissionsResult(this,
                    requestCode, permissions, grantResults,
                    "hasAskedPermissionsVideoChat");
        }

        for (int result : grantResults) {
            if (PackageManager.PERMISSION_DENIED == result) {
                return;
            }
        }
        if (awaitingPermission) {
            retryPendingCapture();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears focus from both text fields on every resume.
        name.clearFocus();
        instagramName.clearFocus();

        // Covers a permission granted outside onRequestPermissionsResult; retryPendingCapture does
        // nothing when no request is pending.
        if (PermissionUtil.getDeniedPermissions(this,
                CCApplication.cameraPermission).length == 0) {
            retryPendingCapture();
        }


        // Cleared after the check, so a later permission result triggers a retry only if
        // launchCamera asks again.
        awaitingPermission = false;
    }


}
