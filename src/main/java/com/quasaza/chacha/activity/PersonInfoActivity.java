/*
 * Shows one or more user profiles as swipeable pages and lets the viewer open a chat, pay to
 * message, unfriend or report the user on screen. onCreate either takes a serialized list and a
 * start position from the intent and builds the pager through refresh, or wraps a single UserBean
 * in a one-entry list, builds the pager, then fetches fresh details and redraws. Each page view is
 * cached in itemViews by uid and filled by bindUserView, which the network callbacks call again
 * after they change a user's friendship_status. currentPosition follows the selected page and
 * tells report which user to act on, and loadingDialog is shown around each request and dismissed
 * in both of its callbacks.
 */
package com.quasaza.chacha.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.common.AppConstants;
import com.quasaza.chacha.data.DatabaseManager;
import com.quasaza.chacha.data.bean.BaseBean;
import com.quasaza.chacha.data.bean.ChatFriendsBean;
import com.quasaza.chacha.data.bean.FriendUsersBean;
import com.quasaza.chacha.data.bean.HistoryUserBean;
import com.quasaza.chacha.data.bean.UserBean;
import com.quasaza.chacha.data.net.NetApi;
import com.quasaza.chacha.utils.CallLogSender;
import com.quasaza.chacha.utils.ChatCacheManager;
import com.quasaza.chacha.utils.EventTracker;
import com.quasaza.chacha.utils.LoadingDialogHelper;
import com.quasaza.chacha.utils.Navigator;
import com.quasaza.chacha.utils.ResponseChecker;
import com.quasaza.chacha.views.DiscoveryReportDialog;
import com.quasaza.chacha.views.PayToMessageDialog;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonInfoActivity extends BaseActivity{

    /**
     * 当前显示的用户位置
     */
    private int currentPosition;

    /**
     * 用户列表
     */
    private List<HistoryUserBean> userList;

    /**
     * 请求类
     */
    private NetApi api;

    /**
     * 加载提示框
     */
    private Dialog loadingDialog;

    /**
     * 展示详情的视图
     */
    @InjectView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * 举报按钮
     */
    @InjectView(R.id.btn_report)
    public ImageView reportBtn;

    /**
     * uid 对应的页面视图
     */
    private Map<String,View> itemViews = new HashMap<>();

    /**
     * viewpager 适配器
     */
    private PagerAdapter pagerAdapter;

    /**
     * Bound to the back button by the view injector.
     */
    @OnClick(R.id.btn_back)
    public void goBack(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        // Must run after setContentView so viewPager and reportBtn exist; refresh and loadUserInfo
        // both use them.
        ButterKnife.inject(this);

        // Created up front because loadUserInfo shows it at once and the pay flow shows it later.
        loadingDialog = LoadingDialogHelper.getInstance().createDialog(this);
        api = CCApplication.getNetApi();

        // A list with at least one entry wins; a null or empty list falls through to the
        // single-user extra.
        userList = (List<HistoryUserBean>) getIntent().getSerializableExtra("userbeanlist");
        // Defaults to the first page when no position is passed; refresh hands it to
        // setCurrentItem.
        currentPosition = getIntent().getIntExtra("userbeanpostion", 0);
        if (userList != null && userList.size()>0) {
            refresh();
        } else {
            // If this extra is also missing, loadUserInfo returns without building the pager and
            // the screen stays empty.
            UserBean beans = (UserBean) getIntent().getSerializableExtra("userbean");
            loadUserInfo(beans);
        }
    }

    /**
     * 设置分页视图
     */
    private void refresh() {
        // The adapter reads userList on every call, so changing a bean and calling
        // notifyDataSetChanged redraws pages from the current data.
        pagerAdapter = new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaches the view cached for this page's uid but keeps it in itemViews, so
                // instantiateItem can reuse it when the page comes back.
                container.removeView(itemViews.get(userList.get(position).uid));
            }

            @Override
            public int getCount() {
                return userList.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and recreate every page on
                // notifyDataSetChanged, which is how loadUserInfo's fetched data reaches the
                // screen.
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                HistoryUserBean bean = userList.get(position);
                // Views are keyed by uid, not by position, so entries sharing a uid also share one
                // view.
                View view = itemViews.get(bean.uid);

                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.item_person_info,null);
                    itemViews.put(bean.uid, view);
                }
                container.addView(view);
                // Binding runs on every instantiation, not only after inflation, so a reused view
                // shows the bean's latest fields.
                bindUserView(userList.get(position), view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // enough.
                return view == object;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition in step with the visible page so report acts on the user
                // being shown.
                currentPosition = position;
                HistoryUserBean bean = userList.get(position);
                // The report button is hidden when the user's banned flag is 1 and shown for any
                // other value.
                reportBtn.setVisibility(bean.banned==1 ? View.GONE: View.VISIBLE);
                Log.i("PersonInfoActivity", ""+bean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(currentPosition);
        // Applies the same banned rule as onPageSelected to the starting page.
        reportBtn.setVisibility(userList.get(viewPager.getCurrentItem()).banned==1 ? View.GONE: View.VISIBLE);
    }

    /**
     * 解除好友确认框
     */
    private void showUnfriendDialog(final HistoryUserBean user) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PersonInfoActivity.this, R.style.AppTheme_Dialog);

        builder.setMessage("Remove " + user.first_name + " as a friend");
        // Cancel only closes the dialog.
        builder.setNegativeButton(R.string.filter_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton(R.string.match_timeout_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The unfriend request carries the session token and the target uid.
                JsonObject obj = new JsonObject();
                obj.addProperty("token", CCApplication.getCurrentUser().token);
                obj.addProperty("uid", user.uid);
                // A new loading dialog replaces the shared field, so the callbacks below dismiss
                // this instance.
                loadingDialog = LoadingDialogHelper.getInstance().createDialog(PersonInfoActivity.this);
                loadingDialog.show();
                api.unfriend(obj).enqueue(new Callback<BaseBean<Object>>() {
                    @Override
                    public void onResponse(Call<BaseBean<Object>> call, Response<BaseBean<Object>> response) {
                        // Both an HTTP success and the body check must pass; otherwise only the
                        // loading dialog is dismissed.
                        if (response.isSuccessful() && ResponseChecker.getInstance().isSuccess(response.body(),PersonInfoActivity.this)) {
                            // The cached chat friend, if there is one, is also set to status 0 so
                            // the cache agrees with the page.
                            ChatFriendsBean friendsBean = ChatCacheManager.getInstance().findFriend(user.uid);
                            if (friendsBean != null) {
                                friendsBean.usersBean.user.friendship_status = 0;
                                ChatCacheManager.getInstance().updateFriend(friendsBean);
                            }

                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("token", CCApplication.getCurrentUser().token);
                            jsonObject.addProperty("uid", user.uid);
                            // After a successful unfriend the chat with this user is deleted too;
                            // success only triggers a chat list refresh and failure is ignored.
                            api.delChat(jsonObject).enqueue(new Callback<BaseBean<JsonObject>>() {
                                @Override
                                public void onResponse(Call<BaseBean<JsonObject>> call, Response<BaseBean<JsonObject>> response) {
                                    if (response.isSuccessful() && ResponseChecker.getInstance().isSuccess(response.body(),PersonInfoActivity.this)) {
                                        CallLogSender.getInstance().refreshChatList();
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseBean<JsonObject>> call, Throwable t) {
                                }
                            });
                            // Setting status 0 and rebinding turns the message row back into the
                            // pay path and hides the unfriend row, without waiting for delChat.
                            user.friendship_status = 0;
                            bindUserView(user, itemViews.get(user.uid));
                        }
                        // Dismissed whether or not the response was accepted.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<BaseBean<Object>> call, Throwable t) {
                        loadingDialog.dismiss();
                    }
                });
            }
        });
        AlertDialog  dialog = builder.create();
        dialog.show();
    }

    /**
     * 加载view
     * @param user
     * @param view
     */
    private void bindUserView(final HistoryUserBean user, View view) {

        // A null or empty handle hides both the icon and the account text; otherwise both are
        // shown and the text becomes a link.
        if (TextUtils.isEmpty(user.instagram_id)) {
            view.findViewById(R.id.iv_instagram).setVisibility(View.GONE);
            view.findViewById(R.id.tv_instagram_account).setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) view.findViewById(R.id.tv_instagram_account);
            textView.setText(user.instagram_id);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is pinned to one app package; when that app is missing,
                    // startActivity throws ActivityNotFoundException and a toast is shown instead.
                    Uri uri = Uri.parse("http://instagram.com/_u/" + user.instagram_id);
                    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                    EventTracker.getInstance().logEvent(PersonInfoActivity.this, AppConstants.INSTAGRAM_CLICK_EVENT);
                    likeIng.setPackage("com.instagram.android");

                    try {
                        startActivity(likeIng);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(PersonInfoActivity.this, getString(R.string.toast_instagram_not_installed), Toast.LENGTH_LONG).show();
                    }
                }
            });
            view.findViewById(R.id.iv_instagram).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_instagram_account).setVisibility(View.VISIBLE);
        }

        ImageView ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
        ImageView ivGender = (ImageView) view.findViewById(R.id.iv_gender);
        View lytAgeGender = view.findViewById(R.id.rl_age_gender);

        // Only exactly "F" takes the female branch; every other value gets the male placeholder
        // and icon, and gender must be non-null for equals.
        if (user.gender.equals("F")) {
            // The placeholder goes in first so it stays visible if the icon cannot be loaded.
            ivAvatar.setImageResource(R.mipmap.profile_bg_portail_girl);
            ivGender.setImageResource(R.mipmap.icon_female);
            lytAgeGender.setBackground(getResources().getDrawable(R.drawable.shape_conor_person_female));
        } else {
            ivAvatar.setImageResource(R.mipmap.profile_bg_portail_boy);
            ivGender.setImageResource(R.mipmap.icon_male);
        }
        try {
            // Any exception from starting the load is swallowed, leaving the placeholder in place.
            Glide.with(this).load(user.icon).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivAvatar);
        } catch (Exception e){}

        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvName.setText("" + user.first_name);

        TextView tvAge = (TextView) view.findViewById(R.id.tv_age);
        tvAge.setText("" + user.age);

        TextView tvLocal = (TextView) view.findViewById(R.id.tv_local);
        tvLocal.setText(user.city + ", " + user.nation);

        // With an empty city only the nation is shown, e.g. city "" and nation "FR" gives "FR"
        // rather than ", FR".
        if(TextUtils.isEmpty(user.city)){
            tvLocal.setText(""+user.nation);
        }

        TextView textView = (TextView) view.findViewById(R.id.tv_message_for_user);
        View rlPayForFriend = view.findViewById(R.id.rl_message);

        // The row chooses between chat and payment at click time through openChatOrPay, using the
        // bean's status at that moment.
        rlPayForFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChatOrPay(user);
            }
        });

        Formatter fmt = new Formatter();
        // Status 0 gives the message row one background and hides the unfriend row; any other
        // status uses a second background, and only status 1 shows the underlined unfriend link.
        if (user.friendship_status == 0) {
            try {
                String text = fmt.format(getResources().getString(R.string.history_info_message_for_friend), user.first_name).toString();
                textView.setText(text);
            } catch (Exception e){
                // A failed format is logged and the message text keeps its previous content.
                Log.e("PersonInfoActivity", e.getMessage());
            }
            rlPayForFriend.setBackgroundResource(R.drawable.shape_conor_2dp_primary);
            view.findViewById(R.id.lyt_friend).setVisibility(View.GONE);

        } else {
            try {
                String text = fmt.format(getResources().getString(R.string.history_info_message_for_friend), user.first_name).toString();
                textView.setText(text);
            } catch (Exception e){
                Log.e("PersonInfoActivity", e.getMessage());
            }
            rlPayForFriend.setBackgroundResource(R.drawable.shape_conor_person_message_view);
            // Status 1 shows the unfriend row wired to showUnfriendDialog; other non-zero values,
            // such as the 2 set after paying, hide it.
            if (user.friendship_status == 1) {
                view.findViewById(R.id.lyt_friend).setVisibility(View.VISIBLE);
                view.findViewById(R.id.lyt_friend).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showUnfriendDialog(user);
                    }
                });
                ((TextView)view.findViewById(R.id.tv_friends)).setText(Html.fromHtml("<u>" + getResources().getString(R.string.person_info_friends) + "</u>"));
            } else {
                view.findViewById(R.id.lyt_friend).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载单一详情
     * @param beans
     */
    private void loadUserInfo(UserBean beans) {
        // Returns at once when no bean was passed.
        if(beans == null){
            return ;
        }
        // Copies the display fields into a HistoryUserBean so one user goes through the same pager
        // and binding code as a list; instagram_id and banned are not copied.
        final HistoryUserBean bean = new HistoryUserBean();
        bean.age = beans.age;
        bean.gender = beans.gender;
        bean.city = beans.city;
        bean.nation = beans.nation;
        bean.first_name = beans.first_name;
        bean.praise = beans.praise;
        bean.friendship_status = beans.friendship_status;
        bean.icon = beans.icon;
        bean.uid = beans.uid;

        // Replaces userList with a one-entry list before refresh reads it.
        userList = new ArrayList<>();

        userList.add(bean);

        // The pager is built from the intent's data first, so the page appears before the network
        // answer.
        refresh();
        JsonObject obj = new JsonObject();
        obj.addProperty("token", CCApplication.getCurrentUser().token);
        obj.addProperty("other_id", beans.uid);

        loadingDialog.show();
        api.getOthersInformation(obj).enqueue(new Callback<BaseBean<UserBean>>() {
            @Override
            public void onResponse(Call<BaseBean<UserBean>> call, Response<BaseBean<UserBean>> response) {
                loadingDialog.dismiss();
                if (response.isSuccessful() && ResponseChecker.getInstance().isSuccess(response.body(), PersonInfoActivity.this)) {
                    // Updates the same bean the adapter holds; notifyDataSetChanged then rebuilds
                    // the page because getItemPosition returns POSITION_NONE, and uid is left
                    // unchanged.
                    UserBean userBean = response.body().data;
                    bean.age = userBean.age;
                    bean.gender = userBean.gender;
                    bean.city = userBean.city;
                    bean.nation = userBean.nation;
                    bean.first_name = userBean.first_name;
                    bean.praise = userBean.praise;
                    bean.friendship_status = userBean.friendship_status;
                    bean.icon = userBean.icon;
                    pagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<UserBean>> call, Throwable t) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 付费添加好友
     * @param user
     */
    private void payToAddFriend(String token, final HistoryUserBean user) {
        JsonObject object = new JsonObject();

        object.addProperty("token", token);
        object.addProperty("uid", user.uid);

        // Shown here and dismissed on every path of both callbacks.
        loadingDialog.show();
        api.addFriendByMoney(object).enqueue(new Callback<BaseBean<FriendUsersBean>>() {
            @Override
            public void onResponse(Call<BaseBean<FriendUsersBean>> call, Response<BaseBean<FriendUsersBean>> response) {

                if (response.isSuccessful() && ResponseChecker.getInstance().isSuccess(response.body(), PersonInfoActivity.this)) {
                    FriendUsersBean friendUsersBean = response.body().data;
                    // A null data payload ends the flow after dismissing the dialog.
                    if(friendUsersBean==null){
                        loadingDialog.dismiss();
                        return;
                    }
                    // The returned record is set to status 2 before it is saved and handed to
                    // addFriend.
                    friendUsersBean.user.friendship_status = 2;
                    // The balance deduction, rebinding, spend event, request message and user save
                    // happen only when the viewer's status with this user was 0.
                    if (user.friendship_status == 0) {
                        // Deducts the cost from the local balance, e.g. a balance of 50 with a
                        // cost of 10 leaves 40.
                        CCApplication.getCurrentUser().money = CCApplication.getCurrentUser().money - AppConstants.PAY_TO_MESSAGE_COST;
                        user.friendship_status = 2;
                        user.paid_to_send_message = false;
                        // Rebinding with status 2 makes the page's message row open chat instead
                        // of asking to pay.
                        bindUserView(user, itemViews.get(user.uid));
                        EventTracker.getInstance().logEventWithParam(PersonInfoActivity.this, "spend_virtual_currency",
                                "item_name", "paid_to_msg");

                        // Sends the request message through the session returned in the response.
                        CallLogSender.getInstance().sendMessage(PersonInfoActivity.this,
                                user.uid, getString(R.string.friend_request_sent),
                                response.body().data.session, "0", "0");

                        DatabaseManager.getInstance().save(user);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", friendUsersBean.user.uid);
                    DatabaseManager.getInstance().save(friendUsersBean);
                    CallLogSender.getInstance().addFriend(friendUsersBean);
                    // Whatever the previous status, an accepted response opens the chat screen for
                    // the returned uid.
                    Navigator.getInstance().openActivity(PersonInfoActivity.this, ChatActivity.class, bundle);
                }
                // Also reached when the response is rejected, so onResponse leaves no loading
                // dialog showing.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseBean<FriendUsersBean>> call, Throwable t) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 打开聊天or付费添加好友
     * @param user
     */
    private void openChatOrPay(final HistoryUserBean user){
        // Any non-zero status opens chat directly; status 0 goes through payment.
        if (user.friendship_status != 0) {// 打开聊天

            Bundle bundle = new Bundle();
            // Copies the page's status into the cached friend record so the cache matches the
            // page.
            if(ChatCacheManager.getInstance().findFriend(user.uid)!=null){
                ChatCacheManager.getInstance().findFriend(user.uid).usersBean.user.friendship_status = user.friendship_status;
            }
            bundle.putString("uid", user.uid);
            // Started from the application context rather than from this activity.
            Navigator.getInstance().openActivity(getApplication(), ChatActivity.class, bundle);

        } else {// 付费

            // The pay dialog appears only when the balance covers the cost; equal counts, e.g.
            // balance 10 and cost 10 passes.
            if (CCApplication.getCurrentUser().money >= AppConstants.PAY_TO_MESSAGE_COST) {

                Formatter sf = new Formatter();
                // "M" picks the male wording; every other value, including "F", uses the female
                // wording.
                String payMSg = sf.format(getResources().getString(user.gender.equals("M")?R.string.alert_pay_to_msg_m: R.string.alert_pay_to_msg_f), user.first_name).toString();
                String balance = getResources().getString(R.string.balance) + " " +
                        CCApplication.getCurrentUser().money;

                PayToMessageDialog payToMessageDialog = new PayToMessageDialog();

                payToMessageDialog.setContent(balance, payMSg, new PayToMessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming reads the token again at that moment and starts
                        // payToAddFriend.
                        payToAddFriend(CCApplication.getCurrentUser().token, user);
                    }
                });
                payToMessageDialog.show(getFragmentManager(), "");

            } else {
                // Without enough balance, the checkout start is logged with its location and the
                // store is opened.
                EventTracker.getInstance().logEventWithParam(this, "begin_checkout", "location",
                        "insufficient_message");
                Intent intent = new Intent(this, StoreActivity.class);
                startActivity(intent);
            }
        }
    }
    /**
     * 举报
     * @param v
     */
    @OnClick(R.id.btn_report)
    public void report(View v){
        // currentPosition, kept by onPageSelected, picks the user being reported.
        HistoryUserBean u = userList.get(currentPosition);
        // The session token is what the dialog receives as its user argument.
        String userId = CCApplication.getCurrentUser().token;

        DiscoveryReportDialog discoveryReportDialog = new DiscoveryReportDialog();
        // uid must parse as an int or Integer.parseInt throws NumberFormatException; the
        // completion Runnable does nothing.
        discoveryReportDialog.configure(Integer.parseInt(u.uid), new Runnable() {
            @Override
            public void run() {
            }
        }, userId, api, u.first_name);

        discoveryReportDialog.show(getFragmentManager(), "report_dialog");
    }
}
