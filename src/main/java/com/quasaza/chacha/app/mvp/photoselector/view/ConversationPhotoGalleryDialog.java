/*
 * Full-screen, transparent dialog that pages through the images of conversation messages. It
 * animates open from the screen rectangle of the tapped thumbnail and closes back into it. Callers
 * build it with newInstance and call setGalleryData before it is shown, because onViewCreated
 * dismisses the dialog when the message list is missing. onViewCreated mirrors the rectangle for
 * right-to-left layouts, attaches the pager adapter and starts the enter animation; onResume then
 * jumps to the current message. Each page parses its message's JSON parameter, loads the first
 * media entry's full URL with Glide, and links the backdrop colour to the photo view's drag,
 * restore and dismiss callbacks.
 */
package com.quasaza.chacha.app.mvp.photoselector.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.parameter.MediaMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.view.photoview.Config;
import com.quasaza.chacha.app.view.photoview.PhotoView2;
import com.quasaza.chacha.app.view.photoview.TransitionEndHelper;
import com.quasaza.chacha.app.view.photoview.TransitionStartHelper;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.FragConversationPhotoGalleryBinding;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@NBSInstrumented
public class ConversationPhotoGalleryDialog extends BaseDialog {

    private List<OldConversationMessage> messages;
    private OldConversationMessage currentMessage;
    private FragConversationPhotoGalleryBinding binding;
    /**
     * The screen area the gallery grows out of and shrinks back into. setGalleryData stores the
     * caller's reference, so the right-to-left mirroring in onViewCreated also changes the
     * caller's Rect.
     */
    private Rect sourceRect = new Rect();
    /**
     * While true, every new page calls notifyActivityHidden; the first Glide success or failure
     * calls notifyActivityDismiss and sets it false.
     */
    private boolean pendingLoad = true;
    private SamplePagerAdapter pagerAdapter;

