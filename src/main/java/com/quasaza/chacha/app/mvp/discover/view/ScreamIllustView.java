/*
 * Holds the scream text, count and illustration views bound from a layout; release has nothing to
 * free because the class posts no tasks and keeps no other state.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.quasaza.chacha.R;

public class ScreamIllustView implements Releasable {

    @BindView(R.id.tv_scream_text)
    TextView mScreamText;

    @BindView(R.id.tv_scream_count)
    TextView mScreamCount;

    @BindView(R.id.view_illust)
    View mViewIllust;


    @Override
    public void release() {
    }
}
