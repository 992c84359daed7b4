/*
 * Shows the current user's gem and smile counts with a list of products bought with smiles, and
 * buys a product when its adapter reports a choice. onCreate injects the views, creates the shared
 * loading dialog and calls refresh, which shows the counts and requests the product list from the
 * network API. Each answer replaces the list's adapter. redeemProduct sends the purchase with the
 * user's token, updates the shared user object and the counts on success, and shows a
 * PurchaseStateDialog with the gained gems, or zero on any failure.
 */
package com.quasaza.chacha.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.constants.AppConstants;
import com.quasaza.chacha.adapters.RedeemAdapter;
import com.quasaza.chacha.data.bean.BaseBean;
import com.quasaza.chacha.data.bean.RedeemBean;
import com.quasaza.chacha.data.bean.UserBean;
import com.quasaza.chacha.utils.CountFormatter;
import com.quasaza.chacha.utils.EventTracker;
import com.quasaza.chacha.utils.LoadingDialogHelper;
import com.quasaza.chacha.utils.ResponseChecker;
import com.quasaza.chacha.views.PurchaseStateDialog;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes itself as the listener to every RedeemAdapter it builds, so a chosen product comes back
 * to this activity.
 */
public class RedeemActivity extends BaseActivity implements RedeemAdapter.OnRedeemListener {

    @InjectView(R.id.toolbar_root)
    public View toolBar;
    @InjectView(R.id.redeem_list)
    public RecyclerView redeemList;
    @InjectView(R.id.gem_count)
    public TextView gemCount;
    @InjectView(R.id.smile_count)
    public TextView smileCount;

    /**
     * Replaced, not updated, whenever the list request succeeds or fails; redeemProduct redraws
     * whichever adapter is current.
     */
    private RedeemAdapter adapter;
    /**
     * Created once in onCreate and shared by refresh and redeemProduct, so neither may run before
     * onCreate sets it.
     */
    private Dialog loadingDialog;

    /**
     * Reads the current user without a null check. The counts are set before the request starts,
     * so they show even if the list request fails.
     */
    private void refresh() {
        UserBean userBean = CCApplication.getCurrentUser();
        CountFormatter.display(gemCount, userBean.money);
        smileCount.setText(userBean.praise + "");

        loadingDialog.show();
        JsonObject param = new JsonObject();
        param.addProperty("token", CCApplication.getCurrentUser().token);
        CCApplication.getNetApi().getBuyWithSmileProducts(param).enqueue(new Callback<BaseBean<List<RedeemBean>>>() {
            @Override
            public void onFailure(Call<BaseBean<List<RedeemBean>>> call, Throwable t) {
                // On a network failure the list gets an empty adapter rather than keeping the old
                // one.
                adapter = new RedeemAdapter(RedeemActivity.this, new ArrayList<RedeemBean>(), RedeemActivity.this);
                redeemList.setAdapter(adapter);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call<BaseBean<List<RedeemBean>>> call, Response<BaseBean<List<RedeemBean>>> response) {
                // Dismissed first so the dialog closes whether or not the body passes the check; a
                // rejected response leaves the current adapter in place.
                loadingDialog.dismiss();
                if (response.isSuccessful() && ResponseChecker.getInstance().check(response.body(), RedeemActivity.this)) {
                    List<RedeemBean> redeems = response.body().data;
                    adapter = new RedeemAdapter(RedeemActivity.this, redeems, RedeemActivity.this);
                    redeemList.setAdapter(adapter);
                }
            }
        });

    }

    @Override
    public void redeemProduct(final RedeemBean redeemBean) {
        final UserBean user = CCApplication.getCurrentUser();
        loadingDialog.show();
        JsonObject param = new JsonObject();
        param.addProperty("token", user.token);
        param.addProperty("product_id", redeemBean.name);
        // Built before the request so both callbacks show the same dialog; a purchasedCount of 0
        // stands for a failed purchase.
        final PurchaseStateDialog purchaseDialog = new PurchaseStateDialog();
        CCApplication.getNetApi().buyProductWithSmile(param).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                loadingDialog.dismiss();
                Log.i("response", "" + response.body());
                if (response.isSuccessful() && ResponseChecker.getInstance().check(response.body(), RedeemActivity.this)) {
                    // Applies the purchase to the shared user object locally instead of reloading
                    // it: with 100 gems and 30 smiles, a product giving 50 gems for 20 smiles
                    // leaves 150 gems and 10 smiles.
                    user.money += redeemBean.gem_number;
                    user.praise -= redeemBean.smile_cost;
                    CountFormatter.display(gemCount, user.money);
                    smileCount.setText("" + user.praise);
                    purchaseDialog.purchasedCount = redeemBean.gem_number;
                    adapter.notifyDataSetChanged();
                    EventTracker.getInstance().trackEvent(RedeemActivity.this, "unlock_achievement", "achievement_id", redeemBean.name);

                } else {
                    //发送redeem失败了
                    purchaseDialog.purchasedCount = 0;
                }
                // Shown after every response, successful or rejected, with the count chosen above.
                purchaseDialog.show(getFragmentManager(), "");

            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                loadingDialog.dismiss();
                purchaseDialog.purchasedCount = 0;
                purchaseDialog.show(getFragmentManager(), "");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        ButterKnife.inject(this);
        loadingDialog = LoadingDialogHelper.getInstance().create(this);

        setupToolbar(getString(R.string.get_free_gems), toolBar, this, true, 0, 0, 0);

        // Set before refresh so the RecyclerView can lay out any adapter assigned later.
        redeemList.setLayoutManager(new LinearLayoutManager(this));

        refresh();

        EventTracker.getInstance().trackPage(RedeemActivity.this, AppConstants.PAGE_REDEEM);
        // The list request is enqueued, so its callback runs after onCreate returns; these lines
        // set an empty adapter and close the dialog at once, and the callback later swaps in the
        // loaded list.
        adapter = new RedeemAdapter(RedeemActivity.this, new ArrayList<RedeemBean>(), RedeemActivity.this);
        redeemList.setAdapter(adapter);
        loadingDialog.dismiss();
    }
}
