/*
 * Binds one NearbyCardUser to a swipeable card: bindCardUser stores the user and the callback,
 * loads the first photo, sets up tap-to-browse photos, and sets the visibility of the report,
 * match, like and message controls before filling in the profile text. Later taps on the photo
 * step through the user's picture list using the indicator view, which accepts or rejects each
 * move. If a move is rejected, the card gives a short rotation wobble instead. The like and
 * message state is kept in fields so that listeners set during one bind see later changes. User
 * actions go out only through the Callback interface.
 */
package com.quasaza.chacha.app.widget.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.data.NearbyCardUser
import com.quasaza.chacha.app.exts.clickWithDebounce
import com.quasaza.chacha.app.modules.carddiscover.util.SizeUtils
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.imageloader.ImageUtils
import com.quasaza.chacha.app.widget.card.adapter.NearbySwipeAdapter
import com.quasaza.chacha.app.widget.swipecard.card.ShaderAbleCardView
import com.quasaza.chacha.app.widget.swipecard.swipe.CardConfigConstant
import com.quasaza.chacha.databinding.ItemCommonCardViewBinding
import java.text.SimpleDateFormat
import java.util.Date

/**
 * mCardUser is lateinit and is set only by bindCardUser with a non-null user. loadPicture,
 * setupPhotoTouch and every click lambda read it, so none of them may run before that first
 * successful bind.
 */
class CommonCardViewHolder(view: View?) : NearbySwipeAdapter.ShaderViewHolder(view!!) {
    private lateinit var binding: ItemCommonCardViewBinding
    private var callback: Callback? = null
    private lateinit var mCardUser: NearbyCardUser
    private var liked = false
    private var msgActive = false
    /**
     * Shared by every Glide load in loadPicture: no animation, center-crop, a placeholder while
     * loading, and all data cached on disk.
     */
    private val requestOptions = RequestOptions().dontAnimate().centerCrop().placeholder(2131099895)
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    /**
     * Inflates the card layout attached to container and hands its root to the primary
     * constructor, where init binds to that same view again.
     */
    constructor(context: Context, container: ViewGroup) : this(
        ItemCommonCardViewBinding.inflate(LayoutInflater.from(context), container, true).root
    )

