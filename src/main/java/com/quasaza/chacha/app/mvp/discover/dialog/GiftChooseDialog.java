/*
 * Shows the user a horizontal list of gifts; tapping one hands that gift to the registered
 * listener and closes the dialog. onCreateView binds the views through ButterKnife. onViewCreated
 * attaches the adapter to the list and asks the app config manager for the gifts, and the config
 * callback pushes them into the adapter. The adapter stores each row's gift as that row view's
 * tag, and the one shared click listener reads it back. The close image also dismisses, and
 * onDestroyView releases the view bindings.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.AppConfigCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.helper.AppConfigManager;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.FastClickUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class GiftChooseDialog extends BaseDialog {

    @BindView(R.id.rl_gift_list)
    RecyclerView mGiftsRecView;

    @BindView(R.id.iv_close)
    ImageView mCloseBtn;

    private GiftSelectListener listener;

    private DiscoverContract.MainView permissionChecker;
    private GiftsAdapter adapter;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gifts_choose;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFullScreen(true);
        // No setNoTitleBar here: BaseDialog creates every window without a title (FEATURE_NO_TITLE).
        // The adapter outlives view recreation, so its click listener is set once and the last
        // loaded gifts stay in it.
        if (adapter == null) {
            adapter = new GiftsAdapter();
            adapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FastClickUtil screens out rapid repeat taps. A tap while no listener is set
                    // neither reports nor dismisses, so the dialog stays open.
                    if (!FastClickUtil.isFastClick() && listener != null) {
                        Gift gift = (Gift) v.getTag();
                        listener.onGiftSelected(gift);
                        dismiss();
                    }
                }
            });
        }
        mGiftsRecView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mGiftsRecView.setAdapter(adapter);

        // The config arrives through a callback, and gifts are applied only while the dialog is
        // visible, so a reply after dismissal is dropped. On error nothing changes: the list keeps
        // the last gifts loaded, or stays empty on the first show.
        AppConfigManager.getInstance().fetchAppConfig(new AppConfigCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation info) {
                if (adapter != null && isVisible()) {
                    adapter.setGifts(info.getGifts().toArray(new Gift[0]));
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    protected boolean canShow() {
        // A null permission checker makes this return true.
        return permissionChecker == null || permissionChecker.canShowDialog();
    }

    @OnClick
    public void onCloseClick() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // unbinder is set only here and onDestroyView unbinds it, so each bind with a real
            // view is paired with one unbind.
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setListener(GiftSelectListener listener) {
        this.listener = listener;
    }

    public interface GiftSelectListener {
        void onGiftSelected(Gift gift);
    }

    /**
     * Holds a gift array that setGifts replaces whole, plus one click listener shared by every
     * row.
     */
    public static class GiftsAdapter extends RecyclerView.Adapter<GiftsAdapter.GiftViewHolder> {
        private Gift[] gifts;
        private View.OnClickListener clickListener;

        @Override
        public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gifts_list_layout, parent, false);
            GiftViewHolder holder = new GiftViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(GiftViewHolder holder, int position) {
            // position stays within the array because getItemCount reports its length.
            Gift gift = gifts[position];
            // Only ids 1 and 2 set an icon. For any other id the image view is cleared.
            if (gift.getId() == 1) {
                holder.mGiftIcon.setImageResource(R.drawable.icon_gift_1);
            } else if (gift.getId() == 2) {
                holder.mGiftIcon.setImageResource(R.drawable.icon_gift_2);
            } else {
                // Clearing matters because a recycled holder would otherwise keep the icon of the
                // gift it showed before.
                holder.mGiftIcon.setImageDrawable(null);
            }
            holder.mGiftPrice.setText(String.valueOf(gift.getPrice()));
            // Listener and tag are set on every bind because a recycled row may now show a
            // different gift. The dialog's click handler reads the gift back from this tag.
            holder.itemView.setOnClickListener(clickListener);
            holder.itemView.setTag(gift);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are just positions, so the same gift gets a different id if the array order
            // changes.
            return position;
        }

        @Override
        public int getItemCount() {
            // A null array, before the first setGifts, gives an empty list.
            return gifts == null ? 0 : gifts.length;
        }

        public void setGifts(Gift[] gifts) {
            this.gifts = gifts;
            // Every row is redrawn, since the whole array may differ from the old one.
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        static class GiftViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_gift_icon)
            ImageView mGiftIcon;

            @BindView(R.id.tv_gift_gem_price)
            TextView mGiftPrice;

            GiftViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
