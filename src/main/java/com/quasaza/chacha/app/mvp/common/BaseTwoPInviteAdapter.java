/*
 * Lists pending two-person invites, one row per TwoPFriendWrapper, each showing the inviter's name
 * and avatar with accept and ignore buttons that report to an InviteListener. Rows whose invite is
 * still available run a countdown from the invite's remaining bar time. The adapter keeps each
 * started timer in a SparseArray so cancelTimers can stop them together. Holders call the listener
 * directly, so it must be set before any row binds or is clicked. An invite that has already
 * expired is reported as ignored from bind itself.
 */
package com.quasaza.chacha.app.mvp.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.TwoPFriendWrapper;
import com.quasaza.chacha.app.mvp.discover.view.InviteCountDownTimer;
import com.quasaza.chacha.app.util.AnalyticsTracker;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.util.imageloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BaseTwoPInviteAdapter extends BaseRecyclerAdapter{

    public BaseTwoPInviteAdapter(List data, Context context) {
        super(data, context);
    }

    /**
     * Receives accept and ignore events from every row. Holders read it at call time, so replacing
     * it also takes effect for rows that are already bound.
     */
    public InviteListener listener;


    /**
     * Delegates to createHolder, which is public and overridable, so a subclass can supply its own
     * holder or layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        bindHolder((BaseTwoPInviteActivityAdapterHolder) holder, (TwoPFriendWrapper) data, position);
    }

    public void setListener(InviteListener listener) {
        this.listener = listener;
    }

    protected void bindHolder(BaseTwoPInviteActivityAdapterHolder holder, TwoPFriendWrapper data, int position) {
        holder.bind(data, position);
    }

    public BaseTwoPInviteActivityAdapterHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView attaches the row itself. It passes this
        // adapter so the holder can reach the listener and the timer map.
        View view = LayoutInflater.from(context).inflate(R.layout.item_base_call_activity_rv_adapter, parent, false);
        return new BaseTwoPInviteActivityAdapterHolder(this, view);
    }

    /**
     * Running countdowns keyed by the hashCode of the row container. A rebound row overwrites its
     * own entry, and entries stay in the map after a timer finishes.
     */
    public SparseArray<InviteCountDownTimer> timers = new SparseArray<>();


    public static class BaseTwoPInviteActivityAdapterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_avatar_item_base_call_activity)
        CircleImageView civAvatar;
        @BindView(R.id.iv_ignore_item_base_call_activity)
        ImageView ivIgnore;
        @BindView(R.id.iv_accept_item_base_call_activity)
        ImageView ivAccept;
        @BindView(R.id.ll_item_base_call_activity)
        LinearLayout llItem;
        @BindView(R.id.tv_name_item_base_call_activity)
        TextView tvName;
        /**
         * The wrapper from the latest bind, which the click handlers pass to the listener.
         */
        TwoPFriendWrapper friend;
        /**
         * Timer of the current binding, cancelled on the next bind of this holder.
         */
        InviteCountDownTimer inviteTimer;
        private BaseTwoPInviteAdapter adapter;
        public BaseTwoPInviteActivityAdapterHolder(BaseTwoPInviteAdapter adapter,View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
        }

        void bind(TwoPFriendWrapper data, int position) {
            friend = data;
            // Cancelling first matters for recycled holders. Without it, the previous binding's
            // countdown would later call onIgnore with that earlier wrapper while the row shows
            // different data.
            if (inviteTimer != null) {
                inviteTimer.cancel();
            }
            // An unavailable invite shows name and avatar only, with no countdown. Any earlier
            // timer of this holder was already cancelled above.
            if (!data.getTwoPFriendStatus().isInviteAvailable()) {
                tvName.setText(ResourceUtils.getString(R.string.pair_request_bar, data.getRelationUser().getFirstName()));
                ImageLoader.getInstance().load(civAvatar, data.getRelationUser().getMiniAvatar());
                return;
            }
            long time = data.getTwoPFriendStatus().getTwoPInviteBarAppearTime();
            // A zero or negative remaining time means the bar has already run out. The invite is
            // reported as ignored at once, and the row's text and avatar are not updated.
            if (time <= 0) {
                adapter.listener.onIgnore(data);
                return;
            }

            tvName.setText(ResourceUtils.getString(R.string.pair_request_bar, data.getRelationUser().getFirstName()));
            ImageLoader.getInstance().load(civAvatar, data.getRelationUser().getMiniAvatar());
            // the invite is ignored automatically once the bar's countdown runs out
            inviteTimer = (InviteCountDownTimer) new InviteCountDownTimer(time, 800L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    super.onTick(millisUntilFinished);

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    adapter.listener.onIgnore(data);
                }


            }.start();
            // Stored under llItem's hashCode. The holder keeps the same llItem across binds, so
            // rebinding replaces this row's entry; for example, binding invite A and then invite B
            // leaves only B's timer in the map.
            adapter.timers.put(llItem.hashCode(), inviteTimer);
        }

        @OnClick(R.id.iv_ignore_item_base_call_activity)
        public void onIgnoreClick() {
            adapter.listener.onIgnore(friend);
            AnalyticsTracker.getInstance().logEvent("PAIR_REQUEST_BAR_ACITON", "action", "ignore");
        }

        @OnClick(R.id.iv_accept_item_base_call_activity)
        public void onAcceptClick() {
            // Disabled before notifying the listener so that later taps on this icon are not
            // delivered.
            ivAccept.setClickable(false);
            adapter.listener.onAccept(friend);
            AnalyticsTracker.getInstance().logEvent("PAIR_REQUEST_BAR_ACITON", "action", "accept");
        }
    }

    /**
     * Cancels every stored timer without emptying the map and skips null entries, so no countdown
     * calls onIgnore after this returns.
     */
    public void cancelTimers() {
        if (timers != null) {
            for (int i = 0, len = timers.size(); i < len; i++) {
                InviteCountDownTimer timer = timers.get(timers.keyAt(i));
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }

    /**
     * onAccept comes only from the accept icon. onIgnore comes from the ignore icon, a finished
     * countdown, or a bar time that has already expired at bind.
     */
    public interface InviteListener {
        void onAccept(TwoPFriendWrapper data);

        void onIgnore(TwoPFriendWrapper data);
    }
}
