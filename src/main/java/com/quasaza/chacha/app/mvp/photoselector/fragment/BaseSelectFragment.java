package com.quasaza.chacha.app.mvp.photoselector.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.photoselector.Loader.PhotoLoader;
import com.quasaza.chacha.app.mvp.photoselector.PhotoSelectorActivity;
import com.quasaza.chacha.app.mvp.photoselector.SelectionConfig;
import com.quasaza.chacha.app.mvp.photoselector.adapter.AlbumsAdapter;
import com.quasaza.chacha.app.mvp.photoselector.adapter.MediaItemAdapter;
import com.quasaza.chacha.app.mvp.photoselector.entity.Album;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.photoselector.helper.SelectedItemCollection;
import com.quasaza.chacha.app.mvp.photoselector.view.MediaGridInset;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.widget.recycleview.ScrollEndListener;

import java.util.List;

/**
 * Multi-selection photo picker page: an album list and a media grid, both fed by the PhotoLoader
 * the subclass creates, over a permission panel the subclass shows while the media can't be read.
 * The host context must implement SelectionProvider; the grid checks items in its collection.
 */
public abstract class BaseSelectFragment extends BaseFragment implements MediaItemAdapter.CheckStateListener,
        PhotoLoader.PhotoLoaderCallBack, AlbumsAdapter.OnAlbumClickListener {
    protected PhotoLoader photoLoader;
    protected View contentView;
    protected View permissionText;
    protected TextView rationaleText;
    protected TextView confirmButton;
    protected TextView settingsButton;
    public Album currentAlbum;

    private SelectionProvider selectionProvider;
    private MediaItemAdapter.CheckStateListener checkStateListener;
    private RecyclerView albumList;
    private RecyclerView mediaList;
    private AlbumsAdapter albumsAdapter;
    private MediaItemAdapter mediaAdapter;

    protected abstract PhotoLoader createPhotoLoader();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SelectionProvider) {
            selectionProvider = (SelectionProvider) context;
        } else {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        }
        if (context instanceof MediaItemAdapter.CheckStateListener) {
            checkStateListener = (MediaItemAdapter.CheckStateListener) context;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_photo_select_grid_layout, container, false);
        albumList = root.findViewById(R.id.album_list);
        mediaList = root.findViewById(R.id.media_list);
        contentView = root.findViewById(R.id.content_view);
        permissionText = root.findViewById(R.id.permission_text);
        rationaleText = root.findViewById(R.id.rationale_text);
        confirmButton = root.findViewById(R.id.confirm_button);
        settingsButton = root.findViewById(R.id.settings_button);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAlbumList();
        setupMediaList();
        confirmButton.setOnClickListener(v -> requestStoragePermission());
        settingsButton.setOnClickListener(v -> openSettings());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created after the lists, which is why their scroll listeners check for null.
        photoLoader = createPhotoLoader();
        photoLoader.setCallBack(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (photoLoader != null) {
            photoLoader.setCallBack(null);
        }
    }

    private void setupAlbumList() {
        albumsAdapter = new AlbumsAdapter(getContext());
        albumsAdapter.setOnAlbumClickListener(this);
        albumList.setLayoutManager(new LinearLayoutManager(getContext()));
        albumList.setAdapter(albumsAdapter);
        albumList.addOnScrollListener(new ScrollEndListener() {
            @Override
            public void onScrollEnd(RecyclerView recyclerView) {
                if (photoLoader != null) {
                    photoLoader.loadMore();
                }
            }
        });
    }

    private void setupMediaList() {
        int spanCount = SelectionConfig.getInstance().spanCount;
        mediaAdapter = new MediaItemAdapter(selectionProvider.getSelectedCollection(), mediaList);
        mediaAdapter.setCheckStateListener(this);
        mediaList.setHasFixedSize(true);
        mediaList.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        mediaList.addItemDecoration(new MediaGridInset(spanCount, DensityUtil.dp2px(2f), false));
        mediaList.setAdapter(mediaAdapter);
        mediaList.addOnScrollListener(new ScrollEndListener() {
            @Override
            public void onScrollEnd(RecyclerView recyclerView) {
                if (photoLoader != null) {
                    photoLoader.loadMore();
                }
            }
        });
    }

    /**
     * Loads the albums and the current album's media again (after the permission is granted, or
     * each time the page starts with it).
     */
    public void reloadMedia() {
        if (photoLoader == null) {
            return;
        }
        photoLoader.loadAlbums();
        if (currentAlbum != null) {
            photoLoader.loadMediaItems(currentAlbum);
        }
    }

    /** Redraws the grid's check marks after the selection changed elsewhere. */
    public void refreshSelection() {
        if (mediaAdapter != null) {
            mediaAdapter.notifyDataSetChanged();
        }
    }

    public void requestStoragePermission() {
        if (ActivityUtil.isFinishing(getActivity())) {
            return;
        }
        if (getActivity() instanceof PhotoSelectorActivity) {
            ((PhotoSelectorActivity) getActivity()).requestStoragePermission();
        }
    }

    public void openSettings() {
        if (ActivityUtil.isFinishing(getActivity())) {
            return;
        }
        ActivityUtil.openAppSettings(getActivity());
    }

    @Override
    public void onAlbumClick(Album album, RecyclerView.ViewHolder viewHolder) {
        currentAlbum = album;
        if (photoLoader != null) {
            photoLoader.loadMediaItems(album);
        }
    }

    @Override
    public void onAlbumsLoaded(List<Album> albums) {
        albumList.setVisibility(View.VISIBLE);
        albumsAdapter.setAlbums(albums);
    }

    @Override
    public void onMediaItemsLoaded(List<MediaItem> items, String albumId) {
        mediaList.setVisibility(View.VISIBLE);
        mediaList.bringToFront();
        mediaAdapter.setMediaItems(items);
    }

    @Override
    public void onAlbumsLoadStart() {
    }

    @Override
    public void onMediaLoadStart() {
    }

    @Override
    public void onCheckStateChanged() {
        if (checkStateListener != null) {
            checkStateListener.onCheckStateChanged();
        }
    }

    /**
     * Implemented by the host context: the selection the grid checks items in.
     */
    public interface SelectionProvider {
        SelectedItemCollection getSelectedCollection();
    }
}
