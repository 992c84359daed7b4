/*
 * Displays a list of RetrieveUser rows, each with a checkbox, and keeps one of them selected. The
 * selection lives in the adapter, not in the rows. A tap on a row calls setSelectedUser with the
 * user that its holder last bound, which triggers a full rebind. Each bind then checks the box
 * only for the row whose user is the current selection by reference.
 */
package com.quasaza.chacha.app.mvp.login.retrieveaccount;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.data.response.RetrieveAccountsResponse.RetrieveUser;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.StringUtil;

import java.util.List;

class RetrieveUserAdapter extends RecyclerView.Adapter<RetrieveUserAdapter.ViewHolder> {
    private List<RetrieveUser> users;
    private RetrieveUser selectedUser;
    private ViewHolder lastViewHolder = null;

    public RetrieveUserAdapter(List<RetrieveUser> users) {
        this.users = users;
        // The first user starts selected. An empty list makes get(0) throw here, so callers must
        // pass at least one user.
        this.selectedUser = users.get(0);
    }

    private void setSelectedUser(RetrieveUser user) {
        // Ignoring null and repeat taps on the current user avoids a needless full rebind. Because
        // only non-null users are stored, the selection is never cleared once set.
        if (user == null || user == selectedUser) {
            return;
        }
        this.selectedUser = user;
        // A full refresh is used so the row that was checked before is unchecked too, not only the
        // tapped row redrawn.
        notifyDataSetChanged();
    }

    public RetrieveUser getSelectedUser() {
        return selectedUser;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View convertView = inflater.inflate(R.layout.item_retrieve_combine_account, viewGroup, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        RetrieveUser user = users.get(position);
        // Compared by identity, so an equal but distinct object in the list would not show as
        // checked.
        viewHolder.bind(user, selectedUser == user);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avator)
        ImageView mAvator;
        @BindView(R.id.tv_user_name)
        TextView mName;
        @BindView(R.id.iv_gender)
        ImageView mGenderView;
        @BindView(R.id.iv_nation_flag)
        ImageView mFlagView;
        @BindView(R.id.tv_country)
        TextView mCountry;
        @BindView(R.id.tv_gems)
        TextView mGems;
        @BindView(R.id.checkbox)
        CheckBox mCheckBox;

        /**
         * The user most recently bound to this holder. Recycling replaces it, so a tap always
         * selects the user the row currently shows.
         */
        private RetrieveUser user;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> onItemClick(v));
        }

        private void onItemClick(View view) {
            Tracker.i(view);
            // Calls the enclosing adapter's setSelectedUser; this is why ViewHolder is an inner
            // class and not a static one.
            setSelectedUser(user);
        }

        public void bind(RetrieveUser user, boolean selected) {
            this.user = user;
            RequestOptions options = new RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.icon_placeholder);
            Glide.with(CCApplication.getInstance()).load(user.getIconMini()).apply(options).into(mAvator);
            // The name is passed through StringUtil.truncate with a limit of 10 and joined to the
            // age by a comma with no space.
            mName.setText(StringUtil.truncate(user.getFirstName(), 10) + "," + user.getAge());
            mGenderView.setImageResource(ResourceUtil.getGenderIconRes(user.getGender()));
            mFlagView.setImageResource(ResourceUtil.getFlagResId(user.getNation()));
            mCountry.setText(user.getNation());
            mGems.setText(String.valueOf(user.getMoney()));
            // Set on every bind, so a recycled holder never keeps a check from the user it showed
            // before.
            mCheckBox.setChecked(selected);
        }
    }
}
