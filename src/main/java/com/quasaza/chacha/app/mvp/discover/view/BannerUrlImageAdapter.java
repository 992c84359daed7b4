/*
 * Fills each banner page by loading the entry's banner URL with Glide into the holder's image
 * view, scoped to the item view; the adapter is constructed with null data.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import com.bumptech.glide.Glide;

import common.modules.banner2.adapter.BannerImageAdapter;
import common.modules.banner2.data.BannerResponse;
import com.youth.banner.holder.BannerImageHolder;

class BannerUrlImageAdapter extends BannerImageAdapter<BannerResponse.ListBean> {
    @Override
    public void onBindView(BannerImageHolder holder, BannerResponse.ListBean data, int position, int size) {
        Glide.with(holder.itemView).load(data.getBanner_url()).into(holder.imageView);
    }

    protected BannerUrlImageAdapter() {
        // No data at construction; entries reach the adapter through its parent class.
        super(null);
    }
}
