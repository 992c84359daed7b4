/*
 * Feeds a looping RollPagerView with one page per entrance, inflating either item_hi_plus or
 * item_vcp depending on the entrance's isHiPlus flag. setEntrances replaces the list and refreshes
 * the pager. getView builds a new page for an index, fills the VCP page's description
 * asynchronously with a count from VCPHelper, and routes clicks to the Listener given to
 * setListener. Destroyed pages are removed from the container and matched to their objects by
 * identity.
 */
package com.quasaza.chacha.app.mvp.me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.MeSubscribeEntrance;
import com.quasaza.chacha.app.mvp.vcpstore.VCPHelper;
import com.quasaza.chacha.app.mvp.vcpstore.VCPSubsInfo;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MeSubscribeAdapter extends LoopPagerAdapter {

    private List<MeSubscribeEntrance> entrances = new ArrayList<MeSubscribeEntrance>();

    private Listener listener;

    public MeSubscribeAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    @Override
    public int getRealCount() {
        // An empty list gives zero real pages.
        return entrances == null ? 0 : entrances.size();
    }

    @Override
    public View getView(ViewGroup viewGroup, int idx) {
        View view;
        int realPosition = idx;
        View.OnClickListener clickListener;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        boolean isHiPlus = entrances.get(realPosition).isHiPlus();
        if (isHiPlus) {
            view = inflater.inflate(R.layout.item_hi_plus, viewGroup, false);
            // The click goes to Tracker, then to the listener only when DoubleClickUtil reports no
            // double click and a listener is set. listener is read at click time, so setting it
            // after the page exists still works.
            clickListener = v -> {
                Tracker.g(v);
                if (!DoubleClickUtil.isDoubleClick() && listener != null) {
                    listener.onHiPlusClick();
                }
            };
        } else {
            view = inflater.inflate(R.layout.item_vcp, viewGroup, false);
            TextView descView = view.findViewById(R.id.vcpDes);
            // A new VCPHelper request is made for every VCP page built. The text shows how many
            // descriptions the info has, so three descriptions format vcp_subscribe_desc with 3. A
            // null result or null descriptions leave the layout's text, and errors are ignored.
            VCPHelper.getInstance().getVCPSubsInfo(new BaseGetObjectCallback<VCPSubsInfo>() {
                @Override
                public void onFetched(VCPSubsInfo vcpSubsInfo) {
                    if (descView == null) {
                        return;
                    }
                    if (vcpSubsInfo == null || vcpSubsInfo.getDescriptions() == null) {
                        return;
                    }
                    descView.setText(ResourceUtil.getFormattedString(R.string.vcp_subscribe_desc, vcpSubsInfo.getDescriptions().length));
                }

                @Override
                public void onError(String errMsg) {

                }
            });
            clickListener = v -> {
                Tracker.g(v);
                if (!DoubleClickUtil.isDoubleClick() && listener != null) {
                    listener.onVcpClick();
                }
            };
        }
        view.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are the plain views returned by getView, so the object removed is the page itself.
        container.removeView((View) object);
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list show only after
     * another call.
     */
    public void setEntrances(List<MeSubscribeEntrance> entrances) {
        this.entrances.clear();
        this.entrances.addAll(entrances);
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface Listener {

        void onHiPlusClick();

        void onVcpClick();
    }
}
