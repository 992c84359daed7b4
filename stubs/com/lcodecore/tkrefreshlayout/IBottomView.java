// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a footer view. a() starts its loading animation, b() follows a pull
// up, c() follows the release, as the app's code names them.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    void a(float maxBottomHeight, float bottomHeight);

    void b(float fraction, float maxBottomHeight, float bottomHeight);

    void c(float fraction, float maxBottomHeight, float bottomHeight);

    void onFinish();

    void reset();
}
