/*
 * Base banner adapter whose holders are plain ImageViews that fill the page and stretch the image
 * to the page size with FIT_XY. Unless noPadding is set, each image also gets a bottom padding of
 * BannerUtils.dp2px(20). Subclasses supply the binding of data to holders.
 */
package common.modules.banner2.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;
import common.modules.banner2.util.BannerUtils;

import java.util.List;

public abstract class BannerImageAdapter<T> extends BannerAdapter<T, BannerImageHolder> {

    /**
     * False unless the two-argument constructor sets it, so by default the bottom padding is
     * applied.
     */
    private boolean noPadding;

    public BannerImageAdapter(List<T> datas) {
        super(datas);
    }

    public BannerImageAdapter(List<T> datas, boolean noPadding) {
        super(datas);
        this.noPadding = noPadding;
    }


    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!noPadding) {
            imageView.setPadding(0, 0, 0, BannerUtils.dp2px(20));
        }
        // FIT_XY ignores the image's aspect ratio, so pictures are stretched to the page.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerImageHolder(imageView);
    }

}
