/*
 * Finds the activity's three @BindView views by id in the source view and assigns them to its
 * fields; unbind clears them again.
 */
package com.quasaza.chacha.app.mvp.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class DialogStoreActivity_ViewBinding implements Unbinder {
    private DialogStoreActivity target;

    public DialogStoreActivity_ViewBinding(DialogStoreActivity target, View source) {
        this.target = target;

        // mContainer is looked up as a plain View, while the other two are also checked against
        // their types.
        target.mContainer = Utils.findRequiredView(source, R.id.fl_container, "field 'mContainer'");
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_store_title, "field 'mTitleView'", CustomTitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_store_product_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DialogStoreActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mTitleView = null;
        target.mRecyclerView = null;
    }
}
