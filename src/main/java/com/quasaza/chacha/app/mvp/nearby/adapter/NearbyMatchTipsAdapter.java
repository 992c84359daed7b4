package com.quasaza.chacha.app.mvp.nearby.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

/**
 * Looping pager of the nearby matching tips (AppConfigInformation.getSwipeTips), one line of text
 * a page; it shows no pages while the tips are null.
 */
public class NearbyMatchTipsAdapter extends LoopPagerAdapter {
    private final List<String> tips;

    public NearbyMatchTipsAdapter(RollPagerView viewPager, List<String> tips) {
        super(viewPager);
        this.tips = tips;
    }

    @Override
    public int getRealCount() {
        return tips == null ? 0 : tips.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        TextView tipView = new TextView(container.getContext());
        tipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tipView.setGravity(Gravity.CENTER);
        tipView.setText(tips.get(position));
        return tipView;
    }
}
