/*
 * Pager adapter for a looping banner in which each page shows one VCPDescription: an image, a
 * title and a body. It colours the title and body from the description's text colour and tints the
 * page background from its background colour. When tinting fails, it falls back to a fixed set of
 * drawables chosen by position. setDescriptions replaces the data and refreshes the pager.
 */
package com.quasaza.chacha.app.mvp.hiplus;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.data.VCPDescription;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class HiPlusDesBannerAdapter extends LoopPagerAdapter {

    /**
     * Fallback page backgrounds, cycled by position when a description's background colour can't
     * be applied.
     */
    public static final int[] bgResIds = {
            R.drawable.shape_hi_plus_des_pink_rect,
            R.drawable.shape_hi_plus_des_grayblue_rect,
            R.drawable.shape_hi_plus_des_bullet_rect,
            R.drawable.shape_hi_plus_des_deepyellow_rect,
            R.drawable.shape_hi_plus_des_blue_rect,
            R.drawable.shape_hi_plus_des_green_rect,
            R.drawable.shape_hi_plus_des_blob_rect,

    };

    private VCPDescription[] descriptions;

    public HiPlusDesBannerAdapter(RollPagerView viewPager) {
        super(viewPager);
    }


    @Override
    public int getRealCount() {
        // Null descriptions, before setDescriptions or after passing null to it, counts as zero
        // pages.
        return descriptions == null ? 0 : descriptions.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public View getView(ViewGroup viewGroup, int position) {
        // Indexes descriptions directly, so position must lie in 0 to getRealCount minus one.
        VCPDescription description = descriptions[position];
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.item_hi_plus_des_banner, viewGroup, false);

        ImageView imageView = itemView.findViewById(R.id.bannerIcon);
        ImageUtils.getInstance().loadImage(imageView, description.getImage());

        TextView titleTV = itemView.findViewById(R.id.banner_title);
        titleTV.setText(description.getTitle());
        TextView bodyTV = itemView.findViewById(R.id.banner_content);
        bodyTV.setText(description.getBody());
        // The body text is passed with the marker "[img]", the heart drawable and a 20dp by 20dp
        // size; it runs after setText so it sees the body that was just set.
        SpannableUtil.setImageSpan(bodyTV, "[img]", R.drawable.icon_hi_plus_des_heart, DensityUtil.dpToPx(20F),DensityUtil.dpToPx(20F));
        titleTV.setTextColor(Color.parseColor(description.getColorTextValue()));
        bodyTV.setTextColor(Color.parseColor(description.getColorTextValue()));
        try {
            // mutate is called before setTint so the tint applies only to this page's background
            // drawable. Any exception here, such as an unparsable colour string or a null
            // background, falls through to the fallback.
            itemView.getBackground().mutate().setTint(Color.parseColor(description.getColorBgValue()));
        }catch (Exception exception){
            // Wraps position around the table: position 9 with 7 entries uses index 9 % 7 = 2.
            itemView.setBackgroundResource(bgResIds[position % bgResIds.length]);
            exception.printStackTrace();
        }
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page object is the View itself, as isViewFromObject assumes, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    /**
     * Passing null empties the banner, since getRealCount then returns 0.
     */
    public void setDescriptions(VCPDescription[] descriptions) {
        this.descriptions = descriptions;
        notifyDataSetChanged();
    }
}