    /**
     * binding is lateinit, so a null view leaves it unset and the next line would fail.
     */
    init {
        if (view != null) {
            binding = ItemCommonCardViewBinding.bind(view)
        }

        // On versions below Lollipop this turns off the card's corner-overlap padding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            binding.shaderCardView.preventCornerOverlap = false
        }
    }

    override fun getShaderView(): ShaderAbleCardView {
        return binding.shaderCardView
    }

    /**
     * @param showLike: true: 显示喜欢按钮, false: 不显示喜欢按钮
     * @param liked: true: 喜欢按钮高亮, false: 喜欢按钮未选中
     * @param msgActive: true: 消息按钮高亮, false: 消息按钮未选中
     * @param showMatchInfo: true: 显示配对, false: 不显示配对
     * @param showReport: true: 显示举报, false: 不显示举报
     * @param showMsg: true: 显示消息, false: 不显示消息
     * @param showDebugInfo: true: 显示一些debug信息 false: 不显示
     */
    @SuppressLint("SetTextI18n")
    @JvmOverloads
    fun <T : NearbyCardUser> bindCardUser(
        cardUser: T?,
        callback: Callback?,
        showLike: Boolean = false,
        showReport: Boolean = true,
        showMatchInfo: Boolean = false,
        liked: Boolean = false,
        msgActive: Boolean = false,
        showMsg: Boolean = false,
        showDebugInfo: Boolean = false
    ) {
        // A null user returns here and leaves the holder showing whatever the previous bind set.
        cardUser ?: return
        this.callback = callback
        this.mCardUser = cardUser

        // mCardUser must be assigned above before these calls, because loadPicture and
        // setupPhotoTouch read it. Photo browsing always restarts at index 0 on each bind.
        loadPicture(0)
        setupPhotoTouch()
        setReportVisible(showReport)
        setMatchInfoVisible(showMatchInfo)
        setLikeStatus(showLike, liked)
        setMsgStatus(showMsg, msgActive)

        // With firstName "Anna" and age 25 this shows "Anna" when vipNoAge is true, otherwise
        // "Anna,25".
        binding.tvBarNameAge.text = if (cardUser.vipNoAge) {
            cardUser.firstName
        } else {
            "${cardUser.firstName},${cardUser.age}"
        }

        // Only the exact value "F" picks the first drawable. Any other value, including null, gets
        // the second.
        val genderDrawable = if (cardUser.gender == "F") {
            2131231396
        } else {
            2131231397
        }

        binding.ivGender.setImageResource(genderDrawable)

        // A non-empty vipIcon URL always wins and is loaded. Without one, a local badge shows only
        // for isVip users, and the view is hidden otherwise.
        binding.ivVip.apply {
            if (cardUser.vipIcon.isNullOrEmpty()) {
                if (cardUser.isVip) {
                    visibility = View.VISIBLE
                    setImageResource(2131231465)
                } else {
                    visibility = View.GONE
                }
            } else {
                visibility = View.VISIBLE
                ImageUtils.getInstance().loadImage(this, cardUser.vipIcon)
            }
        }

        binding.ivCountryFlag.setImageResource(cardUser.getCountryFlag())
        binding.tvCountry.text = cardUser.country
        // The icon and text for education, and likewise for job, are shown or hidden together on
        // the same null-or-empty test.
        binding.ivEducation.visibility =
            if (!cardUser.education.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.tvEducation.apply {
            visibility = if (!cardUser.education.isNullOrEmpty()) View.VISIBLE else View.GONE
            text = cardUser.education
        }
        binding.ivJob.visibility =
            if (!cardUser.job.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.tvJob.apply {
            visibility = if (!cardUser.job.isNullOrEmpty()) View.VISIBLE else View.GONE
            text = cardUser.job
        }

        if (cardUser.introduction.isNullOrEmpty()) {
            binding.tvUserDescription.visibility = View.GONE
        } else {
            binding.tvUserDescription.apply {
                visibility = View.VISIBLE
                text = cardUser.introduction
                val params = layoutParams as ConstraintLayout.LayoutParams
                // The end margin is 68dp when either the like or the message button is showing and
                // 16dp when neither is. It is recomputed on every bind, so a recycled view never
                // keeps a stale margin.
                params.marginEnd = SizeUtils.dp2px(
                    if (showLike || showMsg) {
                        68f
                    } else {
                        16f
                    }
                )
                layoutParams = params
            }
        }
        // The listener is attached even when the report icon is hidden. It reads mCardUser at
        // click time, so it always reports the user of the latest bind.
        binding.ivCardReport.clickWithDebounce {
            callback?.onReportClick(mCardUser)
        }

        // Date treats createAt as epoch milliseconds. The pattern uses the default locale and time
        // zone, giving text such as "03/07,14:05".
        val date = Date(cardUser.createAt)
        val dateFormat = SimpleDateFormat("MM/dd,HH:mm")
        binding.tvMatchInfo.text = dateFormat.format(date)

        bindDebugInfo(showDebugInfo)
    }

    fun setLikeStatus(
        showLike: Boolean,
        liked: Boolean
    ) {
        // When hidden, this.liked keeps its previous value.
        if (!showLike) {
            binding.btnLike.visibility = View.GONE
        } else {
            this.liked = liked
            binding.btnLike.apply {
                // Clears listeners from earlier binds so a recycled holder does not stack
                // end-of-animation handlers.
                removeAllAnimatorListeners()
                // 动画如果没播放就直接设置结果
                if (!isAnimating) {
                    cancelAnimation()
                    progress = if (liked) 1f else 0f
                    // 动画正在播放等动画播放完成之后再设置结果
                } else {
                    // The handler reads the field, not the parameter, at animation end. If another
                    // bind happens mid-animation, the newest liked value is what ends up shown.
                    addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            progress = if (this@CommonCardViewHolder.liked) 1f else 0f
                        }
                    })
                }

                visibility = View.VISIBLE
                // Once liked, further clicks are ignored, and there is no path back to unliked.
                // The first click plays the animation, notifies the callback and then sets liked
                // to true.
                clickWithDebounce {
                    if (this@CommonCardViewHolder.liked) {
                        return@clickWithDebounce
                    }
                    playAnimation()
                    this@CommonCardViewHolder.callback?.onLikeClick(mCardUser)
                    this@CommonCardViewHolder.liked = true
                }
            }
        }
    }

    fun setMatchInfoVisible(show: Boolean) {
        binding.tvMatchInfo.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setMsgStatus(showMsg: Boolean, msgActive: Boolean) {
        if (!showMsg) {
            binding.btnMsg.visibility = View.GONE
        } else {
            this.msgActive = msgActive
            binding.btnMsg.apply {
                visibility = View.VISIBLE
                // The icon depends only on msgActive. The listener below is replaced on every bind
                // with showMsg true.
                setImageResource(
                    if (this@CommonCardViewHolder.msgActive) {
                        2131231468
                    } else {
                        2131231512
                    }
                )
                clickWithDebounce {
                    // A second fast-click guard on top of the debounce; clicks it flags are
                    // dropped.
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return@clickWithDebounce
                    }
                    this@CommonCardViewHolder.callback?.onMessageClick(mCardUser)
                }
            }
        }
    }

    fun setReportVisible(show: Boolean) {
        binding.ivCardReport.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun bindDebugInfo(showDebugInfo: Boolean) {
        // Turning debug off removes the long-press listener and hides the panel. Turning it on
        // only arms the listener, so the panel stays hidden until a long press.
        if (!showDebugInfo) {
            binding.contentView.setOnLongClickListener(null)
            binding.viewCardTest.visibility = View.GONE
            return
        }

        binding.tvUid.text = mCardUser.uid.toString()
        binding.tvAppName.text = mCardUser.appName
        binding.contentView.setOnLongClickListener {
            binding.viewCardTest.visibility = View.VISIBLE
            true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupPhotoTouch() {
        val photoIndicatorView = binding.photoIndicatorView
        // The indicator is shown only for two or more photos. For zero or one photo its count is
        // set to 0 and it is hidden.
        if (mCardUser.picList.isNullOrEmpty()) {
            photoIndicatorView.visibility = View.GONE
            photoIndicatorView.setCount(0)
        } else {
            if (mCardUser.picList.size > 1) {
                photoIndicatorView.visibility = View.VISIBLE
                photoIndicatorView.setCount(mCardUser.picList.size)
            } else {
                photoIndicatorView.visibility = View.GONE
                photoIndicatorView.setCount(0)
            }
        }

        // index is local to this bind and captured by the listener, so each bind starts a fresh
        // position that matches loadPicture(0).
        var index = 0

        // Online users get no touch listener, so tapping their photo does nothing here.
        val touchListener = if (mCardUser.getIsOnline()) {
            null
        } else {
            object : View.OnTouchListener {

                override fun onTouch(view: View, event: MotionEvent): Boolean {
                    if (event.actionMasked == MotionEvent.ACTION_UP) {
                        // Taps on the right half move forward and taps on the left half move back.
                        // For example, with width 1000, x = 600 gives +1 and x = 400 gives -1.
                        val direction = if (event.x > view.width / 2) 1 else -1
                        // selectItem decides whether the target position is accepted. Only on true
                        // does index move and the new picture load, so index never leaves the
                        // range the indicator allows.
                        val shouldShowNewPic = binding.photoIndicatorView.selectItem(index + direction)
                        if (shouldShowNewPic) {
                            index += direction
                            loadPicture(index)
                        } else {
                            // A rejected move rotates the card to ±2 degrees about the Y axis and
                            // back, toward the tapped side.
                            ObjectAnimator.ofFloat(
                                binding.shaderCardView, "rotationY",
                                0f, (2 * direction).toFloat(), 0f
                            ).apply {
                                duration = CardConfigConstant.ROTATION_DURATION
                            }.start()
                        }
                    } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                        // Moves are left unconsumed, while DOWN, UP and every other action return
                        // true.
                        return false
                    }
                    return true
                }
            }
        }

        binding.ivCardItem.setOnTouchListener(touchListener)
    }

    /**
     * index must be a valid position in picList when the list is non-empty. Callers pass 0 or an
     * index the indicator has accepted.
     */
    private fun loadPicture(index: Int) {
        if (mCardUser.picList.isNullOrEmpty()) {
            //动态没有图片信息时，展示头像
            Glide.with(CCApplication.getInstance())
                .load(mCardUser.avatar)
                .apply(requestOptions).into(binding.ivCardItem)
            binding.ivCardItem.visibility = View.VISIBLE
        } else {
            // An entry with a videoUrl hides the image view, and nothing is loaded for it.
            if (mCardUser.picList[index].videoUrl.isNullOrEmpty()) {
                // The source is fullsize when it is non-empty, then a positive resource_id, and
                // otherwise the null or empty fullsize itself.
                val reqString = if (mCardUser.picList[index].fullsize.isNullOrEmpty()) {
                    if (mCardUser.picList[index].resource_id > 0) {
                        mCardUser.picList[index].resource_id
                    } else {
                        mCardUser.picList[index].fullsize
                    }
                } else {
                    mCardUser.picList[index].fullsize
                }
                Glide.with(CCApplication.getInstance()).load(reqString)
                    .apply(requestOptions).into(binding.ivCardItem)
                binding.ivCardItem.visibility = View.VISIBLE
            } else {
                binding.ivCardItem.visibility = View.GONE
            }
        }
    }

    /**
     * Receives the user-facing actions from the card. Each method gets the holder's mCardUser at
     * the moment of the click.
     */
    interface Callback {
        fun onReportClick(cardUser: NearbyCardUser?)

        fun onLikeClick(cardUser: NearbyCardUser?)

        fun onMessageClick(cardUser: NearbyCardUser?)
    }
}
