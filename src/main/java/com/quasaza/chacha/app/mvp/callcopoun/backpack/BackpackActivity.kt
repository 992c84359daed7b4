/*
 * Shows the backpack screen, which holds one call coupon card or an empty view, driven by the
 * couponLiveData of the CallCouponHelper singleton. onCreate wires the title bar back button and
 * the ticket row, which opens the helper's dialog, then subscribes the activity itself, so
 * onChanged redraws the screen on each coupon update. It also sets the MY_BACKPACK_NOTICE
 * preference to false each time the screen is created.
 */
package com.quasaza.chacha.app.mvp.callcopoun.backpack

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.Observer
import com.quasaza.chacha.R
import com.quasaza.chacha.app.data.AccountCoupon
import com.quasaza.chacha.app.exts.clickWithTrigger
import com.quasaza.chacha.app.exts.setVisible
import com.quasaza.chacha.app.mvp.callcopoun.CallCouponHelper
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.TimeUtil
import com.quasaza.chacha.app.view.CustomTitleView
import com.quasaza.chacha.databinding.ActMyBackpageLayoutBinding

class BackpackActivity : BaseTwoPInviteActivity() ,CustomTitleView.OnNavigationListener,
    Observer<AccountCoupon?> {

    private lateinit var binding: ActMyBackpageLayoutBinding

    override fun onLeftClick() {
        // A repeated tap reported by DoubleClickUtil is dropped, so a fast double tap cannot go
        // back twice.
        if (DoubleClickUtil.isDoubleClick()) {
            return
        }
        onBackPressed()
    }

    override fun onRightClick() {
    }

    override fun onTitleClick() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActMyBackpageLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.customAboutTitle.setOnNavigationListener(this)

        binding.llTicket.clickWithTrigger{
            CallCouponHelper.getInstance().showDialog(this)
        }
        // With the activity as lifecycle owner, updates arrive only while it is active and the
        // observer is removed on destroy.
        CallCouponHelper.getInstance().couponLiveData.observe(this,this)
        SharedPrefUtils.getInstance().putBoolean("MY_BACKPACK_NOTICE",false)

    }

    @SuppressLint("SetTextI18n")
    override fun onChanged(coupon: AccountCoupon?) {
        // A null coupon shows only the empty view, and any coupon swaps it for the card.
        binding.flEmptyView.setVisible(coupon == null)
        binding.flListView.setVisible(coupon != null)
        if (coupon != null){
            // A discount of 20 renders as "- 20 %".
            binding.tvDiscount.text = "- ${coupon.discount} %"
            // coupon end is in seconds; the formatter expects milliseconds
            binding.tvLimitProductCountdown.text = getString(R.string.pc_discount_expire,TimeUtil.formatTime(coupon.end *1000))
        }
    }
}
