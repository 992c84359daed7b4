/*
 * Binds the BeautySettingDialog's views from its inflated layout through ButterKnife. It assigns
 * the seek bar, pager, tab and reset views to the dialog's fields and wires six click targets to
 * the dialog's handler methods. The constructor must run on the UI thread once the layout exists.
 * unbind must be called once when the dialog's views go away, and a second call throws.
 */
package common.faceu.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.google.android.material.tabs.TabLayout;

public class BeautySettingDialog_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a repeated unbind is detected.
     */
    private BeautySettingDialog target;

    /**
     * Views that carry click listeners, kept so unbind can remove those listeners.
     */
    private View vcpGuideView;
    private View contentView;
    private View resetView;
    private View closeView;
    private View resetConfirmView;
    private View vcpGuideBtnView;

    @UiThread
    public BeautySettingDialog_ViewBinding(BeautySettingDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of the wrong type, and the quoted
        // description names the field or method in that error.
        target.mSeekLayout = Utils.findRequiredViewAsType(source, R.id.seek_layout, "field 'mSeekLayout'", LinearLayout.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.mTvSeekProgress = Utils.findRequiredViewAsType(source, R.id.tv_seek_progress, "field 'mTvSeekProgress'", TextView.class);
        target.mSeekbarPoint = Utils.findRequiredView(source, R.id.seekbar_point, "field 'mSeekbarPoint'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mResetContent = Utils.findRequiredView(source, R.id.reset_content, "field 'mResetContent'");
        // The guide view is both stored on the dialog and given a click handler, so it is looked
        // up once and shared between the two.
        target.mVcpGuideView = Utils.findRequiredView(source, R.id.vcp_guide_view, "field 'mVcpGuideView' and method 'onVcpGuideClick'");
        vcpGuideView = target.mVcpGuideView;
        // Debouncing listeners ignore clicks that arrive before a reset posted to the main thread,
        // so a quick double tap runs a handler once.
        vcpGuideView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVcpGuideClick();
            }
        });
        // This view and the ones after it are only click targets and are not assigned to dialog
        // fields.
        contentView = Utils.findRequiredView(source, R.id.bs_content, "method 'onContentClick'");
        contentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContentClick();
            }
        });
        resetView = Utils.findRequiredView(source, R.id.ll_reset, "method 'onResetClick'");
        resetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResetClick();
            }
        });
        closeView = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
        resetConfirmView = Utils.findRequiredView(source, R.id.reset_confirm, "method 'onResetConfirmClick'");
        resetConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResetConfirmClick();
            }
        });
        vcpGuideBtnView = Utils.findRequiredView(source, R.id.vcp_guide_button, "method 'onVcpGuideBtnClick'");
        vcpGuideBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVcpGuideBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BeautySettingDialog target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the dialog's fields so it no longer holds the views.
        target.mSeekLayout = null;
        target.mSeekBar = null;
        target.mTvSeekProgress = null;
        target.mSeekbarPoint = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mResetContent = null;
        target.mVcpGuideView = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the dialog.
        vcpGuideView.setOnClickListener(null);
        vcpGuideView = null;
        contentView.setOnClickListener(null);
        contentView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        resetConfirmView.setOnClickListener(null);
        resetConfirmView = null;
        vcpGuideBtnView.setOnClickListener(null);
        vcpGuideBtnView = null;
    }
}
