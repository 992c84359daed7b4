/*
 * Shows a dialog that lists recent changes. setData stores a title and a list of sections, and
 * onViewCreated puts the title in the header and hands the sections to a WhatsNewAdapter in a
 * vertical RecyclerView before marking the content ready. canShow defers to the DialogPresenter
 * given through setPresenter, and the close icon dismisses the dialog.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.LatestChangeInfo;
import com.quasaza.chacha.app.data.SectionEntity;
import com.quasaza.chacha.app.mvp.discover.adapter.WhatsNewAdapter;
import com.quasaza.chacha.app.mvp.discover.presenter.DialogPresenter;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class WhatsNewDialog extends BaseDialog {

    @BindView(R.id.rv_whats_new)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_title)
    TextView mTextView;
    @BindView(R.id.iv_close)
    ImageView mImageView;

    private WhatsNewAdapter adapter;
    /**
     * Starts empty so the adapter gets a list even if setData never runs; setData replaces this
     * reference rather than filling it.
     */
    private List<SectionEntity> sections = new ArrayList<>();
    private DialogPresenter presenter;
    String title;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_whats_new;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // title and sections are read only here, so setData has to run before the view is created
        // for its values to appear.
        mTextView.setText(title);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setWillNotDraw(false);

        adapter = new WhatsNewAdapter(sections, getActivity());
        mRecycleView.setAdapter(adapter);
        setContentReady(true);
    }

    @OnClick
    public void onCloseClick(View view){
        dismiss();
    }

    /**
     * Stores the title and the list that info.getSections returns; the views are not touched, so
     * changes made after onViewCreated are not shown.
     */
    public void setData(LatestChangeInfo info) {
        this.title = info.getTitle();
        this.sections = info.getSections();
    }

    public void setPresenter(DialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean canShow(){
        return presenter.canShowDialog();
    }
}
