/*
 * Keeps the nearest call coupon, held in a LiveData from the backpack view model, as one shared
 * instance that prices calls and opens coupon dialogs. The LiveData reference is taken once in the
 * constructor. Each method reads it with getValue() at call time, so a null value means no coupon
 * right now. A discount is a percentage: the price times (100 − discount) / 100, rounded up.
 * requestCallCoupon asks BackpackDataHelper to refresh call coupons, and useTicket passes a coupon
 * id to the view model.
 */
package com.quasaza.chacha.app.modules.backpack;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket;
import com.quasaza.chacha.app.modules.backpack.data.TicketType;
import com.quasaza.chacha.app.modules.backpack.ui.dialog.NewCouponsDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CallCouponHelper {
    private final Logger logger = LoggerFactory.getLogger("CallCouponHelper");
    private final LiveData<CallCouponTicket> ticketLiveData;
    public CallCouponHelper(){
        // The LiveData is fetched only here, so BackpackDataHelper.instance and its view model
        // must already exist when getInstance() is first called.
        ticketLiveData = BackpackDataHelper.instance.getViewModel().getNearestCallCoupon();
    }
    /**
     * The holder class is initialized on the first getInstance() call, and JVM class
     * initialization creates the instance exactly once.
     */
    private static class LazyHolder{
        private static final CallCouponHelper instance = new CallCouponHelper();
    }
    public static CallCouponHelper getInstance(){
        return LazyHolder.instance;
    }
    public int applyDiscount(int price){
        int totalAmount = price;
        if(null != ticketLiveData.getValue()){
            // Example: price 99 with discount 30 gives 99 * 70 / 100.0 = 69.3, rounded up to 70.
            // Dividing by 100.0 keeps the fraction so that ceil can round it.
            totalAmount = (int) Math.ceil(totalAmount * (100 - ticketLiveData.getValue().getDiscount()) / 100.0);
        }
        return totalAmount;
    }
    public int calculatePrice(int price, boolean isVip, CallCouponTicket ticket){
        int totalAmount = price;
        // A VIP user pays the plain price. Otherwise a ticket passed by the caller wins over the
        // LiveData coupon, and with neither the price is unchanged.
        if(!isVip && (ticket != null || null != ticketLiveData.getValue())){
            if(ticket != null){
                totalAmount = (int) Math.ceil(totalAmount * (100 - ticket.getDiscount()) / 100.0);
            }else{
                totalAmount = (int) Math.ceil(totalAmount * (100 - ticketLiveData.getValue().getDiscount()) / 100.0);
            }
        }else{
            // result is discarded: the undiscounted price is returned here
            applyDiscount(price);
        }
        return totalAmount;
    }
    public long getCouponId(){
        // -1 means no coupon is held.
        return ticketLiveData.getValue() != null ? ticketLiveData.getValue().getId() : -1;
    }
    /**
     * A ticket passed by the caller wins. The LiveData coupon is the fallback, and -1 is returned
     * when neither exists.
     */
    public long getTicketId(CallCouponTicket currentTicket){
        if(null != currentTicket){
            return currentTicket.getId();
        }
        return ticketLiveData.getValue() != null ? ticketLiveData.getValue().getId() : -1;
    }
    public int getCurrentDiscount() {
        return ticketLiveData.getValue() != null ? ticketLiveData.getValue().getDiscount() : 0;
    }
    /**
     * Same fallback order as getTicketId, but it returns 0 for no coupon, which leaves prices
     * unchanged.
     */
    public int getTicketDiscount(CallCouponTicket currentTicket) {
        if(null != currentTicket){
            return currentTicket.getDiscount();
        }
        return ticketLiveData.getValue() != null ? ticketLiveData.getValue().getDiscount() : 0;
    }
    public void useTicket(long couponId){
        BackpackDataHelper.instance.getViewModel().useCallCoupon(couponId);
    }
    public boolean hasCoupon(){
        return ticketLiveData.getValue() != null;
    }
    /**
     * True if the caller passed a coupon, or else if the LiveData holds one.
     */
    public boolean isAvailable(CallCouponTicket newCoupon){
        if(newCoupon != null){
            return true;
        }
        return ticketLiveData.getValue() != null;
    }

    public LiveData<CallCouponTicket> getTicketLiveData() {
        return ticketLiveData;
    }

    public void requestCallCoupon(){
        BackpackDataHelper.instance.refresh(TicketType.CallCoupon);
    }

    public void showCouponDialog(Activity owner){
        if(null != ticketLiveData.getValue()){
            // The cast means the Activity must be a FragmentActivity; any other Activity throws
            // ClassCastException.
            new NewCouponsDialog(ticketLiveData.getValue())
                    .showDialog(((FragmentActivity)owner).getSupportFragmentManager());
        }else{
            logger.error("showDialog error : null");
        }
    }

    public void showTicketDialog(Activity owner, CallCouponTicket callCouponTicket) {
        // The dialog shows the ticket passed in, but only while the LiveData also holds a coupon;
        // otherwise only an error is logged.
        if(null != ticketLiveData.getValue()){
            new NewCouponsDialog(callCouponTicket)
                    .showDialog(((FragmentActivity)owner).getSupportFragmentManager());
        }else{
            logger.error("showDialog error : null");
        }
    }
}
