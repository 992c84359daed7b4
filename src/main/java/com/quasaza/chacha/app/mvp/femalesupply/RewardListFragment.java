/*
 * Shows one reward list, points or gifts, chosen by the type argument. A header holds today's
 * amount, a description and, for points only, a row of three claimable rewards, above a list of
 * daily records. loadRewards fetches the current user, checks the female-supply flag and requests
 * the list; the response fills the header and both adapters. Claim clicks come back through
 * claimListener to onRewardClick, which sends a reclaim request and, on success, updates the
 * amount and marks the reward received. Network callbacks touch views only while the view exists.
 */
package com.quasaza.chacha.app.mvp.femalesupply;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.FemaleRewardsListRequest;
import com.quasaza.chacha.app.data.request.ReclaimFemaleRewardsRequest;
import com.quasaza.chacha.app.data.response.FemaleRewardsListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.ReclaimFemaleRewardsRespone;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.util.ApiFactory;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.util.ResponseChecker;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.widget.recycleview.HeaderAdapterWrapper;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardListFragment extends BaseFragment {

    private static final Logger LOG = LoggerFactory.getLogger(RewardListFragment.class);

    @BindView(R.id.recycle_get_free_list)
    RecyclerView mRecyclerView;

    private TextView tvTodayAmount;
    private RecyclerView rvRewardClaim;

    private View headerView;
    private RewardAdapter rewardAdapter;
    private RewardClaimAdapter claimAdapter;

    /**
     * Set once in onCreate from the arguments; any type other than "gift", or no arguments at all,
     * means the points list.
     */
    private boolean isGiftType = false;

    private RewardClaimAdapter.OnClaimListener claimListener = new RewardClaimAdapter.OnClaimListener() {
        @Override
        public void onClaim(FemaleRewardsListResponse.Reward reward) {
            onRewardClick(reward);
        }
    };

    /**
     * Each claim fetches the current user again to get the token, so it needs no state kept from
     * loadRewards.
     */
    private void onRewardClick(final FemaleRewardsListResponse.Reward reward) {
        if (reward == null) {
            return;
        }

        EventTracker.getInstance().trackEvent("FEMALESUPPLY_REWARD_CLICK", "item", String.valueOf(reward.getReceive_id()));
        DwhAnalyticUtil.getInstance().trackEvent("FEMALESUPPLY_REWARD_CLICK",
                "item", String.valueOf(reward.getReceive_id()));

        showActivityDialog();
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                // A user without the female-supply flag sends no request; onLoadError only closes
                // the dialog, and is skipped when the view is gone.
                if (!user.isFemaleSupply()) {
                    if (!isViewGone()) {
                        onLoadError();
                    }
                    return;
                }

                ReclaimFemaleRewardsRequest request = new ReclaimFemaleRewardsRequest();
                request.setToken(user.getToken());
                request.setId(reward.getReceive_id());

                ApiFactory.getApi().reclaimFemaleRewards(request)
                        .enqueue(new Callback<HttpResponse<ReclaimFemaleRewardsRespone>>() {
                            @Override
                            public void onResponse(Call<HttpResponse<ReclaimFemaleRewardsRespone>> call, Response<HttpResponse<ReclaimFemaleRewardsRespone>> response) {
                                if (!isViewGone()) {
                                    dismissActivityDialog();
                                    // An unsuccessful response closes the dialog with no other
                                    // feedback, and the reward stays receivable.
                                    if (ResponseChecker.isSuccessful(response)) {
                                        ReclaimFemaleRewardsRespone data = response.body().getData();
                                        onClaimSuccess(data, reward);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<HttpResponse<ReclaimFemaleRewardsRespone>> call, Throwable t) {
                                if (!isViewGone()) {
                                    dismissActivityDialog();
                                }
                            }
                        });
            }
        });
    }

    /**
     * The reward passed in is the same instance the claim adapter holds, so changing its flags
     * here is what updateReward's redraw shows. The header amount takes the value the server
     * returned.
     */
    private void onClaimSuccess(ReclaimFemaleRewardsRespone respone, FemaleRewardsListResponse.Reward reward) {
        tvTodayAmount.setText(respone.getAmount());
        if (claimAdapter != null) {
            // Both flags change so the node switches to the received style and its click listener
            // stops forwarding.
            reward.setReceived(true);
            reward.setCan_receive(false);
            claimAdapter.updateReward(reward);
        }
    }

    /**
     * The values go into a Bundle so the type survives the system recreating the fragment; "gift"
     * selects the gift list and any other value selects the points list.
     */
    public static RewardListFragment newInstance(int index,String type) {
        RewardListFragment fragment = new RewardListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // equals is called on the literal, so a missing type string gives false instead of
            // throwing.
            isGiftType = "gift".equals(args.getString("type"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_female_reward_layout, container, false);
        ButterKnife.bind(this, rootView);
        // The header must exist before initRecyclerView, which hands headerView to the wrapper
        // adapter.
        initHeader();
        initRecyclerView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here, after onCreateView has returned, so getView is set by the time
        // callbacks check isViewGone.
        loadRewards();
    }

    private void initHeader() {
        // Inflated without a parent, because it is handed to HeaderAdapterWrapper separately; it
        // is rebuilt each time the view is created.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.recycle_header_female_reward, null);
        tvTodayAmount = headerView.findViewById(R.id.tv_today_reward_amount);
        rvRewardClaim = headerView.findViewById(R.id.rv_reward_claim);
        TextView total = headerView.findViewById(R.id.tv_total_description);
        total.setText(isGiftType ? R.string.account_gifts_des : R.string.account_score_des);
    }

    private void showClaimRewards(FemaleRewardsListResponse.Reward[] rewards) {
        // Gift lists never show the claim row, and neither does a response without exactly three
        // rewards, matching the three-node layout of RewardClaimAdapter.
        if (isGiftType || rewards == null || rewards.length != 3) {
            rvRewardClaim.setVisibility(View.GONE);
            return;
        }

        // The layout manager and adapter are attached only on the first load that reaches this
        // point; later loads reuse the same adapter and only replace its data.
        if (rvRewardClaim.getAdapter() == null) {
            rvRewardClaim.setLayoutManager(new GridLayoutManager(getContext(), 3));
            if (claimAdapter == null) {
                claimAdapter = new RewardClaimAdapter();
                claimAdapter.setOnClaimListener(claimListener);
            }
            rvRewardClaim.setAdapter(claimAdapter);
        }

        claimAdapter.setRewards(rewards);
        rvRewardClaim.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        // The record adapter lives in a field and survives view recreation, so loaded records stay
        // until the next response replaces them.
        if (rewardAdapter == null){
            rewardAdapter = new RewardAdapter();
        }
        // A new wrapper is built each time, so the freshly inflated header sits above the records.
        HeaderAdapterWrapper wrapper = new HeaderAdapterWrapper(rewardAdapter);
        wrapper.addHeaderView(headerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(wrapper);
    }

    private void loadRewards() {
        showActivityDialog();
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                if (!user.isFemaleSupply()) {
                    if (!isViewGone()) {
                        onLoadError();
                    }
                    return;
                }

                FemaleRewardsListRequest listRequest = new FemaleRewardsListRequest();
                listRequest.setToken(user.getToken());
                listRequest.setTimezone(TimeUtil.getTimezone());
                if (isGiftType) {
                    listRequest.setType("gift");
                }

                ApiFactory.getApi().getFemaleRewardsList(listRequest)
                        .enqueue(new Callback<HttpResponse<FemaleRewardsListResponse>>() {
                            @Override
                            public void onResponse(Call<HttpResponse<FemaleRewardsListResponse>> call, Response<HttpResponse<FemaleRewardsListResponse>> response) {
                                // Nothing is updated once the fragment is being removed or has no
                                // view, since the header and list would no longer be on screen.
                                if (!isViewGone()) {
                                    if (ResponseChecker.isSuccessful(response)) {
                                        FemaleRewardsListResponse data = response.body().getData();
                                        // showRewardData closes the dialog, so the claim row is
                                        // filled after the dialog has already gone.
                                        showRewardData(data.getAmount(), data.getRecords());
                                        showClaimRewards(data.getRewards());
                                    } else {
                                        onLoadError();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<HttpResponse<FemaleRewardsListResponse>> call, Throwable t) {
                                if (!isViewGone()) {
                                    onLoadError();
                                }
                            }
                        });
            }
        });

    }

    /**
     * True while the fragment is being removed, and whenever it has no view, either before
     * onCreateView or after the view is destroyed.
     */
    private boolean isViewGone() {
        return isRemoving() || getView() == null;
    }

    public void onLoadError() {
        dismissActivityDialog();
    }

    /**
     * Also the success path's dialog dismissal; records may be null, which the adapter shows as an
     * empty list.
     */
    public void showRewardData(String todayAmount, FemaleRewardsListResponse.Record[] records) {
        tvTodayAmount.setText(todayAmount);
        rewardAdapter.setRecords(records);
        dismissActivityDialog();
    }

    /**
     * Holds the day and amount records shown under the header; setRecords replaces the whole array
     * and redraws.
     */
    public static class RewardAdapter extends RecyclerView.Adapter {

        private FemaleRewardsListResponse.Record[] records;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createRecordHolder(viewGroup, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ViewHolder holder = (ViewHolder) viewHolder;
            bindRecord(holder, position);
        }

        public void setRecords(FemaleRewardsListResponse.Record[] records) {
            this.records = records;
            this.notifyDataSetChanged();
        }

        public ViewHolder createRecordHolder(ViewGroup viewGroup, int viewType){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_female_reward_record, viewGroup, false);
            ButterKnife.bind(this, view);
            return new ViewHolder(view);
        }

        public void bindRecord(ViewHolder recordHolder, int position){
            // A non-zero count is only reported after records is set, so position is always within its
            // bounds.
            recordHolder.tv_record_day.setText(records[position].getDay());
            recordHolder.tv_record_amount.setText(records[position].getAmount());
        }

        @Override
        public int getItemCount() {
            // A null array, as before the first load, gives an empty list.
            return records == null ? 0 : records.length;
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_record_day)
            TextView tv_record_day;
            @BindView(R.id.tv_record_amount)
            TextView tv_record_amount;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
