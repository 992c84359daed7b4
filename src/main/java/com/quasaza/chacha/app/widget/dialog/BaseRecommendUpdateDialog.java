/*
 * A dismissible dialog that suggests an update, lists update notes and offers two choices.
 * parseDisplayInfo converts the server's display entries into ForceUpdateItem rows and must run
 * before the view exists, because onViewCreated passes that list to the adapter. onCreateDialog
 * supplies a full-screen, title-less window with a transparent background. Each time the view is
 * created, the current time is saved under APP_RECOMMEND_UPDATE_TIME. Either button reports to the
 * Listener and then closes the dialog.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.data.response.GetAppVersionInfoResponse;
import com.quasaza.chacha.app.mvp.update.ForceUpdateItem;
import com.quasaza.chacha.app.mvp.update.UpdateContentAdapter;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseRecommendUpdateDialog extends BaseDialog {

    /**
     * Optional; when it is null the buttons just close the dialog.
     */
    private BaseRecommendUpdateDialog.Listener listener;
    /**
     * Filled by parseDisplayInfo and read once in initRecyclerView.
     */
    private List<ForceUpdateItem> updateItems;

    @BindView(R.id.rv_update_content)
    RecyclerView rvUpdateContent;

    public interface Listener {
        void onLeft();
        void onRight();
    }

    private void initRecyclerView() {
        rvUpdateContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvUpdateContent.setNestedScrollingEnabled(false);
        UpdateContentAdapter contentAdapter = new UpdateContentAdapter(getContext(), updateItems);
        rvUpdateContent.setAdapter(contentAdapter);
    }

    public void parseDisplayInfo(List<GetAppVersionInfoResponse.VersionUpdate.DisplayInfo> displays) {
        List<ForceUpdateItem> tmpItems = new ArrayList<>();
        // Null or empty input keeps whatever list was there before.
        if (displays != null && displays.size() != 0) {
            for (int i = 0; i < displays.size(); i++) {
                GetAppVersionInfoResponse.VersionUpdate.DisplayInfo display = displays.get(i);
                // Unknown or null types produce no row.
                if (display.type != null) {
                    if (display.type.equals("list")) {
                        // A "list" value is cast to a list of strings, one bullet row per string;
                        // ["a","b"] followed by a "text" entry "x" gives three rows in that order.
                        List<String> contentList = (List<String>)display.value;
                        for (int index = 0; index < contentList.size(); index++) {
                            String content = contentList.get(index);

                            ForceUpdateItem listItem = new ForceUpdateItem();
                            listItem.bulletList = content;
                            tmpItems.add(listItem);
                        }
                    }else if(display.type.equals("text")) {
                        // "text" and "image" values are cast to String, holding body text and an
                        // image URL.
                        String content = (String) display.value;
                        ForceUpdateItem textItem = new ForceUpdateItem();
                        textItem.text = content;
                        tmpItems.add(textItem);
                    }else if (display.type.equals("image")) {
                        String content = (String) display.value;
                        ForceUpdateItem imageItem = new ForceUpdateItem();
                        imageItem.imageUrl = content;
                        tmpItems.add(imageItem);
                    }
                }
            }
            // The parsed rows replace any earlier list instead of being appended.
            updateItems = new ArrayList<>();
            updateItems.addAll(tmpItems);
        }
    }

    public void setListener(BaseRecommendUpdateDialog.Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty, full-size RelativeLayout serves as the dialog's content view.
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog builder = new Dialog(getActivity());
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(root);
        // A transparent background and a MATCH_PARENT window let the content fill the screen
        // without the platform's default dialog frame.
        builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        builder.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Uses the same style resource id that the force update dialog returns as its theme.
        builder.getWindow().getAttributes().windowAnimations = 2132017422;

        return builder;
    }

    @OnClick
    public void onLeftButtonClick(View view) {
        // The listener runs before dismiss, so it acts while the dialog is still showing.
        if (listener != null) {
            listener.onLeft();
        }
        dismiss();
    }

    @OnClick
    public void onRightButtonClick(View view) {
        if (listener != null) {
            listener.onRight();
        }
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecyclerView();
        // Unlike the force update dialog, this one may be cancelled by the user.
        setCancelable(true);
        // The time is written on every view creation, so this key always holds the time of the
        // most recent prompt.
        SharedPrefUtils.getInstance().put("APP_RECOMMEND_UPDATE_TIME", TimeUtil.getCurrentTime());
    }

    @Override
    protected int getLayoutId() {
        return 2131558532;
    }
}
