/*
 * Dismisses the dialog held in its field; the field must be set before run is called.
 */
package com.quasaza.chacha.app.widget.dialog;

class DismissProgressDialogRunnable implements Runnable
{

    ProgressWithTextDialog dialog;

    @Override
    public void run()
    {
        dialog.dismiss();
    }
}
