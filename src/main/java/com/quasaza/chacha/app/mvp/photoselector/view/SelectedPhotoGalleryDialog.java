package com.quasaza.chacha.app.mvp.photoselector.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.photoselector.helper.SelectedItemCollection;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.swipecard.card.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the photos picked so far, opened on the one tapped. Delete takes the
 * shown photo out of the selection and tells the host, which refreshes its strip and grid; the
 * dialog closes when nothing is left.
 */
public class SelectedPhotoGalleryDialog extends BaseDialog {

    HackyViewPager mViewPager;
    TextView tv_delete;

    private selectedGalleryCallBack callBack;
    private MediaItem startItem;
    private final List<MediaItem> items = new ArrayList<>();
    private GalleryAdapter adapter;

    public static SelectedPhotoGalleryDialog newInstance() {
        return new SelectedPhotoGalleryDialog();
    }

    public void setStartItem(MediaItem startItem) {
        this.startItem = startItem;
    }

    public void setCallBack(selectedGalleryCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_selected_photo_gallery;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        items.clear();
        if (callBack != null) {
            items.addAll(callBack.getSelectedCollection().asList());
        }
        adapter = new GalleryAdapter();
        mViewPager.setAdapter(adapter);
        int start = items.indexOf(startItem);
        mViewPager.setCurrentItem(Math.max(start, 0), false);
    }

    void onDeleteClicked(View view) {
        int position = mViewPager.getCurrentItem();
        if (position < 0 || position >= items.size()) {
            return;
        }
        MediaItem item = items.remove(position);
        if (callBack != null) {
            SelectedItemCollection collection = callBack.getSelectedCollection();
            collection.removeItem(item);
            callBack.onSelectionConfirmed();
        }
        if (items.isEmpty()) {
            dismiss();
            return;
        }
        adapter.notifyDataSetChanged();
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            ImageUtils.getInstance().loadImage(photoView, String.valueOf(items.get(position).getUri()));
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // pages are rebuilt after a delete
            return POSITION_NONE;
        }
    }

    /**
     * The host: the selection shown here, told when this dialog changed it.
     */
    public interface selectedGalleryCallBack {
        SelectedItemCollection getSelectedCollection();

        void onSelectionConfirmed();
    }
}
