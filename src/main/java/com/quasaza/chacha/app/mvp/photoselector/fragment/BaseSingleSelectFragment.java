/*
 * Shows a two-list single-selection photo picker: an album list and a three-column media grid,
 * both fed by a PhotoLoader that subclasses create in createPhotoLoader. The host context must
 * implement SelectionProvider. It supplies the SelectedItemCollection the grid works on, and it is
 * told the album name whenever reload runs with a current album. Loader callbacks reveal the list
 * that just received data, and reaching the end of either list asks the loader for more. The
 * resumed and userVisible flags together decide when onVisible and onInvisible fire.
 */
package com.quasaza.chacha.app.mvp.photoselector.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.photoselector.Loader.PhotoLoader;
import com.quasaza.chacha.app.mvp.photoselector.PhotoSingleSelectorActivity;
import com.quasaza.chacha.app.mvp.photoselector.adapter.AlbumsSingleAdapter;
import com.quasaza.chacha.app.mvp.photoselector.adapter.MediaSingleItemAdapter;
import com.quasaza.chacha.app.mvp.photoselector.entity.Album;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.photoselector.helper.SelectedItemCollection;
import com.quasaza.chacha.app.mvp.photoselector.view.MediaGridInset;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.widget.recycleview.ScrollEndListener;
import com.quasaza.chacha.databinding.FragPhotoSingleSelectGridLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public abstract class BaseSingleSelectFragment extends BaseFragment implements MediaSingleItemAdapter.CheckStateListener,
        PhotoLoader.PhotoLoaderCallBack, AlbumsSingleAdapter.OnAlbumClickListener {
    protected PhotoLoader photoLoader;
    protected View contentView;
    protected TextView permissionText;
    protected TextView confirmButton;
    protected TextView settingsButton;
    /**
     * Set in onAttach, which throws if the context is not a SelectionProvider, so it is non-null
     * from then on; setupMediaList relies on that.
     */
    private SelectionProvider selectionProvider;
    private AlbumsSingleAdapter albumsAdapter;
    private MediaSingleItemAdapter mediaAdapter;
    /**
     * True between onResume and onPause. Together with userVisible it gates onVisible and
     * onInvisible, so they fire only for a fragment that is both resumed and shown.
     */
    private boolean resumed;
    private boolean userVisible;
    /**
     * Optional: it stays null when the host does not implement the listener, and grid check
     * changes are then not forwarded.
     */
    private MediaSingleItemAdapter.CheckStateListener checkStateListener;

    /**
     * Bound in onCreateView; the setup methods and loader callbacks all go through it, so they
     * need the view to exist.
     */
    private FragPhotoSingleSelectGridLayoutBinding binding;
    /**
     * The album whose media reload loads. While it is null, reload loads nothing unless album is
     * true, and it notifies no one.
     */
    public Album currentAlbum;

    private void setupAlbumList() {
        albumsAdapter = new AlbumsSingleAdapter(getContext());
        albumsAdapter.setOnAlbumClickListener(this);
        binding.albumList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.albumList.setAdapter(albumsAdapter);
        // Reaching the end of the album list asks the loader for its next page. The null check
        // covers scroll events before onActivityCreated has created the loader.
        binding.albumList.addOnScrollListener(new ScrollEndListener() {
            @Override
            public void onScrollEnd(RecyclerView recyclerView) {
                if (photoLoader != null) {
                    photoLoader.loadMore();
                }
            }
        });
    }

    private void setupMediaList() {
        // The adapter works on the host's SelectedItemCollection, so the selection lives in the
        // host rather than in this adapter.
        mediaAdapter = new MediaSingleItemAdapter(selectionProvider.getSelectedCollection(), binding.mediaList);
        mediaAdapter.setCheckStateListener(this);
        binding.mediaList.setHasFixedSize(true);
        binding.mediaList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The first argument matches the grid's span count of 3, and the inset is
        // DensityUtil.dp2px(2f).
        binding.mediaList.addItemDecoration(new MediaGridInset(3, DensityUtil.dp2px(2f), false));
        binding.mediaList.setAdapter(mediaAdapter);
        binding.mediaList.addOnScrollListener(new ScrollEndListener() {
            @Override
            public void onScrollEnd(RecyclerView recyclerView) {
                if (photoLoader != null) {
                    photoLoader.loadMore();
                }
            }
        });
    }

    private void onConfirmClick(View view) {
        // The enter and exit calls bracket the handler so the instrumentation can record the
        // click; both click handlers follow this pattern.
        NBSActionInstrumentation.onClickEventEnter(view);
        requestStoragePermission();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSettingsClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        openSettings();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void requestStoragePermission() {
        // Does nothing when the activity is gone or finishing. Otherwise the request is delegated
        // only to a PhotoSingleSelectorActivity host and is dropped for any other host.
        if (ActivityUtil.isFinishing(getActivity())) {
            return;
        }

        if (getActivity() instanceof PhotoSingleSelectorActivity) {
            ((PhotoSingleSelectorActivity) getActivity()).requestStoragePermission();
        }
    }

    public void openSettings() {
        if (ActivityUtil.isFinishing(getActivity())) {
            return;
        }

        ActivityUtil.openAppSettings(getActivity());
    }

    @Override
    public void onAlbumClick(Album album, RecyclerView.ViewHolder holder) {
        // Stored before reload so that reload(false, true) loads this album's media and reports
        // its name to the provider with selector true.
        currentAlbum = album;
        reload(false, true);
    }

    @Override
    public void onMediaItemsLoaded(List<MediaItem> items, String albumId) {
        // The albumId argument is not used. The grid is shown and raised above its siblings before
        // the new items replace the adapter's contents.
        binding.mediaList.setVisibility(View.VISIBLE);
        binding.mediaList.bringToFront();
        mediaAdapter.setMediaItems(items);
    }

    @Override
    public void onAlbumsLoaded(List<Album> albums) {
        // Mirrors onMediaItemsLoaded for the album list, so whichever list loaded last ends up in
        // front.
        binding.albumList.setVisibility(View.VISIBLE);
        binding.albumList.bringToFront();
        albumsAdapter.setAlbums(albums);
    }

    @Override
    public void onAlbumsLoadStart() {

    }

    @Override
    public void onCheckStateChanged() {
        if (checkStateListener != null) {
            checkStateListener.onCheckStateChanged();
        }
    }

    @Override
    public void onMediaLoadStart() {
    }

    private void loadAlbums() {
        photoLoader.loadAlbums();
    }

    private void loadAlbum(Album album) {
        photoLoader.loadMediaItems(album);
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    /**
     * When album is true, the album list loads instead of any media; otherwise the current album's
     * media load. Example: reload(true, false) with currentAlbum null loads albums and notifies no
     * one, while onAlbumClick's reload(false, true) loads that album and passes selector true.
     */
    public void reload(boolean album, boolean selector) {
        if (album) {
            loadAlbums();
        } else if (currentAlbum != null) {
            loadAlbum(currentAlbum);
        }

        if (selectionProvider != null && currentAlbum != null) {
            selectionProvider.onAlbumSelected(currentAlbum.getName(), selector);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loader exists only from this point on. Subclasses that reload must do so later, as
        // their onStart does.
        photoLoader = createPhotoLoader();
        photoLoader.setCallBack(this);
    }

    protected abstract PhotoLoader createPhotoLoader();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast on a host without SelectionProvider, since setupMediaList and reload depend
        // on it.
        if (context instanceof SelectionProvider) {
            selectionProvider = (SelectionProvider) context;
        } else {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        }

        if (context instanceof MediaSingleItemAdapter.CheckStateListener) {
            checkStateListener = (MediaSingleItemAdapter.CheckStateListener) context;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Inflated with attachToRoot false because the fragment framework adds the returned root
        // view itself.
        binding = FragPhotoSingleSelectGridLayoutBinding.bind(inflater.inflate(R.layout.frag_photo_single_select_grid_layout, container, false));

        // Copied into protected fields so subclasses can toggle these views without using the
        // binding.
        contentView = binding.contentView;
        permissionText = binding.permissionText;
        confirmButton = binding.confirmButton;
        settingsButton = binding.settingsButton;
        LinearLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (photoLoader != null) {
            // Detaching the callback keeps later loader results from reaching this fragment after
            // it is destroyed.
            photoLoader.setCallBack(null);
        }
    }

    @Override
    public void onPause() {
        // Balances the onVisible that onResume fires again.
        if (resumed && userVisible) {
            onInvisible();
        }
        // Cleared after the check, so a setUserVisibleHint call while paused only records
        // visibility and fires nothing.
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // Set before the check. onVisible fires here only if the hint already said visible, so a
        // visible fragment gets onVisible on every resume.
        resumed = true;
        if (userVisible) {
            onVisible();
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onAttach has set selectionProvider, which setupMediaList needs.
        setupAlbumList();
        setupMediaList();

        binding.confirmButton.setOnClickListener(v -> onConfirmClick(v));
        binding.settingsButton.setOnClickListener(v -> onSettingsClick(v));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recorded even while paused so onResume can fire onVisible later; the callbacks fire at
        // once only when the fragment is already resumed.
        userVisible = isVisibleToUser;
        if (resumed) {
            if (isVisibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    /**
     * Implemented by the host context. onAlbumSelected receives the album's name (the host shows it
     * as its title) and the selector flag passed to reload.
     */
    public interface SelectionProvider {
        void onAlbumSelected(String albumName, boolean selector);

        SelectedItemCollection getSelectedCollection();
    }
}
