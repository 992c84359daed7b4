/*
 * Binds one nearby user's preview card inside a sliding-up panel. bind() stores the user, the
 * callback and the flags, starts an async fetch for extra profile info, and fills the sections
 * that need no fetch. When the fetch returns, applyOtherInfo rebuilds the user's media lists and
 * calls bindPrice, which then drives bindMediaPics, bindMediaNavi and bindVideos. The top pager
 * and the navigation strip stay in step through scrollToPic, and media taps open
 * PreviewMediaDialog, whose unlock path ends in updateMediaUnlock. Collapsing the panel or tapping
 * the empty space stops audio, releases the pager and removes the online listener that
 * bindCardData registered.
 */
package com.quasaza.chacha.app.widget.pcgcard

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasaza.chacha.R
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.data.NearbyCardUser
import com.quasaza.chacha.app.data.OtherUserInformationV2
import com.quasaza.chacha.app.data.ProfileTag
import com.quasaza.chacha.app.data.response.GetOtherInformationV2Response
import com.quasaza.chacha.app.data.response.LanguageProfileListResponse
import com.quasaza.chacha.app.exts.clickWithDebounce
import com.quasaza.chacha.app.exts.setVisible
import com.quasaza.chacha.app.helper.AccountInfoHelper
import com.quasaza.chacha.app.helper.ConversationHelper
import com.quasaza.chacha.app.helper.GetOtherInformationHelper
import com.quasaza.chacha.app.helper.InterstitialADHelper
import com.quasaza.chacha.app.helper.LanguageProfileHelper
import com.quasaza.chacha.app.helper.TxOnlineStatusHelper
import com.quasaza.chacha.app.helper.VideoAnswerHelper
import com.quasaza.chacha.app.mvp.chatmessage.dialog.ChatPaidPicVideoDialog
import com.quasaza.chacha.app.mvp.editprofile.adapter.EditProfileQuestionAdapter
import com.quasaza.chacha.app.mvp.editprofile.adapter.EditProfileTagAdapter
import com.quasaza.chacha.app.mvp.setting.ProfileLanguageAdapter
import com.quasaza.chacha.app.util.DensityUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.SpannableUtil
import com.quasaza.chacha.app.util.online.IOnlineStatusHelper
import com.quasaza.chacha.app.util.online.OnLineStatus
import com.quasaza.chacha.app.util.online.TxCustomStatus
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.app.widget.card.NestedScrollableViewHelper
import com.quasaza.chacha.app.widget.card.PreviewCardViewHolder
import com.quasaza.chacha.app.widget.recycleview.Itemdecoration.FlexboxLayoutManagerDecoration
import com.quasaza.chacha.databinding.ViewPcgPreviewCardBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import org.slf4j.LoggerFactory

/**
 * Listeners are wired once in the constructor through initView. All per-user data arrives later
 * through bind, so every listener reads cardUser and callback with ?. and does nothing before the
 * first bind.
 */
