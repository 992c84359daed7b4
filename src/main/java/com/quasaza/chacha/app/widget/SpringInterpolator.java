/*
 * Eases with an exponentially damped sine: the value starts at 0, overshoots and oscillates, then
 * settles near 1, with period setting the swing length.
 */
package com.quasaza.chacha.app.widget;

import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator {

    private float period;

    public SpringInterpolator(float period) {
        this.period = period;
    }

    @Override
    public float getInterpolation(float input) {
        // At input 0 the sine term is sin(-π/2) = -1, which gives 0.
        return (float) (Math.pow(2, -10 * input)
                * Math.sin((input - period / 4) * (2 * Math.PI) / period) + 1);
    }
}
