/*
 * Lets the user pick a gift from a SuperMsgGiftAdapter strip and spend it to unlock a super
 * message for a matched user. Gifts and the initial selection can arrive before or after the view
 * exists: setGifts buffers them until onViewCreated, or forwards them straight to the adapter
 * afterward. The adapter reports each selection back into selectedGift. unlock() prices that gift
 * with any coupon discount and compares the price against the user's money to choose between
 * onUnlock and onInsufficientBalance. Button handlers are attached only when setUserData has
 * supplied both users.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.modules.backpack.data.GiftCouponTicket;
import com.quasaza.chacha.app.mvp.chatmessage.adapter.SuperMsgGiftAdapter;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.model.table.GiftCouponModel;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogSuperMsgGiftBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级消息礼物对话框
 */
@NBSInstrumented
public class SuperMsgGiftDialog extends BaseDialog {

    private OldUser user;
    private OldMatchUser matchUser;
    private Listener listener;
    private DialogSuperMsgGiftBinding binding;

    private SuperMsgGiftAdapter adapter;
    /**
     * Keeps the dialog's selectedGift in step with the adapter, both for taps and for the
     * selection passed to showGifts.
     */
    private SuperMsgGiftAdapter.Listener adapterListener = new SuperMsgGiftAdapter.Listener() {
        @Override
        public void onGiftSelected(Gift gift) {
            selectedGift = gift;
        }
    };

    private Gift selectedGift;
    /**
     * Buffer used only while the adapter does not exist yet.
     */
    private List<Gift> gifts;

    public interface Listener {
        void onCancel();
        void onUnlock(Gift gift);
        void onInsufficientBalance(int giftPrice);
    }

    @Override
    protected int getThemeRes() {
        return R.style.SeeeYouAlertDialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_super_msg_gift;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setUser(OldUser user) {
        this.user = user;
    }

    @Override
    public void onDestroyView() {
        // Clearing the buffered list and selection means a recreated view starts with the empty
        // placeholder strip.
        gifts = null;
        selectedGift = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = DialogSuperMsgGiftBinding.bind(view);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new SuperMsgGiftAdapter();
        adapter.setListener(adapterListener);
        binding.recyclerView.setAdapter(adapter);

        // Replaying the buffer needs both a list and a selection. Otherwise the adapter gets an
        // empty list and shows its placeholder rows.
        if(gifts != null && selectedGift != null) {
            adapter.showGifts(gifts, selectedGift, binding.recyclerView);
        } else {
            adapter.setGifts(new ArrayList<>());
        }

        setBackPressable(true);
        setDimAmount(0.8f);
        // Without both users, the texts stay as laid out, no show event is tracked, and neither
        // button gets a click handler.
        if(matchUser != null && user != null) {
            if(matchUser.isFemale()) {
                binding.secondTextView.setText(R.string.super_msg_gift_dialog_free_remind_text2);
            } else {
                binding.secondTextView.setText(R.string.super_msg_gift_dialog_free_remind_text);
            }

            // The origin value "recommand" maps to the "recommend" tracking type. Any other
            // origin, including null, is tracked as "history".
            String from =  "recommand".equals(matchUser.getOrigin()) ? "recommend" : "history";
            StatisticUtils.create("SUPER_MSG_UNLOCK_SHOW")
                    .addParam("type", from)
                    .track();

            binding.button.setOnClickListener(this::onUnlockClicked);
            binding.firstTextView.setOnClickListener(this::onCancelClicked);
        }
    }

    private void onCancelClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        cancel();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onUnlockClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        unlock();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setUserData(OldUser user, OldMatchUser matchUser) {
        this.user = user;
        this.matchUser = matchUser;
    }

    /**
     * Only notifies the listener; it does not close the dialog itself.
     */
    public void cancel() {
        if(DoubleClickUtil.isDoubleClick()) {
            return;
        }

        if(listener != null) {
            listener.onCancel();
        }
    }

    public void unlock() {
        if(DoubleClickUtil.isDoubleClick()) {
            return;
        }

        // Nothing happens unless a listener, the user and a selection all exist. A coupon's
        // discount price replaces the list price, and the balance must be strictly greater than
        // the price. For example, with money 100 and a price of 100, onInsufficientBalance(100) is
        // called.
        if(listener != null && user != null && selectedGift != null) {
            int price = selectedGift.getPrice();
            GiftCouponTicket coupon = GiftCouponModel.instance.findCoupon(selectedGift.getId());
            if(coupon != null) {
                price = coupon.getDiscountPrice();
            }

            if(user.getMoney() > price) {
                listener.onUnlock(selectedGift);
            } else {
                listener.onInsufficientBalance(price);
            }
        }
    }

    /**
     * Before onViewCreated the adapter is null, so the data is copied into the buffer and replayed
     * there. Afterwards it goes straight to adapter.showGifts, which also reports the selection
     * back through adapterListener.
     */
    public void setGifts(List<Gift> gifts, Gift selectedGift) {
        if(adapter == null) {
            // view not created yet: keep the data until onViewCreated
            if(this.gifts == null) {
                this.gifts = new ArrayList<>();
            } else {
                this.gifts.clear();
            }

            this.gifts.addAll(gifts);
            this.selectedGift = selectedGift;
        } else {
            adapter.showGifts(gifts, selectedGift, binding.recyclerView);
        }
    }
}
