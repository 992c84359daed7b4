/*
 * Turns taps on the card into steps through the holder's pictures. It keeps its own index and
 * moves it only when the indicator accepts the new position. Moves are not consumed.
 */
package com.quasaza.chacha.app.widget.card.simple;

import android.view.MotionEvent;
import android.view.View;

class SimpleProfileCardHolder$1 implements View.OnTouchListener
{
	/**
	 * Index of the picture now shown. It changes only after indicator.select accepts the new
	 * value, so a step that select rejects leaves it as it was.
	 */
	int currentIndex;
	SimpleProfileCardHolder holder;

	// Tapping the right half shows the next picture, the left half the previous one
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		switch (motionEvent.getActionMasked()) {
		case MotionEvent.ACTION_UP:
			// Integer half of the width. Example: width 1080, x 600 > 540 gives +1.
			int delta = motionEvent.getX() > view.getWidth() / 2 ? 1 : -1;
			if (holder.binding.indicator.select(currentIndex + delta)) {
				currentIndex = currentIndex + delta;
				holder.showPicture(holder.nearbyUser, currentIndex);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			// Moves return false, so they are not consumed here.
			return false;
		}
		// Other actions, DOWN among them, are consumed. That keeps the gesture coming to this
		// listener, so the UP arrives.
		return true;
	}
}
