/*
 * Butter Knife binding for GetFeaturedActivity. The constructor looks up each view by id from the
 * root view and casts it into the matching activity field. For the eight clickable views it also
 * attaches a debounced click listener that calls the activity's handler, and keeps that view in a
 * field here. unbind reverses both steps, nulling the activity fields and then removing the
 * listeners, and throws if called again.
 */
package com.quasaza.chacha.app.mvp.chatmessage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.makeramen.roundedimageview.RoundedImageView;

public class GetFeaturedActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind. It is the only guard against a repeated unbind.
     */
    private GetFeaturedActivity target;

    /**
     * Each of these keeps a view that received a listener, so unbind can remove it after the
     * activity's fields are cleared.
     */
    private View takePhotoLayoutView;

    private View takePhotoTextView;

    private View uploadConfirmView;

    private View permissionCancelView;

    private View permissionRequestView;

    private View profileAvatorView;

    private View instagramEditView;

    private View twitterEditView;

    public GetFeaturedActivity_ViewBinding(GetFeaturedActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch surfaces during binding rather than later.
        target.mCustomTitleView = Utils.findRequiredViewAsType(source, R.id.get_featured_title, "field 'mCustomTitleView'", CustomTitleView.class);
        target.mDesTextView = Utils.findRequiredViewAsType(source, R.id.tv_des_get_featured, "field 'mDesTextView'", TextView.class);
        // Views that are both a field and a click target are looked up once as plain Views, cast
        // for the field, and reused for the listener. The description names both uses for the
        // error message.
        View view = Utils.findRequiredView(source, R.id.rl_take_photo_get_featured, "field 'mTakePhotoRelativeLayout' and method 'onTakephotoClick'");
        target.mTakePhotoRelativeLayout = Utils.castView(view, R.id.rl_take_photo_get_featured, "field 'mTakePhotoRelativeLayout'", RelativeLayout.class);
        takePhotoLayoutView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not
        // fire the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakephotoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_take_photo_get_featured, "field 'mTakePhotoTextView' and method 'onTakephotoBtnClick'");
        target.mTakePhotoTextView = Utils.castView(view, R.id.tv_take_photo_get_featured, "field 'mTakePhotoTextView'", TextView.class);
        takePhotoTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakephotoBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload_confirm_get_featured, "field 'mUploadConfirm' and method 'onUploadClick'");
        target.mUploadConfirm = Utils.castView(view, R.id.tv_upload_confirm_get_featured, "field 'mUploadConfirm'", TextView.class);
        uploadConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUploadClick();
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_get_featured, "field 'mScrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_edit_permission_cancel_get_featured, "field 'mEditPermissionCancel' and method 'onPermissionCancelClicked'");
        target.mEditPermissionCancel = Utils.castView(view, R.id.iv_edit_permission_cancel_get_featured, "field 'mEditPermissionCancel'", ImageView.class);
        permissionCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only this handler takes the clicked view, matching the View parameter of
                // onPermissionCancelClicked.
                target.onPermissionCancelClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_permission_request_get_featured, "field 'mEditPermissionRequest' and method 'requestPermission'");
        target.mEditPermissionRequest = Utils.castView(view, R.id.tv_edit_permission_request_get_featured, "field 'mEditPermissionRequest'", TextView.class);
        permissionRequestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.requestPermission();
            }
        });
        target.mEditPermission = Utils.findRequiredViewAsType(source, R.id.rl_edit_permission_layout_get_featured, "field 'mEditPermission'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_get_featured_avator, "field 'mProfileAvator' and method 'onTakephotoImgClick'");
        target.mProfileAvator = Utils.castView(view, R.id.iv_get_featured_avator, "field 'mProfileAvator'", RoundedImageView.class);
        profileAvatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakephotoImgClick();
            }
        });
        // The EditTexts get click listeners so onInstagramClick and onTwitterClick can move focus
        // and raise the keyboard.
        view = Utils.findRequiredView(source, R.id.edt_instagram_get_featured, "field 'mInstagramEditText' and method 'onInstagramClick'");
        target.mInstagramEditText = Utils.castView(view, R.id.edt_instagram_get_featured, "field 'mInstagramEditText'", EditText.class);
        instagramEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInstagramClick();
            }
        });
        target.mInstagramLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_instagram_get_featured, "field 'mInstagramLinearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.edt_twitter_get_featured, "field 'mTwitterEditText' and method 'onTwitterClick'");
        target.mTwitterEditText = Utils.castView(view, R.id.edt_twitter_get_featured, "field 'mTwitterEditText'", EditText.class);
        twitterEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTwitterClick();
            }
        });
        target.mTwitterLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_twitter_get_featured, "field 'mTwitterLinearLayout'", LinearLayout.class);
        // Bound last, but like every other field it is set before the constructor returns, so all
        // views are ready once ButterKnife.bind finishes in onCreate.
        target.mtipsTextView = Utils.findRequiredViewAsType(source, R.id.tips_get_featured_activity, "field 'mtipsTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the field be nulled first, so a second call fails fast while the
        // clearing below still uses the bound activity.
        GetFeaturedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the bound views.
        target.mCustomTitleView = null;
        target.mDesTextView = null;
        target.mTakePhotoRelativeLayout = null;
        target.mTakePhotoTextView = null;
        target.mUploadConfirm = null;
        target.mScrollView = null;
        target.mEditPermissionCancel = null;
        target.mEditPermissionRequest = null;
        target.mEditPermission = null;
        target.mProfileAvator = null;
        target.mInstagramEditText = null;
        target.mInstagramLinearLayout = null;
        target.mTwitterEditText = null;
        target.mTwitterLinearLayout = null;
        target.mtipsTextView = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // anonymous listener classes.
        takePhotoLayoutView.setOnClickListener(null);
        takePhotoLayoutView = null;
        takePhotoTextView.setOnClickListener(null);
        takePhotoTextView = null;
        uploadConfirmView.setOnClickListener(null);
        uploadConfirmView = null;
        permissionCancelView.setOnClickListener(null);
        permissionCancelView = null;
        permissionRequestView.setOnClickListener(null);
        permissionRequestView = null;
        profileAvatorView.setOnClickListener(null);
        profileAvatorView = null;
        instagramEditView.setOnClickListener(null);
        instagramEditView = null;
        twitterEditView.setOnClickListener(null);
        twitterEditView = null;
    }
}
