/*
 * Carries one FilterItem, stored as given and possibly null, as the payload of a change
 * notification.
 */
package common.faceu.data;

public class FilterConfigChangeEvent {
    private FilterItem mFilterItem;

    public FilterConfigChangeEvent(FilterItem filterItem) {
        mFilterItem = filterItem;
    }

    public FilterItem getFilterItem() {
        return mFilterItem;
    }
}
