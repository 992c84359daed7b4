/*
 * Lets the user pick photos from the local gallery or shoot one with the camera, collecting them
 * in a SelectedItemCollection capped by the add_count extra. A one-page pager hosts the gallery
 * fragment, which reads that shared collection through getSelectedCollection, while a horizontal
 * strip shows the current picks. A camera shot is written to a temp file made in onCreate, cropped
 * with UCrop, and the cropped image is added to the collection. Each selection change funnels into
 * onCheckStateChanged, which refreshes the strip and the confirm button count. Confirming returns
 * the picks as a parcelable list under selected_items with RESULT_OK.
 */
package com.quasaza.chacha.app.mvp.photoselector;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseStorageActivity;
import com.quasaza.chacha.app.mvp.photoselector.adapter.MediaItemAdapter;
import com.quasaza.chacha.app.mvp.photoselector.adapter.SelectedPicsAdapter;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.photoselector.fragment.BaseSelectFragment;
import com.quasaza.chacha.app.mvp.photoselector.fragment.LocalGallerySelectFragment;
import com.quasaza.chacha.app.mvp.photoselector.helper.MimeType;
import com.quasaza.chacha.app.mvp.photoselector.helper.SelectedItemCollection;
import com.quasaza.chacha.app.mvp.photoselector.view.SelectedPhotoGalleryDialog;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.databinding.ActPhotoSelectorLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class PhotoSelectorActivity extends BaseStorageActivity implements
        BaseSelectFragment.SelectionProvider,
        MediaItemAdapter.CheckStateListener,
        SelectedPicsAdapter.selectedPicCallback,
        SelectedPhotoGalleryDialog.selectedGalleryCallBack {

    private static final Logger logger = LoggerFactory.getLogger(PhotoSelectorActivity.class);

    private ActPhotoSelectorLayoutBinding binding;

    private SelectedPhotoGalleryDialog galleryDialog;

    /**
     * Shared by the gallery fragment, the bottom strip and the crop result; onCreate restores it
     * from the saved bundle before setting its limit.
     */
    private final SelectedItemCollection selectedItems = new SelectedItemCollection(this);
    /**
     * Null until initRecyclerView runs; onCheckStateChanged returns early while it is null.
     */
    SelectedPicsAdapter selectedPicsAdapter;
    /**
     * Camera output target created once in onCreate. It stays null if creation fails, and the
     * camera-launch paths then show a toast instead.
     */
    private File tempPhotoFile;

    private BaseSelectFragment galleryFragment;
    private PhotoGridPagerAdapter pagerAdapter;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActPhotoSelectorLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        selectedItems.onCreate(savedInstanceState);
        // Without an add_count extra the cap is 0, so the label reads "(0/0)".
        selectedItems.setMaxSelectable(getIntent().getIntExtra("add_count", 0));

        initRecyclerView();

        // A single fragment instance is made here, and the pager adapter hands out that same
        // object.
        galleryFragment = new LocalGallerySelectFragment();
        pagerAdapter = new PhotoGridPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setCurrentItem(0);
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            // createTempFile inserts random characters between prefix and suffix, so repeated
            // openings of the screen get distinct files under the app's external pictures
            // directory.
            tempPhotoFile = File.createTempFile("destination", ".jpeg", storageDir);
        } catch (IOException e) {
            logger.warn("failed to create camera output file", e);
        }
        binding.titleView.setOnNavigationListener(navigationListener);
        binding.infoTextView.setOnClickListener(this::onSubmitClick);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    // Skips saving state.
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void initRecyclerView() {
        selectedPicsAdapter = new SelectedPicsAdapter(this, selectedItems, binding.recyclerView);

        selectedPicsAdapter.setCallback(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(selectedPicsAdapter);
        // Run once here so the button label and strip visibility match the restored selection
        // before any user action.
        onCheckStateChanged();
    }

    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener() {
        @Override
        public void onLeftClick() {
            finish();
        }

        @Override
        public void onTitleClick() {
        }

        @Override
        public void onRightClick() {
            // The camera needs a target file; without one the launch is refused.
            if (tempPhotoFile == null) {
                Toast.makeText(PhotoSelectorActivity.this, "Unable to open camera", Toast.LENGTH_SHORT).show();
                return;
            }
            if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
                ActivityUtil.startCamera(PhotoSelectorActivity.this, tempPhotoFile);
            } else {
                // Asks for the permission with request code 3; the camera is not started on this
                // path.
                ActivityCompat.requestPermissions(
                        PhotoSelectorActivity.this,
                        new String[]{Manifest.permission.CAMERA},
                        3);
            }
        }
    };

    private void onSubmitClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        submitSelection();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onPicClick(MediaItem item) {
        showGalleryDialog(item);
    }

    /**
     * Hands the current selection back to the caller and closes the screen.
     */
    void submitSelection() {
        Intent data = new Intent();
        // putParcelableArrayListExtra needs an ArrayList, hence the cast on asList's result. The
        // local name shadows the field, which is why the field is reached through this.
        ArrayList<MediaItem> selectedItems = (ArrayList<MediaItem>) this.selectedItems.asList();
        data.putParcelableArrayListExtra("selected_items", selectedItems);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Opens the preview dialog at the given item, with this activity receiving its callbacks; taps
     * on the bottom strip arrive here through onPicClick.
     */
    public void showGalleryDialog(MediaItem mediaItem) {
        galleryDialog = SelectedPhotoGalleryDialog.newInstance();
        galleryDialog.setStartItem(mediaItem);
        galleryDialog.setCallBack(this);
        galleryDialog.showDialog(this.getSupportFragmentManager());
    }

    private class PhotoGridPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Seeded with one null slot, so getCount is 1 and only position 0 exists for getItem to
         * fill.
         */
        private List<BaseSelectFragment> fragments = new ArrayList<>(Arrays.asList((BaseSelectFragment) null));

        public PhotoGridPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Every requested position maps to the same galleryFragment made in onCreate.
            BaseSelectFragment baseGridFragment = galleryFragment;
            fragments.set(position, baseGridFragment);
            return baseGridFragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.debug("onActivityResult requestCode:{}, resultCode:{}, data:{}", requestCode, resultCode, data);
        // Canceled or failed results are ignored for all the request codes below.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 109:
                // Acts only if the camera permission is now granted. It records the preference
                // flag, then opens the camera on the temp file, or shows a toast when that file is
                // missing.
                if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
                    SharedPrefUtils.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                    if (tempPhotoFile != null) {
                        ActivityUtil.startCamera(this, tempPhotoFile);
                    } else {
                        Toast.makeText(this, "Unable to open camera", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 106:
                // Crops the file handed to the camera into a new temp file named from the current
                // time, such as destination_ followed by the millis, random characters and .jpeg.
                // A failure to create that file is logged and reported with a toast.
                File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    File tempFile = File.createTempFile("destination_" + TimeUtil.getCurrentTimeMillis(), ".jpeg", storageDir);
                    ActivityUtil.cropImageWithPermission(this, Uri.fromFile(tempPhotoFile), Uri.fromFile(tempFile));
                } catch (IOException e) {
                    logger.warn("failed to create crop destination file", e);
                    Toast.makeText(this, "Unable to crop photo", Toast.LENGTH_SHORT).show();
                }
                break;
            case UCrop.REQUEST_CROP:
                try {
                    // Reads the cropped image URI from the result intent and wraps it as a JPEG
                    // MediaItem in the shared collection, then refreshes the strip and counter.
                    // Any exception here is logged, and no item is added.
                    Uri resultUri = UCrop.getOutput(data);
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.setMimeType(MimeType.JPEG.toString());
                    mediaItem.setUri(resultUri);
                    selectedItems.addItem(mediaItem);
                    onCheckStateChanged();
                } catch (Exception exception) {
                    logger.warn("failed to upload image", exception);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onSelectionConfirmed() {
        onCheckStateChanged();
        galleryFragment.refreshSelection();
    }

    @Override
    public SelectedItemCollection getSelectedCollection() {
        return selectedItems;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCheckStateChanged() {
        if (selectedPicsAdapter == null)
            return;
        selectedPicsAdapter.refreshItems();
        // The label is the localized confirm text followed by count and cap; for example, 2 picks
        // with a cap of 9 shows "(2/9)" after it.
        binding.infoTextView.setText(ResourceUtil.getString(R.string.sure) +
                " (" + selectedItems.count() + "/" + selectedItems.getMaxSelectable() + ")");

        // The strip area is hidden while nothing is picked and shown from the first pick onward.
        if (selectedItems.count() > 0) {
            binding.contentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

}
