/*
 * Lists NearbyCardUser rows for the chat search screen, each with an avatar, a name and an
 * optional message-count label. setUsers copies the given users into the adapter's own list and
 * redraws every row. isSearchMode, fixed at construction, decides whether the count label may
 * appear. Row taps are passed to the Listener set by the owner.
 */
package com.quasaza.chacha.app.mvp.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ChatSearchAdapter extends RecyclerView.Adapter {

    private List<NearbyCardUser> users = new ArrayList<>();
    private boolean isSearchMode;

    public ChatSearchAdapter(boolean isSearchMode) {
        this.isSearchMode = isSearchMode;
    }

    public void setUsers(List<NearbyCardUser> users) {
        // Clearing and adding keeps the same list instance, so later changes to the caller's list
        // do not reach the adapter.
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * May be null; taps are then ignored.
     */
    private Listener listener;

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        ViewHolder vh = (ViewHolder) holder;
        vh.bind(users.get(position), isSearchMode, listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_conversations, null);
        return new ViewHolder(view);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatarView;
        TextView nameView;
        TextView msgCountView;

        public ViewHolder(View itemView) {
            super(itemView);
            msgCountView = itemView.findViewById(R.id.search_msg_count);
            nameView = itemView.findViewById(R.id.search_user_name);
            avatarView = itemView.findViewById(R.id.user_avatar);
        }

        public void bind(NearbyCardUser user, boolean isSearchMode, Listener listener) {
            if (user == null) {
                return;
            }

            // Rows are recycled, so the previous image and background are cleared before the new
            // avatar is chosen. The two team flags use built-in drawables, checked in that order,
            // and any other user loads the mini avatar.
            avatarView.setImageDrawable(null);
            avatarView.setBackgroundResource(0);
            if (user.isChaChaTeam()) {
                avatarView.setBackgroundResource(R.drawable.official_avatar_new);
            } else if (user.isVcpOfficialTeam()) {
                avatarView.setBackgroundResource(R.drawable.vcp_official_avatar);
            } else {
                ImageUtils.getInstance().loadImage(avatarView, user.getMiniAvatar());
            }
            nameView.setText(user.getFirstName());

            // The label shows only in search mode with a count above zero, so a count of 0 or the
            // non-search adapter hides it; the text is set either way.
            msgCountView.setVisibility(isSearchMode && user.getSearchMsgCount() > 0 ? View.VISIBLE : View.GONE);
            msgCountView.setText(ResourceUtil.getString(R.string.people_involved_in_chat_search, user.getSearchMsgCount()));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Taps that DoubleClickUtil reports as double clicks are dropped.
                    if (!DoubleClickUtil.isDoubleClick() && listener != null) {
                        listener.onUserClick(user);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public interface Listener {
        void onUserClick(NearbyCardUser user);
    }
}
