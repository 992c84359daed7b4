/*
 * Shows a bottom-sheet share menu for a ShareIntent passed in through the fragment arguments.
 * newInstance stores the intent under "share_intent", onCreate reads it back into the intent
 * field, onCreateView inflates the binding and onActivityCreated wires the taps. The Facebook and
 * copy-link taps log a SHARE_CLICK event and hand the intent to a share method, with this dialog
 * as the result callback. Only onSuccess dismisses, so a cancelled or failed share leaves the
 * sheet open. Lifecycle overrides also report to the NBS tracking helpers.
 */
package com.quasaza.chacha.app.modules.share.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.quasaza.chacha.R
import com.quasaza.chacha.app.exts.setOnDebouncedClickListener
import com.quasaza.chacha.app.modules.share.data.ShareIntent
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.databinding.DialogShareLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.CopyLinkShare
import unnamed.FacebookShare
import unnamed.ShareMethod

@NBSInstrumented
class AppShareDialog : BottomSheetDialogFragment(), ShareMethod.ResultCallback {

    /**
     * Assigned in onCreateView; being lateinit, reading it earlier throws.
     */
    lateinit var bind: DialogShareLayoutBinding
    /**
     * Filled from the arguments in onCreate, before any click handler can run.
     */
    lateinit var intent: ShareIntent

    init {
        // Set in init so the style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    companion object {
        /**
         * Keeping the intent in arguments rather than only in a field lets it come back when the
         * system recreates the fragment.
         */
        fun newInstance(intent: ShareIntent): AppShareDialog = AppShareDialog().apply {
            arguments = bundleOf(
                "share_intent" to intent
            )
        }
    }

    /**
     * The first image starts a Facebook share, the second copies the link and the text view
     * cancels.
     */
    private fun bindClickListeners(bind: DialogShareLayoutBinding) {
        bind.firstImageView.setOnDebouncedClickListener(onClick = ::onFacebookClick)
        bind.secondImageView.setOnDebouncedClickListener(onClick = ::onCopyLinkClick)
        bind.textView.setOnDebouncedClickListener(onClick = ::onCancelClick)
    }

    private fun onFacebookClick(it: View) {
        StatisticUtils.create("SHARE_CLICK").addParam("click", "facebook").track()
        // Passing this as both host and callback routes the outcome back to onSuccess, onCancel or
        // onError.
        FacebookShare.share(this, intent, this)
    }

    private fun onCopyLinkClick(it: View) {
        StatisticUtils.create("SHARE_CLICK").addParam("click", "copy_link").track()
        CopyLinkShare.share(this, intent, this)
    }

    private fun onCancelClick(it: View) {
        dismiss()
    }

    override fun onSuccess() {
        dismiss()
    }

    /**
     * Empty, so the sheet stays visible and the user can pick another option.
     */
    override fun onCancel() {
    }

    override fun onError(error: Exception?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the result on to FacebookShare so a share launched from this fragment can finish.
        FacebookShare.onActivityResult(requestCode, requestCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the key is missing, so the dialog has to be built through
        // newInstance.
        intent = requireArguments()["share_intent"] as ShareIntent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        bind = DialogShareLayoutBinding.inflate(inflater, container, false)
        val root = bind.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so bind is already assigned here.
        bindClickListeners(bind)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        // The NBS begin and end calls bracket super, marking the framework work in between.
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
