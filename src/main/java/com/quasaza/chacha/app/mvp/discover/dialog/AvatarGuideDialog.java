/*
 * Guide dialog that shows a title and a description taken from a GuideCardInfo and reports whether
 * the user accepts the guide. The guide, listener and presenter are set through setters before the
 * view is created. onViewCreated fills the two text views from the guide. Each button logs an
 * analytics event for one guide only and then dismisses the dialog.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.nearby.helper.GuideCardHelper.GuideCardInfo;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class AvatarGuideDialog extends BaseDialog {
    private GuideChoiceListener listener;
    private GuideCardInfo guide;

    @BindView(R.id.tv_dialog_avatar_guide_title)
    TextView mGuideTitle;

    @BindView(R.id.tv_dialog_avatar_guide_description)
    TextView mGuideDes;

    private DiscoverContract.MainView presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_avatar_guide;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no guide set, the text views keep whatever the layout gives them.
        if (guide != null) {
            mGuideTitle.setText(guide.tittle);
            mGuideDes.setText(guide.des);
        }
    }

    @OnClick(R.id.tv_dialog_avatar_guide_cancel)
    public void onCancelClick() {
        if (guide != null) {
            // Only the no_real_face guide is tracked; closing any other guide logs nothing.
            if (guide.equals(GuideCardInfo.no_real_face)) {
                EventTracker.getInstance().logEvent("GUIDE_AVATAR_UNREAL", "action", "close_guide");
            }
        }
        dismiss();
    }

    @OnClick(R.id.tv_dialog_avatar_guide_confirm)
    public void onChooseClick() {
        // The choice is reported and logged only when a listener is set, but the dialog is
        // dismissed either way.
        if (listener != null) {
            // The guide passed on is null if setGuide was never called.
            listener.onGuideChosen(guide);
            if (guide != null) {
                if (guide.equals(GuideCardInfo.no_real_face)) {
                    EventTracker.getInstance().logEvent("GUIDE_AVATAR_UNREAL", "action", "edit_profile");
                }
            }
        }
        dismiss();
    }

    /**
     * The presenter, when set, decides whether the dialog may appear; without one the dialog is
     * shown.
     */
    @Override
    protected boolean canShow() {
        return presenter == null || presenter.canShowDialog();
    }

    public void setListener(GuideChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * The guide is read only in onViewCreated, so it must be set before the view is created for
     * its texts to show.
     */
    public void setGuide(GuideCardInfo guide) {
        this.guide = guide;
    }

    public void setPresenter(DiscoverContract.MainView presenter) {
        this.presenter = presenter;
    }

    public interface GuideChoiceListener {
        void onGuideChosen(GuideCardInfo guide);
    }
}
