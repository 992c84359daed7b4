package common.modules.banner2.adapter;

import com.bumptech.glide.Glide;
import com.youth.banner.holder.BannerImageHolder;

import common.modules.banner2.data.BannerResponse;

import java.util.List;

/**
 * Banner whose pages show each item's banner image.
 */
public class CommonBannerAdapter extends BannerImageAdapter<BannerResponse.ListBean> {

    public CommonBannerAdapter(List<BannerResponse.ListBean> datas) {
        super(datas, true);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerResponse.ListBean data, int position, int size) {
        Glide.with(holder.itemView).load(data.getBanner_url()).into(holder.imageView);
    }
}
