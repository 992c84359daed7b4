/*
 * A process-wide singleton that shows three kinds of popups anchored to views: a sticker preview,
 * a sticker tip and a mission award badge. Each show call inflates a fresh layout, closes that
 * kind's popup if it is open, builds a new PopupWindow and places it with showAsDropDown using
 * offsets derived from dimensions. The sticker and tip popups remember their anchor, so a repeated
 * show on the same view is ignored while that popup is still open. Only one popup of each kind
 * exists at a time, because every show call replaces the stored field.
 */
package com.quasaza.chacha.app.widget.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.MissionLevelAward;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MenuUtil {
    private static final Logger logger = LoggerFactory.getLogger("MenuUtil");

    /**
     * The anchor fields pair with their popups only to detect a repeated show on the same view.
     */
    private PopupWindow stickerPopup;
    private View stickerAnchor;
    private PopupWindow awardPopup;
    private PopupWindow stickerTipPopup;
    private View stickerTipAnchor;

    /**
     * Created on the first call through the holder class, whose initialisation the JVM runs once
     * even under concurrent access.
     */
    public static MenuUtil getInstance() {
        return LazyHolder.instance;
    }

    /**
     * The anchor is cleared only when the popup was still showing. If it was already closed, the
     * old anchor stays, but it does not block a later show on that same view.
     */
    public void dismissStickerPopup() {
        if (stickerPopup != null && stickerPopup.isShowing()) {
            stickerPopup.dismiss();
            stickerAnchor = null;
        }
    }

    /**
     * No anchor is tracked for the award popup, so closing it only needs the dismiss call.
     */
    public void dismissAwardPopup() {
        if (awardPopup != null && awardPopup.isShowing()) {
            awardPopup.dismiss();
        }
    }

    public void dismissStickerTipPopup() {
        if (stickerTipPopup != null && stickerTipPopup.isShowing()) {
            stickerTipPopup.dismiss();
            stickerTipAnchor = null;
        }
    }

    /**
     * Shows an enlarged sticker image above the anchor; the call returns early on any null
     * argument.
     */
    public void showStickerPopup(Context context, View anchor, EmojiSticker sticker) {
        if (context == null || anchor == null || sticker == null) {
            return;
        }
        // A repeated call for the same anchor is ignored while its popup is still showing.
        if (stickerAnchor == anchor && stickerPopup != null && stickerPopup.isShowing()) {
            return;
        }
        LayoutInflater inflate = LayoutInflater.from(context);
        View contentView = inflate.inflate(R.layout.popup_layout_sticker, null);
        ImageView image = contentView.findViewById(R.id.avatar);
        // The image is requested before the window exists, so loading can start while the popup is
        // being set up.
        ImageUtils.getInstance().loadImageAutoStatic(image, sticker.getAnimationUrl());
        // Closes the previous sticker popup, which may sit on a different anchor, so only one is
        // on screen.
        if (stickerPopup != null && stickerPopup.isShowing()) {
            stickerPopup.dismiss();
        }
        stickerAnchor = anchor;
        stickerPopup = new PopupWindow(context,
                null, 0, R.style.NoAnimStyle);
        stickerPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        stickerPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        stickerPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, unlike the award popup, so this window takes input focus while it is shown.
        stickerPopup.setFocusable(true);
        stickerPopup.setContentView(contentView);
        // Shifts the popup 12dp to the left. In right-to-left locales it is also moved left by the
        // anchor's laid-out width; with a 100px anchor and 12dp at density 2, xOff is -124.
        int xOff = -DensityUtil.dpToPx(12);
        if (DeviceUtil.isDefaultLocaleRtl()) {
            xOff += -anchor.getWidth();
        }
        // showAsDropDown places the popup below the anchor, so the negative y offset lifts it by
        // the chat icon size plus the sticker drop, less 8dp.
        stickerPopup.showAsDropDown(anchor, xOff, -DensityUtil.dimenToPx(R.dimen.icon_size_chat) - DensityUtil.dimenToPx(R.dimen.chat_sticker_drop) + DensityUtil.dpToPx(8));
    }

    /**
     * The type argument is compared with the popup's measured width in pixels, so it acts as the
     * width the badge is centred over.
     */
    public void showAwardPopup(Context context, View anchor, MissionLevelAward award, boolean needAnim, int type) {
        if (context == null || anchor == null || award == null) {
            return;
        }
        try {
            LayoutInflater inflate = LayoutInflater.from(context);
            View contentView = inflate.inflate(R.layout.popup_layout_award, null);
            TextView awardTv = contentView.findViewById(R.id.award_tv);
            TextView awardExtraTv = contentView.findViewById(R.id.award_extra_tv);
            View awardIcon = contentView.findViewById(R.id.award_icon);
            View root = contentView.findViewById(R.id.root);
            int endMargin = 0;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The last level is end-aligned with a 24dp end margin; any other level is centred
            // horizontally.
            if (award.isLastLevel()) {
                params.gravity = Gravity.END;
                endMargin = DensityUtil.dpToPx(24);
            } else {
                params.gravity = Gravity.CENTER_HORIZONTAL;
            }
            root.setLayoutParams(params);
            MarginUtil.setMargins(root, 0, 0, endMargin, 0);
            awardTv.setText(String.valueOf(award.getAward()));
            awardExtraTv.setText("+" + award.getAward_extra());
            // The extra amount and its icon appear only when needAnim is true and the extra is
            // positive.
            awardExtraTv.setVisibility(needAnim && award.getAward_extra() > 0 ? View.VISIBLE : View.GONE);
            awardIcon.setVisibility(needAnim && award.getAward_extra() > 0 ? View.VISIBLE : View.GONE);
            // Measuring with UNSPECIFIED specs before showing gives a measured width, which the
            // horizontal offset below needs.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (awardPopup != null && awardPopup.isShowing()) {
                awardPopup.dismiss();
            }
            awardPopup = new PopupWindow(context,
                    null, 0, R.style.NoAnimStyle);
            awardPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            awardPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            awardPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Not focusable, so the screen under the badge keeps receiving input.
            awardPopup.setFocusable(false);
            awardPopup.setContentView(contentView);
            int xOff = DensityUtil.dpToPx(9);
            // Centres a wider badge over the type width: with a 200px badge, a type of 120 and 9dp
            // at density 3, xOff is 27 - 40 = -13. A badge no wider than type keeps the plain 9dp.
            if (contentView.getMeasuredWidth() > type) {
                xOff += -(contentView.getMeasuredWidth() - type) / 2;
            }
            // A fixed 110dp upward offset raises the badge above the anchor's bottom edge.
            awardPopup.showAsDropDown(anchor, xOff, -DensityUtil.dpToPx(110));
        } catch (Exception e) {
        }
    }

    public void showStickerTipPopup(Context context, View anchor, EmojiSticker sticker) {
        if (context == null || anchor == null || sticker == null) {
            return;
        }
        // Same rule as the sticker popup: the same anchor is ignored while its tip is still
        // showing.
        if (stickerTipAnchor == anchor && stickerTipPopup != null && stickerTipPopup.isShowing()) {
            return;
        }
        LayoutInflater inflate = LayoutInflater.from(context);
        View contentView = inflate.inflate(R.layout.popup_layout_sticker_tip, null);
        // A small elevation makes the tip cast a shadow over the content beneath it.
        contentView.setElevation(2f);
        ImageView image = contentView.findViewById(R.id.avatar);
        ImageUtils.getInstance().loadImageAutoStatic(image, sticker.getAnimationUrl());
        if (stickerTipPopup != null && stickerTipPopup.isShowing()) {
            stickerTipPopup.dismiss();
        }
        stickerTipAnchor = anchor;
        stickerTipPopup = new PopupWindow(context,
                null, 0, R.style.NoAnimStyle);
        stickerTipPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        stickerTipPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        stickerTipPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        stickerTipPopup.setFocusable(true);
        stickerTipPopup.setContentView(contentView);
        int xOff = 0;
        if (DeviceUtil.isDefaultLocaleRtl()) {
            // measure(0, 0) measures with UNSPECIFIED specs, so the tip uses the anchor's
            // unconstrained width rather than its laid-out width.
            anchor.measure(0, 0);
            xOff = -anchor.getMeasuredWidth();
        }
        // Lifts the tip above the anchor's bottom edge by the sticker avatar size plus its margin,
        // less 2dp.
        stickerTipPopup.showAsDropDown(anchor, xOff, -DensityUtil.dimenToPx(R.dimen.sticker_avatar) - DensityUtil.dimenToPx(R.dimen.sticker_pop_margin) + DensityUtil.dpToPx(2));
    }

    private static class LazyHolder {
        private static final MenuUtil instance = new MenuUtil();

    }

}
