/*
 * Shows one line of text built from a format resource and the available name of the first matched
 * user in an OldMatch's room.
 */
package com.quasaza.chacha.app.mvp.nearby.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.util.ResourceUtil;

public class NearbyEnterBackgroundFragment extends AbstractNearbySubFragment {
    @BindView(R.id.enter_background_des)
    TextView mEnterBackgroundDes;

    private OldMatch match;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131558624, container, false);
        ButterKnife.bind(this, view);
        // setMatch must be called before the view is created, because a null match, room or user
        // wrapper throws here. The name is passed as the argument of the formatted string
        // resource.
        String desc = ResourceUtil.getFormattedString(2131952053,
                match.getMatchRoom().getFirstMatchUserWrapper().getAvailableName());
        mEnterBackgroundDes.setText(desc);
        return view;
    }

    public void setMatch(OldMatch match) {
        this.match = match;
    }
}
