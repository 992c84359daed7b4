/*
 * Keeps each user's transaction bills in memory, keyed by uid, and mirrors them as JSON in shared
 * preferences under "TRANSACTION_BILL_MAP". Building the singleton restores that JSON, drops
 * overdue bills and users left with no bills, then writes the pruned map back. Later calls act
 * only on the current uid, skip uid 0, and rewrite the whole map after each change. Saving
 * replaces any bill with the same product id, so each user holds at most one bill per product.
 */
package com.quasaza.chacha.app.modules.billing;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.billing.data.TransactionBill;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 支付流水库，按用户 uid 将支付流水记录保存在本地。
 */
public class TransactionBillManager {
    private static final Logger logger = LoggerFactory.getLogger("TransactionBillManager");

    private final Gson gson = new GsonBuilder().create();

    /**
     * The TypeToken keeps the generic Map<Long, List<TransactionBill>> type, so Gson can turn JSON
     * object keys back into Long and list elements into TransactionBill.
     */
    private final Type mapType = new TypeToken<Map<Long, List<TransactionBill>>>() {
    }.getType();

    public static TransactionBillManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * The lists in this map are mutated in place by save and finish; saveToLocal2 serialises these
     * same list objects.
     */
    private LongSparseArray<List<TransactionBill>> billMap;

    private void initialize() {
        if (billMap == null) {
            billMap = new LongSparseArray<>();
        }
        // The map is written back right after restoring, so bills pruned during restore are gone
        // from storage at once.
        restoreFromLocal2();
        saveToLocal2();
    }

    /**
     * 从本地记录恢复mDataMap
     */
    private void restoreFromLocal2() {
        // restore records
        String json = SharedPrefUtils.getInstance().getString("TRANSACTION_BILL_MAP");
        // Missing or empty JSON skips parsing, and the pruning below then finds nothing to remove.
        if (!TextUtils.isEmpty(json)) {
            try {
                Map<Long, List<TransactionBill>> map = gson.fromJson(json, mapType);
                for (Map.Entry<Long, List<TransactionBill>> entry : map.entrySet()) {
                    billMap.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                String error = "restore inapp record fail : json = " + json;
                FirebaseCrashlytics.getInstance().recordException(new Throwable(error, e));
                logger.error(error, e);
                // Unreadable JSON is deleted so the next start does not fail on it again; entries
                // put into billMap before the failure stay in memory.
                SharedPrefUtils.getInstance().remove("TRANSACTION_BILL_MAP");
            }
        }
        // check overdue records
        List<Long> overdueList = new ArrayList<>();
        // Example: uid 42 with a single bill created 16 days ago has its list emptied, so 42 is
        // collected and then deleted. Keys are collected first because deleting inside the index
        // loop would shift later indices.
        if (billMap != null && billMap.size() > 0) {
            for (int i = 0; i < billMap.size(); i++) {
                List<TransactionBill> billList = billMap.valueAt(i);
                if (billList != null) {
                    Iterator<TransactionBill> itr = billList.iterator();
                    while (itr.hasNext()) {
                        TransactionBill bill = itr.next();
                        if (bill.isOverdue()) {
                            itr.remove();
                        }
                    }

                    if (billList.isEmpty()) {
                        overdueList.add(billMap.keyAt(i));
                    }
                }
            }
        }
        if (billMap != null && !overdueList.isEmpty()) {
            for (Long key : overdueList) {
                billMap.delete(key);
            }
        }
        logger.debug("restoreFromLocal() : mDataMap = {}", billMap);
    }

    /**
     * 保存内存中的数据，到本地记录
     */
    @SuppressLint("UseSparseArrays")
    private void saveToLocal2() {
        // The sparse array is copied into a HashMap so Gson can write it with mapType; null lists
        // are skipped.
        Map<Long, List<TransactionBill>> dataMap = new HashMap<>();
        for (int i = 0; i < billMap.size(); i++) {
            if (billMap.valueAt(i) != null) {
                dataMap.put(billMap.keyAt(i), billMap.valueAt(i));
            }
        }
        String json = gson.toJson(dataMap, mapType);
        logger.debug("saveToLocal() : dataMap.size = {},json = {}", dataMap.size(), json);
        SharedPrefUtils.getInstance().putString("TRANSACTION_BILL_MAP", json);
    }

    /**
     * Removes the first bill for productId under the current uid and then saves, even when nothing
     * matched. productId must not be null, because equals is called on it.
     */
    void finishTransactionBill(String productId) {
        logger.debug("finishTransactionBill: productId = {}", productId);
        if (CurrentUserHelper.getInstance().getCurrentUid() == 0) {
            return;
        }
        List<TransactionBill> dataList = billMap.get(CurrentUserHelper.getInstance().getCurrentUid());
        if (dataList != null && !dataList.isEmpty()) {
            for (TransactionBill bill : dataList) {
                if (productId.equals(bill.getProductId())) {
                    // The loop breaks right after the removal, so the for-each iterator is never
                    // advanced over the changed list.
                    dataList.remove(bill);
                    break;
                }
            }
        }
        saveToLocal2();
    }

    /**
     * 读取支付流水记录
     */
    TransactionBill getTransactionBill(@NonNull String productId) {
        // Reads only the in-memory map and returns the first bill whose product id matches, or
        // null. It needs a positive uid, stricter than the != 0 check in save and finish.
        if (CurrentUserHelper.getInstance().getCurrentUid() > 0) {
            List<TransactionBill> dataList = billMap.get(CurrentUserHelper.getInstance().getCurrentUid());
            if (dataList != null && !dataList.isEmpty()) {
                for (TransactionBill bill : dataList) {
                    if (productId.equals(bill.getProductId())) {
                        logger.debug("getTransactionBill: productId = {},bill = {}", productId, bill);
                        return bill;
                    }
                }
            }
        }
        logger.debug("getTransactionBill: productId = {},bill = {}", productId, "null");
        return null;
    }

    /**
     * 保存支付流水记录
     */
    void saveTransactionBill(@NonNull TransactionBill bill) {
        // Example: list [A(old), B] plus a new bill for A becomes [B, A(new)]. The bill's product
        // id must not be null.
        logger.debug("saveTransactionBill: bill = {}", bill);
        if (CurrentUserHelper.getInstance().getCurrentUid() == 0) {
            return;
        }

        List<TransactionBill> dataList = billMap.get(CurrentUserHelper.getInstance().getCurrentUid());
        if (dataList != null && !dataList.isEmpty()) {
            for (TransactionBill oldBill : dataList) {
                if (bill.getProductId().equals(oldBill.getProductId())) {
                    dataList.remove(oldBill);
                    break;
                }
            }
        }
        // The first bill for a uid creates and registers its list.
        if (dataList == null) {
            dataList = new ArrayList<>();
            billMap.put(CurrentUserHelper.getInstance().getCurrentUid(), dataList);
        }
        dataList.add(bill);
        saveToLocal2();
    }

    private TransactionBillManager() {
        // Runs on the first getInstance call, so that call reads and writes shared preferences.
        initialize();
    }

    private static class LazyHolder {
        private static final TransactionBillManager INSTANCE = new TransactionBillManager();

    }
}
