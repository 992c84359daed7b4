package common.faceu.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasaza.chacha.R
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.databinding.DialogBeautyConfigSettingBinding
import common.faceu.data.AllFilterConfig
import common.faceu.data.FilterItem

/**
 * The beauty settings panel of the camera screens. The upper list holds the filter groups
 * (AllFilterConfig), the lower list the items of the chosen group; the slider sets the value of the
 * selected item. Choices go to the listener as they are made (onFilterSelected, onFilterListUpdated);
 * when the panel closes, the items in use go to onFilterListLoaded so the host can save them.
 * A selected item that is missing from newly set groups is reported through onFilterTagChanged.
 */
class BeautyConfigSettingDialog : DialogFragment() {

    private var binding: DialogBeautyConfigSettingBinding? = null
    private var listener: BeautyConfigListener? = null
    private val configs = ArrayList<AllFilterConfig>()
    private var currentUser: OldUser? = null
    private var usageArea: String? = null
    private var configIndex = 0
    private var selectedItem: FilterItem? = null
    private val effectAdapter = BeautyEffectSettingAdapter()

    fun setListener(listener: BeautyConfigListener?) {
        this.listener = listener
    }

    /** The groups to show, the user they belong to and where the panel is used (e.g. "pc"). */
    fun setData(configList: List<AllFilterConfig>?, user: OldUser?, usageArea: String?) {
        currentUser = user
        this.usageArea = usageArea
        setAllFilterConfig(configList)
    }

    fun isDataReady(): Boolean = configs.isNotEmpty()

    fun isShowing(): Boolean = isAdded && dialog?.isShowing == true

    fun setAllFilterConfig(configList: List<AllFilterConfig>?) {
        val selected = selectedItem
        configs.clear()
        configList?.let { configs.addAll(it) }
        if (configIndex >= configs.size) configIndex = 0
        bindConfigs()
        if (selected != null && allItems().none { it.uniqueName == selected.uniqueName }) {
            selectedItem = null
            listener?.onFilterTagChanged(selected.uniqueName)
        }
        refreshFilters()
    }

    fun updateConfigs(configList: List<AllFilterConfig>?) = setAllFilterConfig(configList)

    /** Takes over an item changed elsewhere (e.g. its download finished) and shows it. */
    fun updateItem(item: FilterItem?) {
        item ?: return
        for (config in configs) {
            val list = config.getmEffectList() ?: continue
            val index = list.indexOfFirst { it.uniqueName == item.uniqueName }
            if (index >= 0) list[index] = item
        }
        if (selectedItem?.uniqueName == item.uniqueName) selectedItem = item
        refreshFilters()
    }

    /** Selects the item as if the user had tapped it. */
    fun onFilterItemSelected(item: FilterItem?) {
        item ?: return
        for (config in configs) {
            config.getmEffectList()?.forEach { it.setSelect(it.uniqueName == item.uniqueName) }
        }
        selectedItem = item
        item.setSelect(true)
        listener?.onFilterSelected(item)
        refreshFilters()
    }

    fun showDialog(manager: FragmentManager) = show(manager)

    fun show(manager: FragmentManager) {
        if (!isAdded && !manager.isStateSaved) {
            show(manager, "BeautyConfigSettingDialog")
        }
    }

    /** The pages close it whenever they leave the screen, shown or not: only a shown dialog is closed. */
    override fun dismiss() {
        if (isAdded) {
            super.dismiss()
        }
    }

    /** Redraws both lists and the slider from the current groups and selection. */
    fun refreshFilters() {
        val b = binding ?: return
        val items = configs.getOrNull(configIndex)?.getmEffectList() ?: emptyList<FilterItem>()
        val selectedIndex = items.indexOfFirst { it.isSelect }
        effectAdapter.updateItems(items, if (selectedIndex < 0) 0 else selectedIndex)
        val item = selectedItem
        b.seekBar.visibility = if (item != null && item.isBeautyItem) View.VISIBLE else View.GONE
        if (item != null) {
            b.seekBar.progress = Math.round(item.currentValue * 100).toInt()
            b.titleText.text = item.name
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_beauty_config_setting, container, false)
        val b = DialogBeautyConfigSettingBinding.bind(view)
        binding = b
        b.topList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        b.bottomList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        b.bottomList.adapter = effectAdapter
        bindConfigs()
        effectAdapter.setOnItemClick { position ->
            onFilterItemSelected(effectAdapter.getItem(position))
        }
        b.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val item = selectedItem ?: return
                if (fromUser) {
                    item.setSelectValue(progress / 100.0)
                    listener?.onFilterSelected(item)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshFilters()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onFilterListLoaded(allItems().filter { it.isSelect })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The group adapter only appends, so each new set of groups gets a new one. */
    private fun bindConfigs() {
        val b = binding ?: return
        val adapter = BeautyConfigSettingAdapter()
        adapter.appendItems(configs)
        adapter.setOnItemClick { position ->
            configIndex = position
            refreshFilters()
            listener?.onFilterListUpdated(configs.getOrNull(position)?.getmEffectList())
        }
        b.topList.adapter = adapter
    }

    private fun allItems(): List<FilterItem> = configs.flatMap { it.getmEffectList() ?: emptyList<FilterItem>() }
}
