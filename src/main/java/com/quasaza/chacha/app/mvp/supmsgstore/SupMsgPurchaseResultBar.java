package com.quasaza.chacha.app.mvp.supmsgstore;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Bottom bar with a fixed icon and message. The constructor is private, so create it only through
 * make().
 */
public class SupMsgPurchaseResultBar extends BaseTransientBottomBar<SupMsgPurchaseResultBar> {
    /**
     * A single callback that does nothing, shared by every bar.
     */
    private static ContentViewCallback contentCallback = new ContentViewCallback() {
        @Override
        public void animateContentIn(int delay, int duration) {

        }

        @Override
        public void animateContentOut(int delay, int duration) {

        }
    };

    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.text)
    TextView mText;

    /**
     * Constructor for the transient bottom bar.
     *
     * @param parent   The parent for this transient bottom bar.
     * @param content  The content view for this transient bottom bar.
     * @param callback The content view callback for this transient bottom bar.
     */
    private SupMsgPurchaseResultBar(@NonNull ViewGroup parent, @NonNull View content, @NonNull ContentViewCallback callback) {
        super(parent, content, callback);
        // Binding has to happen before the two fields below are used, or they are still null.
        ButterKnife.bind(this, content);
        mIcon.setImageResource(R.drawable.icon_supmsg_purchase_result_snackbar);
        mText.setText(R.string.supmsg_result_purchase_result_tips);
    }

    /**
     * parent must not be null: its context inflates the layout. The content is inflated unattached
     * because the bar receives it and places it itself.
     */
    public static SupMsgPurchaseResultBar make(@NonNull ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflate our content layout
        View content = inflater.inflate(R.layout.snackbar_supmsg_purchase_result, parent, false);

        final SupMsgPurchaseResultBar bottomBar = new SupMsgPurchaseResultBar(parent, content, contentCallback);
        bottomBar.getView().setBackgroundColor(Color.TRANSPARENT);
        bottomBar.setDuration(3000);
        return bottomBar;
    }
}
