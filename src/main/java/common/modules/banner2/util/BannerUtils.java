package common.modules.banner2.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;

/**
 * Banner helpers of the app. Which banner placements show (and can be closed) comes from the
 * remote option "banner_closeable_opt", a JSON object such as {"homepage":true,"pcroom":false}.
 */
public class BannerUtils {

    private static CloseableOptBean closeableOptBean;

    /**
     * Parsed once from the remote option; a placement that is closed is switched off on this bean
     * for the rest of the process. A missing or broken option gives all placements off.
     */
    public static synchronized CloseableOptBean getCloseableOptBean() {
        if (closeableOptBean == null) {
            CloseableOptBean bean = null;
            try {
                String json = FirebaseRemoteConfigHelper.getInstance().getBannerCloseableOpt();
                if (!TextUtils.isEmpty(json)) {
                    bean = new Gson().fromJson(json, CloseableOptBean.class);
                }
            } catch (Exception ignored) {
            }
            closeableOptBean = bean != null ? bean : new CloseableOptBean();
        }
        return closeableOptBean;
    }

    /**
     * Whether the banner at this location ("homepage", "matchroom", "pcroom") offers a close button.
     */
    public static boolean showBannerClose(String location) {
        CloseableOptBean bean = getCloseableOptBean();
        if ("homepage".equals(location)) {
            return bean.isHomepage();
        } else if ("matchroom".equals(location)) {
            return bean.isMatchroom();
        } else if ("pcroom".equals(location)) {
            return bean.isPcroom();
        }
        return false;
    }

    public static int dp2px(float dp) {
        return com.youth.banner.util.BannerUtils.dp2px(dp);
    }

    public static class CloseableOptBean {
        @SerializedName("homepage")
        private boolean homepage;
        @SerializedName("matchroom")
        private boolean matchroom;
        @SerializedName("pcroom")
        private boolean pcroom;

        public boolean isHomepage() {
            return homepage;
        }

        public void setHomepage(boolean homepage) {
            this.homepage = homepage;
        }

        public boolean isMatchroom() {
            return matchroom;
        }

        public void setMatchroom(boolean matchroom) {
            this.matchroom = matchroom;
        }

        public boolean isPcroom() {
            return pcroom;
        }

        public void setPcroom(boolean pcroom) {
            this.pcroom = pcroom;
        }
    }
}
