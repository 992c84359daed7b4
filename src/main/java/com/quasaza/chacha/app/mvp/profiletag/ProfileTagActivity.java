/*
 * Lets the user pick profile tags, with an optional event-tag section above the regular tags. The
 * event section lives in a separately inflated header that is attached to the main tag list
 * through a header-wrapping adapter, so both scroll as one list. The event adapter allows one pick
 * and the regular adapter five. Both report every selection change to the presenter, which answers
 * through showTags, setSaveEnabled and the two save callbacks. The presenter is built in onCreate,
 * loads data on every onStart and is cleared in onDestroy.
 */
package com.quasaza.chacha.app.mvp.profiletag;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.ProfileTag;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;
import com.quasaza.chacha.databinding.ActivityProfileTagBinding;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ProfileTagActivity extends BaseTwoPInviteActivity implements ProfileTagContract.View, CustomTitleView.OnNavigationListener{
    private ActivityProfileTagBinding binding;
    private ProfileTagContract.Presenter presenter;
    private ProfileTagAdapter tagAdapter;
    private ProfileTagAdapter eventAdapter;
    private RecyclerView eventRecyclerView;
    private View headerView;
    private View eventSection;

    /**
     * Shared by both adapters. The isEventList flag tells the presenter which of its two selection
     * lists to replace. The null check covers callbacks that arrive after onDestroy has cleared
     * the presenter.
     */
    private ProfileTagAdapter.Listener adapterListener = new ProfileTagAdapter.Listener() {
        @Override
        public void onSelectionChanged(List<ProfileTag> tags, boolean isEventList) {
            if (presenter != null) {
                presenter.updateSelectedTags(tags, isEventList);
            }
        }

        @Override
        public void onMaxSelectionReached(boolean isEventList) {
            String message = ResourceUtil.getString(R.string.action_profile_tag_max_tooltip);

            ToastUtils.showToastText(message);
        }

        @Override
        public void onMinSelectionReached() {
            ToastUtils.showToast(R.string.action_profile_tag_min_tooltip);
        }
    };

    /**
     * The progress dialog shown here stays up until the request ends and the presenter calls
     * onSaveFailed or onSaveSucceeded.
     */
    @Override
    public void onRightClick() {
        if (presenter != null) {
            showDialog();
            presenter.saveTags();
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * The right title icon's alpha is the only enabled cue on this screen. The presenter passes
     * true when the current picks differ from the user's stored tag ids.
     */
    @Override
    public void setSaveEnabled(boolean enable) {
        binding.titleView.setRightDrawableAlpha(enable);
    }

    @Override
    public void onSaveFailed() {
        dismissDialog();
    }

    @Override
    public void onSaveSucceeded() {
        dismissDialog();
        onBackPressed();
    }

    @Override
    public void showTags(List<ProfileTag> tags, List<ProfileTag> eventTags) {
        binding.titleView.setRightDrawableAlpha(false);
        setSaveEnabled(false);
        if (tagAdapter != null) {
            tagAdapter.setTags(tags, !ListUtil.isEmpty(eventTags));
        }
        if (ListUtil.isEmpty(eventTags)) {
            eventSection.setVisibility(View.GONE);
        } else {
            eventSection.setVisibility(View.VISIBLE);
            if (eventAdapter != null) {
                eventAdapter.setTags(eventTags, !ListUtil.isEmpty(eventTags));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityProfileTagBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter must exist before onStart, which calls presenter.onStart without a null
        // check.
        presenter = new ProfileTagPresenter(this, this);
        presenter.onCreate();

        // The event views are looked up in this header, not in the binding, because they are not
        // part of the activity layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_event_tag, null);
        eventRecyclerView = headerView.findViewById(R.id.event_tag_view);
        eventSection = headerView.findViewById(R.id.event_section);

        binding.titleView.setOnNavigationListener(this);
        binding.tagList.setLayoutManager(new FlexboxLayoutManager(this));
        tagAdapter = new ProfileTagAdapter();
        // Wrapping places the event header ahead of the regular tag chips in the same
        // RecyclerView.
        SmartRecyclerAdapter headerAdapter = new SmartRecyclerAdapter(tagAdapter);
        headerAdapter.addHeaderView(headerView);
        binding.tagList.setAdapter(headerAdapter);
        tagAdapter.setListener(adapterListener);

        eventRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        // A limit of 1 makes the event list single-choice: picking another event tag replaces the
        // current one, as handled in ProfileTagAdapter.selectTag.
        eventAdapter = new ProfileTagAdapter(1);
        eventRecyclerView.setAdapter(eventAdapter);
        eventAdapter.setListener(adapterListener);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        // After this, late adapter callbacks and onRightClick see a null presenter and do nothing.
        presenter = null;
        binding.titleView.setOnLongClickListener(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // Tags are fetched again on every start, so the adapters are rebuilt from the user's
        // stored tags and unsaved picks are dropped.
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        presenter.onStop();
        super.onStop();
    }
}
