/*
 * Shows user profile cards in a RecyclerView. Each card has an avatar, an online dot, a name and a
 * country flag, and its card, super-like and talent buttons report to a CallBack. The adapter
 * keeps two id sets next to the list. The liked set is filled only through setLiked. The
 * conversation set is filled asynchronously from the full conversation list, once at construction
 * and again on each loadConversationUserIds call. Both sets feed the card-click callback, and the
 * conversation set also picks the super button background. Each bind, and each card or super
 * click, sends a statistics event built from the user and the position. The list is stored without
 * copying, so removeUser and removeUserById also change the caller's list.
 */
package com.quasaza.chacha.app.mvp.recommand.forgirl.wall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.util.UserInfoUtils;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.online.OnLineStatus;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class WallAdapter extends RecyclerView.Adapter {

    private final static Logger logger = LoggerFactory.getLogger("WallAdapter");

    /**
     * Receives the actions taken on a card. Card and super clicks call it, and track their click
     * statistics, only when it is non-null.
     */
    public interface CallBack {

        /**
         * isLiked is true when the id was marked through setLiked or UserInfoUtils reports the
         * user as liked. chatEnabled is true when the conversation set holds the user's id.
         */
        void onProfileCardClick(UserInfo userInfo, boolean isLiked, boolean chatEnabled);

        void onSuperLikeClick(UserInfo userInfo);

        void onTalentClick(UserInfo userInfo);
    }

    private final List<UserInfo> users;
    /**
     * Ids marked locally through setLiked. On card click they are combined with
     * UserInfoUtils.isLiked.
     */
    private final Set<Long> likedUserIds;
    /**
     * Peer user ids taken from the full conversation list. The set is rebuilt from scratch on each
     * non-null fetch result.
     */
    private final Set<Long> conversationUserIds;
    private CallBack callBack;

    /**
     * The conversation fetch starts here, so the first binds may see an empty conversation set
     * until the fetch returns and redraws all cards.
     */
    public WallAdapter(List<UserInfo> users, CallBack callBack) {
        this.likedUserIds = new ArraySet<>();
        this.conversationUserIds = new ArraySet<>();
        this.users = users;
        this.callBack = callBack;
        loadConversationUserIds();
    }

    /**
     * A null result leaves the set and the views as they are. A non-null result, even an empty
     * one, clears the set, adds each wrapper's conversation user id, skips wrappers without a
     * conversation, and redraws every card. Errors are ignored, and the previous set stays.
     */
    public void loadConversationUserIds() {
        // 获取所有聊天列表
        ConversationHelper.getInstance().getTotalConversationList(new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> data) {
                if (data != null) {
                    conversationUserIds.clear();
                    for (CombinedConversationWrapper wrapper : data) {
                        if(wrapper.getConversation() != null){
                            conversationUserIds.add(wrapper.getConversation().getConversationUserId());
                        }
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String desc) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because the constructor stores it without a check.
        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindItem((ViewHolder) holder, position);
    }

    /**
     * Position is captured in the click lambdas at bind time and only goes into statistics params.
     * The callbacks get the captured UserInfo.
     */
    public void bindItem(ViewHolder holder, int position) {
        final UserInfo userInfo = users.get(position);

        ImageUtils.getInstance().loadImage(holder.avatarView, userInfo.fetchAvatar());
        holder.setOnline(userInfo.isOnline());
        holder.nameView.setText(userInfo.getFirstName());
        // The flag drawable is looked up by using the nation string as a resource name.
        holder.flagView.setImageResource(ResourceUtil.getDrawableIdByName(userInfo.getNation()));

        // Listeners are reassigned on every bind, so a recycled holder never keeps the listeners
        // of the user it showed before.
        holder.itemView.setOnClickListener(view -> onCardClick(userInfo, position, view));
        holder.superButton.setOnClickListener(view -> onSuperClick(userInfo, position, view));
        // 已有会话的用户使用已点击样式的超级喜欢背景
        holder.superButton.setBackgroundResource(conversationUserIds.contains(userInfo.getId()) ? 2131232474 : 2131232475);

        // GONE also removes the button from layout for non-talent users. A GONE view receives no
        // clicks, so the listener below only matters for talent users.
        holder.talentButton.setVisibility(userInfo.isTalent() ? View.VISIBLE : View.GONE);
        holder.talentButton.setOnClickListener(view -> onTalentClick(userInfo, view));

        // 统计
        StatisticUtils.create("PROFILE_CARD_EXP")
                .addParams(buildStatisticParams(userInfo, position))
                .track();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131558863, parent, false);

        return new ViewHolder(view);
    }

    /**
     * 统计打点
     */
    private HashMap<String, String> buildStatisticParams(UserInfo p, int postion) {
        // A null user adds no receiver fields and only gets the position or type entry.
        HashMap<String, String> params = new HashMap<>();
        if(p != null) {
            params.put("receiver_id", String.valueOf(p.getId()));
            params.put("receiver_gender", EventParamUtil.getUserInfoGender(p));
            params.put("receiver_country", p.getNation());
            params.put("receiver_pcg", String.valueOf(p.isTalent()));
        }
        // -1 marks an event that is not tied to a card slot, and it gets type=recommend instead of
        // a position. Otherwise the slot is 1-based, so position 0 is sent as cover_position "1".
        if (postion != -1){
            params.put("cover_position", String.valueOf(postion + 1));
        } else {
            params.put("type", "recommend");
        }
        return params;
    }

    /**
     * The liked flag passed on is true if either the local set or UserInfoUtils says so. A user
     * marked through setLiked counts as liked even if UserInfoUtils says otherwise.
     */
    private void onCardClick(UserInfo userInfo, int position, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (callBack != null) {
            callBack.onProfileCardClick(userInfo, likedUserIds.contains(userInfo.getId()) || UserInfoUtils.isLiked(userInfo), conversationUserIds.contains(userInfo.getId()));
            StatisticUtils.create("PROFILE_CARD_CLICK")
                    .addParams(buildStatisticParams(userInfo, position))
                    .track();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * After the callback, two events go out. The super click carries the card position.
     * SUPER_MSG_ENTER passes -1, so it carries type=recommend instead.
     */
    private void onSuperClick(UserInfo userInfo, int position, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (callBack != null) {
            callBack.onSuperLikeClick(userInfo);
            StatisticUtils.create("PROFILE_SUPER_CLICK")
                    .addParams(buildStatisticParams(userInfo, position))
                    .track();
            StatisticUtils.create("SUPER_MSG_ENTER")
                    .addParams(buildStatisticParams(userInfo, -1))
                    .track();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onTalentClick(UserInfo userInfo, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (callBack != null) {
            callBack.onTalentClick(userInfo);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Removes only the first non-null user with a matching id. The break ends the loop as soon as
     * the list has been changed under it. Nothing happens when ListUtil reports the list as empty.
     */
    public void removeUserById(long id) {
        if (!ListUtil.isEmpty(users)) {
            for (UserInfo userInfo : users) {
                if (userInfo != null && userInfo.getId() == id) {
                    removeUser(userInfo);
                    break;
                }
            }
        }
    }

    /**
     * Lookup uses equals. The index is read before removal, so notifyItemRemoved gets the slot the
     * user held and only that row is animated out. A user that is not in the list is ignored.
     */
    public void removeUser(UserInfo userInfo) {
        if (users.contains(userInfo)) {
            int position = users.indexOf(userInfo);
            users.remove(userInfo);
            notifyItemRemoved(position);
        }
    }

    /**
     * Set.add and Set.remove return whether the set changed, so marking the same state twice
     * redraws nothing. A change for a user missing from the list updates the set without a redraw.
     */
    public void setLiked(@NotNull UserInfo userInfo, boolean isLiked) {
        boolean isChanged = isLiked ? likedUserIds.add(userInfo.getId()) : likedUserIds.remove(userInfo.getId());
        if (isChanged && users.contains(userInfo)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Finds the child views once per holder, so later binds do no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageButton talentButton;
        ImageView flagView;
        ImageButton superButton;
        View onlineIndicator;
        TextView nameView;
        ImageView avatarView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            talentButton = itemView.findViewById(2131362404);
            flagView = itemView.findViewById(2131363069);
            superButton = itemView.findViewById(2131362399);
            onlineIndicator = itemView.findViewById(2131364818);
            nameView = itemView.findViewById(2131364886);
            avatarView = itemView.findViewById(2131362893);
        }

        public void setOnline(boolean online) {
            // Allows a layout without the indicator view.
            if (onlineIndicator == null) {
                return;
            }
            onlineIndicator.setVisibility(online ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets the online dot only on holders that are currently laid out and does not notify the
     * adapter. The map is keyed by each user's getMbxUid, and users without an entry are skipped.
     */
    public void updateOnlineStatus(Map<String, OnLineStatus> onLineStatusMap, RecyclerView rv) {
        if (rv == null || ListUtil.isEmpty(users) || ListUtil.isMapEmpty(onLineStatusMap)) {
            return;
        }
        for (UserInfo userInfo : users) {
            OnLineStatus status = onLineStatusMap.get(userInfo.getMbxUid());
            if (status == null) {
                continue;
            }
            // indexOf gives the first element equal to this user, and that slot is the one
            // updated.
            int index = users.indexOf(userInfo);
            if (index < 0) {
                continue;
            }
            // Positions that are not laid out give no holder, so the instanceof check fails and
            // they are skipped.
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(index);
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).setOnline(status.getOnline());
            }
        }
    }
}
