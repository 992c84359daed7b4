/*
 * Shows a recall-coin offer whose title, description and button text come from the
 * RecallCoinConfig given before the view is created. Tapping the button passes that config to the
 * listener and does not close the dialog itself. Back press is enabled.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.app.data.RecallCoinConfig;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class RecallCoinDialog extends BaseDialog {
    @BindView(2131362111)
    TextView title;
    @BindView(2131362110)
    TextView des;
    @BindView(2131362109)
    TextView button;

    /**
     * If this is null, the layout's own texts stay and button taps are ignored.
     */
    private RecallCoinConfig coinConfig;
    private Listener listener;

    public interface Listener{
        void onConfirm(RecallCoinConfig config);
    }

    @Override
    protected int getLayoutId() {
        return 2131558579;
    }

    public void setCoinConfig(RecallCoinConfig coinConfig) {
        this.coinConfig = coinConfig;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick
    public void onBtnClick(){
        if (DoubleClickUtil.isDoubleClick()) return;

        // A tap needs both a config and a listener before anything happens; otherwise it is
        // silently dropped.
        if (coinConfig != null){
            if (listener != null){
                listener.onConfirm(coinConfig);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setBackPressable(true);
        // Back press is enabled before this return, so the dialog can still be closed when there
        // is no config.
        if (coinConfig == null) return;
        title.setText(coinConfig.getTitle());
        des.setText(coinConfig.getDes());
        // Called after the description text is set, so the spans apply to the text from the
        // config.
        SpannableUtil.applySpannable(des);
        button.setText(coinConfig.getBtnText());
    }


}
