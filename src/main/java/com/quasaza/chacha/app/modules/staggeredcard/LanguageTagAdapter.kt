/*
 * Supplies the language tags of the filter dialog to a flow layout. Each FilterInfo.LanguageInfo
 * becomes an inflated view that shows its lang text in the Macondo font. The view's selected state
 * follows the layout's select and unselect callbacks. A tag starts selected when the shared filter
 * helper already holds that language.
 */
package com.quasaza.chacha.app.modules.staggeredcard

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.quasaza.chacha.R
import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.data.FilterInfo
import com.quasaza.chacha.app.view.flowview.FlowLayout
import com.quasaza.chacha.app.view.flowview.TagAdapter

class LanguageTagAdapter(private val dialog: StaggeredCardFilterDialog) : TagAdapter<FilterInfo.LanguageInfo>() {

    override fun createTagView(parent: FlowLayout, position: Int, info: FilterInfo.LanguageInfo): View {
        val layout = View.inflate(dialog.context, R.layout.item_choice_language, null)

        layout.findViewById<TextView>(R.id.language_tv)!!.apply {
            text = info.lang
            typeface = ResourcesCompat.getFont(CCApplication.getInstance(), R.font.font_macondo)
        }

        return layout
    }

    override fun onTagSelected(position: Int, view: View?) {
        super.onTagSelected(position, view)
        // Setting isSelected lets state-dependent drawables in the item reflect the choice; a null
        // view is ignored.
        view?.isSelected = true
    }

    override fun onTagUnselected(position: Int, view: View?) {
        super.onTagUnselected(position, view)
        view?.isSelected = false
    }

    /**
     * The helper keeps what the dialog last submitted, so tags reopen with those languages
     * selected.
     */
    override fun isPreselected(position: Int, languageInfo: FilterInfo.LanguageInfo): Boolean {
       return StaggeredCardFilterHelper.getInstance().isLanguageSelected(languageInfo)
    }
}
