/*
 * Hosts a vertical product list backed by HayPlusProductAdapter and mirrors the adapter's chosen
 * product so callers can read it. attach and setType need to run before the view is created.
 * onViewCreated builds the adapter from type, where 0 gives the VIP style, and feeds it the
 * products stored by attach. Later setProducts calls reach the list only once the binding exists.
 * User taps come back through adapterListener, which records the product and forwards it to the
 * contract view.
 */
package com.quasaza.chacha.app.mvp.hollaplus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasaza.chacha.app.data.product.PrimeProduct
import com.quasaza.chacha.app.mvp.common.BaseFragment
import com.quasaza.chacha.databinding.FragmentPlusStoreProductBinding
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class PlusStoreProductFragment : BaseFragment() {

    private val logger: Logger = LoggerFactory.getLogger("PlusStoreProductFragment")

    private var presenter: HollaPlusContract.Presenter? = null
    private var view: HollaPlusContract.View? = null

    private var selectedProduct: PrimeProduct? = null

    private var products: List<PrimeProduct>? = null
    private var type = 0

    fun getSelectedProduct(): PrimeProduct? {
        return selectedProduct
    }

    /**
     * Only stores references. The products reach the list in onViewCreated.
     */
    fun attach(presenter: HollaPlusContract.Presenter?, view: HollaPlusContract.View?, listInfo: List<PrimeProduct>?) {
        this.presenter = presenter
        this.view = view
        this.products = listInfo
    }

    private var binding: FragmentPlusStoreProductBinding? = null

    private var adapter: HayPlusProductAdapter? = null

    fun setProducts(listInfo: List<PrimeProduct>?) {
        // Null or empty input is ignored, so the current list and selection stay.
        if (listInfo.isNullOrEmpty()) {
            return
        }
        // Before onCreateView the binding is null, so nothing is stored. Products passed to attach
        // cover that case.
        binding?.let {
            products = listInfo
            adapter?.submitProducts(products)
            // Copies the default product that submitProducts chose.
            selectedProduct = adapter?.getSelectedProduct()
        }

    }

    /**
     * Read only when the adapter is built in onViewCreated, so a later change does not restyle an
     * existing list.
     */
    fun setType(type: Int) {
        this.type = type
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPlusStoreProductBinding.inflate(inflater, container, false)
        return binding?.root?.rootView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        setStatusBarStyle(false)
    }

    override fun onResume() {
        super.onResume()
        setStatusBarStyle(false)
        setNavigationBarStyle(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // type 0 maps to isVip true. Any other value gives the non-VIP style.
        adapter = HayPlusProductAdapter(type == 0)
        adapter?.setListener(adapterListener)
        binding.recyclerView.adapter = adapter
        setProducts(products)
    }


    private val adapterListener: HayPlusProductAdapter.Listener = object : HayPlusProductAdapter.Listener {
        override fun onProductSelected(selectProduct: PrimeProduct) {
            // The local copy is updated first, so getSelectedProduct already returns the new
            // product while the view refreshes.
            selectedProduct = selectProduct
            view?.showProduct(selectProduct)
            view?.onRefreshDone()
        }
    }
}
