/*
 * Full-screen dialog that lets the user pick languages and passes the picks back through a
 * listener. When its view is created, it sets up the tap handlers and fetches FilterInfo. A null
 * result or an error closes the dialog; otherwise applyFilterInfo preselects each language that
 * CardFilterHelper marks as chosen and fills the list. selectedLanguages is the shared state: each
 * row reads it when bound, row taps add to it or remove from it, and confirm hands it to the
 * listener before dismissing.
 */
package com.quasaza.chacha.app.mvp.pcgwall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasaza.chacha.R
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.data.FilterInfo
import com.quasaza.chacha.app.exts.setThrottleClick
import com.quasaza.chacha.app.helper.AccountInfoHelper
import com.quasaza.chacha.app.modules.carddiscover.helper.CardFilterHelper
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import com.quasaza.chacha.databinding.DialogPcgWallFilterBinding
import com.quasaza.chacha.databinding.ItemChooseTextRegionBinding

class PcgWallFilterDialog : BaseDialog() {

    private var binding: DialogPcgWallFilterBinding? = null
    /**
     * Replaced by applyFilterInfo with the fetched language labels.
     */
    private var languages: List<FilterInfo.LanguageInfo>? = mutableListOf()
    private var languageAdapter: LanguageAdapter? = null
    /**
     * Membership is tested with contains and remove, so matching relies on LanguageInfo's
     * equality.
     */
    private var selectedLanguages: MutableList<FilterInfo.LanguageInfo> = mutableListOf()
    private var onSelectedListener: ((List<FilterInfo.LanguageInfo>) -> Unit)? = null

    override fun getThemeRes(): Int {
        return R.style.Theme_AppCompat_FullScreenDialogTheme
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_pcg_wall_filter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogPcgWallFilterBinding.bind(view)
        binding?.apply {
            root.setThrottleClick { onRootClick(this@PcgWallFilterDialog, it) }
            tvBtnOk.setThrottleClick { onConfirmClick(this@PcgWallFilterDialog, it) }
        }
        // The list is built only after this fetch returns a FilterInfo, so the dialog has no rows
        // until then.
        AccountInfoHelper.getInstance().fetchNewFilterInfo(object : BaseGetObjectCallback<FilterInfo> {
            override fun onFetched(filterInfo: FilterInfo?) {
                filterInfo?.let {
                    applyFilterInfo(it)
                } ?: dismissInternal()
            }

            override fun onError(reason: String?) {
                dismissInternal()
            }

        })
    }

    fun applyFilterInfo(filterInfo: FilterInfo) {
        languages = filterInfo.languageLabel
        // A missing or empty label list returns before the selection is reset or an adapter is
        // attached, so the list stays empty.
        if (languages.isNullOrEmpty()) return
        // The selection is rebuilt from scratch, so a second call keeps nothing from an earlier
        // one.
        selectedLanguages.clear()
        languages?.forEach { languageInfo ->
            if (CardFilterHelper.getInstance().isPcgWallSelected(languageInfo)) {
                selectedLanguages.add(languageInfo)
            }
        }
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            // The adapter receives a copy of the labels and keeps its own list.
            languageAdapter = LanguageAdapter(languages!!.toList())
            it.adapter = languageAdapter
        }
    }

    fun setOnSelectedListener(listener: ((List<FilterInfo.LanguageInfo>) -> Unit)?) {
        this.onSelectedListener = listener
    }

    inner class LanguageAdapter(private val languages: List<FilterInfo.LanguageInfo>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return languages.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemChooseTextRegionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LanguageViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindLanguage(holder as LanguageViewHolder, position)
        }

        fun bindLanguage(holder: LanguageViewHolder, position: Int) {
            holder.bind(languages[position], position)
        }

    }

    inner class LanguageViewHolder(private val binding: ItemChooseTextRegionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(language: FilterInfo.LanguageInfo, position: Int) {
            // checked is captured at bind time and handed to the tap handler, so the row must be
            // rebound after each tap for the next tap to see the new state.
            val checked = selectedLanguages.contains(language)
            binding.regionText.text = language.lang
            binding.checkBox.isChecked = checked
            binding.root.setThrottleClick { onLanguageClick(binding, checked, this@PcgWallFilterDialog, language, position, it) }
        }
    }

    companion object {
        /**
         * Any tap that reaches the root view closes the dialog without reporting a selection.
         */
        private fun onRootClick(dialog: PcgWallFilterDialog, view: View) {
            dialog.dismissInternal()
        }

        private fun onConfirmClick(dialog: PcgWallFilterDialog, view: View) {
            // The listener receives the dialog's own mutable list rather than a copy, and is
            // skipped if none was set.
            dialog.onSelectedListener?.invoke(dialog.selectedLanguages)
            dialog.dismissInternal()
        }

        // Toggles the language in the selection and refreshes its row
        private fun onLanguageClick(binding: ItemChooseTextRegionBinding, checked: Boolean, dialog: PcgWallFilterDialog, language: FilterInfo.LanguageInfo, position: Int, it: View) {
            // The checkbox is flipped at once, before the selection is updated, e.g. tapping an
            // unchecked row ticks the box and adds the language.
            binding.checkBox.isChecked = !checked
            if (checked) {
                dialog.selectedLanguages.remove(language)
            } else {
                dialog.selectedLanguages.add(language)
            }
            // Rebinding the row captures the new checked value, so the following tap removes what
            // this one added.
            dialog.languageAdapter?.notifyItemChanged(position)
        }
    }
}
