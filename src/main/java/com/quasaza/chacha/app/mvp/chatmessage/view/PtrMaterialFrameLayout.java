/*
 * Pull-to-refresh frame that builds a ProgressHeader when constructed and installs it both as the
 * header view and as a UI handler, so the header receives pull and refresh callbacks. getHeader
 * exposes it.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrMaterialFrameLayout extends PtrFrameLayout {

    private ProgressHeader header;

    public PtrMaterialFrameLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        initHeader();
    }

    private void initHeader() {
        header = new ProgressHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    public ProgressHeader getHeader() {
        return header;
    }
}
