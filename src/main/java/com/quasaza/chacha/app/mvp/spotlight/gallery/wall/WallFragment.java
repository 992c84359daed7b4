/*
 * Shows spotlight users in a two-column grid under a title bar whose left button goes back.
 * onViewCreated creates a WallPresenter, the adapter and a visibility trace helper. The fragment's
 * start, stop and destroy-view callbacks are forwarded to the presenter, which pushes user lists
 * into showUsers. Visible item ranges are reported as a comma-joined uid list. Item taps open the
 * user's detail in the hosting SpotlightWallActivity and log a profile click to three analytics
 * utilities.
 */
package com.quasaza.chacha.app.mvp.spotlight.gallery.wall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.SpotlightUser;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.photoselector.view.MediaGridInset;
import com.quasaza.chacha.app.mvp.spotlight.gallery.SpotlightWallActivity;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.RecyclerItemShowTraceHelper;
import com.quasaza.chacha.app.util.statistics.AmplitudeAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.view.CustomTitleView;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WallFragment extends BaseFragment implements Contract.View, CustomTitleView.OnNavigationListener,
        SpotlightWallAdapter.CallBack {
    private static final Logger logger = LoggerFactory.getLogger("WallFragment");
    /**
     * Set in onViewCreated; onStart, onStop and onDestroyView call it without a null check, so it
     * must exist before they run.
     */
    private Contract.presenter presenter;
    private SpotlightWallAdapter adapter;
    /**
     * Created in onViewCreated after the adapter; showUsers refreshes it on every data change.
     */
    private RecyclerItemShowTraceHelper traceHelper;


    @BindView(R.id.goddess_wall_title)
    CustomTitleView mTitle;

    @BindView(R.id.rv_goddess_wall)
    RecyclerView mGoddessGrid;

    /**
     * Builds a uid string for positions start..end inclusive, stopping at the adapter's last item;
     * for example, start 2 and end 5 with 4 items yields the uids of positions 2 and 3, each
     * followed by a comma.
     */
    private void reportUserShow(int start, int end) {
        StringBuilder uids = new StringBuilder();
        int pos = start;
        while (pos <= end && pos < adapter.getItemCount()) {
            uids.append(adapter.getUser(pos).getUid());
            uids.append(",");
            pos++;
        }
        String u = uids.toString();
        // The same event name and parameters go to three analytics utilities.
        AnalyticsUtil.getInstance().logEventWithTwoParams("SPOTLIGHT_USER_SHOW", "source", "profile_list", "screen", u);
        DwhAnalyticUtil.getInstance().logEventWithParams("SPOTLIGHT_USER_SHOW", "source", "profile_list", "screen", u);
        AmplitudeAnalyticUtil.getInstance().logEvent("SPOTLIGHT_USER_SHOW", "source", "profile_list", "screen", u);
        logger.debug("trace Uid = {}", u);
    }

    @Override
    public void showUsers(ArrayList<SpotlightUser> users) {
        // Users that arrive before onViewCreated has built the adapter are dropped.
        if (adapter != null) {
            adapter.setData(users);
            traceHelper.refresh();
        }
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftClick() {
        // The left navigation button acts as the hosting activity's back press; nothing happens
        // when the fragment is detached.
        if (getActivity() != null) getActivity().onBackPressed();
    }

    /**
     * The title itself does nothing here.
     */
    @Override
    public void onTitleClick() {
    }

    public void setPresenter(Contract.presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUserClick(SpotlightUser user) {
        // Taps that DoubleClickUtil judges a double click are ignored entirely, including the
        // logging below.
        if (DoubleClickUtil.isDoubleClick())
            return;
        // The cast requires the host to be SpotlightWallActivity; any other host throws
        // ClassCastException.
        if (getActivity() != null) {
            ((SpotlightWallActivity) getActivity()).showItemDetail(user);
        }

        // Logging needs the uid, so for a null user it is skipped after the detail request.
        if (user == null)
            return;
        AnalyticsUtil.getInstance().logEventWithTwoParams("PROFILE_CLICK", "source", "profile_list", "screen", String.valueOf(user.getUid()));
        DwhAnalyticUtil.getInstance().logEventWithParams("PROFILE_CLICK", "source", "profile_list", "screen", String.valueOf(user.getUid()));
        AmplitudeAnalyticUtil.getInstance().logEvent("PROFILE_CLICK", "source", "profile_list", "screen", String.valueOf(user.getUid()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_goddess_wall_layout, container, false);
        // unbinder is inherited from BaseFragment; the binding fills mTitle and mGoddessGrid from
        // the inflated view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the view from the presenter so that later watcher callbacks are ignored.
        presenter.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter watches SpotLightHelper only while the fragment is started; onStop
        // unregisters it.
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The presenter is created first because onStart runs after onViewCreated and calls it
        // directly.
        setPresenter(new WallPresenter(this));
        mTitle.setTitleText(getString(R.string.string_spotlight));
        mTitle.setOnNavigationListener(this);
        // The two grid columns match the span count of 2 given to MediaGridInset, with 6dp
        // spacing.
        mGoddessGrid.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mGoddessGrid.addItemDecoration(new MediaGridInset(2, DensityUtil.dpToPx(6.0F), true));
        adapter = new SpotlightWallAdapter();
        mGoddessGrid.setAdapter(adapter);
        // Item taps come back to onUserClick.
        adapter.setCallBack(this);

        // An anonymous subclass routes each reported visible range to reportUserShow, tagged with
        // the profile_list source.
        traceHelper = new RecyclerItemShowTraceHelper(mGoddessGrid, "profile_list") {
            @Override
            protected void onItemShow(int start, int end) {
                reportUserShow(start, end);
            }
        };
    }
}
