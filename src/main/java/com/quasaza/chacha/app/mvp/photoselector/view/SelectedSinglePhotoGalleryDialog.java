package com.quasaza.chacha.app.mvp.photoselector.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.event.PhotoGalleryFinishEvent;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.photoselector.helper.SelectedItemCollection;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.swipecard.card.HackyViewPager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of the picked photo before it is sent. Send posts a finished
 * PhotoGalleryFinishEvent, on which the picker returns the selection; back only closes the preview.
 */
public class SelectedSinglePhotoGalleryDialog extends BaseDialog {

    HackyViewPager mViewPager;
    CustomTitleView tvTitle;

    private selectedGalleryCallBack callBack;
    private MediaItem startItem;
    private final List<MediaItem> items = new ArrayList<>();

    public static SelectedSinglePhotoGalleryDialog newInstance() {
        return new SelectedSinglePhotoGalleryDialog();
    }

    public void setStartItem(MediaItem startItem) {
        this.startItem = startItem;
    }

    public void setCallBack(selectedGalleryCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_selected_single_photo_gallery;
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
        if (items.isEmpty() && startItem != null) {
            items.add(startItem);
        }
        tvTitle.setOnNavigationListener(new CustomTitleView.OnNavigationListener() {
            @Override
            public void onLeftClick() {
                dismiss();
            }

            @Override
            public void onTitleClick() {
            }

            @Override
            public void onRightClick() {
            }
        });
        mViewPager.setAdapter(new PagerAdapter() {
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
        });
        mViewPager.setCurrentItem(Math.max(items.indexOf(startItem), 0), false);
    }

    void onSendClick(View view) {
        EventBus.getDefault().post(new PhotoGalleryFinishEvent(true));
        dismiss();
    }

    /**
     * The host: the selection previewed here.
     */
    public interface selectedGalleryCallBack {
        SelectedItemCollection getSelectedCollection();
    }
}
