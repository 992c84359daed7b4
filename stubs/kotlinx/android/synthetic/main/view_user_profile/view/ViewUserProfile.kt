// Stand-in for the Kotlin Android Extensions synthetic views (kotlinx.android.synthetic, removed from Kotlin) of
// layout view_user_profile: each property finds the view of that id under the receiver. The id is looked up by
// name so this compiles before the layout's ids exist.
package kotlinx.android.synthetic.main.view_user_profile.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quasaza.chacha.app.widget.CardViewPager
import common.faceu.view.EdgeTransparentView
import me.relex.circleindicator.CircleIndicator

@Suppress("UNCHECKED_CAST")
private fun <T : View> View.synthetic(name: String): T {
    val id = resources.getIdentifier(name, "id", context.packageName)
    return findViewById<View>(id) as T
}

val View.rl_content: RelativeLayout get() = synthetic("rl_content")
val View.root_view: View get() = synthetic("root_view")
val View.tv_status: TextView get() = synthetic("tv_status")
val View.view_status: View get() = synthetic("view_status")
val View.tv_star: TextView get() = synthetic("tv_star")
val View.ratingBar: RatingBar get() = synthetic("ratingBar")
val View.ll_StartChat: LinearLayout get() = synthetic("ll_StartChat")
val View.ll_callPCGirl: LinearLayout get() = synthetic("ll_callPCGirl")
val View.ll_likeMe: LinearLayout get() = synthetic("ll_likeMe")
val View.ll_sendGift: LinearLayout get() = synthetic("ll_sendGift")
val View.indicator: CircleIndicator get() = synthetic("indicator")
val View.iv_toggle: ImageView get() = synthetic("iv_toggle")
val View.flagNation: ImageView get() = synthetic("flagNation")
val View.buttonLike: ImageView get() = synthetic("buttonLike")
val View.recyclerView: RecyclerView get() = synthetic("recyclerView")
val View.tv_age: TextView get() = synthetic("tv_age")
val View.tv_country_name: TextView get() = synthetic("tv_country_name")
val View.tv_information: TextView get() = synthetic("tv_information")
val View.tv_name: TextView get() = synthetic("tv_name")
val View.priceOld: TextView get() = synthetic("priceOld")
val View.priceDiscount: TextView get() = synthetic("priceDiscount")
val View.vp_pager: CardViewPager get() = synthetic("vp_pager")
val View.edge_transparent_view: EdgeTransparentView get() = synthetic("edge_transparent_view")
