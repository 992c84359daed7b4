/*
 * Hosts a single-page photo picker: one LocalGallerySingleSelectFragment in a ViewPager, a title
 * whose click toggles an up/down state and reloads the fragment, a camera button, and preview and
 * confirm buttons. Selection state lives in selectedItemCollection. The fragment reaches it
 * through getSelectedCollection, and onCheckStateChanged uses it to show or hide the bottom
 * content layout. Confirming, or a finished PhotoGalleryFinishEvent arriving over EventBus,
 * returns the selection as a parcelable list extra under "selected_items" with RESULT_OK.
 * Registration with EventBus happens in onStart and is undone only in onDestroy, so events still
 * arrive while the activity is stopped.
 */
package com.quasaza.chacha.app.mvp.photoselector;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.event.PhotoGalleryFinishEvent;
import com.quasaza.chacha.app.mvp.common.BaseStorageActivity;
import com.quasaza.chacha.app.mvp.photoselector.adapter.MediaSingleItemAdapter;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.photoselector.fragment.BaseSingleSelectFragment;
import com.quasaza.chacha.app.mvp.photoselector.fragment.LocalGallerySingleSelectFragment;
import com.quasaza.chacha.app.mvp.photoselector.helper.SelectedItemCollection;
import com.quasaza.chacha.app.mvp.photoselector.view.SelectedSinglePhotoGalleryDialog;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.databinding.ActPhotoSingleSelectorLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class PhotoSingleSelectorActivity extends BaseStorageActivity implements BaseSingleSelectFragment.SelectionProvider, MediaSingleItemAdapter.CheckStateListener, SelectedSinglePhotoGalleryDialog.selectedGalleryCallBack {

    private static final Logger LOGGER = LoggerFactory.getLogger(PhotoSingleSelectorActivity.class);
    /**
     * Built at field initialization with this activity, then given savedInstanceState and the
     * maximum count in onCreate.
     */
    private final SelectedItemCollection selectedItemCollection = new SelectedItemCollection(this);
    private ActPhotoSingleSelectorLayoutBinding binding;
    /**
     * Target file for the camera shot. It is created once in onCreate and handed to startCamera on
     * every right-title click, provided it could be created.
     */
    private File tempPhotoFile;
    /**
     * Current title text. onAlbumSelected replaces it, and onTitleClick redraws it with the
     * toggled icon.
     */
    private String title = ResourceUtil.getString(R.string.recently);
    private BaseSingleSelectFragment galleryFragment;
    /**
     * True while the title shows the up icon. Title clicks toggle it, onAlbumSelected toggles it
     * when reload is true, and its value is passed to galleryFragment.reload.
     */
    private boolean selectAllChecked = false;
    private PhotoGridPagerAdapter pagerAdapter;
    private SelectedSinglePhotoGalleryDialog selectedGalleryDialog;

    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener() {
        @Override
        public void onRightClick() {
            // With camera permission, the camera starts only if tempPhotoFile was created. Without
            // permission, the click asks for it with request code 3 and does not open the camera.
            if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
                if (tempPhotoFile != null) {
                    ActivityUtil.startCamera(PhotoSingleSelectorActivity.this, tempPhotoFile);
                }
            } else {
                ActivityCompat.requestPermissions(PhotoSingleSelectorActivity.this, new String[]{Manifest.permission.CAMERA}, 3);
            }
        }

        @Override
        public void onLeftClick() {
            finish();
        }

        @Override
        public void onTitleClick() {
            // Rapid repeat taps are ignored, as in showPreview and returnSelectedItems.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            // The selection is cleared and the bottom bar hidden before reloading, so no selection
            // carries across the toggle. Example: starting from false, the first tap sets true,
            // shows the up icon and calls reload(true, false); a second tap goes back to false and
            // the down icon.
            selectedItemCollection.clear();
            binding.contentLayout.setVisibility(View.GONE);
            selectAllChecked = !selectAllChecked;
            binding.titleView.configureTitle(title,
                    selectAllChecked ? ResourceUtil.getDrawable(R.drawable.public_icon_up_select_btn) : ResourceUtil.getDrawable(R.drawable.public_icon_down_select_btn));
            galleryFragment.reload(selectAllChecked, false);
        }
    };


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActPhotoSingleSelectorLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        selectedItemCollection.onCreate(savedInstanceState);
        // Maximum number of selectable items, taken from the caller; defaults to 1 when the extra
        // is absent.
        int addCount = getIntent().getIntExtra("add_count", 1);
        selectedItemCollection.setMaxSelectable(addCount);


        // Created once here; the pager adapter hands back this same instance.
        galleryFragment = new LocalGallerySingleSelectFragment();
        pagerAdapter = new PhotoGridPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setCurrentItem(0);
        // getExternalFilesDir returns null when shared storage is unavailable; File.createTempFile
        // then falls back to the default temporary directory.
        File picturePath =
                getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // A new, uniquely named file is created on every onCreate. On IOException, tempPhotoFile
        // stays null and the camera button does nothing even with permission.
        try {
            tempPhotoFile = File.createTempFile(
                    "destination",  // prefix  前缀
                    ".jpeg",         // suffix 后缀 以jpg格式保存时
                    picturePath     // directory 文件夹路径
            );
        } catch (IOException e) {
            LOGGER.error("Could not create the temp photo file", e);
        }

        binding.titleView.setOnNavigationListener(navigationListener);
        binding.titleView.configureTitle(ResourceUtil.getString(R.string.recently), ResourceUtil.getDrawable(R.drawable.public_icon_down_select_btn));
        binding.secondButton.setOnClickListener(this::onConfirmClick);
        binding.firstButton.setOnClickListener(this::onPreviewClick);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void onConfirmClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        returnSelectedItems();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onPreviewClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        showPreview();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        // The guard matches the one in onStart. Unregistering here rather than in onStop keeps
        // onPhotoPreviewClose subscribed while the activity is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        dismissDialog();
        super.onDestroy();

    }

    public void showPreview() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Only the first selected item is previewed. With an empty selection, the button does
        // nothing.
        if (!selectedItemCollection.isEmpty()) {
            showPreviewDialog(selectedItemCollection.asList().get(0));
        }
    }

    void returnSelectedItems() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // No emptiness check is made, so confirming with nothing selected still returns RESULT_OK
        // with an empty list.
        showDialog();
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selected_items", (ArrayList<? extends Parcelable>) selectedItemCollection.asList());
        // The result must be set before finish for the caller to receive it.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * Each call builds a new dialog and keeps only the latest in selectedGalleryDialog. This
     * activity receives its callbacks.
     */
    public void showPreviewDialog(MediaItem start) {
        selectedGalleryDialog = SelectedSinglePhotoGalleryDialog.newInstance();
        selectedGalleryDialog.setStartItem(start);
        selectedGalleryDialog.setCallBack(this);
        selectedGalleryDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void onAlbumSelected(String albumName, boolean reload) {
        title = albumName;
        if (reload) {
            selectAllChecked = !selectAllChecked;
        }
        binding.titleView.configureTitle(albumName, selectAllChecked ? ResourceUtil.getDrawable(R.drawable.public_icon_up_select_btn) : ResourceUtil.getDrawable(R.drawable.public_icon_down_select_btn));
        if (!selectedItemCollection.isEmpty()) {
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    private class PhotoGridPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * One slot, so getCount is always 1; getItem fills the slot at the requested position.
         */
        private List<BaseSingleSelectFragment> fragments = new ArrayList<>(Arrays.asList(new BaseSingleSelectFragment[]{null}));

        public PhotoGridPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Always returns the shared galleryFragment whatever the position. With a count of
            // one, only position 0 is requested.
            BaseSingleSelectFragment currentFragment = galleryFragment;
            fragments.set(position, currentFragment);
            return currentFragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoPreviewClose(PhotoGalleryFinishEvent previewCloseEvent) {
        // The selection is returned with RESULT_OK only when the event reports finished. In every
        // other case the activity still finishes, with the default canceled result.
        if (previewCloseEvent != null && previewCloseEvent.isFinished()) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("selected_items", (ArrayList<? extends Parcelable>) selectedItemCollection.asList());
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Left empty and without calling super, so this activity writes nothing into outState,
     * fragment state included.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // The guard is needed because onStart runs again after each restart while registration
        // lasts until onDestroy, and EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();

    }

    @Override
    public SelectedItemCollection getSelectedCollection() {
        return selectedItemCollection;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCheckStateChanged() {
        // Shows the bottom bar while at least one item is selected and hides it at zero.
        if (selectedItemCollection.count() > 0) {
            binding.contentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.GONE);
        }
    }
}
