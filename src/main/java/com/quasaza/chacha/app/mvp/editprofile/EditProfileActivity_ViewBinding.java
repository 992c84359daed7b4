/*
 * Connects an EditProfileActivity to its layout by looking up each view by id, casting it to the
 * expected widget type where needed, and storing it in a field of the activity. Seven of those
 * views also get debounced click listeners that call the activity's handler methods. The binding
 * keeps its own references to those seven views so unbind can detach their listeners later. The
 * constructor runs once, on the UI thread, against a view tree that already holds every id listed.
 * unbind may run only once after that, and it clears both the activity's fields and the listeners.
 */
package com.quasaza.chacha.app.mvp.editprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.mvp.editprofile.PhotoGrids.PhotoManagerView;
import com.quasaza.chacha.app.view.CustomTitleView;

public class EditProfileActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to mean the bindings were
     * already cleared.
     */
    private EditProfileActivity target;

    /**
     * Clickable views are kept here and not read back from target, because two of them (emotional
     * and sign) are never stored on target and unbind nulls the target fields first.
     */
    private View introduceView;

    private View nameView;

    private View ageView;

    private View addQuestionView;

    private View editLanguageView;

    private View emotionalView;

    private View editSignView;

    /**
     * Utils.findRequiredView throws if an id is absent from source, with the quoted description in
     * its message, so a layout missing any of these ids fails during construction and not on a
     * later click.
     */
    @UiThread
    public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
        this.target = target;

        View view;
        target.mRootView = Utils.findRequiredView(source, R.id.layout_edit_profile_container, "field 'mRootView'");
        target.editProfileTitle = Utils.findRequiredViewAsType(source, R.id.edit_profile_title, "field 'editProfileTitle'", CustomTitleView.class);
        target.mUploadFailedView = Utils.findRequiredView(source, R.id.upload_failed_view, "field 'mUploadFailedView'");
        target.mPictureUploadContent = Utils.findRequiredView(source, R.id.ll_layout_upload_picture_process, "field 'mPictureUploadContent'");
        target.mPictureUploadCount = Utils.findRequiredViewAsType(source, R.id.tv_picture_upload_count, "field 'mPictureUploadCount'", TextView.class);
        target.mUploadProgress = Utils.findRequiredViewAsType(source, R.id.pb_upload_progress, "field 'mUploadProgress'", ProgressBar.class);
        target.mPhotosView = Utils.findRequiredViewAsType(source, R.id.photos_view, "field 'mPhotosView'", PhotoManagerView.class);
        // The description names both the field and the handler, so an error for this one lookup
        // reports both uses of the view.
        view = Utils.findRequiredView(source, R.id.ll_introduce, "field 'mIntroduceContent' and method 'onIntroduceClick'");
        // castView throws if the view found under ll_introduce is not a LinearLayout; the other
        // click targets are stored as plain View and need no cast.
        target.mIntroduceContent = Utils.castView(view, R.id.ll_introduce, "field 'mIntroduceContent'", LinearLayout.class);
        introduceView = view;
        // DebouncingOnClickListener drops a click that arrives too soon after a previous one;
        // doClick is only reached for clicks that get through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIntroduceClick();
            }
        });
        target.mIntroduceIcon = Utils.findRequiredView(source, R.id.iv_introduce_icon, "field 'mIntroduceIcon'");
        target.mIntroduceText = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mIntroduceText'", TextView.class);
        target.mNameText = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_name, "field 'mNameContent' and method 'onNameContentClick'");
        target.mNameContent = view;
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The only handler here that receives the clicked view; the others take no
                // arguments and ignore p0.
                target.onNameContentClick(p0);
            }
        });
        target.mGenderIcon = Utils.findRequiredViewAsType(source, R.id.iv_sex_icon, "field 'mGenderIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_change_age, "field 'mAgeContent' and method 'onChangeAgeClick'");
        target.mAgeContent = view;
        ageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeAgeClick();
            }
        });
        target.mAgeText = Utils.findRequiredViewAsType(source, R.id.tv_change_age, "field 'mAgeText'", TextView.class);
        target.mTagRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_layout_interests, "field 'mTagRecyclerView'", RecyclerView.class);
        target.mQuestionContent = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mQuestionContent'", RelativeLayout.class);
        target.mQuestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mQuestionRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_question, "field 'mAddQuestion' and method 'onAddQuestionClick'");
        target.mAddQuestion = view;
        addQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddQuestionClick();
            }
        });
        target.mQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'mQuestionCount'", TextView.class);
        target.mProfileEmotional = Utils.findRequiredViewAsType(source, R.id.tv_emotional, "field 'mProfileEmotional'", TextView.class);
        target.mProfileProgressContent = Utils.findRequiredView(source, R.id.ll_progress, "field 'mProfileProgressContent'");
        target.mProfileProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProfileProgress'", ProgressBar.class);
        target.mProfileProgressText = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProfileProgressText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_edit_language, "field 'llEditLanguage' and method 'onEditProfileLanguage'");
        target.llEditLanguage = view;
        editLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditProfileLanguage();
            }
        });
        target.mTvProfileSign = Utils.findRequiredViewAsType(source, R.id.tv_profile_sign, "field 'mTvProfileSign'", TextView.class);
        target.mTvProfileLanguage = Utils.findRequiredViewAsType(source, R.id.tv_profile_lan, "field 'mTvProfileLanguage'", TextView.class);
        target.mIvSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
        // Bound only for its click: no activity field receives this view, so emotionalView is the
        // only reference to it.
        view = Utils.findRequiredView(source, R.id.ll_emotional, "method 'onEmotionalClick'");
        emotionalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmotionalClick();
            }
        });
        // As with ll_emotional, the only reference to this view is editSignView, kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_edit_sign, "method 'onEditProfileSign'");
        editSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditProfileSign();
            }
        });
    }

    /**
     * Callers must invoke this at most once; the activity's bound fields are null afterwards and
     * must not be used.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditProfileActivity target = this.target;
        // Copying to a local first lets the method null this.target right away and still clear the
        // activity's fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.editProfileTitle = null;
        target.mUploadFailedView = null;
        target.mPictureUploadContent = null;
        target.mPictureUploadCount = null;
        target.mUploadProgress = null;
        target.mPhotosView = null;
        target.mIntroduceContent = null;
        target.mIntroduceIcon = null;
        target.mIntroduceText = null;
        target.mNameText = null;
        target.mNameContent = null;
        target.mGenderIcon = null;
        target.mAgeContent = null;
        target.mAgeText = null;
        target.mTagRecyclerView = null;
        target.mQuestionContent = null;
        target.mQuestionRecyclerView = null;
        target.mAddQuestion = null;
        target.mQuestionCount = null;
        target.mProfileEmotional = null;
        target.mProfileProgressContent = null;
        target.mProfileProgress = null;
        target.mProfileProgressText = null;
        target.llEditLanguage = null;
        target.mTvProfileSign = null;
        target.mTvProfileLanguage = null;
        target.mIvSign = null;

        // These fields were all set in the constructor, which would have thrown before finishing
        // if any lookup failed, so none is null here on the first unbind.
        introduceView.setOnClickListener(null);
        introduceView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        ageView.setOnClickListener(null);
        ageView = null;
        addQuestionView.setOnClickListener(null);
        addQuestionView = null;
        editLanguageView.setOnClickListener(null);
        editLanguageView = null;
        emotionalView.setOnClickListener(null);
        emotionalView = null;
        editSignView.setOnClickListener(null);
        editSignView = null;
    }
}
