/*
 * Binds Country items to the rows of a RecyclerView: flag, label, "+code", and an optional section
 * initial above the first row of each group. For app languages in pinyinLocales, each row takes
 * the first pinyin letter of its label and compares it with the previous item's. In other
 * languages the row uses the item's own isFirst flag, gated by showInitials. Row clicks reach the
 * listener set with setOnCountryClickListener. Each holder copies that listener when it is
 * created, so the listener must be set before any rows are built.
 */
package com.quasaza.chacha.app.mvp.smsverify;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.Country;
import com.quasaza.chacha.app.mvp.common.BaseRVAdapter;
import com.quasaza.chacha.app.mvp.common.IViewHolder;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.github.promeg.pinyinhelper.Pinyin;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Arrays;
import java.util.List;

public class SelectCountryAdapter extends BaseRVAdapter<Country, SelectCountryAdapter.SelectCountryAdapterHolder> {
    public OnItemClickListener onItemClickListener;
    /**
     * Compared by exact string equality with DeviceUtil.getAppLanguage(). A language outside this
     * list uses the isFirst and showInitials path.
     */
    final List<String> pinyinLocales = Arrays.asList(new String[]{"ar", "zh", "zh-rTW", "es", "pt", "fr", "de"});
    /**
     * Only read for languages outside pinyinLocales. Pinyin languages show initials regardless of
     * this flag.
     */
    private boolean showInitials;

    @Override
    protected void bindItemView(SelectCountryAdapterHolder selectCountryAdapterHolder, Country country, int position) {
        selectCountryAdapterHolder.bindData(country, position);
    }

    @Override
    protected SelectCountryAdapterHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SelectCountryAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_country, parent, false), onItemClickListener);
    }

    public void setShowInitials(boolean showInitials) {
        this.showInitials = showInitials;
    }

    public void setOnCountryClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Country data, int position);
    }

    @NBSInstrumented
    public class SelectCountryAdapterHolder extends RecyclerView.ViewHolder implements IViewHolder<Country> {
        TextView initialText;
        ImageView iconImage;
        TextView labelText;
        TextView codeText;
        LinearLayout layoutItem;
        /**
         * Copied from the adapter when this holder is created. A listener set later does not reach
         * holders that already exist.
         */
        private OnItemClickListener itemListener;

        public SelectCountryAdapterHolder(View itemView, OnItemClickListener itemListener) {
            super(itemView);
            layoutItem = itemView.findViewById(R.id.layout_item);
            codeText = itemView.findViewById(R.id.text_code);
            labelText = itemView.findViewById(R.id.text_label);
            iconImage = itemView.findViewById(R.id.image_flag);
            initialText = itemView.findViewById(R.id.text_initial);
            this.itemListener = itemListener;
        }


        @Override
        public void bindData(Country data, int position) {
            if (data == null) {
                return;
            }
            Context context = itemView.getContext();

            if (pinyinLocales.contains(DeviceUtil.getAppLanguage())) {
                Country preCountry = null;
                if (position >= 1) {
                    // items is the adapter's data list, so position must index the same list the
                    // adapter is displaying.
                    preCountry = items.get(position - 1);
                }
                // Show the section letter only where it differs from the previous item's
                if (position == 0 || (preCountry != null && !(Pinyin.toPinyin(data.getLabel(), "").substring(0, 1).equals(Pinyin.toPinyin(preCountry.getLabel(), "").substring(0, 1))))) {
                    // The label must be non-empty, because the first character of its pinyin is
                    // taken with substring(0, 1). For example, "Albania" after "Algeria" shares
                    // "A" and hides the letter, while "Bahamas" after it shows "B".
                    initialText.setText(Pinyin.toPinyin(data.getLabel(), "").substring(0, 1));
                    initialText.setVisibility(View.VISIBLE);
                } else {
                    initialText.setVisibility(View.GONE);
                }
            } else {
                // The initial appears only when showInitials is on and the item marks itself as
                // the first of its group.
                if (data.isFirst() && showInitials) {
                    initialText.setText(data.getInitial());
                    initialText.setVisibility(View.VISIBLE);
                } else {
                    initialText.setVisibility(View.GONE);
                }
            }

            // The flag is looked up by the drawable name returned by getIcon. If no drawable comes
            // back, the image view is left unchanged.
            int flagId = context.getResources().getIdentifier(data.getIcon(), "drawable", CCApplication.getInstance().getPackageName());
            Drawable flag = ResourceUtil.getDrawable(flagId);
            if (flag != null) {
                iconImage.setImageDrawable(flag);
            }
            labelText.setText(data.getLabel());
            codeText.setText("+" + data.getCode());
            // The listener is replaced on every bind, so the data and position it captures are
            // always those of the current binding.
            layoutItem.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (itemListener != null) {
                    // The row is marked selected before the callback runs, and only when a
                    // listener exists.
                    layoutItem.setSelected(true);
                    itemListener.onItemClick(data, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            });
            itemView.setContentDescription(data.getInitial());
            // The tag is 1 for the first item of a group and 2 for any other item.
            itemView.setTag(data.isFirst() ? 1 : 2);
        }
    }
}
