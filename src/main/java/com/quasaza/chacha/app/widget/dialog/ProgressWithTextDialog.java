/*
 * Modal progress dialog with one line of text, built with a fixed default theme and optionally a
 * dimmed background. show() triggers onCreate, which inflates the layout and binds the views, so
 * text can be set only after showing. The back key and outside taps do not close it. Dismissing it
 * also removes any pending dismiss runnable from its handler.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ProgressWithTextDialog extends Dialog {
    @BindView(2131362950)
    View mBackground;
    @BindView(2131363374)
    TextView mDialogText;

    private Handler handler;
    private Runnable dismissRunnable;
    
    /**
     * Read only in onCreate, so it counts only if set before the first show.
     */
    private boolean dimBackground;

    public void showWithText(String string) {
        // show comes first because it runs onCreate, which binds mDialogText. On first use,
        // setting text before it would hit an unbound field.
        show();
        getWindow().setGravity(Gravity.CENTER);
        mDialogText.setText(string);
    }

    public ProgressWithTextDialog(Context context) {
        this(context, 2132017165);
    }
    
    public ProgressWithTextDialog(Context context, boolean dimBackground) {
    	this(context);
    	// Set after the theme constructor has run; it takes effect in onCreate.
    	this.dimBackground = dimBackground;
    }

    public ProgressWithTextDialog(Context context, int thesme) {
        super(context, thesme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the looper of the thread running onCreate.
        handler = new Handler();
        setContentView(2131558570);
        ButterKnife.bind((Dialog) this);
        
        if (dimBackground) {
        	// With the flag off, the layout's own background stays.
        	mBackground.setBackgroundResource(2131100134);
        }
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming BACK keeps the dialog open; any other key goes on to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Drops a pending dismiss so it cannot fire on an already dismissed dialog, then
                // releases the runnable.
                handler.removeCallbacks(dismissRunnable);
                dismissRunnable = null;
            }
        });
    }
}
