/*
 * Shows one message when a two-person match ends, choosing between two string resources by the
 * skipped flag.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtils;

public class TwoPMatchLeaveFragment extends BaseDiscoverFragment {
    /**
     * Read only once, in onViewCreated, so setSkipped must be called before the view is created; a
     * later call does not change the shown text. Defaults to false, which selects
     * match_skipped_tip_pair.
     */
    private boolean skipped;
    @BindView(R.id.textview_discover_match_leave)
    TextView mTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_discover_two_p_match_leave, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String msg;
        if (skipped) {
            msg = ResourceUtils.getString(R.string.match_partner_skip);
        } else {
            msg = ResourceUtils.getString(R.string.match_skipped_tip_pair);
        }
        mTextView.setText(msg);
    }


    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }
}
