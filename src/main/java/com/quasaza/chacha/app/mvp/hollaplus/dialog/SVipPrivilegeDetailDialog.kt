/*
 * Shows a detail dialog with an image, title and body taken from a VCPDescription. The description
 * must be supplied through setDescription before the view is created, because onViewCreated reads
 * it only once.
 */
package com.quasaza.chacha.app.mvp.hollaplus.dialog

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.quasaza.chacha.R
import com.quasaza.chacha.app.data.VCPDescription
import com.quasaza.chacha.app.exts.throttleClick
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import com.quasaza.chacha.databinding.DialogSvipPrivilegeDetailBinding
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SVipPrivilegeDetailDialog : BaseDialog() {
    private val logger: Logger = LoggerFactory.getLogger("SVipPrivilegeDetailDialog")
    private lateinit var binding: DialogSvipPrivilegeDetailBinding
    /**
     * Stays null until setDescription is called. While it is null, onViewCreated fills nothing.
     */
    private var vcpDescription: VCPDescription? = null

    fun setDescription(data: VCPDescription){
        vcpDescription = data
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_svip_privilege_detail
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogSvipPrivilegeDetailBinding.bind(view)
        setCanceledOnTouchOutside(true)
        // Returning here also skips attaching the ivClose handler, so with no description the
        // close icon does nothing.
        if(vcpDescription == null){
            return
        }
        binding.apply {
            ivClose.throttleClick {
                dismissInternal()
            }
            // A null or empty image URL skips Glide, so secondImageView keeps whatever the layout
            // gives it.
            if (!vcpDescription?.image.isNullOrEmpty()) {
                Glide.with(requireActivity())
                    .load(vcpDescription?.image)
                    .into(secondImageView)
            }
            // The title goes to secondTextView and the body to firstTextView. A null value becomes
            // an empty string.
            secondTextView.text = vcpDescription?.title ?: ""
            firstTextView.text = vcpDescription?.body ?: ""
        }
    }
}
