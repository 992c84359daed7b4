/*
 * Shows a full-screen, dimmed dialog that pages through mediaItems as zoomable PhotoView pages,
 * with a top bar holding the account name, the avatar and an "n/total" indicator. newInstance
 * writes the data both into the fields and into the arguments. onCreateDialog builds the
 * transparent full-screen window. onViewCreated refills the fields from the arguments when they
 * are empty, fills the top bar, attaches the adapter and a page listener, and only then moves to
 * currentIndex. The adapter and the listener both read the shared mediaItems field, so it has to
 * be set before the adapter is attached.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.widget.swipecard.card.HackyViewPager;
import com.github.chrisbanes.photoview.PhotoView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen gallery of mediaItems with the account name and avatar above it. mediaItems,
 * insName, insAvatarUrl and currentIndex must be set before the view is created. mediaItems must
 * be non-null, because the indicator and getCount read its size. newInstance also keeps them in
 * the arguments, which a dialog the system recreates (a restored process) reads back.
 */
public class InsPhotoGalleryDialog extends BaseDialog{
    @BindView(R.id.view_pager)
    HackyViewPager mViewPager;
    @BindView(R.id.iv_ins_avatar)
    CircleImageView mIvInsAvatar;
    @BindView(R.id.tv_ins_name)
    TextView mTvInsName;
    @BindView(R.id.tv_ins_indicator)
    TextView mTvInsIndicator;
    @BindView(R.id.ll_top_bar)
    LinearLayout mLlTopBar;

    /**
     * Read by SamplePagerAdapter on every getCount and instantiateItem call. It is null on a
     * dialog the system rebuilt until onViewCreated copies it back from the arguments.
     */
    List<MediaItem> mediaItems;
    String insAvatarUrl;
    String insName;
    /**
     * Zero-based page index; the indicator adds one, so index 0 of 4 items shows "1/4".
     */
    int currentIndex;

    /**
     * Opens the gallery on the item at currentIndex; insName is the account name shown above the
     * photos and insAvatarUrl the avatar loaded beside it.
     */
    public static InsPhotoGalleryDialog newInstance(List<MediaItem> mediaItems, int currentIndex,
                                                    String insName, String insAvatarUrl) {
        InsPhotoGalleryDialog dialog = new InsPhotoGalleryDialog();
        dialog.mediaItems = mediaItems;
        dialog.currentIndex = currentIndex;
        dialog.insName = insName;
        dialog.insAvatarUrl = insAvatarUrl;
        Bundle args = new Bundle();
        // putParcelableArrayList takes an ArrayList, so the list is copied into one, whatever List
        // type the caller passed.
        args.putParcelableArrayList("media_items", new ArrayList<>(mediaItems));
        args.putInt("current_index", currentIndex);
        args.putString("ins_name", insName);
        args.putString("ins_avatar_url", insAvatarUrl);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The callers show the gallery with one argument; showDialog keeps the base dialog's checks.
     */
    public void show(FragmentManager manager) {
        showDialog(manager);
    }

    @Override
    protected boolean isBackEnabled() {
        return super.isBackEnabled();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The bare RelativeLayout only gives the window content at full size; the visible widgets
        // come from the bound views.
        RelativeLayout rootLayout = new RelativeLayout(getActivity());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity(), R.style.action_sheet);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootLayout);
        // 0.80 darkens the screen behind the dialog strongly, and the transparent background keeps
        // the window's own frame from showing around the pages.
        dialog.getWindow().setDimAmount(0.80f);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // getAttributes returns the window's attribute object, and the fade_out style is written
        // into its windowAnimations field.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.windowAnimations = R.style.fade_out;
        return dialog;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields are only refilled when mediaItems is null, as on a dialog the system recreated
        // through the no-argument constructor; a dialog built by newInstance keeps the values it
        // was given.
        if (mediaItems == null && getArguments() != null) {
            mediaItems = getArguments().getParcelableArrayList("media_items");
            currentIndex = getArguments().getInt("current_index");
            insName = getArguments().getString("ins_name");
            insAvatarUrl = getArguments().getString("ins_avatar_url");
        }
        mTvInsName.setText(insName);
        ImageUtils.getInstance().loadImage(mIvInsAvatar, insAvatarUrl);
        // For currentIndex 2 and 5 items this reads "3/5".
        mTvInsIndicator.setText((currentIndex + 1) + "/" + mediaItems.size());
        // The adapter must be attached before setCurrentItem, because the pager can only move to a
        // page its adapter reports.
        mViewPager.setAdapter(new SamplePagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The Enter and Exit instrumentation calls bracket the body as a pair, so any new
                // code belongs between them.
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                if (mediaItems != null) {
                    mTvInsIndicator.setText((position + 1) + "/" + mediaItems.size());
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This runs after the listener is attached. When currentIndex is not 0, onPageSelected
        // fires and rewrites the same indicator text set above.
        mViewPager.setCurrentItem(currentIndex);
    }

    /**
     * Builds one PhotoView per position and uses that view itself as the page key.
     * isViewFromObject therefore compares by identity, and destroyItem removes the same view it
     * receives.
     */
    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mediaItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // position stays within 0 to size minus one because getCount returns
            // mediaItems.size(); the item's uri is passed to the image loader as a string.
            ImageUtils.getInstance().loadImage(photoView, mediaItems.get(position).uri.toString());

            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ins_photo_gallery;
    }
}
