package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

/**
 * It holds only bound views and schedules nothing, so release has nothing to free.
 */
public class ScreamIllustView implements Releasable {

    @BindView
    TextView mScreamText;

    @BindView
    TextView mScreamCount;

    @BindView
    View mViewIllust;


    @Override
    public void release() {
    }
}
