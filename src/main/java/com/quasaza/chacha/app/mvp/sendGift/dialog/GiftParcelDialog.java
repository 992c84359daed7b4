/*
 * Shows a full-screen bottom sheet describing one gift parcel and lets the user send it. The
 * static show creates the dialog, stores the listener on the instance and puts the parcel into the
 * arguments under "param_gift_parcel". onViewCreated reads the parcel back, binds the layout and
 * fills the banner, title, prices and one text row per contained gift through setupViews. The send
 * button runs confirmSend, which hands the parcel to the listener and then dismisses. A swipe on
 * the slide group dismisses without notifying anyone.
 */
package com.quasaza.chacha.app.mvp.sendGift.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.data.GiftParcel;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.widget.StoryLikeSlideGroup;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogGiftParcelBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 礼品包裹对话框
 */
@NBSInstrumented
public class GiftParcelDialog extends BaseDialog {
    /**
     * Set in onViewCreated; setupViews and the send button rely on it being bound first.
     */
    private DialogGiftParcelBinding binding;
    GiftParcel parcel;
    Listener listener;

    /**
     * Needs binding and parcel already set, as onViewCreated does. getGiftIdList is sized
     * directly, so it must not be null. Only the first banner URL is loaded, and a null or empty
     * banner list leaves the image as it is.
     */
    private void setupViews() {
        // 设置banner
        if (parcel.getBanners() != null && parcel.getBanners().size() > 0) {
            String url = parcel.getBanners().get(0);
            ImageUtils.getInstance().loadImage(binding.ivBanner, url);
        }

        // title
        binding.tvTitle.setText(parcel.getTitles() != null ? parcel.getTitles().getLabel() : "");

        // 价格
        binding.tvPrice.setText(String.valueOf(parcel.getPrice()));

        // 原价
        binding.tvOrigPrice.setText(String.valueOf(parcel.getOrigPrice()));

        // 包含的礼物
        binding.llGiftItems.removeAllViews();
        // The font is loaded once and shared by every row built in the loop.
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.circular_std_book);
        List<GiftParcel.GiftParcelItem> giftParcelItems = parcel.getGiftIdList();
        int count = giftParcelItems.size();
        for (int i = 0;i < count;i++) {
            GiftParcel.GiftParcelItem item = giftParcelItems.get(i);

            // Each item id is resolved through GiftDataHelper. Items whose gift is unknown or has
            // no titles are skipped, so fewer rows than count can appear.
            Gift gift = GiftDataHelper.getInstance().getGiftById(item.getId());
            if (gift == null || gift.getTitles() == null) {
                continue;
            }

            // Example: a gift labelled "Rose" with an item count of 3 gives the row text "Rose
            // x3".
            String text = String.format("%1$s x%2$s", gift.getTitles().getLabel(), item.getCount());
            TextView view = new TextView(getContext());
            // ARGB white with alpha 0xB7, so the text is partly transparent.
            view.setTextColor(0xB7FFFFFF);
            view.setTextSize(12);
            view.setText(text);
            view.setTypeface(typeface);
            view.setLines(1);
            view.setEllipsize(TextUtils.TruncateAt.END);
            // Rows after index 0 get an 8dp top gap. The check uses the list index, not rows
            // added, so if item 0 is skipped the first visible row still gets the gap.
            view.setPadding(0, i == 0 ? 0 : DensityUtil.dp2px(8), 0, 0);
            binding.llGiftItems.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Swiping the content closes the dialog through dismiss alone; the listener is not called.
        binding.slideGroup.setTargetView(binding.contentLayout);
        binding.slideGroup.setmListener(new StoryLikeSlideGroup.SlideListener() {
            @Override
            public void onClose() {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_gift_parcel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set only through show and is not kept in the arguments, so an instance
        // restored from saved state closes itself.
        if (savedInstanceState != null) {
            this.dismissInternal();
        }
        setFullScreen();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // No dimming behind the sheet, and the window uses the bottom_center_anim style for
            // its enter and exit animations.
            dialog.getWindow().setDimAmount(0);
            dialog.getWindow().getAttributes().windowAnimations = R.style.bottom_center_anim;
        }

        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments nothing is bound, so the views stay empty and the send button gets no
        // handler.
        if (bundle == null) {
            return;
        }
        // The key must match the one written in show.
        parcel = (GiftParcel) bundle.getSerializable("param_gift_parcel");

        binding = DialogGiftParcelBinding.bind(view);
        // Bottom padding equal to the navigation bar height keeps the content above the bar in
        // full-screen mode.
        binding.getRoot().setPadding(0, 0, 0, getNavBarHeight());
        // Back press does not close the dialog, while a touch outside does.
        this.setBackPressable(false);
        this.setCanceledOnTouchOutside(true);
        setupViews();

        binding.btnSend.setOnClickListener(v -> onConfirmClick(v));
    }

    /**
     * The listener is set on the new instance before it is shown; only the parcel goes into the
     * arguments.
     */
    public static void show(FragmentManager fragmentManager, GiftParcel giftParcel, Listener listener) {
        GiftParcelDialog dialog = new GiftParcelDialog();
        dialog.setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_gift_parcel", giftParcel);
        dialog.setArguments(bundle);
        dialog.showDialog(fragmentManager);
    }

    private void onConfirmClick(View view) {
        // The instrumentation enter and exit calls bracket the real handler.
        NBSActionInstrumentation.onClickEventEnter(view);
        confirmSend();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void confirmSend() {
        // A repeat tap inside the double-click window neither notifies nor dismisses.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        // With no listener the parcel is not sent, but the dialog still closes.
        Listener listener = this.listener;
        if (listener != null) {
            listener.onSend(parcel);
        }
        dismiss();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        /**
         * 送出礼品包裹
         */
        void onSend(GiftParcel parcel);
    }
}
