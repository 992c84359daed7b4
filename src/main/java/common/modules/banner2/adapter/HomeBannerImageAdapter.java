/*
 * Banner adapter for the home screen. Each holder wraps the inflated item_home_banner layout
 * together with its view binding, and subclasses bind the data through that binding.
 */
package common.modules.banner2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.databinding.ItemHomeBannerBinding;

import com.youth.banner.adapter.BannerAdapter;
import common.modules.banner2.holder.HomeBannerImageHolder;
import common.modules.banner2.util.BannerUtils;

import java.util.List;

public abstract class HomeBannerImageAdapter<T> extends BannerAdapter<T, HomeBannerImageHolder> {
    /**
     * False unless the two-argument constructor sets it.
     */
    private boolean noPadding;

    public HomeBannerImageAdapter(List<T> datas) {
        super(datas);
    }

    public HomeBannerImageAdapter(List<T> datas, boolean noPadding) {
        super(datas);
        this.noPadding = noPadding;
    }


    @Override
    public HomeBannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the layout's own layout params
        // apply and the pager adds the view itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false);
        ItemHomeBannerBinding bannerBinding = ItemHomeBannerBinding.bind(rootView);
        ImageView imageView = new ImageView(parent.getContext());
        LottieAnimationView lottieAnimationView = new LottieAnimationView(parent.getContext());
        lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!noPadding) {
            imageView.setPadding(0, 0, 0, BannerUtils.dp2px(20));
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The holder receives both the root view and its binding, so subclasses reach the child
        // views through the binding.
        return new HomeBannerImageHolder(rootView,bannerBinding);
    }

}
