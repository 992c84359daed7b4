/*
 * Sells gem packs through the Play Store in-app billing service and reports each completed
 * purchase to the app's server. onCreate binds the service, and onServiceConnected then runs
 * initData. initData fetches the server's charge list, looks up product details on a worker
 * thread, merges both into payBeans, sorts them and refreshes the adapter. A purchase result
 * arriving in onActivityResult goes to startPurchase, which posts it to googlePayCallback. The
 * "beginbuy" flag and the saved purchase data are kept through PrefsUtil, so resumePendingPurchase
 * can resend a report that never completed.
 */
package com.quasaza.chacha.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.constants.AppConstants;
import com.quasaza.chacha.adapters.StoreAdapter;
import com.quasaza.chacha.data.event.FilterEvent;
import com.quasaza.chacha.data.bean.BaseBean;
import com.quasaza.chacha.data.bean.GooglePayResultBean;
import com.quasaza.chacha.data.bean.PayBean;
import com.quasaza.chacha.data.bean.StoreBean;
import com.quasaza.chacha.data.net.NetApi;
import com.quasaza.chacha.utils.BalanceManager;
import com.quasaza.chacha.utils.CountFormatter;
import com.quasaza.chacha.utils.DensityUtil;
import com.quasaza.chacha.utils.EventTracker;
import com.quasaza.chacha.utils.LoadingDialogHelper;
import com.quasaza.chacha.utils.LogUtil;
import com.quasaza.chacha.utils.PrefsUtil;
import com.quasaza.chacha.utils.ResponseChecker;
import com.quasaza.chacha.views.MyGridView;
import com.quasaza.chacha.views.PurchaseStateDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreActivity extends BaseActivity implements ServiceConnection {
    private StoreAdapter storeAdapter;
    /**
     * The adapter is built around this list in onCreate. Later code changes it in place, inside
     * runOnUiThread, and then calls notifyDataSetChanged.
     */
    private ArrayList<PayBean> payBeans = new ArrayList<>();
    /**
     * Used in loadProducts to map each DETAILS_LIST JSON entry onto a PayBean.
     */
    private Gson gson = new Gson();
    @InjectView(R.id.recycler_view) public MyGridView mRecyclerView;
    @InjectView(R.id.toolbar_root) public View mToolbar;
    /**
     * Set from the binder in onServiceConnected and set back to null in onServiceDisconnected.
     * onDestroy checks whether it is non-null to decide whether to unbind.
     */
    private com.a.a.a.a billingService;
    /**
     * Static, so every instance shares it and its value outlives any one activity. It is sent with
     * the ecommerce_purchase event and compared with "Discovery" in onPause.
     */
    public static String destination = "undefined";

    /**
     * Looked up in onCreate and then written by initData, by the balance listener and by a
     * successful purchase report.
     */
    public TextView gemCountView;
    public View tipsTopView;
    public View lineHeaderBottom;

    /**
     * Added under "priceInfo" to the purchase JSON sent to the server. After a successful report,
     * its gems_count is read as the purchased amount.
     */
    public JsonObject priceInfo;
    private NetApi netApi;

    public TextView tipsText;
    /**
     * Mirrored into the "beginbuy" preference when a report starts.
     */
    private boolean buying = false;
    /**
     * Shown in onCreate and dismissed only once loadProducts has filled the list on the main
     * thread.
     */
    private Dialog loadingDialog;

    /**
     * Called once the billing binder is connected, before owned items are consumed.
     */
    private BillingServiceListener billingListener;

    /**
     * Sets the toolbar title to the store string; the remaining arguments are passed unchanged to
     * setupToolbar.
     */
    private void refresh(){
        setupToolbar(getString(R.string.store), mToolbar, this, true, 0, 0, 0);
    }

    /**
     * Copies url, is_hot, discount, gemcount and order_number from every StoreBean whose
     * android_product equals productId; a later match overwrites an earlier one, and with no match
     * the bean keeps only the store's details. The bean is then appended and the whole list
     * re-sorted, so merging n products runs the sort n times.
     */
    private void mergeStoreItem(PayBean payBean, List<StoreBean> storeBeans){
        for(int i = 0;i < storeBeans.size();i++){
            StoreBean bean = storeBeans.get(i);
            if(payBean.productId.equals(bean.android_product)){
                payBean.url = bean.url;
                payBean.is_hot = bean.is_hot;
                payBean.discount = bean.discount;
                payBean.gemcount = bean.gemcount;
                payBean.order_number = bean.order_number;
            }
        }

        payBeans.add(payBean);
        sortPayItems();
    }

    /**
     * Hands the token to billingService together with 3 and the package name, then logs the
     * returned code. A RemoteException is printed and otherwise ignored, so callers get no signal
     * of failure.
     */
    private void consumePurchase(String itemID){
        try{
            int consume = billingService.b(3, getPackageName(), itemID);
            Log.i("Store","code:" + consume);
        }catch (RemoteException e){
            e.printStackTrace();
        }

    }

    /**
     * The flag and the raw purchase data are written to preferences before any network call, so if
     * the app stops mid-report, resumePendingPurchase can send the same data again. A non-null
     * dialog is reused, which lets the else branch call this method again without opening a second
     * loading dialog.
     */
    private void startPurchase(final String purchaseData, final String dataSignature, Dialog dialog) {
        buying = true;
        PrefsUtil.putBoolean(this, "beginbuy", buying);
        if(dialog == null)
            dialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);
        PrefsUtil.putString(this, "purchaseData", purchaseData);
        PrefsUtil.putString(this, "dataSignature", dataSignature);
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("token", CCApplication.getCurrentUser().token);

        // priceInfo goes inside the purchase JSON itself, which is then re-serialised as a string
        // field of payInfo. getAsJsonObject throws if purchaseData is not a JSON object.
        final JsonObject purcahseObject = new JsonParser().parse(purchaseData).getAsJsonObject();
        purcahseObject.add("priceInfo", this.priceInfo);
        payInfo.addProperty("purchaseData", purcahseObject.toString());
        payInfo.addProperty("dataSignature", dataSignature);
        LogUtil.d("pay_info------->", payInfo.toString());

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        // The anonymous callback needs an effectively final reference to the dialog.
        final Dialog dialog1 = dialog;
        final PurchaseStateDialog purchaseStateDialog = new PurchaseStateDialog();
        // Stays 0 unless the success branch runs, so the state dialog shown on the other paths
        // reports no gems.
        purchaseStateDialog.purchasedCount = 0;

        netApi.googlePayCallback(payInfo).enqueue(new Callback<BaseBean<GooglePayResultBean>>() {
            @Override
            public void onResponse(Call<BaseBean<GooglePayResultBean>> call, Response<BaseBean<GooglePayResultBean>> response) {
                // money arrives as a string and is parsed twice, once for the label and once for
                // the cached user balance. Clearing beginbuy here is what stops
                // resumePendingPurchase from sending this purchase again.
                if(response.isSuccessful() && ResponseChecker.getInstance().check(response.body(), StoreActivity.this)){
                    GooglePayResultBean resultBean = response.body().data;
                    CountFormatter.setFormattedCount(gemCountView, Integer.parseInt(resultBean.money));
                    CCApplication.getCurrentUser().money = Integer.parseInt(resultBean.money);
                    dialog1.dismiss();
                    PrefsUtil.putBoolean(StoreActivity.this, "beginbuy", false);
                    PrefsUtil.putBoolean(StoreActivity.this, "buySeccess", false);
                    purchaseStateDialog.purchasedCount = priceInfo.get("gems_count").getAsInt();
                }else if(response.body()!=null && response.body().result == 1){
                    PrefsUtil.putBoolean(StoreActivity.this, "beginbuy", false);
                    PrefsUtil.putBoolean(StoreActivity.this, "buySeccess", false);
                    BalanceManager.getInstance().onInvalidSession(StoreActivity.this);
                    finish();
                }else{
                    PrefsUtil.putBoolean(StoreActivity.this, "buySeccess", false);
                    //重试支付结果回调
                    startPurchase(purchaseData, dataSignature, dialog1);
                }
                // Runs after every branch, including the invalid-session branch after finish().
                purchaseStateDialog.show(getFragmentManager(), "");
            }

            @Override
            public void onFailure(Call<BaseBean<GooglePayResultBean>> call, Throwable t) {
                // beginbuy stays true after a network failure, so the next initData call sends the
                // saved report again through resumePendingPurchase.
                PrefsUtil.putBoolean(StoreActivity.this, "buySeccess", false);
                dialog1.dismiss();
                purchaseStateDialog.show(getFragmentManager(), "");
            }
        });



    }

    /**
     * Runs on the worker thread started by initData, and every change to payBeans and the views is
     * posted back through runOnUiThread. The SKU list holds each android_product in server order.
     * If the billingService call throws, skuDetails stays null, nothing is posted, and the loading
     * dialog stays shown.
     */
    private void loadProducts(final List<StoreBean> storeBeans){
        final ArrayList<String> skuList = new ArrayList<String>() ;
        for(int i=0; i< storeBeans.size(); i++){
            skuList.add(storeBeans.get(i).android_product);
        }
        final Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", skuList);

        Bundle skuDetails = null;
        try {
            skuDetails = billingService.a(3, getPackageName(), "inapp", query);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // Copied into finals so the Runnable can read them.
        final int responseCode;
        final Bundle finalSkuDetails2 = skuDetails;
        if (skuDetails != null) {
            responseCode = skuDetails.getInt("RESPONSE_CODE");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With code 0, each DETAILS_LIST entry is a JSON string that Gson maps onto a
                    // PayBean before merging, so only products listed there appear. An empty or
                    // missing list shows a toast and adds nothing.
                    if (responseCode == 0) {
                        ArrayList<String> responseList = finalSkuDetails2.getStringArrayList("DETAILS_LIST");

                        if (responseList != null && responseList.size() > 0) {
                            for (String datum : responseList) {
                                PayBean p = gson.fromJson(datum, PayBean.class);
                                mergeStoreItem(p, storeBeans);
                            }
                        }else{
                            Toast.makeText(StoreActivity.this,getString(R.string.google_pay_list_failed),Toast.LENGTH_SHORT).show();
                        }
                        storeAdapter.notifyDataSetChanged();
                        tipsText.setVisibility(View.VISIBLE);
                        loadingDialog.dismiss();

                    } else {
                        // no store details: build the items from the server list alone
                        for (int j = 0; j < storeBeans.size(); j++) {
                            // Each server item becomes a PayBean that carries the server's fields
                            // directly, with product_id stored in price.
                            PayBean pay = new PayBean();
                            StoreBean item = storeBeans.get(j);
                            pay.url = item.url;
                            pay.is_hot = item.is_hot;
                            pay.discount = item.discount;
                            pay.gemcount = item.gemcount;
                            pay.order_number = item.order_number;
                            pay.productId = item.android_product;
                            pay.price = item.product_id;
                            payBeans.add(pay);
                        }

                        // Sorted once after all items are added, unlike the merge path, which
                        // sorts after each item.
                        sortPayItems();
                        storeAdapter.notifyDataSetChanged();
                        tipsText.setVisibility(View.VISIBLE);
                        loadingDialog.dismiss();
                    }

                }
            });

        }
    }

    /**
     * Called from onServiceConnected, so billingService is already set when the worker thread
     * reaches loadProducts. An unsuccessful response or a failed call does nothing here, which
     * leaves the loading dialog up.
     */
    private void initData(){
        netApi = CCApplication.getNetApi();
        netApi.chargeList().enqueue(new Callback<BaseBean<List<StoreBean>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<StoreBean>>> call, Response<BaseBean<List<StoreBean>>> response) {
                if(response.isSuccessful() && ResponseChecker.getInstance().check(response.body(), StoreActivity.this)){
                    final List<StoreBean> storeBeans = response.body().data;


                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            loadProducts(storeBeans);
                        }
                    }).start();
                    // Runs right after the thread starts, before any product has been merged.
                    storeAdapter.notifyDataSetChanged();


                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<StoreBean>>> call, Throwable t) {

            }
        });

        // Shows the cached balance at once; the listener keeps the label in step with later
        // BalanceManager changes.
        CountFormatter.setFormattedCount(gemCountView, CCApplication.getCurrentUser().money);

        BalanceManager.getInstance().addBalanceListener(this, new BalanceManager.BalanceListener() {
            @Override
            public void onBalanceChanged() {
                CountFormatter.setFormattedCount(gemCountView, CCApplication.getCurrentUser().money);
            }
        });
        // Must follow the netApi assignment above, since startPurchase sends through netApi.
        resumePendingPurchase();
    }

    /**
     * Reads the owned-items bundle with a null continuation token. When its code is 0, it consumes
     * each entry of INAPP_PURCHASE_DATA_LIST by its purchaseToken, reading the three lists at the
     * same index i. It runs on the main thread, from onServiceConnected.
     */
    private void restorePurchases() {

            Bundle ownedItems = null;
            try {
                ownedItems = billingService.a(3, getPackageName(), "inapp", (String) null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            final int response;
            if (ownedItems != null) {
                response = ownedItems.getInt("RESPONSE_CODE");
                if(response == 0) {
                    ArrayList<String>  ownedSkus =
                            ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String>  purchaseDataList =
                            ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String>  signatureList =
                            ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    String continuationToken =
                            ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                    // consume every owned item
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseDatar = purchaseDataList.get(i);
                        JSONObject purchaseData = null;
                        try {
                            purchaseData = new JSONObject(purchaseDatar);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String signature = signatureList.get(i);
                        String sku = ownedSkus.get(i);
                        consumePurchase(purchaseData.optString("purchaseToken"));
                    }
                }
            }

    }

    /**
     * Receives the connected binder from onServiceConnected.
     */
    public interface BillingServiceListener{
        public void onBillingServiceReady(com.a.a.a.a service);
    }

    /**
     * Must be set before the service connects, since onServiceConnected calls the listener without
     * a null check.
     */
    public void setBillingListener(BillingServiceListener billingListener) {
        this.billingListener = billingListener;
    }


    /**
     * Only request code 1001 is handled, and only RESULT_OK starts a report, so a cancelled
     * purchase does nothing. startPurchase gets null and so creates its own loading dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1001) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            if (resultCode == Activity.RESULT_OK) {
                if(tipsTopView.getVisibility() == View.VISIBLE){
                    EventBus.getDefault().post(new FilterEvent());
                }

                // A JSONException while building params only skips the tracking event; the report
                // below still runs.
                final JSONObject params = new JSONObject();
                try {
                    params.put("customer_id", storeAdapter.customerId);
                    params.put("currency", storeAdapter.currency);
                    params.put("sum", storeAdapter.sum);
                    params.put("items_in_basket", 1);
                    params.put("checkout_as_guest", 0);
                    params.toString();

                    Map<String, String> translation = new HashMap<String, String>();
                    translation.put("purchaseData", purchaseData);
                    translation.put("dataSignature", dataSignature);
                    EventTracker.getInstance().track(this, "ecommerce_purchase", "destination", destination);
                } catch (JSONException e) {
                    Log.d("info", "json exception populating payload - purchase with receipt ");
                }
                startPurchase(purchaseData, dataSignature, null);
                return;
            }
        }
    }

    /**
     * The service connection callback arrives on the main thread after onCreate returns, so the
     * views and adapter set up below are ready before initData uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        ButterKnife.inject(this);
        refresh();
        EventTracker.getInstance().track(this, "begin_checkout",
                "origin", getIntent().getStringExtra("origin"));

        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);


        storeAdapter = new StoreAdapter(this, payBeans);
        gemCountView = (TextView) findViewById(R.id.gem_count);
        tipsTopView = findViewById(R.id.text_tips_top);
        lineHeaderBottom = findViewById(R.id.line_header_bottom);



        tipsText = (TextView)findViewById(R.id.text_tips);

        // leading spaces leave room for the gem icon
        SpannableString spannableString = new SpannableString("   " + getString(R.string.store_message));
        Drawable d = getResources().getDrawable(R.mipmap.gem_small);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d);
        // The image replaces only the first of the three spaces, leaving two as a gap before the
        // text.
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.tipsText.setText(spannableString);
        mRecyclerView.setAdapter(storeAdapter);

        // Dismissed in loadProducts once the products are listed.
        loadingDialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);
        loadingDialog.show();


        // whereFrom -1 shows the top tips and posts a FilterEvent. Any other value, including the
        // default 0, hides them and gives the header line a full-width, 1-pixel height with a 20dp
        // bottom margin.
        int tag = getIntent().getIntExtra("whereFrom", 0);

        if(tag == -1){
            tipsTopView.setVisibility(View.VISIBLE);
            if(tipsTopView.getVisibility() == View.VISIBLE){
                EventBus.getDefault().post(new FilterEvent());
            }
        }else{
            tipsTopView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(0,0,0,DensityUtil.dp2px(getApplicationContext(),20.0F));
            lineHeaderBottom.setLayoutParams(params);
        }

    }



    /**
     * billingService is null after a disconnect, and in that case unbindService is skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billingService != null)
            unbindService(this);
    }

    /**
     * Example: streak 3, promoted 0, balance 8, destination "Discovery" and a non-zero whereFrom
     * store 1 under KEY_PROMOTED. A balance of 9 or a streak of 2 leaves it unchanged.
     */
    @Override
    protected void onPause() {
        super.onPause();
        int streak = PrefsUtil.getInt(StoreActivity.this, AppConstants.KEY_STREAK);
        int promoted = PrefsUtil.getInt(StoreActivity.this, AppConstants.KEY_PROMOTED);
        if(streak >= 3 && promoted <= 0 && CCApplication.getCurrentUser().money <= 8 && "Discovery".equals(destination)
                && getIntent().getIntExtra("whereFrom", 0) != 0){
            PrefsUtil.putInt(this, AppConstants.KEY_PROMOTED, 1);
        }
    }


    /**
     * Order: set billingService from the binder, check support, load data, notify the listener,
     * then consume owned items. A non-zero support code is shown in a toast ahead of the
     * can_not_buy text, but loading continues anyway.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        billingService = com.a.a.a.a.a_2.a(service);
        try {
            int isBillingSupported = billingService.a(3, getPackageName(), "inapp");
            if(isBillingSupported != 0)
                Toast.makeText(getApplicationContext(), isBillingSupported + getString(R.string.can_not_buy), Toast.LENGTH_SHORT).show();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        initData();
        billingListener.onBillingServiceReady(billingService);
        restorePurchases();

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        billingService = null;
    }

    private void sortPayItems(){
        // bubble sort by order_number; pairs that do not parse stay as they are
        for(int i=0;i< payBeans.size()-1;i++){
            for(int j=1;j< payBeans.size()-i;j++){
                try {
                    // Example: order numbers 3, 1, 2 become 1, 3, 2 and then 1, 2, 3 within the
                    // first pass. A pair where either side is not a number is left unswapped.
                    if (Integer.parseInt(payBeans.get(j - 1).order_number) > Integer.parseInt(payBeans.get(j).order_number)) {
                        PayBean tmp = payBeans.get(j - 1);
                        payBeans.set(j - 1, payBeans.get(j));
                        payBeans.set(j, tmp);
                    }

                } catch (NumberFormatException e) {
                }

            }
        }
    }

    /**
     * buySeccess is only ever stored as false in this class, so the check comes down to whether
     * beginbuy is set. In that case the saved purchaseData and dataSignature are resent with a
     * fresh loading dialog.
     */
    private void resumePendingPurchase() {
        boolean beginBuy = PrefsUtil.getBoolean(StoreActivity.this, "beginbuy", false);
        boolean buySeccess = PrefsUtil.getBoolean(StoreActivity.this, "buySeccess", false);
        if(beginBuy && !buySeccess){
            String purchaseData = PrefsUtil.getString(StoreActivity.this, "purchaseData");
            String dataSignature = PrefsUtil.getString(StoreActivity.this, "dataSignature");
            startPurchase(purchaseData, dataSignature, null);
        }
    }
}
