/*
 * Bottom sheet listing match languages so the user can pick a preferred one. setLanguageOptions
 * takes the full list and the current online option, and pre-selects languages whose key appears
 * in the preferred languages. onViewCreated then builds the adapter from a snapshot of that list,
 * so the options must be set before the view exists. Rows toggle membership in selectedLanguages,
 * and the save button passes that list to the save listener before dismissing.
 */
package com.quasaza.chacha.app.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasaza.chacha.R
import com.quasaza.chacha.app.data.OnlineOption
import com.quasaza.chacha.app.data.response.GetAllMatchOptionsResponse
import com.quasaza.chacha.app.exts.setOnSafeClickListener
import com.quasaza.chacha.databinding.DialogLanguageFilterBinding
import com.quasaza.chacha.databinding.ItemChooseRegionBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

class LanguageFilterDialog: BaseDialog() {

    private var binding: DialogLanguageFilterBinding? = null

    private var adapter: LanguageAdapter? = null
    private var onlineOption: OnlineOption? = null
    private var allLanguages = ArrayList<GetAllMatchOptionsResponse.Language>()
    /**
     * Shared by setLanguageOptions, the row holders and the save button. Any row tap leaves at
     * most one item, although pre-selection may add several.
     */
    private var selectedLanguages = ArrayList<GetAllMatchOptionsResponse.Language>()
    private var onSaveListener: ((List<GetAllMatchOptionsResponse.Language>)-> Unit)? = null

    override fun getThemeRes(): Int {
        return R.style.ChaChaDialog_White
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_language_filter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogLanguageFilterBinding.bind(view)
        // Both the root and the inner layout are padded by the navigation bar height.
        binding?.root?.setPadding(0, 0, 0, getNavBarHeight())
        binding?.let {
            // Tapping the root outside the content closes the dialog without saving.
            it.root.setOnSafeClickListener {
                dismissInternal()
            }
            it.layout.setPadding(0, 0, 0, getNavBarHeight())
            it.button.setOnSafeClickListener {
                // The listener receives the live selection list itself, not a copy.
                onSaveListener?.invoke(selectedLanguages)
                dismissInternal()
            }
        }
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(view.context)
            // toList takes a snapshot, so later calls to setLanguageOptions do not change the rows
            // shown.
            adapter = LanguageAdapter(allLanguages.toList()).also{
                this@LanguageFilterDialog.adapter = it
            }
        }
    }

    fun setLanguageOptions(remoteList: ArrayList<GetAllMatchOptionsResponse.Language>, onlineOption: OnlineOption?) {
        this.allLanguages = remoteList
        this.onlineOption = onlineOption
        // An empty list leaves the previous selection untouched.
        if (allLanguages.isNotEmpty()) {
            selectedLanguages.clear()
            if (this.onlineOption?.preferOption != null && this.onlineOption != null) {
                for (language in allLanguages) {
                    // Matching is by key against the preferred keys; for example, keys en and fr
                    // with preferred fr selects only fr.
                    if (this.onlineOption!!.preferOption.languagesList.contains(language.key)) {
                        selectedLanguages.add(language)
                    }
                }
            }
        }
    }

    fun setOnSaveListener(listener: ((List<GetAllMatchOptionsResponse.Language>)-> Unit)?){
        this.onSaveListener = listener
    }

    @NBSInstrumented
    inner class LanguageAdapter (
        private val languages: List<GetAllMatchOptionsResponse.Language>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
            val binding = ItemChooseRegionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LanguageViewHolder(binding)
        }

        override fun getItemCount(): Int = languages.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Tags each row for the NBS instrumentation before binding.
            NBSActionInstrumentation.setRowTagForList(holder, position)
            (holder as LanguageViewHolder).bind(languages[position], position)
        }
    }

    inner class LanguageViewHolder(private val binding: ItemChooseRegionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(language: GetAllMatchOptionsResponse.Language, position: Int) {
            // Selection is looked up with contains, so it depends on Language equality.
            val isSelected = selectedLanguages.contains(language)
            binding.nameText.text = language.name
            binding.checkBox.isChecked = isSelected
            binding.checkBox.isEnabled = isSelected

            // Selecting a row clears any other choice, so only one language stays selected;
            // tapping the selected row empties the selection.
            binding.root.setOnSafeClickListener {
                binding.checkBox.isChecked = !isSelected
                if (isSelected) {
                    selectedLanguages.remove(language)
                } else {
                    selectedLanguages.clear()
                    selectedLanguages.add(language)
                }
                // A full refresh lets the previously checked row redraw as unchecked.
                adapter?.notifyDataSetChanged()
            }
        }
    }
}
