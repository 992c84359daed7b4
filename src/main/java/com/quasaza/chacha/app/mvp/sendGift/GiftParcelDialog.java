/*
 * Shows one gift parcel in a dialog: its first banner image, title, price, original price and one
 * line per contained gift with its count. show puts the parcel in the arguments and keeps the
 * listener on the instance. onViewCreated reads the parcel back and binds the views. Tapping buy
 * passes the parcel to the listener and closes the dialog. Gift names come from GiftDataHelper, so
 * contained gifts it does not know are left out of the list.
 */
package com.quasaza.chacha.app.mvp.sendGift;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.data.GiftParcel;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

import java.util.List;

public class GiftParcelDialog extends BaseDialog {

    @BindView(R.id.tv_parcel_title)
    TextView parcelTitleTv;

    @BindView(R.id.tv_price)
    TextView giftPriceTv;

    @BindView(R.id.tv_gift_origin)
    TextView giftOriginTv;

    @BindView(R.id.ll_gift_name_container)
    LinearLayout giftNameContainerLl;

    @BindView(R.id.iv_banner)
    ImageView bannerIv;

    /**
     * Held only on the instance and not in the arguments, so it is gone after the dialog is
     * recreated.
     */
    Listener listener;
    GiftParcel parcel;

    private void bindParcelViews(){
        // Only the first banner is shown, center-cropped with 12dp rounded corners; with no
        // banners the image view is left as it is.
        if(parcel.getBanners()!=null && parcel.getBanners().size()>0){
            String url = parcel.getBanners().get(0);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dpToPx(12)));
            Glide.with(getContext()).load(url)
                    .apply(options)
                    .into(bannerIv);
        }
        parcelTitleTv.setText(parcel.getTitles()!=null?parcel.getTitles().getLabel():"");
        giftPriceTv.setText(String.valueOf(parcel.getPrice()));
        giftOriginTv.setText(String.valueOf(parcel.getOrigPrice()));

        // Cleared first so binding again does not add duplicate rows.
        giftNameContainerLl.removeAllViews();
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.founders_grotesk_text_mediu);
        List<GiftParcel.GiftParcelItem> parcelItems = parcel.getGiftIdList();
        int size = parcelItems.size();
        for (int i = 0; i < size; i++) {
            GiftParcel.GiftParcelItem item = parcelItems.get(i);
            // Each row needs the gift from GiftDataHelper; an id it does not know or a gift
            // without titles is skipped, so the row count can be below the item count.
            Gift gift = GiftDataHelper.getInstance().getGiftById(item.getId());
            if(gift ==null || gift.getTitles()==null) continue;

            // Example: a gift titled "Rose" with count 3 gives "Rose x3".
            String label = String.format("%1$s x%2$s",
                    gift.getTitles().getLabel(),
                    item.getCount());
            TextView textView = new TextView(getContext());
            // ARGB colour: white with alpha 0xB7, so the rows are partly transparent.
            textView.setTextColor(0xB7FFFFFF);
            textView.setTextSize(12);
            textView.setText(label);
            textView.setTypeface(typeface);
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // The 8dp top gap depends on the item index, so if item 0 is skipped the first row
            // shown still gets the gap.
            textView.setPadding(0,i==0?0: DensityUtil.dpToPx(8), 0, 0);
            giftNameContainerLl.addView(textView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

    }

    /**
     * The parcel travels in the arguments as a Serializable, so it survives recreation, while the
     * listener is set directly on the new dialog.
     */
    public static void show(FragmentManager manager, GiftParcel parcel, Listener listener){
        GiftParcelDialog dialog = new GiftParcelDialog();
        dialog.setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_gift_parcel", parcel);
        dialog.setArguments(bundle);
        dialog.showDialog(manager);
    }

    @OnClick
    public void onClickBuy(){
        // Rapid repeat taps are ignored. Otherwise the listener is called when present, and the
        // dialog closes either way.
        if (DoubleClickUtil.isDoubleClick()) return;
        if(listener!=null){
            listener.onBuy(parcel);
        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored dialog has lost its parcel and listener, so it is closed.
        if (savedInstanceState != null) closeDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dim 0 keeps the screen behind the dialog at full brightness; the window animation style
        // is set on the same attributes.
        if(dialog.getWindow()!=null){
            dialog.getWindow().setDimAmount(0f);
            dialog.getWindow().getAttributes().windowAnimations = R.style.AppAnimationTransform;
        }
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // Without arguments nothing is bound and parcel stays null, so the views keep their layout
        // defaults.
        if(arguments==null) return;
        parcel = (GiftParcel) arguments.getSerializable("param_gift_parcel");
        // Back does not close the dialog, but a touch outside does.
        setCancelableOnBack(false);
        setCancelableOnTouchOutside(true);

        bindParcelViews();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gift_parcel_layout;
    }

    public interface Listener{
        void onBuy(GiftParcel parcel);
    }
}
