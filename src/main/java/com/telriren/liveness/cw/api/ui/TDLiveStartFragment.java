/*
 * Shows the entry screen before liveness detection, with a back icon and a start button. The back
 * icon goes through onBackPressed, which reports cancel code 711 to the front detect callback when
 * one is configured. The start button opens the portrait or landscape detection activity, as the
 * config chooses, and finishes the host activity. onCreateView inflates the layout and wires it
 * between the NBS session markers.
 */
package com.telriren.liveness.cw.api.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.telriren.liveness.cw.R;
import com.telriren.liveness.cw.libproject.Builder;
import com.telriren.liveness.cw.libproject.LiveActivity;
import com.telriren.liveness.cw.libproject.LiveActivityLandscape;
import com.telriren.liveness.cw.libproject.base.CwBaseFragment;
import com.telriren.liveness.cw.util.NoDoubleClickListener;

@NBSInstrumented
public class TDLiveStartFragment extends CwBaseFragment {

    /**
     * Wires the back icon in the action bar and the start button of the inflated layout; both
     * lookups assume the start layout's view ids.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initView(View superView) {
        /*
         * 初始化头部左上角返回按钮的点击监听
         */
        ImageView ivLeft = superView.findViewById(R.id.td_live_action_bar).findViewById(R.id.td_action_bar_left_image);
        // 0xFF000000 is opaque black; SRC_ATOP tints only the icon's visible pixels.
        ivLeft.setColorFilter(0xFF000000, PorterDuff.Mode.SRC_ATOP);

        ivLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });

        /*
         * 初始化开始检测按钮的点击监听
         */
        View btnStartLiveDetect = superView.findViewById(R.id.td_start_live_button);
        int backColor = Builder.getCwLiveConfig().getCwBaseUiConfig().getBtnBackColor();
        // -1 means no button color is configured, so the layout's background stays.
        if (-1 != backColor) {
            btnStartLiveDetect.setBackgroundColor(backColor);
        }
        btnStartLiveDetect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Activity activity = getActivity();
                // A detached fragment has no activity to start from, so the click is ignored.
                if (activity == null) {
                    return;
                }
                //启动检测页面进行活体检测
                if (Builder.getCwLiveConfig().isLandscape()) {
                    startActivity(new Intent(activity, LiveActivityLandscape.class));
                } else {
                    startActivity(new Intent(activity, LiveActivity.class));
                }
                // Finishing the host takes the start screen off the back stack, so leaving the
                // detection screen does not return here.
                activity.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The superclass handling still runs when no callback is configured; only the cancel
        // report is skipped.
        if (Builder.getCwLiveConfig().getFrontDetectCallback() == null) {
            return;
        }
        // 用户主动点击返回按钮，返回码711
        Builder.getCwLiveConfig().getFrontDetectCallback().onLivenessCancel(711);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //字节码插桩
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.td_fragment_live_start, container, false);
        // initView must run after inflation because it looks up views in the new layout.
        initView(view);
        //字节码插桩end
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onResume() {
        // The NBS session markers wrap the superclass call, matching onCreateView and onStart.
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

}
