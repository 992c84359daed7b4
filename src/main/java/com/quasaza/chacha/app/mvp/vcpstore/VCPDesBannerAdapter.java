/*
 * Feeds a looping banner pager with one page per description, each showing an image, a title, and
 * a body text that gets gem icons applied. setDescriptions replaces the array and tells the pager
 * to rebuild. getRealCount reports the array size, which is zero while no array is set. Each page
 * view is inflated fresh in getView and removed from the container in destroyItem.
 */
package com.quasaza.chacha.app.mvp.vcpstore;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.VCPDescription;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class VCPDesBannerAdapter extends LoopPagerAdapter {

    private VCPDescription[] descriptions;

    public VCPDesBannerAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    @Override
    public int getRealCount() {
        return descriptions == null ? 0 : descriptions.length;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Indexes the array directly, so position must already lie within 0 to getRealCount() - 1.
        VCPDescription vcpDescription = descriptions[position];
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vcp_des, container, false);
        ImageView cahrImageView = view.findViewById(R.id.chra_img);
        ImageUtils.getInstance().loadImage(cahrImageView, vcpDescription.getImage());
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(vcpDescription.getTitle());
        TextView tvBody = view.findViewById(R.id.tv_body);
        tvBody.setText(vcpDescription.getBody());
        // The gem icons are 20dp square, converted to pixels for the current density.
        SpannableUtil.applyGemIconsWithSize(tvBody, R.drawable.ic_purple_gem, DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(20.0F));
        // A missing or unparseable colour string is ignored and the layout's colours stay. Both
        // calls share one try, so a bad title colour also skips the body colour.
        try {
            tvTitle.setTextColor(Color.parseColor(vcpDescription.getColorTitleValue()));
            tvBody.setTextColor(Color.parseColor(vcpDescription.getColorTextValue()));
        }catch (Exception ignore){}
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are matched by identity, which holds as long as each page's object is the View
        // returned by getView.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setDescriptions(VCPDescription[] descriptions){
        this.descriptions = descriptions;
        notifyDataSetChanged();
    }
}
