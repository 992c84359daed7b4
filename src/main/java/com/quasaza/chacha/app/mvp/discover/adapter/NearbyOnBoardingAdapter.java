/*
 * Supplies the four onboarding pages of the nearby screen to a ViewPager. Each page is inflated
 * fresh in instantiateItem, added to the container and returned as its own key, so
 * isViewFromObject compares by identity and destroyItem just removes it. Page content comes from
 * the GuideBean constants by position, and caller texts can override the descriptions. A
 * per-position switch decides whether a page shows the next arrow or a text button, and page 0
 * asks for agreement first unless confirmed was passed as true.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.app.util.ResourceUtil;

import java.util.List;

/**
 * 附近页面 onboarding 适配器
 */
public class NearbyOnBoardingAdapter extends PagerAdapter {
    private Context context;
    /**
     * Optional description overrides, indexed by page; a null or shorter list falls back to the
     * GuideBean description for each missing position.
     */
    private List<String> texts;
    /**
     * Fixed at 4 to match the four entries of guides; instantiateItem indexes guides by position,
     * so count must not exceed guides.length.
     */
    private int count = 4;
    private GuideBean[] guides = {GuideBean.nearby, GuideBean.swipe, GuideBean.online, GuideBean.offline};
    private CallBack callBack;
    /**
     * Starts from the constructor value and becomes true after an agree tap. Because it is a
     * field, page 0 rebuilt later shows the arrow instead of the agree button.
     */
    private boolean confirmed;

    public NearbyOnBoardingAdapter(Context context, List<String> texts, CallBack callBack, boolean confirmed) {
        this.context = context;
        this.texts = texts;
        this.callBack = callBack;
        this.confirmed = confirmed;
    }

    /**
     * The arrow on every page reports onNextClick, the page 0 button reports onAgreeClick, and the
     * last page's button reports onConfirmClick. Every call is skipped when callBack is null.
     */
    public interface CallBack {
        void onNextClick();

        void onConfirmClick();

        void onAgreeClick();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false and then added explicitly, so the returned view is the
        // same object placed in the container, which isViewFromObject relies on.
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(2131558731, container, false);
        container.addView(itemView);
        ViewHolder holder = new ViewHolder(itemView);
        GuideBean guideBean = guides[position];
        holder.mTvTitle.setText(guideBean.tittle);
        holder.mTvTitle.setTextColor(ResourceUtil.getColor(guideBean.color));
        // For example, texts of size 2 gives pages 0 and 1 the caller's text, while pages 2 and 3
        // keep their GuideBean descriptions.
        holder.mTvDes.setText(texts != null && texts.size() > position ? texts.get(position) : guideBean.des);
        holder.mIvBackground.setImageResource(guideBean.bg);

        // The arrow listener is attached on every page, even where the switch below hides the
        // arrow (page 0 while not confirmed, and page 3).
        holder.mIvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.f(v);
                if (callBack != null) {
                    callBack.onNextClick();
                }
            }
        });

        switch (position) {
            case 0:
                holder.mIvNext.setBackgroundResource(2131232328);
                holder.mIvNext.setVisibility(confirmed ? View.VISIBLE : View.GONE);
                holder.mTvConfirm.setVisibility(confirmed ? View.GONE : View.VISIBLE);
                // The agree listener is attached only while not confirmed. A tap updates this
                // holder's views directly instead of rebuilding the page.
                if (!confirmed) {
                    holder.mTvConfirm.setText(2131952564);
                    holder.mTvConfirm.setBackgroundResource(2131232150);
                    holder.mTvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.f(v);
                            // With a null callBack the tap changes nothing: confirmed stays false
                            // and the agree button stays visible.
                            if (callBack != null) {
                                callBack.onAgreeClick();
                                confirmed = true;
                                holder.mIvNext.setVisibility(View.VISIBLE);
                                holder.mTvConfirm.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                break;
            case 1:
                holder.mIvNext.setBackgroundResource(2131232327);
                holder.mTvConfirm.setVisibility(View.GONE);
                holder.mIvNext.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.mIvNext.setBackgroundResource(2131232322);
                holder.mTvConfirm.setVisibility(View.GONE);
                holder.mIvNext.setVisibility(View.VISIBLE);
                break;
            case 3:
                // The last page shows only the confirm button, whose tap reports onConfirmClick.
                holder.mIvNext.setVisibility(View.GONE);
                holder.mTvConfirm.setVisibility(View.VISIBLE);
                holder.mTvConfirm.setText(2131952488);
                holder.mTvConfirm.setBackgroundResource(2131232155);
                holder.mTvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.f(v);
                        if (callBack != null) {
                            callBack.onConfirmClick();
                        }
                    }
                });
                break;
        }
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    static class ViewHolder {
        @BindView(2131363722)
        TextView mTvTitle;
        @BindView(2131363721)
        TextView mTvDes;
        @BindView(2131362433)
        ImageView mIvBackground;
        @BindView(2131362432)
        ImageView mIvNext;
        @BindView(2131363720)
        TextView mTvConfirm;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Static content for each page, in the same order as guides: title and description text,
     * background drawable and title colour resource. Titles and descriptions are looked up once
     * with ResourceUtil.getString when the enum class is initialized. bg and color stay resource
     * ids that are resolved each time a page is built.
     */
    public enum GuideBean {
        nearby(2131952637, 2131952159, 2131230902, 2131100100),
        swipe(2131952177, 2131952176, 2131230901, 2131100057),
        online(2131952163, 2131952162, 2131230900, 2131099721),
        offline(2131952161, 2131952160, 2131230903, 2131100211);

        public String tittle;
        public String des;
        public int bg;
        public int color;

        GuideBean(int tittle, int des, int bg, int color) {
            this.tittle = ResourceUtil.getString(tittle);
            this.des = ResourceUtil.getString(des);
            this.bg = bg;
            this.color = color;
        }
    }
}
