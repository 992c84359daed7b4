package common.modules.banner2.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.databinding.ItemHomeBannerBinding;

/**
 * A home banner page (item_home_banner): the image, its animation and the red-dot count.
 */
public class HomeBannerImageHolder extends RecyclerView.ViewHolder {

    public final ItemHomeBannerBinding binding;
    public ImageView imageView;
    public LottieAnimationView lottieAnimationView;
    public TextView pointView;

    public HomeBannerImageHolder(@NonNull View view, ItemHomeBannerBinding binding) {
        super(view);
        this.binding = binding;
        this.imageView = binding.bannerImage;
        this.lottieAnimationView = binding.animationView;
        this.pointView = binding.bannerText;
    }
}
