/*
 * Callback contract through which beauty filter state is reported to a listener, as whole filter
 * lists, a single selected filter item, or a filter name.
 */
package common.faceu.view;

import common.faceu.data.FilterItem;

import java.util.List;

public interface BeautyConfigListener {
    // 美颜回调

    /**
     * 正在使用的美颜预设滤镜列表
     */
    void onFilterListLoaded(List<FilterItem> filterItemList);

    /**
     * 美颜滤镜详情改变
     */
    void onFilterSelected(FilterItem filterItem);

    /**
     * 所有滤镜列表改变
     */
    void onFilterListUpdated(List<FilterItem> filterItemList);

    /**
     * 当前美颜预设滤镜被删除
     */
    void onFilterTagChanged(String filterName);
}
