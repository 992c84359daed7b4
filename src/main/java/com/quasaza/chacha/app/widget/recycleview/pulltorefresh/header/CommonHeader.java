package com.quasaza.chacha.app.widget.recycleview.pulltorefresh.header;

import android.content.Context;

import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * The header the app's lists show while pulled down and refreshing: the refresh layout's spinner.
 */
public class CommonHeader extends ProgressLayout {

    public CommonHeader(Context context) {
        super(context);
    }
}
