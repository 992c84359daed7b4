package com.quasaza.chacha.app.mvp.chat.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.comparator.ChatFriendComparator;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.databinding.ItemRecycleChatFriendBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists friends sorted by ChatFriendComparator; the list is re-sorted after every update, so
 * positions are only stable between updates.
 */
@NBSInstrumented
public class NewFriendAdapter extends RecyclerView.Adapter {
    private List<OldMatchUser> friends = new ArrayList<>();

    private OldUser currentUser;
    public boolean showHeader;
    private Listener listener;
    private boolean hasHeader;

    public NewFriendAdapter(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    /**
     * Maps a list index to a position in the RecyclerView. With hasHeader the offset is 1 only
     * while showHeader is set; without hasHeader it is always 1. For index 2: hasHeader and
     * showHeader give 3, hasHeader without showHeader gives 2, no hasHeader gives 3.
     */
    private int toViewPosition(int position) {
        return hasHeader ? position + getHeaderOffset() : position + 1;
    }

    private int getHeaderOffset() {
        return showHeader ? 1 : 0;
    }

    /**
     * Changes only the online dot of rows that are currently laid out, without notifying the
     * adapter. Stored entries are not replaced. A null or empty input, a null RecyclerView or an
     * empty adapter list does nothing.
     */
    public void updateOnlineStatus(List<OldMatchUser> friends, RecyclerView recyclerView) {
        // refresh the online indicator of visible rows from the given friends
        if (ListUtil.isEmpty(friends) || recyclerView == null) {
            return;
        }
        if (!ListUtil.isEmpty(this.friends)) {
            // Keyed by uid; if the input repeats a uid, the later entry wins.
            Map<Object, OldMatchUser> fMap = new HashMap<>();
            for (OldMatchUser friend : friends) {
                if (friend != null) {
                    fMap.put(friend.getUid(), friend);
                }
            }
            if (ListUtil.isEmptyMap(fMap))
                return;

            for (OldMatchUser friend : this.friends) {
                if (friend != null) {
                    OldMatchUser newMatch = fMap.get(friend.getUid());
                    // indexOf relies on OldMatchUser equality. An incoming entry that matches no
                    // stored entry gives -1, and that row is skipped.
                    int index = this.friends.indexOf(newMatch);
                    if (index < 0) {
                        continue;
                    }
                    // The result is null for rows that are not laid out. The instanceof check also
                    // rejects holders of other types at that position.
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(toViewPosition(index));
                    if (!(holder instanceof ViewHolder)) {
                        continue;
                    }
                    ViewHolder viewHolder = (ViewHolder) holder;

                    viewHolder.setOnlineStatus(newMatch.isOnline());
                }
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * isMore appends a page; otherwise the list is replaced. A null or empty input still clears
     * the list when isMore is false. The whole list is re-sorted, so appended items can move ahead
     * of earlier ones, which is why the full data set is refreshed.
     */
    public void updateData(boolean isMore, List<OldMatchUser> friends, OldUser currentUser) {
        this.currentUser = currentUser;
        if (ListUtil.isEmpty(friends)) {
            friends = new ArrayList<>();
        }

        if (!isMore) {
            this.friends.clear();
        }

        this.friends.addAll(friends);
        Collections.sort(this.friends, new ChatFriendComparator());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            NBSActionInstrumentation.setRowTagForList(viewHolder, i);
            ((ViewHolder) viewHolder).bind(friends, i, hasHeader, currentUser, listener);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // With a null parent, the layout params on the XML root are not applied.
            View rootView = inflater.inflate(R.layout.item_recycle_chat_friend, null);
            return new ViewHolder(rootView);

    }

    @NBSInstrumented
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RequestOptions requestOptions = new RequestOptions().dontAnimate().placeholder(2131231243).centerCrop();
        private final ItemRecycleChatFriendBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemRecycleChatFriendBinding.bind(itemView);
        }

        /**
         * A null entry returns early, so a recycled row keeps its previous content and click
         * handlers.
         */
        public void bind(List<OldMatchUser> friends, int position, boolean showHeader, OldUser currentUser, Listener listener) {
            OldMatchUser matchUser = friends.get(position);
            if (matchUser == null) {
                return;
            }

            // The header appears only on the first row. Its count is friends.size(), which
            // includes null entries. The dot shows if any non-null friend is unread.
            if (showHeader && !ListUtil.isEmpty(friends) && position == 0) {
                binding.tvHeaderTitle.setText(ResourceUtil.getString(R.string.chat_new_friend_title, friends.size()));
                boolean showDot = false;
                for (OldMatchUser friend : friends) {
                    if (friend != null && friend.isUnread()) {
                        showDot = true;
                    }
                }
                binding.ivUnreadDot.setVisibility(showDot ? View.VISIBLE : View.GONE);
                binding.headerLayout.setVisibility(View.VISIBLE);
            } else {
                binding.headerLayout.setVisibility(View.GONE);
            }

            // INVISIBLE keeps the action icon's space, so rows keep the same layout with or
            // without the header mode.
            binding.ivAction.setVisibility(showHeader ? View.VISIBLE : View.INVISIBLE);
            // The unread highlight applies only in header mode; otherwise every row is white.
            itemView.setBackgroundColor(ResourceUtil.getColor(matchUser.isUnread() && showHeader ? R.color.blue_ebf5ff : R.color.white));
            if (matchUser.getUserAvatarDecorator() != null && !TextUtils.isEmpty(matchUser.getUserAvatarDecorator().getFrameUrl())) {
                ImageUtils.getInstance().loadImage(binding.ivAvatarFrame, matchUser.getUserAvatarDecorator().getFrameUrl());
                binding.ivAvatarFrame.setVisibility(View.VISIBLE);
            } else {
                binding.ivAvatarFrame.setVisibility(View.GONE);
            }
            binding.tvName.setText(matchUser.getFirstName());
            Glide.with(CCApplication.getInstance()).load(matchUser.getMiniAvatar()).apply(requestOptions).into(binding.ivAvatar);
            binding.tvCountry.setText(matchUser.getCountryOrCity(currentUser));
            binding.ivCountryFlag.setBackgroundResource(matchUser.getCountryFlag());
            setOnlineStatus(matchUser.isOnline());

            //handle click events
            binding.ivAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every path must call onClickEventExit once after onClickEventEnter.
                    NBSActionInstrumentation.onClickEventEnter(view);
                        if (!DoubleClickUtil.isDoubleClick() && listener != null) {
                            listener.onActionClick(matchUser);
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }

                        NBSActionInstrumentation.onClickEventExit();
                }
            });

            itemView.setOnClickListener(view -> onItemClick(listener, matchUser, view));
        }

        public void setOnlineStatus(boolean isOnline) {
            if (binding == null)
                return;
            binding.ivOnline.setVisibility(isOnline ? View.VISIBLE : View.GONE);
        }

        /**
         * Repeated taps within the double-click window are ignored. With no listener the tap does
         * nothing beyond the enter/exit pair.
         */
        private static void onItemClick(Listener listener, OldMatchUser matchUser, View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (!DoubleClickUtil.isDoubleClick()) {
                    if (listener != null) {
                        listener.onItemClick(matchUser);
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                }

            NBSActionInstrumentation.onClickEventExit();
        }
    }

    public interface Listener {

        void onItemClick(OldMatchUser matchUser);

        void onActionClick(OldMatchUser matchUser);
    }
}