    /**
     * The arguments bundle stays empty; the gallery data arrives through setGalleryData and is not
     * put into it.
     */
    public static ConversationPhotoGalleryDialog newInstance() {
        ConversationPhotoGalleryDialog dialog = new ConversationPhotoGalleryDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    /**
     * Call this before the view is created. The list, current message and rectangle are kept by
     * reference, not copied.
     */
    public void setGalleryData(List<OldConversationMessage> messages, OldConversationMessage currentMessage, Rect sourceRect, boolean pendingLoad) {
        this.messages = messages;
        this.currentMessage = currentMessage;
        this.sourceRect = sourceRect;
        this.pendingLoad = pendingLoad;
    }

    @Override
    protected boolean isStateSavedSafe() {
        return super.isStateSavedSafe();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_conversation_photo_gallery;
    }

    @Override
    protected void onBackPressed() {
        // Does nothing while either the enter or the exit animation is running, so repeated taps
        // cannot start a second exit. Otherwise it hides the close button, clears the backdrop and
        // animates the pager back into sourceRect; dismissInternal runs from the completion
        // callback.
        if (!TransitionStartHelper.INSTANCE.getAnimating() && !TransitionEndHelper.INSTANCE.getAnimating()) {
            binding.closeImageView.setVisibility(View.GONE);
            binding.backgroundView.changeBackgroundColor(Color.TRANSPARENT);
            TransitionEndHelper.INSTANCE.end(this, sourceRect,
                    binding.frameLayout,
                    binding.photoPager, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            dismissInternal();
                            return null;
                        }
                    });
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Supplies a plain dialog with no title bar, no dimming and a transparent window stretched
        // to the parent size, so no dialog frame shows around the gallery.
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setDimAmount(0f);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same missing-data guard as onViewCreated, which has already asked to dismiss in that
        // case.
        if (messages == null) {
            return;
        }
        // Jumps to the tapped message without animation. indexOf relies on the message's equals
        // and returns -1 when the message is absent; ViewPager then clamps that to the first page.
        binding.photoPager.setCurrentItem(messages.indexOf(currentMessage), false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragConversationPhotoGalleryBinding.bind(view);
        if (messages == null) {
            // Gallery data is not restored when the dialog is recreated.
            dismissInternal();
            return;
        }

        // Opaque black backdrop while the gallery is open; the exit path and the drag handlers
        // fade it or clear it.
        binding.backgroundView.changeBackgroundColor(Color.BLACK);

        pagerAdapter = new SamplePagerAdapter();
        binding.photoPager.setAdapter(pagerAdapter);
        binding.photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            /**
             * This method will be invoked when the current page is scrolled, either as part
             * of a programmatically initiated smooth scroll or a user initiated touch scroll.
             *
             * @param position             Position index of the first page currently being displayed.
             *                             Page position+1 will be visible if positionOffset is nonzero.
             * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
             * @param positionOffsetPixels Value in pixels indicating the offset from position.
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * This event will only be fired if the page has actually changed.
             *
             * @param position Position index of the new selected page.
             */
            @Override
            public void onPageSelected(int position) {

            }

            /**
             * Called when the scroll state changes. Useful for discovering when the user
             * begins dragging, when the pager is automatically settling to the current page,
             * or when it is fully stopped/idle.
             *
             * @param state The new scroll state.
             * @see ViewPager#SCROLL_STATE_IDLE
             * @see ViewPager#SCROLL_STATE_DRAGGING
             * @see ViewPager#SCROLL_STATE_SETTLING
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Mirrors the rectangle across the screen width for right-to-left layouts. Example: with a
        // 1080-pixel screen, left 100 and right 300 become left 780 and right 980.
        if (ResourceUtil.isRtl()) {
            int left = sourceRect.left;
            int right = sourceRect.right;
            sourceRect.left = WindowUtil.getScreenWidth() - right;
            sourceRect.right = WindowUtil.getScreenWidth() - left;
        }
        // Starts the enter animation from sourceRect into the pager; its completion callback does
        // nothing.
        TransitionStartHelper.INSTANCE.start(this, sourceRect, binding.photoPager, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });

        binding.closeImageView.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        // The back handling runs between the instrumentation's enter and exit calls, and the close
        // button shares the same exit path as the back key.
        NBSActionInstrumentation.onClickEventEnter(view);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Builds one photo page per message on demand and removes each page when the pager discards
     * it.
     */
    class SamplePagerAdapter extends PagerAdapter {
        /**
         * Shared by all pages: decode in ARGB_8888, load at the image's original size rather than
         * the view's size, and cache both the source data and the decoded result on disk.
         */
        private RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .override(Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        @Override
        public int getCount() {
            return messages.size();
        }

        @NonNull
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Runs for every page created while the first load is still pending, including the
            // neighbouring pages the pager builds off-screen.
            if (pendingLoad) {
                notifyActivityHidden();
            }
            PhotoView2 photoView = new PhotoView2(getContext());
            // Tapping the photo takes the same exit path as the back key and also clears the
            // backdrop.
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    onBackPressed();
                    if (binding != null) {
                        binding.backgroundView.changeBackgroundColor(Color.TRANSPARENT);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            photoView.setListener(new PhotoView2.Listener() {
                @Override
                public void onDismiss(@NonNull PhotoView2 photoView2) {
                    // Closes at once, without the animation that onBackPressed plays.
                    dismissInternal();
                    if (binding != null) {
                        binding.backgroundView.changeBackgroundColor(Color.TRANSPARENT);
                    }
                }

                @Override
                public void onDrag(@NonNull PhotoView2 photoView2, float offsetY) {
                    // Moves the backdrop between the configured colour and transparent in step
                    // with the vertical drag offset.
                    if (binding != null) {
                        binding.backgroundView.updateBackgroundColor(offsetY, Config.INSTANCE.getBackgroundColor(),
                                Color.TRANSPARENT);
                    }
                }

                @Override
                public void onRestore(@NonNull PhotoView2 photoView2, float velocityY) {
                    if (binding != null) {
                        // Sets the backdrop back to the full configured colour.
                        binding.backgroundView.changeBackgroundColor(Config.INSTANCE.getBackgroundColor());
                    }
                }
            });
            OldConversationMessage oldConversationMessage = messages.get(position);
            // If the message is null or has no parameter string, the page is added to the pager
            // but stays blank.
            if (oldConversationMessage != null && !TextUtils.isEmpty(oldConversationMessage.getParameter())) {
                // The parameter is parsed as a JSON list of media entries, and only the first
                // entry is shown.
                Type type = new TypeToken<List<MediaMessageParameter>>() {
                }.getType();
                List<MediaMessageParameter> messageParameters = GsonConverter.fromJson(oldConversationMessage.getParameter(), type);
                if (!ListUtil.isEmpty(messageParameters)) {
                    MediaMessageParameter messageParameter = messageParameters.get(0);
                    // An entry whose width or height is zero is not loaded, so its page stays
                    // empty.
                    if (messageParameter != null && messageParameter.getWidth() != 0 &&
                            messageParameter.getHeight() != 0) {
                        Glide.with(getContext())
                                .load(messageParameter.getFullUrl())
                                .apply(requestOptions)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                     Target<Drawable> target, boolean isFirstResource) {
                                        // Success and failure both end the pending state, so
                                        // whichever page finishes loading first ends it for all
                                        // pages. Returning false lets Glide still pass the result
                                        // to the photo view.
                                        notifyActivityDismiss();
                                        pendingLoad = false;
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model,
                                                     Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        notifyActivityDismiss();
                                        pendingLoad = false;
                                        return false;
                                    }
                                })
                                .into(photoView);
                    }
                }
            }
            // Each page fills the whole pager.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by the view itself, because instantiateItem returns the PhotoView
            // as the page key.
            return view == object;
        }
    }
}
