/*
 * Shows a screenshot file in a dialog with a share button and a later button. Before the dialog is
 * shown, the caller sets the callback, policy, listener and image through the setters.
 * onCreateView and onDestroyView report open and close to the callback, and onViewCreated loads
 * the file with Glide. Share hands the stored text to the listener without closing the dialog,
 * while later dismisses it.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverDialogCallback;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverDialogPolicy;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SharePicDialog extends BaseDialog {

    private static final Logger log = LoggerFactory.getLogger(SharePicDialog.class);

    @BindView(R.id.iv_screenshot_pic)
    ImageView mScreenshotPic;

    @BindView(R.id.tv_discover_share_pic_btn)
    TextView mDiscoverSharePicBtn;

    @BindView(R.id.tv_later)
    TextView mExitBtn;

    private File imageFile;
    private String shareText;
    private SharePicListener listener;
    private DiscoverDialogCallback dialogCallback;
    private DiscoverDialogPolicy dialogPolicy;

    public void setDialogCallback(DiscoverDialogCallback callback) {
        this.dialogCallback = callback;
    }

    public void setDialogPolicy(DiscoverDialogPolicy policy) {
        this.dialogPolicy = policy;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_share_pic;
    }

    public interface SharePicListener {
        void onShare(String shareText);
    }

    public void setListener(SharePicListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both disk and memory caches are bypassed, so the file is decoded afresh each time, and a
        // new screenshot written to the same path is not replaced by an older cached image.
        Glide.with(CCApplication.getInstance())
                .load(imageFile)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(mScreenshotPic);
        log.debug("take share pic dialog show");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // dialogCallback must be set before the view is created; it is reported as shown here and
        // as closed in onDestroyView.
        dialogCallback.onDialogShown();
        return view;
    }

    @Override
    public void onDestroyView() {
        dialogCallback.onDialogClosed();
        super.onDestroyView();
    }

    @OnClick(R.id.tv_discover_share_pic_btn)
    public void onSharePic() {
        // With no listener set, a share click does nothing.
        if (listener != null) {
            listener.onShare(shareText);
        }
    }

    @OnClick(R.id.tv_later)
    public void onExit(View view) {
        dismiss();
    }

    /**
     * Must be called before onViewCreated, because that is when the file is loaded.
     */
    public void setShareImage(File imageFile, String shareText) {
        this.imageFile = imageFile;
        this.shareText = shareText;
    }

    @Override
    public boolean isCancelable() {
        // Requires setDialogPolicy to have been called first, or this throws NullPointerException.
        return dialogPolicy.isCancelAllowed();
    }
}
