/*
 * Dialog that lists daily tasks in a RecyclerView with a header row and a reminder switch in the
 * footer, and passes task clicks, claims and switch toggles to a DailyTaskListener. setController,
 * setPresenter and setListener are called before use. The controller is paused when the view is
 * created and resumed when it is destroyed, and the presenter decides whether the dialog may show.
 * Tapping the root view or the title's right navigation button hides the claim bar and dismisses
 * the dialog, and claiming a task also dismisses it.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.DailyTask;
import com.quasaza.chacha.app.mvp.discover.adapter.DailyTaskAdapter;
import com.quasaza.chacha.app.util.PreferenceHelper;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.recycleview.HeaderAdapterWrapper;
import com.kyleduo.switchbutton.SwitchButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DailyTaskDialog extends BaseDialog {
    private static final Logger LOGGER = LoggerFactory.getLogger(DailyTaskDialog.class);

    public interface DailyTaskListener {
        void onTaskClick(DailyTask task);
        void onTaskClaim(DailyTask task);
        void onRemindToggled(boolean remind);
    }

    @BindView(R.id.custom_daily_task_title)
    CustomTitleView mTitleView;

    @BindView(R.id.recycle_discover_daily_task)
    RecyclerView mDailyTaskRecycle;

    @BindView(R.id.tv_daily_task_claim_bar)
    TextView mDailyTaskBar;

    /**
     * The right navigation button in the title closes the dialog the same way a tap on the root
     * view does.
     */
    private CustomTitleView.NavigationListener navigationListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onNavigationRightClick() {
            hideClaimBar();
        }
    };

    private DailyTaskAdapter.OnTaskActionListener adapterListener = new DailyTaskAdapter.OnTaskActionListener() {

        @Override
        public void onTaskClick(DailyTask task) {
            if (listener != null) {
                listener.onTaskClick(task);
            }
        }

        @Override
        public void onTaskClaim(DailyTask task) {
            // A claim closes the dialog before the listener acts on it. With no listener, claiming
            // does nothing and the dialog stays open.
            if (listener != null) {
                dismiss();
                listener.onTaskClaim(task);
            }
        }

        @Override
        public void onTaskCompleted(DailyTask task) {
            // do nothing currently
        }
    };

    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is created in onCreate, which runs before onDestroyView, so the removal
        // there always has a handler to act on.
        handler = new Handler();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window's existing attributes object is changed in place to set the enter and exit
        // animation style.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlideFromTopToMiddleAnimation;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pause here pairs with the resume in onDestroyView, so the controller stays paused
        // for as long as this view exists. setController must be called before the view is
        // created.
        controller.pause();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleView.setOnNavigationListener(navigationListener);
        // The header and footer are inflated before initRecycler, which passes both views to the
        // wrapper.
        initHeaderView();
        initFooterView();
        initRecycler();
    }

    @Override
    public void onDestroyView() {
        // Removing pending posts of hideBarRunnable keeps it from touching the bar after the view
        // is gone.
        handler.removeCallbacks(hideBarRunnable);
        controller.resume();
        super.onDestroyView();
    }

    @OnClick(R.id.rl_root_view)
    public void onRootViewClick() {
        hideClaimBar();
    }

    private View headerView;
    private View footerView;
    private SwitchButton switchButton;
    private DailyTaskAdapter adapter;
    private DailyTaskListener listener;
    /**
     * Paused from onCreateView until onDestroyView.
     */
    private DiscoverContract.Presenter controller;
    /**
     * canShow asks it whether the dialog may appear.
     */
    private DiscoverContract.MainView presenter;

    private void initHeaderView() {
        // Inflating with a null parent means the layout's root layout parameters are ignored at
        // inflation.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.recycle_header_daily_task, null);
    }

    private void initFooterView() {
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.recycle_footer_daily_task, null);
        switchButton = (SwitchButton) footerView.findViewById(R.id.sc_discover_daily_task_remind_button);
        // The stored preference sets the switch's starting state, and a missing preference counts
        // as false.
        boolean enabled = PreferenceHelper.getInstance().getBoolean("ENABLE_REMIND_DAILY_TASK", false);
        switchButton.setEnabled(true);
        // The state is set before the listener is attached, so restoring it does not report a
        // toggle.
        switchButton.setChecked(enabled);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onRemindToggled(isChecked);
                }
            }
        });
    }

    private void initRecycler() {
        mDailyTaskRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // The wrapper places one header view and one footer view around the task adapter.
        HeaderAdapterWrapper headerAdapterWrapper = new HeaderAdapterWrapper(adapter);
        headerAdapterWrapper.addHeaderView(headerView);
        headerAdapterWrapper.addFooterView(footerView);
        mDailyTaskRecycle.setAdapter(headerAdapterWrapper);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_daily_task;
    }

    @Override
    protected boolean canShow() {
        // A presenter must be set before the dialog is shown, since it is called without a null
        // check.
        return presenter.canShowDialog();
    }

    public void setListener(DailyTaskListener listener) {
        this.listener = listener;
    }

    public void setController(DiscoverContract.Presenter controller) {
        this.controller = controller;
    }

    public void setPresenter(DiscoverContract.MainView presenter) {
        this.presenter = presenter;
    }

    public void hideClaimBar() {
        // Before views are bound, or after unbind clears them, mDailyTaskBar is null and the call
        // does nothing, not even dismissing.
        if (mDailyTaskBar != null) {
            mDailyTaskBar.setVisibility(View.GONE);
            dismiss();
        }
    }

    private Runnable hideBarRunnable = new Runnable() {
        // Unlike hideClaimBar, this hides the bar without dismissing the dialog, and onDestroyView
        // removes it from the handler.
        @Override
        public void run() {
            if (mDailyTaskBar != null) {
                mDailyTaskBar.setVisibility(View.GONE);
            }
        }
    };

}
