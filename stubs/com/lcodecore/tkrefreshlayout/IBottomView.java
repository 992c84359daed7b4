// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a footer view. startAnim() starts its loading animation,
// onPullingUp() follows a pull up, onPullReleasing() follows the release.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    void startAnim(float maxBottomHeight, float bottomHeight);

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void onFinish();

    void reset();
}
