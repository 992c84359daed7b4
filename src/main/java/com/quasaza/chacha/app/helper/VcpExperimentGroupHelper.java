package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;

public class VcpExperimentGroupHelper {
    private int experimentGroup;
    private boolean enabled;
    private boolean forceShowRedDot = false;
    public static String lastShowRedDotTimeKey = "LAST_SHOW_VCP_RED_DOT_TIME";

    private static class LazyHolder {
        private static final VcpExperimentGroupHelper instance = new VcpExperimentGroupHelper();
    }

    public static VcpExperimentGroupHelper getInstance() {
        return LazyHolder.instance;
    }

    public void setExperimentGroup(int experimentGroup) {
        this.experimentGroup = experimentGroup;
    }

    public void setForceShowRedDot(boolean forceShowRedDot) {
        this.forceShowRedDot = forceShowRedDot;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The red dot shows at most once per day unless forced, only when enabled and either forced or
     * the per-user last-shown time is before today.
     */
    public boolean shouldShowRedDot() {
        long lastShowTime = SharedPrefUtils.getInstance()
                .getLongForUser(lastShowRedDotTimeKey);
        return enabled && (forceShowRedDot || TimeUtil.isBeforeToday(lastShowTime));
    }

    /**
     * Stores the current time, which hides the dot until the next day unless it is forced.
     */
    public void markRedDotShown() {
        SharedPrefUtils.getInstance()
                .putLongForUser(lastShowRedDotTimeKey, TimeUtil.currentTime());
    }
}
