/*
 * Shows a dialog of language tags for filtering the staggered card list. Creating it logs a show
 * event. Once the view exists, the close and commit buttons are wired. Commit gathers the keys of
 * the selected tags, logs them, stores them in the shared filter helper, notifies the listener and
 * dismisses the dialog.
 */
package com.quasaza.chacha.app.modules.staggeredcard

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.quasaza.chacha.R
import com.quasaza.chacha.app.data.FilterInfo
import com.quasaza.chacha.app.exts.clickWithTrigger
import com.quasaza.chacha.app.exts.trackEvent
import com.quasaza.chacha.app.view.flowview.TagAdapter
import com.quasaza.chacha.app.view.flowview.TagFlowLayout
import com.quasaza.chacha.app.widget.dialog.BaseDialog

class StaggeredCardFilterDialog : BaseDialog() {

    private var languageAdapter: TagAdapter<FilterInfo.LanguageInfo>? = null
    private var source = "source"
    private var onSelectFilterListener: OnSelectFilterListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_show_choice_staggered_card
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        "FILTER_SHOW".trackEvent(source, "waterfall")
    }

    private fun initListener() {
        requireView().findViewById<AppCompatImageView>(R.id.iv_close)!!.clickWithTrigger {
            dismissDialog()
        }

        requireView().findViewById<AppCompatImageView>(R.id.iv_commit)!!.clickWithTrigger {
            val trackParams = hashMapOf<String, String>("source" to "waterfall")
            // The keys are collected again at each use. The language entry is logged only when at
            // least one tag is selected, as the list's toString form.
            if (collectSelectedLanguageKeys().isNotEmpty()) {
                trackParams["language"] = collectSelectedLanguageKeys().toString()
            }

            "FILTER_SUBMIT".trackEvent(trackParams)

            // Stored before the listener runs, so the listener already sees the new selection in
            // the helper.
            StaggeredCardFilterHelper.getInstance().updateSelectedLanguages(collectSelectedLanguageKeys())
            onSelectFilterListener?.onFilterSubmitted()
            dismissDialog()
        }
    }

    private fun collectSelectedLanguageKeys(): List<String> {
        // With no adapter there are no tags to map, so the result is an empty list.
        if (languageAdapter == null) return emptyList()
        val languages: List<FilterInfo.LanguageInfo> = languageAdapter!!.tagDatas
        val selectIds = requireView().findViewById<TagFlowLayout>(R.id.language_flowlayout)!!.selectedList

        val keys = mutableListOf<String>()

        // selectedList holds tag positions, each used as an index into the adapter data; for
        // example, positions 0 and 2 give the keys of the first and third languages.
        selectIds.forEach {
            keys.add(languages[it].key)
        }

        return keys
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners call requireView, so they are wired here, after the view exists.
        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    interface OnSelectFilterListener{
        fun onFilterSubmitted()
    }
}
