/*
 * A confirm dialog whose texts are set by resource ids in its constructor; a tap outside closes
 * it.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class GirlMatchConfirmDialog extends NewStyleBaseConfirmDialog {

    public GirlMatchConfirmDialog() {
        setCanceledOnTouchOutside(true);
        setTexts(2131952050, 2131952048, 0, 2131952642, 2131952047);
    }

}
