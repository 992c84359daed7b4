package com.telriren.liveness.cw.libproject.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Base of the liveness pages' fragments. The host activity hands its back press over; by
 * default it closes the page.
 */
public class CwBaseFragment extends Fragment {

    public void onBackPressed() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
