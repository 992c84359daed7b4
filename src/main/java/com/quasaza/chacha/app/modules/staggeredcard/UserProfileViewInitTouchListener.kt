/*
 * Forwards vertical drags on the card pager to the profile's scroll view, then updates the fade
 * edge and toggle from the new scroll position.
 */
package com.quasaza.chacha.app.modules.staggeredcard

import androidx.appcompat.widget.AppCompatImageView
import com.quasaza.chacha.R
import com.quasaza.chacha.app.widget.CardScrollView
import com.quasaza.chacha.app.widget.CardViewPager
import common.faceu.view.EdgeTransparentView
import org.jetbrains.anko.dip

class UserProfileViewInitTouchListener : CardViewPager.OnScrollListener {
    /**
     * Must be set before the first onScroll, as UserProfileView's init does, or the lateinit
     * access throws.
     */
    internal lateinit var profileView: UserProfileView

    override fun onScroll(dy: Int) {
        profileView.findViewById<CardScrollView>(R.id.scrollview)!!.scrollBy(0, dy)

        val scrollView = profileView.findViewById<CardScrollView>(R.id.scrollview)!!
        // At the top, a 100 dp fade is shown and the toggle is unselected. At the exact bottom,
        // for example a 1500 px child with scrollY 700 and height 800, the content is pinned.
        // Anywhere else, only the fade is shown.
        if (scrollView.scrollY == 0) {
            profileView.findViewById<EdgeTransparentView>(R.id.edge_transparent_view)!!.setTransparentSize(profileView.context.dip(100).toFloat())
            profileView.findViewById<AppCompatImageView>(R.id.iv_toggle)!!.isSelected = false
        } else {
            val childAt = profileView.findViewById<CardScrollView>(R.id.scrollview)!!.getChildAt(0)
            if (childAt != null) {
                // scrolled to the bottom: pin the content to the top
                if (childAt.measuredHeight == scrollView.scrollY + scrollView.height) {
                    profileView.adjustContentTop()
                    profileView.findViewById<AppCompatImageView>(R.id.iv_toggle)!!.isSelected = true
                    profileView.findViewById<EdgeTransparentView>(R.id.edge_transparent_view)!!.setTransparentSize(0f)
                } else {
                    profileView.findViewById<EdgeTransparentView>(R.id.edge_transparent_view)!!.setTransparentSize(profileView.context.dip(100).toFloat())
                }
            } else {
                profileView.findViewById<EdgeTransparentView>(R.id.edge_transparent_view)!!.setTransparentSize(profileView.context.dip(100).toFloat())
            }
        }

    }
}
