/*
 * Shows a list of blocked-user entries in a RecyclerView, one row per entry, and passes taps on a
 * row's action button to a Listener set by the host. The adapter keeps its own list. setItems
 * replaces the contents, appendItems adds to the end and removeItem drops one entry, and each
 * change sends the matching notification so that only the affected rows are redrawn. Rows are
 * inflated in onCreateViewHolder and refilled by ViewHolder.bind whenever they are recycled to a
 * new position.
 */
package com.quasaza.chacha.app.mvp.blocklist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.response.BlockListResponse;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV3Response;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class BlockListAdapter extends RecyclerView.Adapter {
    /**
     * The adapter owns this list. Callers' entries are copied in with addAll, so later changes to
     * a list passed in do not reach the adapter.
     */
    private List<BlockListResponse.BlockResponse> items = new ArrayList<>();
    private Listener listener;

    public void setItems(List<BlockListResponse.BlockResponse> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void appendItems(List<BlockListResponse.BlockResponse> items) {
        // The old size is read before adding so the inserted range starts there. For example, 10
        // rows plus 5 new ones notifies positions 10 to 14.
        int size = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(size, items.size());
    }

    public void removeItem(BlockListResponse.BlockResponse item) {
        if (items.contains(item)) {
            // The index must be read before removal, because notifyItemRemoved needs the entry's
            // former position. Both lookups use equals, so with duplicates only the first match is
            // removed.
            int index = items.indexOf(item);
            items.remove(item);
            notifyItemRemoved(index);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row is tagged for instrumentation before binding. The cast holds because
        // onCreateViewHolder only creates this adapter's ViewHolder.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        // The listener is passed as it is at bind time. Rows bound before setListener keep a null
        // listener until they are rebound, and their taps are ignored until then.
        holder.bind(items.get(position), listener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_block_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        DefaultBtnTextView actionButton;

        ImageView genderIcon;

        TextView ageText;

        View contentView;

        TextView nameText;

        ImageView avatarView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            actionButton = itemView.findViewById(R.id.db_action_btn);
            genderIcon = itemView.findViewById(R.id.iv_gender);
            ageText = itemView.findViewById(R.id.tv_age);
            contentView = itemView.findViewById(R.id.ll_main_content);
            nameText = itemView.findViewById(R.id.tv_name);
            avatarView = itemView.findViewById(R.id.civ_user_avatar);
        }

        /**
         * Fills one row from the entry's user. When the user is null, the row is cleared: no
         * avatar, text, gender icon or click listener is left from the entry it showed before.
         */
        public void bind(BlockListResponse.BlockResponse blockResponse, Listener clickListener) {

            GetOldOtherUserV3Response user = blockResponse.getUser();
            if(user != null) {
                ImageUtils.getInstance().loadImage(avatarView, user.getMiniAvatar());
                nameText.setText(user.getFirstName());
                ageText.setText(String.valueOf(user.getAge()));

                String gender = user.getGender();
                genderIcon.setImageResource(ResourceUtil.getGenderIconRes(gender));

                // The listener is replaced on every bind and captures this entry, so a recycled
                // row always reports the entry it currently shows.
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (clickListener != null) {
                            clickListener.onBlockClick(blockResponse);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                ImageUtils.getInstance().loadImage(avatarView, null);
                nameText.setText(null);
                ageText.setText(null);
                genderIcon.setImageDrawable(null);
                actionButton.setOnClickListener(null);
            }
        }
    }

    /**
     * Callback for a row's action button. It receives the whole entry, not just its user.
     */
    public interface Listener {
        public void onBlockClick(BlockListResponse.BlockResponse user);
    }
}
