/*
 * Fills the nine view fields of a FilterItemAdapter.ViewHolder from its row layout when the holder
 * calls ButterKnife.bind, and clears them again in unbind. Each required lookup throws, naming the
 * field, if the id is missing or the view has the wrong type.
 */
package common.faceu.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

import de.hdodenhof.circleimageview.CircleImageView;

public class FilterItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FilterItemAdapter.ViewHolder target;

    @UiThread
    public FilterItemAdapter$ViewHolder_ViewBinding(FilterItemAdapter.ViewHolder target,
            View source) {
        this.target = target;

        // Icon, name and progress ring are cast to their widget types; the other views are only
        // toggled for visibility, so plain View suffices.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", CircleImageView.class);
        target.mDownloading = Utils.findRequiredView(source, R.id.downloading, "field 'mDownloading'");
        target.mDownloadIcon = Utils.findRequiredView(source, R.id.download_icon, "field 'mDownloadIcon'");
        target.mDownloadFail = Utils.findRequiredView(source, R.id.download_fail, "field 'mDownloadFail'");
        target.mVcpIcon = Utils.findRequiredView(source, R.id.vcp_icon, "field 'mVcpIcon'");
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mSelectBg = Utils.findRequiredView(source, R.id.select_bg, "field 'mSelectBg'");
        target.mDonutProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'mDonutProgress'", DonutProgress.class);
        target.mItemDot = Utils.findRequiredView(source, R.id.item_dot, "field 'mItemDot'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target has already been cleared. After unbind,
        // bindDownloadStatus on that holder returns early because mDownloading is null.
        FilterItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mDownloading = null;
        target.mDownloadIcon = null;
        target.mDownloadFail = null;
        target.mVcpIcon = null;
        target.mName = null;
        target.mSelectBg = null;
        target.mDonutProgress = null;
        target.mItemDot = null;
    }
}
