/*
 * Shows the user's friends from the local database and falls back to the server when the cache has
 * none. refresh reads rows with status 1 in a background task and publishes them on the UI thread.
 * An empty result calls fetchFriends, which replaces the cache with the server's list and reloads
 * it. friends is the list handed to FriendsAdapter and is only cleared and refilled, never
 * reassigned. The adapter's loadFailed flag marks a failed load, and its retry callback restarts
 * refresh.
 */
package com.quasaza.chacha.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.adapters.FriendsAdapter;
import com.quasaza.chacha.data.DatabaseManager;
import com.quasaza.chacha.data.bean.BaseBean;
import com.quasaza.chacha.data.bean.FriendUsersBean;
import com.quasaza.chacha.utils.Navigator;
import com.quasaza.chacha.utils.ResponseChecker;
import com.google.gson.JsonObject;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 好友列表界面
 */
public class FriendsActivity extends BaseActivity {

    @InjectView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @InjectView(R.id.toolbar_root)
    public View mToolbar;

    private FriendsAdapter friendsAdapter;

    private List<FriendUsersBean> friends = new ArrayList<>();//好友列表

    private void refresh() {
        new AsyncTask<Integer, Integer, Integer>() {
            // Rows are collected into this task-local list off the UI thread and copied into
            // friends only in onPostExecute, so the shared list changes only on the UI thread.
            private final List<FriendUsersBean> loaded = new ArrayList<>();

            @Override
            protected Integer doInBackground(Integer... params) {
                DatabaseManager databaseManager = DatabaseManager.getInstance();
                QueryBuilder builder = new QueryBuilder(FriendUsersBean.class);
                // Only rows with status 1 are listed; other rows stay in the table but are not
                // shown.
                builder.whereEquals("status", 1);
                loaded.addAll(databaseManager.query(builder));
                return null;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                friends.clear();
                friends.addAll(loaded);
                friendsAdapter.notifyDataSetChanged();
                // The server is contacted only when the local cache yields no friends; a non-empty
                // cache is shown as it is.
                if (friends.isEmpty()) {
                    fetchFriends();
                }
            }
        }.execute();
    }

    /**
     * 根据后台保存的好友更新
     */
    private void fetchFriends() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        JsonObject param = new JsonObject();
        param.addProperty("token", CCApplication.getCurrentUser().token);
        Call<BaseBean<List<FriendUsersBean>>> call = CCApplication.getNetApi().friends(param);
        call.enqueue(new Callback<BaseBean<List<FriendUsersBean>>>() {
            @Override
            public void onFailure(Call<BaseBean<List<FriendUsersBean>>> call, Throwable t) {
                // A failed load is flagged only when nothing is on screen, so an existing list
                // stays visible instead of the failure state.
                if (friends == null || friends.isEmpty()) {
                    friendsAdapter.loadFailed = true;
                    friendsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponse(Call<BaseBean<List<FriendUsersBean>>> call, Response<BaseBean<List<FriendUsersBean>>> response) {
                if (response.isSuccessful() && ResponseChecker.getInstance().check(response.body(), FriendsActivity.this)) {

                    List<FriendUsersBean> friendsData = response.body().data;
                    // The whole table is replaced rather than merged, then read back with the same
                    // status filter, so the list matches what refresh will load next time. A null
                    // data field leaves both the cache and the list untouched.
                    if (friendsData != null) {
                        DatabaseManager databaseManager = DatabaseManager.getInstance();
                        databaseManager.deleteAll(FriendUsersBean.class);
                        databaseManager.save(friendsData);
                        friends.clear();
                        QueryBuilder builder = new QueryBuilder(FriendUsersBean.class);
                        builder.whereEquals("status", 1);
                        friends.addAll(databaseManager.query(builder));
                        // A successful reload clears any earlier failure flag.
                        friendsAdapter.loadFailed = false;
                        friendsAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (friends == null || friends.isEmpty()) {
                        friendsAdapter.loadFailed = true;
                        friendsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void setupToolbar() {
        initToolbar(getString(R.string.contacts), mToolbar, this, true, R.mipmap.nav_invite_friend, 0, 0);
        // The toolbar's right_01 view opens InviteActivity.
        mToolbar.findViewById(R.id.right_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.getInstance().startActivity(FriendsActivity.this, InviteActivity.class, null);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        ButterKnife.inject(this);
        setupToolbar();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter's retry callback runs refresh again, which reads the cache before going to
        // the network.
        friendsAdapter = new FriendsAdapter(this, friends, new FriendsAdapter.OnRetryListener() {
            @Override
            public void onRetry() {
                refresh();
            }
        });
        mRecyclerView.setAdapter(friendsAdapter);
        refresh();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
