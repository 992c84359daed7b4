/*
 * Shows the result of a purchase in a title-less dialog. purchasedCount must be set before the
 * view is created. A positive count shows the success image and a message containing the count,
 * while zero or less shows the failure image and text. The single button dismisses the dialog, and
 * onStart widens the window to three quarters of the screen width.
 */
package com.quasaza.chacha.views;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasaza.chacha.R;

import java.util.Formatter;

public class PurchaseStateDialog extends DialogFragment {

    private View rootView;

    /**
     * Read only in onCreateView, so changing it after the view exists does not update the dialog.
     */
    public int purchasedCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a title-less Holo light dialog theme before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dailog_purchase_state, container, false);

        rootView.findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ImageView iv_state = (ImageView) rootView.findViewById(R.id.iv_state);
        iv_state.setImageResource(purchasedCount>0?R.mipmap.pay_success:R.mipmap.pay_failed);

        TextView tv_state = (TextView) rootView.findViewById(R.id.tv_state);
        if(purchasedCount>0){
            // Fills purchase_successfully with purchasedCount as its only format argument.
            tv_state.setText(new Formatter().format(getResources().getString(R.string.purchase_successfully), purchasedCount).toString());
        }else {
            tv_state.setText(R.string.purchase_failed);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Example: a display 1080 pixels wide gives a width of 810 pixels, and the height
            // wraps the content.
            int width = (int) (metrics.widthPixels * 0.75); //set width to 75% of total
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
