package com.quasaza.chacha.app.mvp.store.adapter;

import androidx.lifecycle.Observer;

import com.quasaza.chacha.app.modules.backpack.data.PrductVoucherTicket;

import java.util.Map;

/**
 * Copies each new voucher map into the adapter's ticketMap and rebinds every row; adapter must be
 * assigned before any change arrives.
 */
class PayInfoAdapterObserver implements Observer<Map<String, PrductVoucherTicket>> {

    PayInfoAdapter adapter;

    @Override
    public void onChanged(Map<String, PrductVoucherTicket> productVoucherTicketMap) {
        adapter.ticketMap = productVoucherTicketMap;
        adapter.notifyDataSetChanged();
    }
}
