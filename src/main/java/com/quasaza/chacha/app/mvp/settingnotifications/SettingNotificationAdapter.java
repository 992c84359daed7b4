/*
 * Shows a list of notification settings, one row per setting, each with a title and an on/off
 * switch, and reports each toggle to a Listener together with that setting's index. setSettings
 * replaces the rows and redraws the whole list. While notification permission is granted, each
 * switch shows the setting's stored state and is live. Without permission, each switch is shown
 * off and cannot be used.
 */
package com.quasaza.chacha.app.mvp.settingnotifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.NotificationsSetting;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SettingNotificationAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter: setSettings copies the caller's elements into it rather than keeping
     * the caller's list.
     */
    private List<NotificationsSetting> settings = new ArrayList<>();

    private Listener listener;

    public SettingNotificationAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * The argument must be non-null because addAll needs a collection; showSettings in the
     * activity filters out null and empty lists before calling here.
     */
    public void setSettings(List<NotificationsSetting> settings) {
        this.settings.clear();
        this.settings.addAll(settings);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return settings.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tags the row for the instrumentation library before it is bound.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        ((ViewHolder) holder).bind(settings, position, this.listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_setting_notification, parent, false);

        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View topDivider;
        View bottomDivider;
        SwitchButton switchButton;
        TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);

            bottomDivider = itemView.findViewById(R.id.bottom_divider);
            switchButton = itemView.findViewById(R.id.setting_switch);
            titleView = itemView.findViewById(R.id.item_tittle_view);
            topDivider = itemView.findViewById(R.id.top_divider);
        }

        /**
         * Dividers depend on position and list size. With three rows, row 0 shows both dividers,
         * row 1 only the bottom one, and row 2 only the top is hidden and the bottom is gone. A
         * single row shows only its top divider.
         */
        public void bind(final List<NotificationsSetting> settings, final int position, final Listener settingListener) {
            final NotificationsSetting setting = settings.get(position);

            int topDividerVisibility = position == 0 ? View.VISIBLE : View.GONE;
            topDivider.setVisibility(topDividerVisibility);

            int bottomDividerVisibility = position == settings.size() - 1 ?
                    View.GONE : View.VISIBLE;
            bottomDivider.setVisibility(bottomDividerVisibility);

            titleView.setText(setting.getTittle());
            // Without notification permission the switch is shown off and locked
            if (PermissionUtil.isNotificationEnabled()) {
                switchButton.setEnabled(true);
                // The old listener is removed before setChecked, because recycled holders still
                // carry the previous row's listener. Otherwise the programmatic change would
                // report a toggle, with the wrong index, for a row the user never touched.
                switchButton.setOnCheckedChangeListener(null);
                switchButton.setChecked(setting.getState());
                // Captures this row's setting, so a later toggle reports that setting's index and
                // the new checked state.
                switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (settingListener != null) {
                            settingListener.onSettingToggled(setting.getIndex(), isChecked);
                        }
                    }
                });
            } else {
                switchButton.setEnabled(false);
                // Cleared first so that forcing the switch off does not report a toggle.
                switchButton.setOnCheckedChangeListener(null);
                switchButton.setChecked(false);
            }
        }

    }

    /**
     * Receives the setting's index string and the switch's new state.
     */
    public interface Listener {
        void onSettingToggled(String settingIndex, boolean state);
    }
}