class PcgPreviewCardViewHolder(
    private val binding: ViewPcgPreviewCardBinding
) {

    /**
     * These info types are requested on each fetchOtherInfo call. applyOtherInfo reads
     * privateMediaList and videoList from the result, and bindMediaPics reads speechSounds.
     */
    private val fetchTypes = arrayOf(
        "private_list",
        "pc_girl_speech_sounds",
        "video_list"
    )
    private val logger = LoggerFactory.getLogger(PcgPreviewCardViewHolder::class.java.simpleName)
    /**
     * Stays null until bind runs. Every click and online handler guards on it.
     */
    private var cardUser: NearbyCardUser? = null
    /**
     * Holds the last fetch result, or null when the fetch failed or came back empty. Dialog unlock
     * prices (defaulting to 0) and the owner passed to the paid dialog come from here.
     */
    private var otherUserInfo: OtherUserInformationV2? = null

    /**
     * applyOtherInfo appends the fetched type-3 items here. Dialogs get a copy sorted with
     * unlocked items first, and updateMediaUnlock flips items in place.
     */
    private val privateMediaList = ArrayList<MediaInfo>()
    /**
     * Gets every fetched private-media item whose type is not 3.
     */
    private val speechSoundList = ArrayList<MediaInfo>()
    private var showBottomBar: Boolean = false
    private var reportOpen: Boolean = false
    private var inReview: Boolean = false
    /**
     * Records whether the audio player is shown. Online updates pass it to bindLiveEntry so the
     * live entry keeps its place beside the player.
     */
    private var audioShown: Boolean = false
    private var languageAdapter: ProfileLanguageAdapter? = null
    private var callback: PreviewCardViewHolder.Callback? = null

    /**
     * Holds the pager index last recorded from a pager swipe. In LTR the nav strip scrolls by the
     * difference between the new index and this one.
     */
    private var topPosition = 0
    private var picAdapter: ProfilePicAdapter? = null

    /**
     * Set while scrollToPic moves one side of the pager/strip pair. A selection callback that
     * comes back while it is set does not move anything again. It is cleared in a posted runnable,
     * so it stays set until a later main-thread turn.
     */
    private var pagingLocked = false

    private var tagAdapter: EditProfileTagAdapter? = null
    private var questionAdapter: EditProfileQuestionAdapter? = null
    private var videoAdapter: ProfileVideoAdapter? = null

    init {
        initView()
    }

    private fun initView() {
        // The panel starts expanded. Moving to COLLAPSED is treated as dismissing the card.
        binding.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
        binding.slidingPanel.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View?, slideOffset: Float) {
            }

            override fun onPanelStateChanged(
                panel: View?,
                previousState: SlidingUpPanelLayout.PanelState?,
                newState: SlidingUpPanelLayout.PanelState?
            ) {
                // Both branches run the same teardown: notify dismissal, stop audio, release the
                // pager and drop the online listener. ANCHORED counts only when reached from
                // DRAGGING; reaching it from any other state does nothing.
                when {
                    newState == SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                        callback?.onCardDismiss(true, cardUser)
                        binding.audioPlayer.stop()
                        binding.vpTopPic.release()
                        TxOnlineStatusHelper.getInstance().removeOnlineListener(onlineListener)
                    }
                    newState == SlidingUpPanelLayout.PanelState.ANCHORED && previousState == SlidingUpPanelLayout.PanelState.DRAGGING -> {
                        callback?.onCardDismiss(true, cardUser)
                        binding.audioPlayer.stop()
                        binding.vpTopPic.release()
                        TxOnlineStatusHelper.getInstance().removeOnlineListener(onlineListener)
                    }
                }
            }
        })
        // Installs the helper the panel uses to read the scroll state of its inner scrollable
        // content while it is dragged.
        binding.slidingPanel.setScrollableViewHelper(NestedScrollableViewHelper())
        binding.viewSpaceContent.alpha = 1f

        // A pager swipe calls scrollToPic with isTopPic true, so only the strip moves and
        // topPosition is recorded.
        binding.vpTopPic.onPageSelected = { i: Int ->
            scrollToPic(i, true)
        }
        // When the pager reports an item shown, types 2, 3 and 4 open the preview dialog and type
        // 1 does nothing. Types 3 and 4 use the local lists sorted unlocked-first, while type 2
        // uses the card's videoList as is. Audio stops after either callback, even for null media
        // or unmatched types.
        binding.vpTopPic.unlockMedia = (object : ImageCardWidget.ItemListener {
            override fun onItemShown(mediaInfo: MediaInfo?) {
                mediaInfo?.run {
                    when (type) {
                        2 -> {
                            cardUser?.videoList?.let { list ->
                                showMediaDialog(list, type, this, false)
                            }
                        }
                        3 -> {
                            showMediaDialog(privateMediaList, type, this, true)
                        }
                        4 -> {
                            showMediaDialog(speechSoundList, type, this, true)
                        }
                    }
                }
                binding.audioPlayer.stop()
            }

            override fun onItemClick(mediaInfo: MediaInfo?) {
                mediaInfo?.run {
                    when (type) {
                        // A type-1 tap sends talent action 10 for the user, then opens photoList
                        // unsorted. Nothing happens when photoList or videoList is null.
                        1 -> cardUser?.photoList?.let {
                            cardUser?.uid?.let { uid ->
                                VideoAnswerHelper.getInstance().sendTalentAction(uid, 10)
                            }
                            showMediaDialog(it, type, this, false)
                        }
                        2 -> cardUser?.videoList?.let {
                            showMediaDialog(it, type, this, false)
                        }
                        3 -> {
                            showMediaDialog(privateMediaList, type, this, true)
                        }
                        4 -> {
                            showMediaDialog(speechSoundList, type, this, true)
                        }
                    }
                }
                binding.audioPlayer.stop()
            }

        })
        binding.llPreviewSendMessage.clickWithDebounce {
            callback?.onAvatarClick(cardUser)
        }
        binding.llPreviewPrivateCall.clickWithDebounce {
            callback?.onChatClick(cardUser)
        }

        // Toggles the pager's mute first, then picks the icon from the new state.
        binding.ivMuteButton.clickWithDebounce {
            binding.vpTopPic.toggleMute()
            binding.ivMuteButton.setImageResource(
                if (binding.vpTopPic.isMuted())
                    R.drawable.svg_profile_no_sound
                else
                    R.drawable.svg_profile_sound
            )
        }
        // Runs the same teardown as collapsing, but leaves the panel state unchanged.
        binding.viewSpaceContent.clickWithDebounce {
            callback?.onCardDismiss(true, cardUser)
            binding.vpTopPic.release()
            binding.audioPlayer.stop()
            TxOnlineStatusHelper.getInstance().removeOnlineListener(onlineListener)
        }

        // The tap is forwarded only while the user has a public live room. applyOnlineStatus keeps
        // that live id current.
        binding.llLivePublicRoom.clickWithDebounce {
            if (cardUser?.isLivePublicRoom() == true) {
                callback?.onCardUpdated(cardUser)
            }
        }

        // reportOpen is still false here because init runs before bind. bindCardData sets the icon
        // again with the value passed to bind.
        binding.ivCardReport.setVisible(reportOpen)
        binding.ivCardReport.clickWithDebounce {
            callback?.onMoreClick(cardUser)
        }
    }

    /**
     * Registered in bindCardData and removed on every dismiss path. Both overloads end in
     * applyOnlineStatus, so a batch map is just the single case repeated.
     */
    private val onlineListener = object : IOnlineStatusHelper.OnlineListener {
        override fun onNotifyOnlineChange(imUid: String?, online: OnLineStatus?) {
            applyOnlineStatus(imUid, online)
        }

        override fun onNotifyOnlineChange(onlineStatusMap: MutableMap<String, OnLineStatus>?) {
            onlineStatusMap?.run {
                if (isNotEmpty()) {
                    forEach {
                        applyOnlineStatus(it.key, it.value)
                    }
                }
            }
        }
    }

    /**
     * Pushes for any id other than the card user's mbxUid are ignored. A null status is treated as
     * offline with no live room. A status that passes isPublicMatchLive stores its liveRoomId and
     * shows the entry; any other status stores an empty id and hides it.
     */
    private fun applyOnlineStatus(imUid: String?, online: OnLineStatus?) {
        if (imUid == cardUser?.mbxUid) {
            if (online != null) {
                cardUser?.setOnline(online.online)
                if (online.customStatus != null && online.customStatus.isPublicMatchLive()) {
                    cardUser?.setPublicMatchLiveId(online.customStatus.liveRoomId)
                    bindLiveEntry(true, audioShown)
                } else {
                    cardUser?.setPublicMatchLiveId("")
                    bindLiveEntry(false, audioShown)
                }
            } else {
                cardUser?.setOnline(false)
                cardUser?.setPublicMatchLiveId("")
                bindLiveEntry(false, audioShown)
            }
        }
    }

    /**
     * stateCode must be 11 to 14 inclusive, because until excludes 15, and liveRoomId must be
     * non-empty for the user to count as live.
     */
    private fun TxCustomStatus.isPublicMatchLive() =
        stateCode in 11L until 15L && !TextUtils.isEmpty(liveRoomId)

    /**
     * Keeps the top pager and the nav strip in step. A pager swipe passes isTopPic true and only
     * the strip moves; a strip tap passes false, and the strip moves and the pager jumps. In LTR
     * the strip scrolls 72 dp per step from topPosition: going from 1 to 4 scrolls 3 × 72 dp. In
     * RTL it jumps with scrollToPosition instead.
     */
    private fun scrollToPic(position: Int, isTopPic: Boolean) {
        try {
            if (!pagingLocked) {
                pagingLocked = true
                picAdapter?.selectItem(position)
                if (ResourceUtil.isRtl()) {
                    binding.rvMediaNavi.scrollToPosition(position)
                } else {
                    binding.rvMediaNavi.smoothScrollBy((position - topPosition) * DensityUtil.dpToPx(72f), 0)
                }
                // A pager swipe unlocks after the strip's posted turn. A strip tap unlocks after
                // the pager's posted turn, so the pager's own selection callback from
                // setCurrentItem is dropped if it arrives before then.
                if (isTopPic) {
                    binding.rvMediaNavi.post {
                        pagingLocked = false
                    }
                } else {
                    binding.vpTopPic.setCurrentItem(position)
                    binding.vpTopPic.post {
                        pagingLocked = false
                    }
                }
            }
            // This runs even while locked, so the pager's echo after a strip tap still records the
            // new index. Strip taps never update topPosition themselves.
            if (isTopPic) {
                topPosition = position
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logger.debug(e.message)
        }
    }

    /**
     * Asks for this single uid with fetchTypes. An empty result and an error both call
     * applyOtherInfo(null), so the card still shows its base pictures and the price stays hidden.
     */
    private fun fetchOtherInfo(uid: Long) {
        GetOtherInformationHelper.getInstance().getOtherInformationV2(
            listOf(uid),
            fetchTypes,
            object : BaseGetObjectCallback<GetOtherInformationV2Response> {
                override fun onFetched(t: GetOtherInformationV2Response?) {
                    if (t?.informationV2List?.isNotEmpty() == true) {
                        applyOtherInfo(t.informationV2List[0])
                    } else {
                        applyOtherInfo(null)
                    }
                }

                override fun onError(reason: String?) {
                    applyOtherInfo(null)
                }
            })
    }

    /**
     * Builds the pager list. Type-1 pictures come from picList and other types are dropped; when
     * picList is empty, the mini avatar is the only entry. From the fetched private media, at most
     * one item per group is inserted after the first picture. The method also fills the two local
     * lists and the fetched videos, and does nothing while cardUser is null.
     */
    private fun applyOtherInfo(otherUserInformationV2: OtherUserInformationV2?) {
        cardUser?.run {
            val originList = ArrayList<MediaInfo>()
            val allPictures = ArrayList<MediaInfo>()
            var videoList: List<MediaInfo> = ArrayList()
            if (picList?.isNotEmpty() == true) {
                picList.forEach {
                    val mediaInfo = it.convertMedia()
                    if (mediaInfo.type == 1) {
                        originList.add(mediaInfo)
                        allPictures.add(mediaInfo)
                    }
                }
            } else {
                // In this case allPictures stays empty, so photoList is an empty list afterwards.
                originList.add(
                    MediaInfo(
                        miniAvatar,
                        miniAvatar
                    )
                )
            }
            otherUserInformationV2?.let {
                if (it.privateMediaList?.isNotEmpty() == true) {
                    // For each group, the first item with unlockStatus false wins, otherwise the
                    // first with it true. Statuses [true, false, true] pick the second item. The
                    // unlock* variables hold items whose unlockStatus is false.
                    var unlockNormal: MediaInfo? = null
                    var normal: MediaInfo? = null
                    var unlockPrivate: MediaInfo? = null
                    var privateOne: MediaInfo? = null
                    it.privateMediaList.forEach { item ->
                        val mediaInfo = item.convertMedia()
                        if (mediaInfo.type == 3) {
                            if (!mediaInfo.unlockStatus && unlockPrivate == null) {
                                unlockPrivate = mediaInfo
                            }
                            if (mediaInfo.unlockStatus && privateOne == null) {
                                privateOne = mediaInfo
                            }
                            privateMediaList.add(mediaInfo)
                        } else {
                            if (!mediaInfo.unlockStatus && unlockNormal == null) {
                                unlockNormal = mediaInfo
                            }
                            if (mediaInfo.unlockStatus && normal == null) {
                                normal = mediaInfo
                            }
                            speechSoundList.add(mediaInfo)
                        }
                    }
                    val list = ArrayList<MediaInfo>()
                    if (unlockNormal != null) {
                        list.add(unlockNormal!!)
                    } else if (normal != null) {
                        list.add(normal!!)
                    }
                    if (unlockPrivate != null) {
                        list.add(unlockPrivate!!)
                    } else if (privateOne != null) {
                        list.add(privateOne!!)
                    }

                    // Picks go in at index 1 when any picture is present, so the first picture
                    // stays the cover: pictures [a, b] with picks [n, p] give [a, n, p, b]. If
                    // picList has items but none of type 1, originList is empty and the picks go
                    // in at index 0.
                    originList.addAll(
                        when {
                            originList.size > 0 -> 1
                            else -> 0
                        }, list
                    )
                }
                if (it.videoList?.isNotEmpty() == true) {
                    videoList = it.videoList.map {
                        it.convertMedia()
                    }.toMutableList()
                }
            }
            // Writes the lists back to the card user, so dialogs and later unlock updates read the
            // same instances. otherUserInfo is set before bindPrice, so dialogs opened from here
            // on can read the unlock prices.
            mediaInfoList = originList
            this.videoList = videoList
            this.photoList = allPictures
            otherUserInfo =  otherUserInformationV2
            bindPrice(otherUserInformationV2, this)
        }
    }

    /**
     * With user info, shows the private call fee with the "[coins]" placeholder replaced by a 16
     * dp icon. It also copies the unlock prices onto the card user for bindMediaPics. Without it
     * the price is hidden, but media and video binding still run.
     */
    private fun bindPrice(otherUserInformationV2: OtherUserInformationV2?, nearbyCardUser: NearbyCardUser) =
        with(binding) {
            val user = otherUserInformationV2?.user
            if (otherUserInformationV2 != null && user != null) {
                tvPcPrice.visibility = View.VISIBLE
                val spannableString = SpannableUtil.replaceWithIcon(
                    ResourceUtil.getFormattedString(R.string.profile_price, user.privateCallFee),
                    "[coins]",
                    R.drawable.ic_send_gift,
                    DensityUtil.dpToPx(16f),
                    DensityUtil.dpToPx(16f)
                )
                tvPcPrice.text = spannableString
                nearbyCardUser.unlockPicPrice = user.unlockPicPrice
                nearbyCardUser.unlockVideoPrice = user.unlockVideoPrice
            } else {
                tvPcPrice.visibility = View.GONE
            }
            bindMediaPics(nearbyCardUser, otherUserInformationV2)

            bindVideos(nearbyCardUser)
        }

    /**
     * Creates a new horizontal adapter on each call. A tap opens the dialog over the full,
     * unsorted video list and stops the voice clip.
     */
    private fun bindVideos(nearbyCardUser: NearbyCardUser) =
        with(binding) {
            if (!nearbyCardUser.videoList.isNullOrEmpty()) {
                llVideoLayout.setVisible(true)
                recyclerView2.layoutManager = LinearLayoutManager(
                    recyclerView2.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                videoAdapter = ProfileVideoAdapter()
                recyclerView2.adapter = videoAdapter
                videoAdapter?.setItems(
                    nearbyCardUser.videoList,
                    object : ProfileVideoAdapter.ItemClick {
                        override fun onItemClick(media: MediaInfo) {
                            showMediaDialog(nearbyCardUser.videoList, media.type, media, false)
                            audioPlayer.stop()
                        }
                    })
            } else {
                llVideoLayout.setVisible(false)

            }
        }

    /**
     * Does nothing without fetched info, so the pager, audio player and nav strip keep whatever
     * they showed before. Pager data is set only for a non-empty list, and the nav strip is bound
     * after the audio and live entry.
     */
    private fun bindMediaPics(
        it: NearbyCardUser,
        otherUserInformationV2: OtherUserInformationV2?
    ) =
        with(binding) {
            if (otherUserInformationV2 != null) {
                vpTopPic.visibility = View.VISIBLE
                vpTopPic.mPhotoUnlockPrice = it.unlockPicPrice
                vpTopPic.mVideoUnlockPrice = it.unlockVideoPrice
                if (!it.mediaInfoList.isNullOrEmpty()) {
                    vpTopPic.setData(it.mediaInfoList)
                }
                //语音处理,如果有语音则播放
                if (!otherUserInformationV2.speechSounds?.speechSoundsUrl.isNullOrEmpty()) {
                    audioPlayer.visibility = View.VISIBLE
                    audioPlayer.play(
                        otherUserInformationV2.speechSounds.speechSoundsUrl,
                        otherUserInformationV2.speechSounds.speechSoundsDuration.toInt(),
                        object : AudioPlayerLayout.Listener {
                            // On every playing change, start or stop, the pager is muted if it
                            // isn't already. It is never unmuted here.
                            override fun onPlayingChanged(isPlaying: Boolean) {
                                if (!vpTopPic.isMuted()) {
                                    vpTopPic.toggleMute()
                                }
                            }
                        })
                    // Both branches store the audio state for later online updates and place the
                    // live entry from the card's own live flag.
                    audioShown = true
                    bindLiveEntry(it.isLivePublicRoom(), true)
                } else {
                    audioPlayer.visibility = View.GONE
                    audioShown = false
                    bindLiveEntry(it.isLivePublicRoom(), false)
                }
                // Sets the icon from the mute state at bind time. A mute later forced by the audio
                // listener does not update it.
                ivMuteButton.setImageResource(
                    if (vpTopPic.isMuted())
                        R.drawable.svg_profile_no_sound
                    else
                        R.drawable.svg_profile_sound
                )
                if (!it.mediaInfoList.isNullOrEmpty()) {
                    bindMediaNavi(it.mediaInfoList)
                }
            }
        }

    /**
     * A single item hides the strip because there is nothing to switch to. Otherwise a new adapter
     * is built on each call, and taps call scrollToPic with isTopPic false so the pager follows.
     */
    private fun bindMediaNavi(list: List<MediaInfo>) {
        if (list.size == 1) {
            binding.rvMediaNavi.setVisible(false)
        } else {
            binding.rvMediaNavi.setVisible(true)
            binding.rvMediaNavi.layoutManager = LinearLayoutManager(
                binding.rvMediaNavi.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            picAdapter = ProfilePicAdapter()
            picAdapter?.setItems(list)
            binding.rvMediaNavi.adapter = picAdapter
            picAdapter?.setSelectListener { position ->
                scrollToPic(position, false)
            }
        }
    }

    /**
     * Keeps the last dialog opened, so updateMediaUnlock can move its selection to a newly
     * unlocked item.
     */
    private var previewDialog: PreviewMediaDialog? = null

    /**
     * With sort true, compareBy { !unlockStatus } puts unlocked items first because false orders
     * before true. The sort is stable, so statuses [F, T, F, T] become [T, T, F, F] with each
     * group in its original order. indexOf matches by equals and gives -1 when selected is not in
     * the list. Missing prices fall back to 0.
     */
    private fun showMediaDialog(list: List<MediaInfo>, type: Int, selected: MediaInfo, sort: Boolean) {
        val finalList = if (sort) {
            list.sortedWith(
                compareBy { !it.unlockStatus }
            )
        } else {
            list
        }
        val selectIndex = finalList.indexOf(selected)
        previewDialog = PreviewMediaDialog().setData(
            finalList.toMutableList(),
            otherUserInfo?.user?.unlockPicPrice ?: 0,
            otherUserInfo?.user?.unlockVideoPrice ?: 0, type,
            selectIndex, object : PreviewMediaDialog.Callback {
                // An unlock request sends talent action 12 for the user before opening the paid
                // dialog.
                override fun onMediaUnlock(mediaInfo: MediaInfo) {
                    cardUser?.uid?.let {
                        VideoAnswerHelper.getInstance().sendTalentAction(it, 12)
                    }
                    showPaidPicVideoDialog(mediaInfo)
                }
            })
        previewDialog?.showDialog(callback?.getFragmentManager())
    }

    /**
     * isVideo is true only for type 4. Nothing opens when the fetched info or its user is missing.
     * The completion block refreshes the unlock conversation for the card user whether or not a
     * result came back. Local state is updated and success is tracked only when it did.
     */
    private fun showPaidPicVideoDialog(mediaInfo: MediaInfo) {
        val isVideo = mediaInfo.type == 4
        otherUserInfo?.user?.let { privateUser ->
            ChatPaidPicVideoDialog()
                .configure(
                    mediaInfo.mediaId.toString(),
                    isVideo,
                    mediaInfo.url,
                    privateUser.userId,
                    privateUser.firstName,
                    privateUser.unlockVideoPrice,
                    privateUser.unlockPicPrice,
                    "unlock_private_profile"
                ) {
                    if (it != null) {
                        logger.debug("showPaidPicVideoDialog ${it.sid}")
                        updateMediaUnlock(it.sid.toLong())
                        StatisticUtils
                            .create("unlock_profile_success")
                            .addParam("source", "profile")
                            .addParam("type", if (isVideo) "video" else "photo")
                            .addParam("tp_uid", otherUserInfo?.user?.userId.toString())
                            .track()
                    }
                    cardUser?.let { user ->
                        ConversationHelper.getInstance().getUnlockConv(user.convertMatchUser())
                    }
                }.showDialog(callback?.getFragmentManager())
        }
    }

    /**
     * Marks the item with this id unlocked everywhere it is held: the fetched info's list, both
     * local lists, the open dialog and the card's pager list. The pager then gets its data again.
     * Inside run, privateMediaList resolves to the fetched info's list, not the field of the same
     * name.
     */
    private fun updateMediaUnlock(mediaId: Long) {
        //刷新私密照片解锁状态
        otherUserInfo?.run {
            val list = privateMediaList
            list?.forEach {
                if (it.mediaId == mediaId) {
                    it.setUnlockType(true)
                    logger.debug("updateMediaUnlock $it")
                }
            }
        }
        // Only items with a matching mediaId change; the same id in both local lists is flipped in
        // both.
        privateMediaList.forEach {
            if (it.mediaId == mediaId) {
                it.unlockStatus = true
            }
        }
        speechSoundList.forEach {
            if (it.mediaId == mediaId) {
                it.unlockStatus = true
            }
        }
        previewDialog?.selectMediaById(mediaId)
        //刷新私密照片视频列表
        var selectedIndex = 0
        cardUser?.mediaInfoList?.forEachIndexed { index, mediaInfo ->
            if (mediaInfo.mediaId == mediaId) {
                mediaInfo.unlockStatus = true
                selectedIndex = index
            }
        }
        cardUser?.run {
            if (mediaInfoList != null) {
                binding.vpTopPic.setData(mediaInfoList)
                binding.vpTopPic.mCurrentItem = selectedIndex
            }
        }
    }

    /**
     * In review mode the entry is always hidden. When shown beside the audio player, marginStart
     * is set in a post on the player so its measured width is known: a 200 px player gives 200 px
     * plus 8 dp. Without audio the margin is 12 dp. The cast requires RelativeLayout params.
     */
    private fun bindLiveEntry(isShowLiveEntrance: Boolean, isAudioAvailable: Boolean) {
        if (inReview) {
            binding.llLivePublicRoom.setVisible(false)
        } else {
            if (isShowLiveEntrance) {
                binding.llLivePublicRoom.setVisible(true)
                val layoutParams = binding.llLivePublicRoom.layoutParams
                val relativeLayoutParams = layoutParams as RelativeLayout.LayoutParams
                if (isAudioAvailable) {
                    binding.audioPlayer.post {
                        relativeLayoutParams.marginStart =
                            binding.audioPlayer.width + DensityUtil.dpToPx(8f)
                        binding.llLivePublicRoom.layoutParams = relativeLayoutParams
                    }
                } else {
                    relativeLayoutParams.marginStart = DensityUtil.dpToPx(12f)
                    binding.llLivePublicRoom.layoutParams = relativeLayoutParams
                }
            } else {
                binding.llLivePublicRoom.setVisible(false)
            }
        }
    }

    /**
     * Runs only when the user has tag ids. It fetches the tag catalog and keeps entries whose id
     * is in the user's list, in catalog order. An empty match, an empty catalog and an error all
     * hide the section.
     */
    private fun bindProfileTags(nearbyCardUser: NearbyCardUser) = with(binding) {
        if (nearbyCardUser.profileTags?.isNotEmpty() == true) {
            AccountInfoHelper.getInstance()
                .fetchProfileTags(object : BaseGetObjectCallback<List<ProfileTag>?> {
                    override fun onFetched(t: List<ProfileTag>?) {
                        if (t?.isNotEmpty() == true) {
                            val tags = t.filter {
                                nearbyCardUser.profileTags.contains(it.id)
                            }
                            if (tags.isEmpty()) {
                                hideTagSection()
                            } else {
                                recyclePreviewCardTag.layoutManager = FlexboxLayoutManager(recyclePreviewCardTag.context)
                                recyclePreviewCardTag.addItemDecoration(
                                    FlexboxLayoutManagerDecoration(
                                        DensityUtil.dpToPx(
                                            4f
                                        )
                                    )
                                )
                                tagAdapter = EditProfileTagAdapter()
                                recyclePreviewCardTag.adapter = tagAdapter
                                tagAdapter?.setTags(tags)
                                llPreviewCardTagTitle.setVisible(true)
                                recyclePreviewCardTag.setVisible(true)
                            }
                        } else {
                            hideTagSection()
                        }
                    }

                    override fun onError(reason: String?) {
                        hideTagSection()
                    }
                })
        } else {
            hideTagSection()
        }
    }

    /**
     * Shows at most the last three questions: with five, indices 2 to 4 appear in their order.
     * subList gives a view over the user's list, not a copy.
     */
    private fun bindQuestions(nearbyCardUser: NearbyCardUser) = with(binding) {
        if (nearbyCardUser.profileQuestions?.isNotEmpty() == true) {
            var profileQuestions = nearbyCardUser.profileQuestions
            if (profileQuestions.size > 3) {
                profileQuestions = profileQuestions.subList(
                    profileQuestions.size - 3,
                    profileQuestions.size
                )
            }
            noScrollRecycler2.layoutManager = LinearLayoutManager(
                noScrollRecycler2.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            noScrollRecycler2.addItemDecoration(
                FlexboxLayoutManagerDecoration(
                    DensityUtil.dpToPx(
                        4f
                    )
                )
            )
            questionAdapter = EditProfileQuestionAdapter()
            noScrollRecycler2.adapter = questionAdapter
            questionAdapter?.setQuestions(profileQuestions, false)
            llPreviewCardQuestionTitle.setVisible(true)
            rlPreviewCardQuestionContent.setVisible(true)
        } else {
            llPreviewCardQuestionTitle.setVisible(false)
            rlPreviewCardQuestionContent.setVisible(false)
        }
    }

    /**
     * The text is set even when hidden. Text and title visibility both follow hasEmotional.
     */
    private fun bindEmotional(nearbyCardUser: NearbyCardUser) = with(binding) {
        val hasEmotional = nearbyCardUser.hasEmotional()
        tvPreviewCardEmotional.text = nearbyCardUser.emotionalStr
        tvPreviewCardEmotional.setVisible(hasEmotional)
        llPreviewCardEmotionalTitle.setVisible(hasEmotional)
    }

    private fun hideTagSection() {
        with(binding) {
            llPreviewCardTagTitle.setVisible(false)
            recyclePreviewCardTag.setVisible(false)
        }
    }

    /**
     * Fills every section that needs no fetch. The place name arrives through its own callback and
     * may land after this returns. The first live-entry call assumes no audio, and bindMediaPics
     * and online updates correct it later.
     */
    private fun bindCardData(cardUser: NearbyCardUser) = with(binding) {
        logger.debug("initData $cardUser")
        val space = DensityUtil.dpToPx(120f)
        linearLayout6.setPadding(0, DensityUtil.dpToPx(18f), 0, space)
        textView6.text = cardUser.firstName
        imageView4.setImageResource(cardUser.genderIconSelected)
        textView2.text = cardUser.age.toString()
        llPreviewCardAge.setVisible(!cardUser.vipNoAge)
        llPreviewCardZodiac.setVisible(cardUser.zodiac != 0)
        textView7.text = cardUser.zodiacName
        imageView5.setImageDrawable(cardUser.zodiacImg)
        //user location
        imageView3.setImageResource(cardUser.countryFlag)
        cardUser.getCountryOrCity(object :
            BaseGetObjectCallback.SimpleCallback<String>() {
            override fun onFetched(countryOrCity: String?) {
                textView3.text = countryOrCity
            }
        })

        bindLanguages(cardUser)

        val notEmpty = !cardUser.introduction.isNullOrEmpty()
        textView5.text = cardUser.introduction
        llPreviewCardIntroductionTitle.setVisible(notEmpty)
        //bind online status
        TxOnlineStatusHelper.getInstance().addOnlineListener(onlineListener)
        // The listener added just above is removed on each dismiss path. applyOnlineStatus filters
        // incoming pushes to this user's mbxUid.
        TxOnlineStatusHelper.getInstance()
            .subscribeOnlineStatus(cardUser.mbxUid)
        bindLiveEntry(cardUser.isLivePublicRoom(), false)
        bindProfileTags(cardUser)
        bindQuestions(cardUser)
        bindEmotional(cardUser)
        if (showBottomBar) {
            llBottomBarLayout.setVisible(true)
        } else {
            llBottomBarLayout.setVisible(true)
        }
        // The message and private-call actions follow showBottomBar. The report icon now gets the
        // reportOpen that bind stored.
        llPreviewSendMessage.setVisible(showBottomBar)
        rlPrivateCall.setVisible(showBottomBar)
        ivCardReport.setVisible(reportOpen)
    }

    /**
     * The list turns visible at once with an empty adapter. On fetch, catalog entries whose key is
     * in spokenLanguages are shown by their lang value, in catalog order. A response with null
     * talentLanguages leaves the adapter empty. An error shows the raw spokenLanguages values.
     */
    private fun bindLanguages(it: NearbyCardUser) = with(binding) {
        if (it.spokenLanguages?.isNotEmpty() == true) {
            recyclePreviewCardLanguage.layoutManager = FlexboxLayoutManager(recyclePreviewCardLanguage.context)
            recyclePreviewCardLanguage.addItemDecoration(
                FlexboxLayoutManagerDecoration(
                    DensityUtil.dpToPx(
                        4f
                    )
                )
            )
            languageAdapter =
                ProfileLanguageAdapter()
            recyclePreviewCardLanguage.adapter = languageAdapter
            recyclePreviewCardLanguage.setVisible(true)
            LanguageProfileHelper.getInstance().fetchProfileLang(object :
                BaseGetObjectCallback<LanguageProfileListResponse> {
                override fun onFetched(t: LanguageProfileListResponse?) {
                    if (t?.talentLanguages != null) {
                        val tags = ArrayList<String>()
                        t?.talentLanguages?.forEach { data ->
                            if (data.key in it.spokenLanguages) {
                                tags.add(data.lang)
                            }
                        }
                        languageAdapter?.setTags(tags)
                    }
                }

                override fun onError(reason: String?) {
                    languageAdapter?.setTags(it.spokenLanguages)
                }
            })
        } else {
            recyclePreviewCardLanguage.setVisible(false)
        }
    }

    /**
     * Flags and the callback are stored before bindCardData reads them. The extra-info fetch
     * starts before the sections that need no fetch are bound, and its result is applied whenever
     * the callback arrives. The profile ad query runs last.
     */
    fun bind(
        nearbyCardUser: NearbyCardUser,
        showBottomBar: Boolean,
        reportOpen: Boolean,
        inReview: Boolean,
        callback: PreviewCardViewHolder.Callback
    ) {
        this.cardUser = nearbyCardUser

        this.callback = callback
        this.showBottomBar = showBottomBar
        this.reportOpen = reportOpen
        this.inReview = inReview
        // The fetch can finish before or after bindCardData. Both paths call bindLiveEntry, so
        // whichever runs last sets the entry's placement.
        fetchOtherInfo(nearbyCardUser.uid)

        nearbyCardUser.run {
            bindCardData(this)
        }
        InterstitialADHelper.getInstance().queryProfileAd()
    }
}
