/*
 * Shows a blurred cover of a paid chat photo or video and lets the viewer spend their balance to
 * unlock it. configure (or configureForUser, which delegates to it) must run before the view is
 * built: it stores the media id, the chosen price and the result callback, and logs the popup-show
 * event. When the view is created, showView loads the blurred cover, writes the texts and wires
 * the reveal button. A reveal tap fetches the current user and either calls revealMedia, when the
 * balance covers the price, or opens the store. The revealing flag is shared by the click handler
 * and revealMedia, and it drops extra taps while an unlock request is running.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quasaza.chacha.R
import com.quasaza.chacha.app.AppConstant
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.callback.ICallback
import com.quasaza.chacha.app.data.Media
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.RelationUser
import com.quasaza.chacha.app.exts.orDefault
import com.quasaza.chacha.app.exts.setThrottledClickListener
import com.quasaza.chacha.app.exts.setVisible
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.helper.SecretMediaHelper
import com.quasaza.chacha.app.mvp.store.StoreTip
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.SpannableUtil
import com.quasaza.chacha.app.util.imageloader.glide.BlurTransformation
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import com.quasaza.chacha.databinding.DialogChatPaidPicVideoBinding
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class ChatPaidPicVideoDialog : BaseDialog() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    lateinit var bind: DialogChatPaidPicVideoBinding

    /**
     * Together with the fields below, this keeps its default unless configure runs first.
     */
    private var isVideo = false
    private var cover = ""
    private var userId = 0L
    private var name = ""
    private var mediaId = ""
    /**
     * Holds the video price or the photo price, chosen once in configure.
     */
    private var unlockPrice = 0

    /**
     * Gets the unlocked Media on success and null on error; the cancel button never calls it.
     */
    private var unlockCallback: ((Media?) -> Unit)? = null

    /**
     * True from the start of revealMedia until the unlock request answers; while it is true,
     * reveal taps are ignored.
     */
    private var revealing = false
    /**
     * Passed to the store screen when the balance is too low; configureForUser always sets it
     * empty.
     */
    private var storeEnter = ""

    /**
     * Falls back to an empty name when none is available, and picks both prices from the user.
     */
    fun configureForUser(mid: String?, isVideo: Boolean, cover: String, user: RelationUser, onUnlockCallback: (Media?) -> Unit): ChatPaidPicVideoDialog
        = configure(mid, isVideo, cover, user.getUid(), user.getAvailableName() ?: "", user.unlockVideoPrice, user.unlockPicPrice, "", onUnlockCallback)

    fun configure(mid: String?, isVideo: Boolean, cover: String, id: Long,
                  name: String, unlockVideoPrice: Int, unlockPicPrice: Int,
                  storeEnter: String, onUnlockCallback: (Media?) -> Unit): ChatPaidPicVideoDialog {
        this.isVideo = isVideo
        this.cover = cover
        this.name = name
        userId = id
        mediaId = mid.orDefault()

        // For example, with isVideo true, a video price of 30 and a photo price of 10, unlockPrice
        // becomes 30.
        unlockPrice = if (this.isVideo) unlockVideoPrice else unlockPicPrice

        this.storeEnter = storeEnter

        this.unlockCallback = onUnlockCallback

        // Logged when the dialog is configured, not when it is drawn.
        StatisticUtils.create("PAID_MSG_POPUP_SHOW")
            .addParam("type", if (isVideo) "video" else "photo")
            .addParam("receiver_id", userId.toString())
            .addParam("media_id", mediaId.toString())
            .addParam("price", unlockPrice.toString())
            .track()
        // Returns the dialog so the caller can chain show calls.
        return  this
    }

    override fun getLayoutRes(): Int = R.layout.dialog_chat_paid_pic_video

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        // Inflated without attaching to the container; the returned root becomes the dialog's
        // content.
        bind = DialogChatPaidPicVideoBinding.inflate(inflater, container, false)
        var nbsTraceUtilView = bind.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return nbsTraceUtilView
    }

    override fun onResume() {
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

        // Cancel only logs the click and dismisses, with no callback.
        bind.tvCancel.setThrottledClickListener {
            StatisticUtils.create("PAID_MSG_POPUP_CLICK")
                .addParam("type", if (isVideo) "video" else "photo")
                .addParam("receiver_id", userId.toString())
                .addParam("click", "cancel")
                .addParam("media_id", mediaId.toString())
                .addParam("price", unlockPrice.toString())
                .track()
            dismiss()
        }

        showView()
    }

    private fun showView() {
        // Cleared here so that a rebuilt view accepts reveal taps again.
        revealing = false
        bind?.imageView?.let {
            // The cover is center-cropped and blurred, so the locked media is only a vague
            // preview.
            val options = RequestOptions().centerCrop().transform(BlurTransformation(10)).dontAnimate()
            Glide.with(this).load(cover).apply(options).into(it)
        }
        // The overlay image shows only for videos.
        bind?.overlayImage?.setVisible(isVideo)
        bind?.bottomText?.setVisible(true)
        bind?.progressBar?.setVisible(false)

        bind.rlReveal.setThrottledClickListener {
            if (revealing) {
                return@setThrottledClickListener
            }

            // The user is fetched asynchronously; a null user does nothing, and no click event is
            // logged.
            CurrentUserHelper.getInstance().get(object : GetCurrentUser.SimpleCallback() {
                override fun onFetched(oldUser: OldUser?) {
                    oldUser?.let { user ->
                        try {
                            // For example, money 25 and price 30 give false and open the store
                            // with both numbers; money 30 or more calls revealMedia.
                            val gemEnough = user.money >= unlockPrice
                            if (gemEnough) {
                                revealMedia(user.token)
                            } else {
                                ActivityUtil.startStoreWithFestival(
                                    activity,
                                    AppConstant.EnterSource.paid_msg,
                                    user.money,
                                    unlockPrice,
                                    if (isVideo) "video" else "photo",
                                    StoreTip.common,
                                    storeEnter
                                )
                            }

                            // Logged after either branch, with gem_enough telling them apart; any
                            // exception here or above is swallowed.
                            StatisticUtils.create("PAID_MSG_POPUP_CLICK")
                                .addParam("type", if (isVideo) "video" else "photo")
                                .addParam("receiver_id", userId.toString())
                                .addParam("click", "reveal")
                                .addParam("media_id", mediaId.toString())
                                .addParam("gem_enough", gemEnough.toString())
                                .addParam("price", unlockPrice.toString())
                                .track()
                        } catch (e: Exception) {
                        }
                    }
                }
            })
        }
        bind?.topText?.apply {
            // Two formatted lines: the first carries the name and the second the price, with photo
            // or video wording.
            text = ResourceUtil.getFormattedString(if (isVideo) R.string.paidvideo_dialog_message1 else R.string.paidphoto_dialog_message1, name) +
                    "\n" +
                    ResourceUtil.getFormattedString(if (isVideo) R.string.paidvideo_dialog_message2 else R.string.paidphoto_dialog_message2, unlockPrice)
            SpannableUtil.applyDefaultGemIcons(this)
        }
    }

    /**
     * Called from the reveal tap once the balance suffices, using the fetched user's token.
     */
    fun revealMedia(token: String) {
        revealing = true
        // Swaps the bottom text for the progress bar until the request answers.
        bind?.bottomText?.setVisible(false)
        bind?.progressBar?.setVisible(true)
        SecretMediaHelper.getInstance().unlockMedia(userId, mediaId, token, object : ICallback<Media> {
            override fun onResult(result: Media?) {
                try {
                    revealing = false
                    unlockCallback?.invoke(result)

                    StatisticUtils.create("PAID_MSG_REVEALED")
                        .addParam("type", if (isVideo) "video" else "photo")
                        .addParam("receiver_id", userId.toString())
                        .addParam("media_id", mediaId.toString())
                        .addParam("price", unlockPrice.toString())
                        .track()
                } catch (e: Exception) {
                }
                // Outside the try, so the dialog closes even if the callback or the logging
                // throws.
                dismiss()
            }

            override fun onError(error: Throwable?) {
                try {
                    revealing = false
                    // On error the callback gets null and no reveal event is logged.
                    unlockCallback?.invoke(null)
                } catch (e: Exception) {
                }
                dismiss()
            }
        })
    }
}
