/*
 * Drives a sticker picker: a five-column grid of one package's stickers, with a horizontal strip
 * of packages shown only when there are two or more. show applies the keyboard height as a margin,
 * marks the panel shown, subscribes to package loads and plays an animation. The first loaded
 * package fills the grid. Grid taps reach the Listener as a selected sticker, and long presses
 * open a sticker popup through MenuUtil. hide unsubscribes, tells the Listener to dismiss and
 * hides the view, and destroy also drops the view for good.
 */
package com.quasaza.chacha.app.mvp.emojisticker;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.EmojiStickerPackage;
import com.quasaza.chacha.app.mvp.chatmessage.view.BaseChatMessageView;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ViewUtils;
import com.quasaza.chacha.app.widget.menu.MenuUtil;
import com.quasaza.chacha.databinding.ViewEmojiStickerBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class EmojiStickerView implements BaseChatMessageView {
    public interface Listener {
        /**
         * 当选择了一个sticker
         */
        void onStickerSelected(EmojiSticker sticker);

        void onDismissRequested();
    }

    private View view;
    private EmojiPackageAdapter packageAdapter;
    @Nullable
    private EmojiStickerAdapter stickerAdapter;

    private Listener listener;
    /**
     * True between show and hide; package loads that arrive while it is false are ignored.
     */
    private boolean shown;
    private final ViewEmojiStickerBinding binding;


    public EmojiStickerView(View view) {
        this.view = view;
        binding = ViewEmojiStickerBinding.bind(view);
        // sticker list
        binding.stickerList.setLayoutManager(new GridLayoutManager(this.view.getContext(), 5));
        // touchCallback is a field initializer, so it is already assigned when the constructor
        // body passes it here.
        binding.stickerList.setOnTouchListener(new EmojiStickerTouchListener(this.view.getContext(), binding.stickerList, touchCallback));

        binding.packageList.setLayoutManager(new LinearLayoutManager(this.view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        packageAdapter = new EmojiPackageAdapter();
        binding.packageList.setAdapter(packageAdapter);
        packageAdapter.setListener(packageListener);

        binding.closeButton.setOnClickListener(v -> onCloseClick(v));
    }

    private void showPackage(EmojiStickerPackage stickerPackage) {
        if (binding == null) {
            return;
        }

        // A new adapter is built for every package shown. Positions from the touch listener index
        // into whichever adapter is current.
        stickerAdapter = new EmojiStickerAdapter();
        binding.stickerList.setAdapter(stickerAdapter);

        stickerAdapter.setPackage(stickerPackage);
    }

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The click is handled between enter and exit instrumentation calls.
        dismissUnlessDoubleClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void destroy() {
        hide();
        // With view null, later show and hide calls return early, so a destroyed panel cannot be
        // reopened.
        view = null;
    }

    public void hide() {
        if (view == null) {
            return;
        }
        shown = false;

        EmojiStickerHelper.getInstance().removeObserver(packageObserver);

        if (listener != null) {
            listener.onDismissRequested();
        }

        view.setVisibility(View.GONE);
    }

    /**
     * A close tap that DoubleClickUtil reports as a double click is ignored; any other tap hides
     * the panel.
     */
    public void dismissUnlessDoubleClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        hide();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        if (view == null) {
            return;
        }

        // Read again on every show, so a changed keyboard height applies the next time the panel
        // opens.
        MarginUtil.setMargin(binding.contentLayout, ViewUtils.getKeyboardHeight());
        shown = true;

        // shown is set before registering, so an onPackagesLoaded delivered after this point
        // passes its shown check.
        EmojiStickerHelper.getInstance().addObserver(packageObserver);
        view.setVisibility(View.VISIBLE);
        // popup animation resource
        Animation showAnimation = AnimationUtils.loadAnimation(view.getContext(), 2130772066);
        view.startAnimation(showAnimation);
    }

    private EmojiStickerHelper.EmojiPackageObserver packageObserver = new EmojiStickerHelper.EmojiPackageObserver() {
        @Override
        public void onPackagesUpdated() {

        }

        @Override
        public void onPackagesLoaded(List<EmojiStickerPackage> packages) {
            if (!shown || binding == null || packageAdapter == null) {
                return;
            }
            if (packages == null || packages.isEmpty()) {
                return;
            }
            // Always opens the first package. With three packages, the grid shows packages.get(0)
            // and the strip lists all three; with one package, the strip and its divider are
            // hidden.
            showPackage(packages.get(0));
            if (packages.size() > 1) {
                packageAdapter.setPackages(packages);
                binding.packageList.setVisibility(View.VISIBLE);
                binding.packageDivider.setVisibility(View.VISIBLE);
            } else {
                binding.packageList.setVisibility(View.GONE);
                binding.packageDivider.setVisibility(View.GONE);
            }

        }
    };

    private EmojiPackageAdapter.Listener packageListener = new EmojiPackageAdapter.Listener() {
        @Override
        public void onPackageSelected(EmojiStickerPackage esp) {
            // Picking a package in the strip swaps the grid to it, with a new sticker adapter.
            showPackage(esp);
        }
    };

    private EmojiStickerTouchListener.TouchCallback touchCallback = new EmojiStickerTouchListener.TouchCallback() {
        @Override
        public void onItemClick(int position) {
            if (stickerAdapter == null || listener == null) {
                return;
            }

            EmojiSticker sticker = stickerAdapter.getSticker(position);
            // A position with no sticker sends nothing.
            if (sticker == null) {
                return;
            }

            listener.onStickerSelected(sticker);
        }

        @Override
        public void onDismiss() {
            // Reached on a tap over empty grid space, a long press over empty space, and the end
            // of any long press; each closes the sticker popup.
            MenuUtil.getInstance().dismissStickerPopup();
        }

        @Override
        public void onItemLongPress(View view, int position) {
            // The outer view supplies the context for the popup. The view parameter is the grid
            // cell under the finger, which is passed on with the sticker.
            if (stickerAdapter == null || listener == null || EmojiStickerView.this.view == null) {
                return;
            }

            EmojiSticker sticker = stickerAdapter.getSticker(position);
            if (sticker == null) {
                return;
            }

            MenuUtil.getInstance().showStickerPopup(EmojiStickerView.this.view.getContext(), view, sticker);
        }
    };
}
