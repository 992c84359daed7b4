// Stand-in for the Kotlin Android Extensions synthetic views (kotlinx.android.synthetic, removed from Kotlin) of
// layout fragment_wall: each property finds the view of that id in the fragment's view. The id is looked up by
// name so this compiles before the layout's ids exist.
package kotlinx.android.synthetic.main.fragment_wall

import android.view.View
import androidx.fragment.app.Fragment
import com.quasaza.chacha.app.view.CustomTitleView
import androidx.recyclerview.widget.RecyclerView
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout

@Suppress("UNCHECKED_CAST")
private fun <T : View> Fragment.synthetic(name: String): T {
    val root = requireView()
    val id = root.resources.getIdentifier(name, "id", root.context.packageName)
    return root.findViewById<View>(id) as T
}

val Fragment.recyclerView: RecyclerView get() = synthetic("recyclerView")
val Fragment.refreshLayout: TwinklingRefreshLayout get() = synthetic("refreshLayout")
val Fragment.titleView: CustomTitleView get() = synthetic("titleView")
