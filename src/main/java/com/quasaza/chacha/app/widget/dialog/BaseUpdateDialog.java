/*
 * An app-update dialog: bindVersionUpdate stores the update data and the force flag and turns the
 * display entries into ForceUpdateItem rows, then onViewCreated fills the title, the button text
 * and a RecyclerView of those rows. A forced update hides the close icon and turns on back
 * interception, where onBackPressed acts as a press-twice-to-exit guard; a non-forced one instead
 * stores the current time in shared preferences. The update button starts the upgrade through
 * ActivityUtil and leaves the dialog open, while the close icon dismisses it.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.response.GetAppVersionInfoResponse;
import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.app.mvp.update.ForceUpdateItem;
import com.quasaza.chacha.app.mvp.update.UpdateContentAdapter;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.databinding.DialogBaseUpdateBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class BaseUpdateDialog extends BaseDialog {
    /**
     * Null until bindVersionUpdate sees at least one display entry; handed as is to the adapter.
     */
    private List<ForceUpdateItem> items;
    private AppVersionInformation.VersionUpdate versionUpdate;
    private boolean forceUpdate;
    /**
     * The starting value of -1 puts the first forced back press outside the two-second window.
     */
    private long lastBackPressTime = -1;
    private DialogBaseUpdateBinding binding;

    @Override
    protected int getThemeRes() {
        return 2132083030;
    }

    @Override
    protected boolean isStateSavedSafe() {
        return super.isStateSavedSafe();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_base_update;
    }

    @Override
    protected void onBackPressed() {
        if (forceUpdate) {
            // Presses at 10000 and 11500 ms are 1500 apart, under 2000, so a MainActivity host
            // finishes; a press at 12500 after the first is 2500 apart, so the toast shows again
            // and the time resets.
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    getActivity().finish();
                }
            } else {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.showToast(ResourceUtil.getString(2132018660));
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding = DialogBaseUpdateBinding.bind(view);
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        // Forced updates offer no close icon, so back presses and the update button are the ways
        // out.
        binding.closeIcon.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        // Only forced updates intercept back; otherwise the key goes to the dialog's default
        // handling.
        setBackPressable(forceUpdate);
        // bindVersionUpdate must have run with a non-null update before the view is created, as
        // versionUpdate is read here without a check.
        String title = versionUpdate.getTitle();
        binding.titleText.setText(title);
        binding.titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        String btnText = versionUpdate.getBtnText();
        if (TextUtils.isEmpty(btnText)) {
            // An empty or missing button text from the server falls back to a string resource.
            btnText = ResourceUtil.getString(2132019612);
        }
        binding.updateButton.setText(btnText);
        if (!forceUpdate) {
            // Stores TimeUtil.currentTime under APP_RECOMMEND_UPDATE_TIME each time a non-forced
            // dialog's view is created.
            SharedPrefUtils.getInstance().putLong("APP_RECOMMEND_UPDATE_TIME", TimeUtil.currentTime());
        }
        binding.updateButton.setOnClickListener(this:: onUpdateClick);
        binding.closeIcon.setOnClickListener(this:: onLaterClick);
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setNestedScrollingEnabled(false);
        UpdateContentAdapter adapter = new UpdateContentAdapter(getContext(), items);
        binding.recyclerView.setAdapter(adapter);
    }

    private void onUpdateClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        gotoAppStore();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onLaterClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismissDialog();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void dismissDialog() {
        // Overrides the base alias to call dismissInternal directly instead of going through
        // dismiss.
        super.dismissInternal();
    }

    public void gotoAppStore() {
        // Repeated taps within DoubleClickUtil's window, and an activity ActivityUtil reports as
        // unavailable, both return before the upgrade starts.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        FragmentActivity activity = BaseUpdateDialog.this.getActivity();
        if (ActivityUtil.isActivityUnavailable(activity)) {
            return;
        }
        ActivityUtil.startUpgrade(activity);
    }

    public void bindVersionUpdate(AppVersionInformation.VersionUpdate versionUpdate, boolean forceUpdate) {
        // A null update changes nothing, not even the force flag.
        if (versionUpdate == null) {
            return;
        }
        this.versionUpdate = versionUpdate;
        this.forceUpdate = forceUpdate;
        List<GetAppVersionInfoResponse.VersionUpdate.DisplayInfo> displayInfos = versionUpdate.getDisplayInfos();
        // The update and force flag are stored before this check, so an empty list still updates
        // them while items keeps its earlier value.
        if (displayInfos == null || displayInfos.size() == 0) {
            return;
        }
        List<ForceUpdateItem> infos = new ArrayList<>();
        for (int i = 0; i < displayInfos.size(); i++) {
            GetAppVersionInfoResponse.VersionUpdate.DisplayInfo displayInfo = displayInfos.get(i);
            // Entries map to rows in order: for example [list [a, b], text t] gives three rows,
            // bullet a, bullet b, then text t; entries with a null or other type are skipped.
            if(displayInfo.type == null) continue;
            if (displayInfo.type.equals("list")) {
                // A list entry's value must be a List of String, and text and image values must be
                // Strings, or these casts throw ClassCastException.
                List<String> value = (List<String>) displayInfo.value;
                for (int j = 0; j < value.size(); j++) {
                    String bulletListStr = value.get(j);
                    ForceUpdateItem item = new ForceUpdateItem();
                    item.bulletList = bulletListStr;
                    infos.add(item);
                }
            } else if (displayInfo.type.equals("text")) {
                String value = (String) displayInfo.value;
                ForceUpdateItem item = new ForceUpdateItem();
                item.text = value;
                infos.add(item);
            } else if (displayInfo.type.equals("image")) {
                String value = (String) displayInfo.value;
                ForceUpdateItem item = new ForceUpdateItem();
                item.imageUrl = value;
                infos.add(item);
            }
        }
        // Each call builds a fresh list that replaces items, so rows from an earlier call do not
        // pile up.
        items = new ArrayList<>();
        items.addAll(infos);
    }
}
