/*
 * Passes beauty dialog events to the discover screen. Selection, list updates and tag messages go
 * straight to the MainView, while a loaded list goes to the Presenter together with its service
 * form.
 */
package common.faceu.view

import com.quasaza.chacha.app.mvp.discover.DiscoverContract
import common.faceu.data.FilterItem
import common.faceu.data.response.FilterItemToService

class BeautyConfigDialogListener(
    private val mMainView: DiscoverContract.MainView,
    private val mPresenter: DiscoverContract.Presenter
) : BeautyConfigListener {
    override fun onFilterSelected(filterItem: FilterItem) {
        mMainView.applyFilterItem(filterItem)
    }

    override fun onFilterListUpdated(beautyList: MutableList<FilterItem>?) {
        mMainView.applyFilters(beautyList)
    }

    override fun onFilterListLoaded(userFilterConfigResponse: List<FilterItem>) {
        // Only non-default items are converted. For three loaded items with one default, the
        // presenter gets the full list of three plus two FilterItemToService entries.
        val beautyConfig = ArrayList<FilterItemToService>()
        userFilterConfigResponse.forEach {
            if (!it.isDefaultItem) {
                beautyConfig.add(
                    FilterItemToService(
                        it.uniqueName,
                        it.currentValue,
                        it.type,
                        it.isDefaultItem,
                        it.isSelect
                    )
                )
            }
        }
        mPresenter.updateFilters(userFilterConfigResponse, beautyConfig)
    }

    override fun onFilterTagChanged(vcpEnterType: String) {
        mMainView.showTextMessage(vcpEnterType, null, false)
    }

}
