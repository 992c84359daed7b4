/*
 * Shows the candidate accounts held by RetrieveAccountHelper as a single-choice list. After a
 * confirm dialog, it hands the chosen account back to that helper and closes. onCreate reads the
 * list once from the helper and gives it to RetrieveUserAdapter, which owns the current selection;
 * the submit path reads that selection back through getSelectedUser. ButterKnife.bind wires the
 * views and the two click handlers, so it must come after setContentView. The lifecycle overrides
 * only wrap the superclass calls with start and end markers for the tracing agent.
 */
package com.quasaza.chacha.app.mvp.login.retrieveaccount;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.data.response.RetrieveAccountsResponse.RetrieveUser;
import com.quasaza.chacha.app.helper.login.RetrieveAccountHelper;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class RetrieveCombineActivity extends BaseTwoPInviteActivity {
    private static final Logger logger = LoggerFactory.getLogger("RetrieveCombineActivity");

    @BindView(R.id.iv_back_left)
    ImageView mIvBackLeft;
    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.rv_combine_accounts)
    RecyclerView mRvCombineAccounts;
    @BindView(R.id.tv_next_btn)
    TextView mTvNextBtn;

    /**
     * Created in onCreate and read by the confirm listener. It is the only holder of the chosen
     * account, which starts as the first user in the list.
     */
    private RetrieveUserAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of rebuilt
        if (savedInstanceState != null) {
            finish();
            // The create-end marker is still sent on this early exit, so the trace started at the
            // top of onCreate is always closed.
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        setContentView(R.layout.activity_retrieve_combine);
        ButterKnife.bind(this);
        // This list must not be empty, because the adapter constructor selects element 0 straight
        // away.
        List<RetrieveUser> users = RetrieveAccountHelper.getInstance().getRetrieveUsers();
        mRvCombineAccounts.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RetrieveUserAdapter(users);
        mRvCombineAccounts.setAdapter(adapter);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Wired to the back arrow by the binding class. It returns early when DoubleClickUtil reports
     * a repeat tap; otherwise it goes through the normal back handling.
     */
    @OnClick
    public void onBackBtnClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        onBackPressed();
    }

    @OnClick
    public void onSubmitClicked() {
        if (DoubleClickUtil.isDoubleClick() && adapter.getSelectedUser() != null) {
            return;
        }
        // Nothing is applied to the helper here; the selection is only handed over if the dialog
        // is confirmed.
        showSubmitConfirmDialog();
    }

    private void showSubmitConfirmDialog() {
        NewStyleBaseConfirmDialog dialog = new NewStyleBaseConfirmDialog();
        dialog.setTexts(0, R.string.submit_confirm_title_combine, 0, R.string.submit_confirm_combine, R.string.submit_confirm_submit);
        dialog.setListener(new NewStyleBaseConfirmDialog.ListenerAdapter() {
            @Override
            public boolean onConfirm() {
                // Read at confirm time. setSelectedUser ignores null, so this is the first user or
                // one the user tapped later.
                RetrieveUser user = adapter.getSelectedUser();
                // The helper is told the choice before the page closes, so the next screen can
                // read it.
                RetrieveAccountHelper.getInstance().selectUser(user);
                finish();
                logger.debug("onSubmit: user = {}", user);
                return true;
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Reports the start to the state monitor before the superclass runs; onStop reports the
        // matching stop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
