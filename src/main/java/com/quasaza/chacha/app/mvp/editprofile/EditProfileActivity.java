/*
 * Runs the profile-editing screen as the view side of a presenter pair. onCreate inflates the
 * binding, wires the row clicks, the tag list and the question list, and creates an
 * EditProfilePresenter; after that, profile data, upload progress and exit decisions come back
 * through the contract callbacks. Row taps do one of three things: open another screen through
 * ActivityUtil, show a dialog that is built on first use, or send an edit such as birthday or
 * emotional status to the presenter. The back key and the left title button both hand the exit
 * decision to the presenter. onExitAllowed and showIncompleteDialog are the view callbacks that
 * close the screen or ask first.
 */
package com.quasaza.chacha.app.mvp.editprofile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ProfileQuestion;
import com.quasaza.chacha.app.data.ProfileTag;
import com.quasaza.chacha.app.data.response.LanguageProfileListResponse;
import com.quasaza.chacha.app.helper.LanguageProfileHelper;
import com.quasaza.chacha.app.mvp.common.BaseStorageActivity;
import com.quasaza.chacha.app.mvp.editprofile.PhotoGrids.PhotoManagerView;
import com.quasaza.chacha.app.mvp.editprofile.adapter.EditProfileQuestionAdapter;
import com.quasaza.chacha.app.mvp.editprofile.adapter.EditProfileTagAdapter;
import com.quasaza.chacha.app.mvp.editprofile.dialog.EditEmotionalDialog;
import com.quasaza.chacha.app.mvp.editprofile.dialog.EditIncompleteDialog;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.profileintroduce.ProfileIntroductionActivity;
import com.quasaza.chacha.app.mvp.profilename.ProfileNameActivity;
import com.quasaza.chacha.app.mvp.profiletag.ProfileTagActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.dialog.ChangAvatarChooseDialog;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.app.widget.pickview.TimePickerView;
import com.quasaza.chacha.app.widget.recycleview.Itemdecoration.FlexboxLayoutManagerDecoration;
import com.quasaza.chacha.databinding.ActEditProfileBinding;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class EditProfileActivity extends BaseStorageActivity implements EditProfileContract.View, CustomTitleView.OnNavigationListener {

    private static final Logger LOG = LoggerFactory.getLogger(EditProfileActivity.class);

    private EditProfileContract.Presenter presenter;

    /**
     * Set after the enter statistic is tracked in onProfileLoaded, so later loads of the profile
     * do not report it again.
     */
    private boolean enterStatsReported;

    /**
     * Becomes true at the end of the first renderProfile. Until then, taps on the age and name
     * rows do nothing, and the emotional status is applied only on that first render.
     */
    private boolean dataLoaded;
    /**
     * True from onPhotoUploadStart until the finish, cancel, done or hide callback. While it is
     * set, onRightClick returns at once.
     */
    private boolean photoUploading;
    /**
     * True from onSaveInstanceState until the next onResume. The avatar dialog's canDismiss
     * returns this value.
     */
    private boolean stateSaved3;
    /**
     * Set when the avatar dialog's first option opens the selector. The next selector result then
     * replaces the grid instead of adding to it, and the flag is cleared.
     */
    private boolean waitingPhotoPick;
    /**
     * Whether the name may be edited. onProfileLoaded sets it and onProfileReset clears it. When
     * false, a tap on the name row only shows a toast.
     */
    private boolean nameVerified;
    /**
     * Whether the age may be edited, kept the same way as nameVerified. When false, a tap on the
     * age row only shows a toast.
     */
    private boolean ageVerified;

    /**
     * The SOURCE_TYPE intent extra, sent as the source parameter of the enter statistic.
     */
    private String sourceType;
    /**
     * Birthday string from the last render or the last picker selection. The picker opens on this
     * date.
     */
    private String birthday;

    private EditIncompleteDialog incompleteDialog;
    private EditEmotionalDialog emotionalDialog;
    private ChangAvatarChooseDialog avatarChooseDialog;

    private TimePickerView birthdayPicker;
    private ActEditProfileBinding binding;
    private EditProfileTagAdapter tagAdapter;
    private EditProfileQuestionAdapter questionAdapter;

    /**
     * Links the photo grid to the activity. A change in the grid reaches the presenter, a tap on
     * the first photo opens the avatar dialog, and the add slot opens the selector with the count
     * the grid supplies.
     */
    private PhotoManagerView.PhotoManagerCallBack photoManagerCallback = new PhotoManagerView.PhotoManagerCallBack() {

        @Override
        public void onPhotosChanged() {
            // The presenter is set to null in onDestroy, so grid events that arrive after that are
            // dropped.
            if (presenter != null) {
                presenter.onPhotoListChanged();
            }
        }

        @Override
        public void onFirstPhotoClick() {
            getAvatarChooseDialog().showDialog(getSupportFragmentManager());
        }

        @Override
        public void onAddRequested(int maxCount) {
            ActivityUtil.startPhotoSelector(EditProfileActivity.this, maxCount);
        }
    };

    private EditProfileTagAdapter.Listener tagListener = new EditProfileTagAdapter.Listener() {
        @Override
        public void onTagClick() {
            if (ActivityUtil.isActivityUnavailable(EditProfileActivity.this)) {
                return;
            }
            ActivityUtil.startActivityIfAlive(EditProfileActivity.this, ProfileTagActivity.class);
        }
    };

    private EditProfileQuestionAdapter.Listener questionListener = new EditProfileQuestionAdapter.Listener() {
        @Override
        public void onQuestionClick(ProfileQuestion question) {
            ActivityUtil.startProfileQuestion(EditProfileActivity.this, question);
        }
    };

    /**
     * Builds the dialog once and reuses it. The chosen option goes through updateEmotionalStatus,
     * which updates the label and passes the value to the presenter.
     */
    private EditEmotionalDialog getEmotionalDialog() {
        if (emotionalDialog == null) {
            emotionalDialog = new EditEmotionalDialog();
            emotionalDialog.setListener(new EditEmotionalDialog.Listener() {
                @Override
                public void onOptionSelected(int emotional) {
                    updateEmotionalStatus(emotional);
                }
            });
        }
        return emotionalDialog;
    }

    /**
     * Confirming calls the base class onBackPressed directly, skipping this class's override.
     * Going through the override would return the exit request to the presenter instead of
     * leaving. Cancelling leaves the screen open.
     */
    private EditIncompleteDialog getIncompleteDialog() {
        if (incompleteDialog == null) {
            incompleteDialog = new EditIncompleteDialog();
            incompleteDialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                @Override
                public void onCancel() {

                }

                @Override
                public boolean onConfirm() {
                    EditProfileActivity.super.onBackPressed();
                    return true;
                }
            });
        }
        return incompleteDialog;
    }

    /**
     * Built on first use with a fixed year range. If the current year is Y, years Y-100 to Y-18
     * can be picked. Cycling past either end is off.
     */
    private TimePickerView getBirthdayPicker() {
        if (birthdayPicker == null) {
            birthdayPicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar calendar = Calendar.getInstance();
            birthdayPicker.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR) - 18);
            birthdayPicker.setCyclic(false);
            birthdayPicker.setCancelable(true);
            birthdayPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(String dateStr, int age) {
                    // The presenter becomes null in onDestroy, so a selection that arrives late is
                    // ignored.
                    if (presenter != null && binding != null) {
                        LOG.debug("onTimeSelect :{}, age:{}", dateStr, age);
                        birthday = dateStr;
                        presenter.updateBirthday(birthday);
                        // The picker supplies the computed age, so the label is set from that
                        // value and not worked out from dateStr here.
                        binding.firstText.setText(String.valueOf(age));
                    }
                }
            });
        }
        return birthdayPicker;
    }

    /**
     * Each row tap goes through a wrapper that surrounds the real handler with
     * click-instrumentation enter and exit calls. The name row is the exception: its handler makes
     * those calls itself.
     */
    private void bindClickListeners() {
        binding.fourthLayout.setOnClickListener(view -> onAgeClick(view));
        binding.sixthLayout.setOnClickListener(view -> onIntroductionClick(view));
        binding.thirdLayout.setOnClickListener(view -> onQuestionAddClick(view));
        binding.fifthLayout.setOnClickListener(view -> onEmotionalClick(view));
        binding.seventhLayout.setOnClickListener(view -> onLanguageClick(view));
        binding.tenthLayout.setOnClickListener(view -> onLocationClick(view));
        binding.eighthLayout.setOnClickListener(view -> onNameContentClick(view));
    }

    private void onAgeClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onAgeEdit();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onIntroductionClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        openIntroductionEditor();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onQuestionAddClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        openQuestionPicker();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onEmotionalClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        openEmotionalPicker();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onLanguageClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        openLanguageEditor();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onLocationClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        openLocationEditor();
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Shows at most three questions and a count out of 3. With no questions, the list is hidden
     * and the add row is shown. With three or more, the add row is hidden because the limit is
     * reached.
     */
    private void showQuestions(List<ProfileQuestion> questions) {
        if (questions == null || questions.size() == 0) {
            binding.scrollContainer.setVisibility(View.GONE);
            binding.thirdLayout.setVisibility(View.VISIBLE);
            binding.seventhText.setText(" (0/3)");
            return;
        }
        // only the last three questions are shown
        if (questions.size() >= 3) {
            // For five questions this is subList(2, 5), which keeps the items at positions 2, 3
            // and 4. It is a view of the caller's list and is passed to the adapter as it is.
            questions = questions.subList(questions.size() - 3, questions.size());
            binding.seventhText.setText(" (3/3)");
            binding.thirdLayout.setVisibility(View.GONE);
        } else {
            // Below the limit, the count is shown and the add row stays visible. For example, two
            // questions show " (2/3)".
            binding.seventhText.setText(" (" + questions.size() + "/3)");
            binding.thirdLayout.setVisibility(View.VISIBLE);
        }
        questionAdapter.setQuestions(questions, false);
        binding.scrollContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Maps 1 and 2 to their relationship labels in white. Any other value, including 0, shows
     * Single in grey. The label is updated even without a presenter, but the value is sent only
     * while one exists.
     */
    private void updateEmotionalStatus(int type) {
        int colorId, textId;
        switch (type) {
            case 1:
                colorId = R.color.white;
                textId = R.string.In_a_relationship;
                break;
            case 2:
                colorId = R.color.white;
                textId = R.string.Married;
                break;
            default:
                colorId = R.color.dc_c4c4c4;
                textId = R.string.Single;
                break;
        }
        binding.thirdText.setText(ResourceUtil.getString(textId));
        binding.thirdText.setTextColor(ResourceUtil.getColor(colorId));
        if (presenter == null) {
            return;
        }
        presenter.updateEmotional(type);
    }

    /**
     * Sets the bar and the percentage label. At 100 the label is pinned to the parent's end with
     * no margins. Otherwise it is aligned to the start and shifted by a margin that follows the
     * filled part of the bar.
     */
    private void updateProfileProgress(OldUser user) {
        if (binding == null || user == null)
            return;
        int profileProgress = user.getProfileProgress();
        binding.firstProgressBar.setProgress(profileProgress);
        binding.secondText.setText(profileProgress + "%");
        if (profileProgress == 100) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.secondText.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_PARENT_START);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.setMargins(0, 0, 0, 0);
            binding.secondText.setLayoutParams(params);
            binding.ninthLayout.setVisibility(View.VISIBLE);
        } else {
            // move the percentage label along with the progress bar
            float progressWidth = (WindowUtil.getScreenWidth() - DensityUtil.dpToPx(16.0F) * 2 - DensityUtil.dimenToPx(R.dimen.percent_52)) * profileProgress / 100.0F;
            // Puts the label 10dp before the filled end (16dp minus 26dp). With 3px per dp and a
            // filled width of 400px, the margin is 48 - 78 + 400 = 370px.
            int margin = (int) (DensityUtil.dpToPx(16.0F) - DensityUtil.dpToPx(26.0F) + progressWidth);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.secondText.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_PARENT_END);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            // In right-to-left locales the start edge is on the right, so the margin is applied on
            // the right side instead of the left.
            if (DeviceUtil.isDefaultLocaleRtl()) {
                params.setMargins(0, 0, margin, 0);
            } else {
                params.setMargins(margin, 0, 0, 0);
            }
            binding.secondText.setLayoutParams(params);
            binding.ninthLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Ignored while an upload is running. If storage permission is held, or the presenter says it
     * can do without it, the presenter loads the photos and the upload-failed banner is hidden.
     * Otherwise permission is requested.
     */
    @Override
    public void onRightClick() {
        if (photoUploading) {
            return;
        }
        if (PermissionUtil.hasStoragePermission() || presenter.canSkipPhotoPermission()) {
            presenter.loadPhotos();
            binding.uploadFailedBinding.getRoot().setVisibility(View.GONE);
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Ends an upload: clears the flag, hides the bar and resets it to 0/0, calls the grid's
     * restorePhoto with null, shows the upload-failed banner and dismisses the progress dialog.
     */
    @Override
    public void hideUploadProgress() {
        photoUploading = false;
        binding.eleventhLayout.setVisibility(View.GONE);
        binding.ninthText.setText(ResourceUtil.getString(R.string.uploading_) + "0/0");
        binding.secondProgressBar.setMax(0);
        binding.photoGrid.restorePhoto(null);
        binding.uploadFailedBinding.getRoot().setVisibility(View.VISIBLE);
        dismissDialog();
    }

    /**
     * Built on first use. canDismiss reports whether instance state has been saved. The first
     * option asks the selector for six photos and marks waitingPhotoPick so the result replaces
     * the grid. The second asks only for the free slots out of six, for example four when the grid
     * holds two photos.
     */
    public ChangAvatarChooseDialog getAvatarChooseDialog() {
        if (avatarChooseDialog == null) {
            avatarChooseDialog = new ChangAvatarChooseDialog();
            avatarChooseDialog.setListener(new ChangAvatarChooseDialog.Listener() {
                @Override
                public boolean canDismiss() {
                    return stateSaved3;
                }

                @Override
                public void onSecondOption() {
                    ActivityUtil.startPhotoSelector(EditProfileActivity.this, 6 - binding.photoGrid.getPhotoList().size());
                }

                @Override
                public void onFirstOption() {
                    ActivityUtil.startPhotoSelector(EditProfileActivity.this, 6);
                    waitingPhotoPick = true;
                }
            });
        }
        return avatarChooseDialog;
    }

    /**
     * Returns a new empty list when no binding exists, otherwise the grid's own list.
     */
    @Override
    public List<MediaItem> getSelectedPhotos() {
        if (binding == null) {
            return new ArrayList<>();
        }
        return binding.photoGrid.getPhotoList();
    }

    /**
     * Hides the bar, resets it to 0/0 and clears the flag. Unlike hideUploadProgress, it leaves
     * the grid, the banner and the dialog as they are.
     */
    @Override
    public void onPhotoUploadCancelled() {
        binding.eleventhLayout.setVisibility(View.GONE);
        binding.ninthText.setText(ResourceUtil.getString(R.string.uploading_) + "0/0");
        binding.secondProgressBar.setMax(0);
        photoUploading = false;
    }

    /**
     * Sizes the bar to the pending count, so three photos show " (0/3)" with a maximum of 3. The
     * pending items are then passed to the grid's addRemovedPhotos.
     */
    @Override
    public void onPhotoUploadStart(List<MediaItem> pendingList) {
        photoUploading = true;
        binding.eleventhLayout.setVisibility(View.VISIBLE);
        binding.ninthText.setText(ResourceUtil.getString(R.string.uploading_) + " (0/" + pendingList.size() + ")");
        binding.secondProgressBar.setMax(pendingList.size());
        binding.secondProgressBar.setProgress(0);
        binding.photoGrid.addRemovedPhotos(pendingList);
    }

    /**
     * Clears the upload flag and replaces the grid's contents with the list from the presenter.
     */
    @Override
    public void onPhotoUploadFinish(List<MediaItem> photos) {
        photoUploading = false;
        binding.photoGrid.setPhotos(photos);
    }

    /**
     * Clears both editable flags, so taps on age and name fall through to the toast branch. Both
     * rows are made clickable again and their values are greyed.
     */
    @Override
    public void onProfileReset(OldUser user) {
        ageVerified = false;
        nameVerified = false;
        binding.eighthLayout.setClickable(true);
        binding.sixthText.setTextColor(ResourceUtil.getColor(R.color.dc_9B9B9B));
        binding.fourthLayout.setClickable(true);
        binding.firstText.setTextColor(ResourceUtil.getColor(R.color.dc_9B9B9B));
    }

    @Override
    public void onLeftClick() {
        // The left title button exits the same way as the back key, through the presenter.
        presenter.onExitRequested();
    }

    @Override
    public void onExitAllowed() {
        // Does nothing once instance state has been saved. Otherwise runs the inherited back
        // handling.
        if (isInstanceStateSaved()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Opens the question screen with no question, whereas the adapter listener passes the one that
     * was tapped. Repeat taps detected by DoubleClickUtil are ignored.
     */
    public void openQuestionPicker() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        ActivityUtil.startProfileQuestion(EditProfileActivity.this, null);
    }

    /**
     * Dismisses the progress dialog shown by onPhotosChanged and clears the upload flag.
     */
    @Override
    public void onPhotoUploadDone() {
        dismissDialog();
        photoUploading = false;
    }

    /**
     * Does nothing before the first render. After that, opens the picker on the stored birthday if
     * age is editable, or shows a toast if not. In both cases the click is tracked with the
     * editable flag as its type.
     */
    public void onAgeEdit() {
        if (!dataLoaded) {
            return;
        }
        if (ageVerified) {
            getBirthdayPicker().showWithDate(birthday);
        } else {
            ToastUtils.showShortToast(R.string.edit_unavailable);
        }
        StatisticUtils.create("PROFILE_AGE_CLICK").addParam("source", "profile").addParam("type", String.valueOf(ageVerified)).track();
    }

    public void openLanguageEditor() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Repeat taps are ignored. The language screen is opened with "profile" as its source.
        ActivityUtil.startSpokenLanguageActivity(EditProfileActivity.this, "profile");
    }

    @Override
    public void setRightButtonEnabled(boolean enabled) {
        // Only changes the right drawable's alpha. onRightClick keeps its own check on
        // photoUploading.
        binding.titleView.setRightDrawableAlpha(enabled);
    }

    @Override
    public void onPhotosChanged() {
        // Shows the progress dialog before the presenter refreshes. onPhotoUploadDone and
        // hideUploadProgress are the callbacks that dismiss it.
        showDialog();
        presenter.refreshPhotos();
    }

    public void openLocationEditor() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        ActivityUtil.startLocationEditActivity(EditProfileActivity.this);
    }

    @Override
    public void onTitleClick() {

    }

    /**
     * Stores which fields are editable and re-enables the name and age rows that renderProfile
     * disabled. Their values turn white when editable and grey when not. The enter statistic is
     * tracked only on the first call.
     */
    @Override
    public void onProfileLoaded(OldUser user, boolean namePass, boolean agePass) {
        ageVerified = agePass;
        nameVerified = namePass;
        binding.eighthLayout.setClickable(true);
        binding.fourthLayout.setClickable(true);
        if (namePass) {
            binding.sixthText.setTextColor(ResourceUtil.getColor(R.color.white));
        } else {
            binding.sixthText.setTextColor(ResourceUtil.getColor(R.color.dc_c4c4c4));
        }
        if (agePass) {
            binding.firstText.setTextColor(ResourceUtil.getColor(R.color.white));
        } else {
            binding.firstText.setTextColor(ResourceUtil.getColor(R.color.dc_c4c4c4));
        }
        if (!enterStatsReported) {
            StatisticUtils.create("REFINE_PROFILE_ENTER")
                    .addParam("source", sourceType)
                    .addParam("name_type", String.valueOf(namePass))
                    .addParam("age_type", String.valueOf(agePass))
                    .track();
            enterStatsReported = true;
        }
    }

    @Override
    public void onSaveResult(boolean success, OldUser user) {
        // The progress dialog is dismissed whatever the result, but the screen finishes only on
        // success.
        dismissDialog();
        if (success) {
            finish();
        }
    }

    public void openEmotionalPicker() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        getEmotionalDialog().showDialog(getSupportFragmentManager());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Passes each touch to the gesture instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void openIntroductionEditor() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        ActivityUtil.startActivityIfAlive(EditProfileActivity.this, ProfileIntroductionActivity.class);
    }

    @Override
    public void showIncompleteDialog() {
        getIncompleteDialog().showDialog(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores every result except RESULT_OK. For request 115 with a binding, selected_items
        // replaces the grid and the presenter is notified if the first avatar option started the
        // pick. Otherwise the items are added to the grid and the presenter is not called here.
        super.onActivityResult(requestCode, resultCode, data);
        LOG.debug("onActivityResult requestCode:{}, resultCode:{}, data:{}", requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // result of the photo selector
        if (requestCode == 115 && binding != null) {
            if (waitingPhotoPick) {
                binding.photoGrid.setPhotos(data.getParcelableArrayListExtra("selected_items"));
                if (presenter != null) {
                    presenter.onPhotoListChanged();
                }
                waitingPhotoPick = false;
            } else {
                binding.photoGrid.addPhotos(data.getParcelableArrayListExtra("selected_items"));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter decides whether the screen may close, so the back key does not close it
        // directly.
        presenter.onExitRequested();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The binding is inflated first because every later step uses it. presenter.onCreate runs
        // before sourceType and both adapters are assigned, and updateTags accepts a null
        // tagAdapter.
        binding = ActEditProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindClickListeners();
        presenter = new EditProfilePresenter(this, this);
        binding.titleView.setOnNavigationListener(this);
        presenter.onCreate();
        binding.photoGrid.setCallback(photoManagerCallback);

        sourceType = getIntent().getStringExtra("SOURCE_TYPE");
        LOG.debug("enter edit profile type:{}", sourceType);

        // Tags wrap onto new lines through a flexbox layout with 4dp spacing between items.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        binding.secondRecyclerView.setLayoutManager(flexboxLayoutManager);
        binding.secondRecyclerView.addItemDecoration(new FlexboxLayoutManagerDecoration(DensityUtil.dpToPx(4)));
        tagAdapter = new EditProfileTagAdapter();
        binding.secondRecyclerView.setAdapter(tagAdapter);
        tagAdapter.setListener(tagListener);

        // Questions are laid out in a vertical list that also uses the 4dp flexbox decoration.
        binding.firstRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        questionAdapter = new EditProfileQuestionAdapter();
        binding.firstRecyclerView.addItemDecoration(new FlexboxLayoutManagerDecoration(DensityUtil.dpToPx(4)));
        binding.firstRecyclerView.setAdapter(questionAdapter);
        questionAdapter.setListener(questionListener);

        // The progress bar only displays a value, so it is disabled and its padding is removed.
        binding.firstProgressBar.setEnabled(false);
        binding.firstProgressBar.setPadding(0, 0, 0, 0);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed and set to null, so callbacks that check it for null ignore
        // anything that arrives later.
        presenter.onDestroy();
        presenter = null;
        binding.titleView.setOnLongClickListener(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Works like onAgeEdit but for the name. When editable, the row is made unclickable before the
     * name screen opens, so a second tap does nothing until onProfileLoaded or onProfileReset
     * makes it clickable again. The early return ends the click instrumentation itself.
     */
    public void onNameContentClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!dataLoaded) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (nameVerified) {
            view.setClickable(false);
            ActivityUtil.startActivityIfAlive(EditProfileActivity.this, ProfileNameActivity.class);
        } else {
            ToastUtils.showShortToast(R.string.dev_settings_auto_enable_hint);
        }
        StatisticUtils.create("PROFILE_NAME_CLICK").addParam("source", "profile").addParam("type", String.valueOf(nameVerified)).track();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Clearing the flag here makes the avatar dialog's canDismiss return false again once the
        // screen is active.
        stateSaved3 = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set before super.onSaveInstanceState, so anything checking the flag during or after the
        // save sees true.
        stateSaved3 = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // The presenter starts after the base onStart. In onStop it is stopped before the base
        // onStop, which mirrors this order.
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        presenter.onStop();
        super.onStop();
    }

    /**
     * index counts from zero, so the label and the bar use index + 1. For example, index 1 of 3
     * shows " (2/3)" and progress 2. The item is passed to the grid's restorePhoto.
     */
    @Override
    public void onPhotoUploadProgress(MediaItem photoItem, int index, List<MediaItem> selectList) {
        if (binding == null) {
            return;
        }
        binding.ninthText.setText(ResourceUtil.getString(R.string.uploading_) + " (" + (index + 1) + "/" + selectList.size() + ")");
        binding.photoGrid.restorePhoto(photoItem);
        binding.secondProgressBar.setProgress(index + 1);
    }

    @Override
    public void onBirthdayPick(OldUser user) {
        // Dims the right button and puts the picker into its loading state.
        binding.titleView.setRightDrawableAlpha(false);
        getBirthdayPicker().setLoading(true);
    }

    /**
     * Disables the name and age rows until onProfileLoaded re-enables them, then fills each row
     * from the user. A zodiac value of 0 draws the zodiac name in grey and any other value draws
     * it in white.
     */
    @Override
    public void renderProfile(OldUser oldUser) {
        binding.eighthLayout.setClickable(false);
        binding.fourthLayout.setClickable(false);
        binding.sixthText.setText(oldUser.getFirstName());
        binding.eighthText.setText(oldUser.getZodiacName());
        if (oldUser.getZodiac() == 0) {
            binding.eighthText.setTextColor(ResourceUtil.getColor(R.color.dc_c4c4c4));
        } else {
            binding.eighthText.setTextColor(ResourceUtil.getColor(R.color.white));
        }
        binding.thirdImage.setImageDrawable(oldUser.getZodiacImg());

        // With no spoken languages, the row reads all languages in grey. Otherwise the language
        // list is fetched and the label is filled in by the callback.
        if (ListUtil.isEmpty(oldUser.getSpokenLanguages())) {
            binding.fifthText.setText(ResourceUtil.getString(R.string.all_languages));
            binding.fifthText.setTextColor(ResourceUtil.getColor(R.color.dc_9B9B9B));
        } else {
            LanguageProfileHelper.getInstance().fetchProfileLang(new BaseGetObjectCallback<LanguageProfileListResponse>() {
                @Override
                public void onFetched(LanguageProfileListResponse object) {
                    // Returns without touching the views if the activity is already unavailable
                    // when the fetch completes.
                    if (ActivityUtil.isActivityUnavailable(EditProfileActivity.this)) {
                        return;
                    }

                    // The output follows the order of the fetched list, not the user's list. Each
                    // fetched language whose key is in the user's list is appended, so a key the
                    // user lists twice appears twice. For fetched keys en, fr, de and user keys
                    // de, en, the result is the value for en, then the value for de.
                    List<LanguageProfileListResponse.LanguageData> list = object.getTalentLanguages();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < oldUser.getSpokenLanguages().size(); j++) {
                            String spoken_key = list.get(i).getKey();
                            String spoken_val = list.get(i).getLang();
                            if (oldUser.getSpokenLanguages().get(j).equals(spoken_key)) {
                                // A comma separates each match from the one before it in the output.
                                if (stringBuilder.length() > 0) {
                                    stringBuilder.append(",");
                                }
                                stringBuilder.append(spoken_val);
                            }
                        }
                    }
                    binding.fifthText.setText(stringBuilder.toString());
                }

                @Override
                public void onError(String errMsg) {
                    // If the fetch fails, the row falls back to the grey all-languages text.
                    binding.fifthText.setText(ResourceUtil.getString(R.string.all_languages));
                    binding.fifthText.setTextColor(ResourceUtil.getColor(R.color.dc_9B9B9B));
                }
            });
        }
        binding.firstText.setText(String.valueOf(oldUser.getAge()));
        birthday = oldUser.getBirthday();
        binding.firstImage.setImageResource(oldUser.getGenderIconSelected());
        // A null or empty introduction shows the centred placeholder text with its icon. Otherwise
        // the text is shown in white, aligned to the left of centre vertically, without the icon.
        if (TextUtils.isEmpty(oldUser.getIntroduction())) {
            binding.sixthLayout.setGravity(Gravity.CENTER);
            binding.secondImage.setVisibility(View.VISIBLE);
            binding.fourthText.setTextColor(ResourceUtil.getColor(R.color.dc_c4c4c4));
            binding.fourthText.setText(R.string.introduce_your_self);
        } else {
            binding.sixthLayout.setGravity(Gravity.CENTER_VERTICAL);
            binding.secondImage.setVisibility(View.GONE);
            binding.fourthText.setTextColor(ResourceUtil.getColor(R.color.white));
            binding.fourthText.setText(oldUser.getIntroduction());
        }
        showQuestions(oldUser.getProfileQuestions());
        updateProfileProgress(oldUser);
        // Everything above runs on every render. The emotional status is applied and sent to the
        // presenter only on the first render, after which dataLoaded is set.
        if (dataLoaded) {
            return;
        }
        updateEmotionalStatus(oldUser.getEmotional());
        dataLoaded = true;

    }

    @Override
    public void updateTags(List<ProfileTag> allTags, List<ProfileTag> permanentTags) {
        // A null list is replaced by a new empty one. A list passed in by the caller is changed in
        // place when the add tag is appended.
        if (allTags == null) {
            allTags = new ArrayList<>();
        }
        // the Integer.MAX_VALUE tag stands for the add button
        if (permanentTags == null || permanentTags.isEmpty()) {
            allTags.add(new ProfileTag(Integer.MAX_VALUE));
        } else if (permanentTags.size() < 5) {
            allTags.add(new ProfileTag(Integer.MAX_VALUE));
        }
        if (tagAdapter != null) {
            tagAdapter.setTags(allTags);
        }
    }
}
