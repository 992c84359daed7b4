/*
 * Supplies a looping RollPagerView with pages that each describe one VIP benefit. setDescriptions
 * swaps in a new array and refreshes. getRealCount reports the array's length, which is zero while
 * none is set, as the number of distinct pages the base adapter loops over. getView inflates a
 * page with an image, head, title and body text, gem icons, key-specific text colors and a
 * background tint. Removed pages are simply detached from the container.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.VIPDescription;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class VIPDesBannerAdapter extends LoopPagerAdapter {

    /**
     * Backgrounds used instead when a description's colors fail to parse; the modulo in getView
     * wraps positions past the seventh back to the start.
     */
    public final static int[] fallbackBackgrounds = new int[] {
            2131232729,
            2131232731,
            2131232728,
            2131232732,
            2131232727,
            2131232730,
            2131232733,
    };

    private VIPDescription[] descriptions;

    public VIPDesBannerAdapter(RollPagerView rollPagerView) {
        super(rollPagerView);
    }

    @Override
    public int getRealCount() {
        return descriptions == null ? 0 : descriptions.length;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // position indexes the array directly, so it must be below getRealCount.
        VIPDescription description = descriptions[position];
        View view = LayoutInflater.from(container.getContext())
                .inflate(2131558947, container, false);
        ImageUtils.getInstance().loadImage(view.findViewById(R.id.photo_image), description.getImage());
        TextView titleTV = view.findViewById(R.id.title_text);
        titleTV.setText(description.getTitle());
        TextView bodyTV = view.findViewById(R.id.body_text);
        bodyTV.setText(description.getBody());
        // Gem icons in the body are sized 20 by 20 dp, and those in the head text below are sized
        // 24 by 24 dp.
        SpannableUtil.applyGemIconsWithSize(bodyTV, 2131231267,
                DensityUtil.dpToPx(20), DensityUtil.dpToPx(20));
        TextView headTV = view.findViewById(R.id.head_text);
        headTV.setText(description.getHeadTitle());
        SpannableUtil.applyGemIconsWithSize(headTV, 2131231266,
                DensityUtil.dpToPx(24), DensityUtil.dpToPx(24));
        // Only the keys "obtain_gems_v2" and "rear_camera" get the alternate title and body
        // colors. Any other key, including null, gets the default pair, since equals is called on
        // the constant.
        if ("obtain_gems_v2".equals(description.getKey()) || "rear_camera".equals(description.getKey())) {
            titleTV.setTextColor(ResourceUtil.getColor(2131100875));
            bodyTV.setTextColor(ResourceUtil.getColor(2131100868));
        } else {
            titleTV.setTextColor(ResourceUtil.getColor(2131099774));
            bodyTV.setTextColor(ResourceUtil.getColor(2131099814));
        }
        // Any exception while reading the two color strings, such as a malformed value, falls back
        // to a fixed background. For example, position 9 with seven fallbacks uses index 9 % 7 =
        // 2.
        try {
            int[] colors = new int[]{Color.parseColor(description.getStartColorValue()), Color.parseColor(description.getEndColorValue())};
            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    colors
            );
            gd.setCornerRadius(0f);
            // Only the start color is applied, as a tint on the page's own background. mutate
            // keeps that tint from spreading to other views that share the same drawable.
            view.getBackground().mutate().setTint(colors[0]);
        } catch (Exception e) {
            view.setBackgroundResource(fallbackBackgrounds[position % fallbackBackgrounds.length]);
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setDescriptions(VIPDescription[] descriptions) {
        this.descriptions = descriptions;
        notifyDataSetChanged();
    }

    /**
     * getView returns the page view itself as the item object, so an identity check is enough
     * here.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
