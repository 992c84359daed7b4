/*
 * Adapts a V2 batch-information result to a single-object callback: a non-empty list yields its
 * first element, an empty list (as ListUtil.isEmpty judges it) becomes an error, and errors pass
 * through unchanged.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OtherUserInformationV2;
import com.quasaza.chacha.app.data.response.GetOtherInformationV2Response;
import com.quasaza.chacha.app.util.ListUtil;

import java.util.List;

class GetFirstInformationV2Callback implements BaseGetObjectCallback<GetOtherInformationV2Response> {
    /**
     * Downstream receiver, raw-typed; it must be assigned before either method runs, since both
     * dereference it directly.
     */
    BaseGetObjectCallback callback;

    @Override
    public void onFetched(GetOtherInformationV2Response entity) {
        List<OtherUserInformationV2> informationV2List = entity.getInformationV2List();

        if (ListUtil.isEmpty(informationV2List)) {
            callback.onError("list no data");
        } else {
            // Only element 0 is forwarded; any further entries in the list are dropped.
            callback.onFetched(informationV2List.get(0));
        }
    }

    @Override
    public void onError(String errorMsg) {
        callback.onError(errorMsg);
    }
}
