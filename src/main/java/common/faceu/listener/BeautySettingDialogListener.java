/*
 * Routes BeautySettingDialog's callbacks to the Discover screen: item selection, list reset and
 * guide requests go to mainView, while config changes, saves and dismissal go to presenter.
 */
package common.faceu.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;

import common.faceu.data.AllFilterConfig;
import common.faceu.data.FilterItem;
import common.faceu.data.response.UserFilterConfigResponse;
import common.faceu.view.BeautySettingDialog;

import java.util.List;
import java.util.Map;

public class BeautySettingDialogListener implements BeautySettingDialog.Listener {

    private DiscoverContract.MainView mainView;

    private DiscoverContract.Presenter presenter;

    /**
     * Both must be non-null, since each callback calls one of them without a check.
     */
    public BeautySettingDialogListener(DiscoverContract.MainView mainView, DiscoverContract.Presenter presenter) {
        this.mainView = mainView;
        this.presenter = presenter;
    }

    @Override
    public void onItemSelected(FilterItem item) {
        mainView.onFilterItemSelected(item);
    }

    @Override
    public void onFilterConfigChanged(AllFilterConfig allFilterConfig) {
        // The AllFilterConfig argument is not forwarded; the presenter is only told that a change
        // happened.
        presenter.onFilterConfigChanged();
    }

    @Override
    public void onConfigSaved(UserFilterConfigResponse config, Map<String, FilterItem> appliedFilter, boolean changed) {
        // Forwards all three arguments unchanged.
        presenter.saveFilterConfig(config, appliedFilter, changed);
    }

    @Override
    public void onBeautyListReset(List<FilterItem> list) {
        mainView.onFilterItemsReset(list);
    }

    @Override
    public void onDialogDismiss(UserFilterConfigResponse config) {
        presenter.onBeautySettingDismiss(config);
    }

    @Override
    public void onVcpGuideRequested(String type) {
        // Passes the type along with null as the second argument.
        mainView.showVcpGuide(type, null);
    }
}
