/*
 * A full-screen dialog that lists update notes and offers one confirm action. parseDisplayInfo
 * turns the server's display entries into ForceUpdateItem rows, and onViewCreated hands that list
 * to a RecyclerView adapter, so parsing has to happen before the view is created. The confirm
 * button only notifies the Listener and leaves dismissal to it. Closing by back press takes a
 * second press within two seconds and ends the hosting MainActivity.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.data.response.GetAppVersionInfoResponse;
import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.app.mvp.update.ForceUpdateItem;
import com.quasaza.chacha.app.mvp.update.UpdateContentAdapter;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseForceUpdateDialog extends BaseDialog {

    /**
     * Set through setListener; it may stay null, in which case the confirm tap does nothing.
     */
    private Listener listener;
    /**
     * Filled by parseDisplayInfo and read once when the view is created.
     */
    private List<ForceUpdateItem> updateItems;

    @BindView(R.id.rv_update_content)
    RecyclerView rvUpdateContent;
    /**
     * -1 stands for no earlier back press, which makes the first press always take the toast
     * branch.
     */
    private long lastBackPressTime = -1;

    public interface Listener {
        void onConfirm();
    }

    private void initRecyclerView() {
        rvUpdateContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvUpdateContent.setNestedScrollingEnabled(false);
        UpdateContentAdapter contentAdapter = new UpdateContentAdapter(getContext(), updateItems);
        rvUpdateContent.setAdapter(contentAdapter);
    }

    @Override
    protected void onBackPressed() {
        // A press at 10,000 ms shows the toast and records the time; a press at 11,500 ms (1,500
        // ms later) finishes the activity, while one at 12,500 ms shows the toast again and
        // restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            // Hosted in any other activity, a quick second press does nothing.
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                getActivity().finish();
            }
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showToast(ResourceUtil.getString(2131952202));
        }
    }

    public void parseDisplayInfo(List<GetAppVersionInfoResponse.VersionUpdate.DisplayInfo> displays) {
        List<ForceUpdateItem> tmpItems = new ArrayList<>();
        // A null or empty list leaves updateItems as it was.
        if (displays != null && displays.size() != 0) {
            for (int i = 0; i < displays.size(); i++) {
                GetAppVersionInfoResponse.VersionUpdate.DisplayInfo display = displays.get(i);
                // Entries with a null or unknown type produce no row.
                if (display.type != null) {
                    if (display.type.equals("list")) {
                        // A "list" value must be a list of strings; each string becomes its own
                        // bullet row, so ["a","b"] yields two rows.
                        List<String> contentList = (List<String>)display.value;
                        for (int index = 0; index < contentList.size(); index++) {
                            String content = contentList.get(index);

                            ForceUpdateItem listItem = new ForceUpdateItem();
                            listItem.bulletList = content;
                            tmpItems.add(listItem);
                        }
                    }else if(display.type.equals("text")) {
                        // "text" and "image" values must be strings, holding the body text and the
                        // image URL respectively.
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
            // A new list replaces any earlier result rather than being appended to it.
            updateItems = new ArrayList<>();
            updateItems.addAll(tmpItems);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick
    public void onSingleButtonClick(View view) {
        // Confirm does not dismiss the dialog; the listener decides what follows.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecyclerView();
        setBackPressable(true);
    }

    @Override
    protected int getLayoutId() {
        return 2131558529;
    }

    @Override
    protected int getThemeRes() {
        return 2132017422;
    }
}
