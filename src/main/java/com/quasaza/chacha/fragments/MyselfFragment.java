/*
 * Shows the current user's profile page: avatar, gender icon, name, smile and gem counts, with
 * entries to edit the profile, buy or redeem gems, open settings and rate the app. ButterKnife
 * binds the views in onCreateView. refreshUserInfo fills them from CCApplication's current user,
 * and runs again whenever BalanceManager reports a change through the listeners added in
 * checkInstagramPrompt and onHiddenChanged. The activity field and the attached flag come from the
 * attach and detach callbacks and guard the work that needs a host.
 */
package com.quasaza.chacha.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.constants.AppConstants;
import com.quasaza.chacha.activity.EditMyselfActivity;
import com.quasaza.chacha.activity.MainActivity;
import com.quasaza.chacha.activity.RedeemActivity;
import com.quasaza.chacha.activity.SettingsActivity;
import com.quasaza.chacha.activity.StoreActivity;
import com.quasaza.chacha.data.bean.BaseBean;
import com.quasaza.chacha.data.bean.UserBean;
import com.quasaza.chacha.utils.BalanceManager;
import com.quasaza.chacha.utils.AppStoreLauncher;
import com.quasaza.chacha.utils.EventTracker;
import com.quasaza.chacha.utils.PrefsUtil;
import com.quasaza.chacha.utils.Navigator;
import com.quasaza.chacha.utils.ResponseChecker;
import com.quasaza.chacha.views.InstagramDialog;
import com.google.gson.JsonObject;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyselfFragment extends BaseFragment {
   /**
    * Holds the host activity, refreshed in onAttach, onCreateView and onStart. onDetach leaves it
    * set, so attached is what tells whether the fragment is still hosted.
    */
   private Activity     activity;
   private boolean      attached;
   @InjectView(R.id.toolbar_root)
   public  View         toolBar;
   @InjectView(R.id.image_small)
   public  CircleImageView imageSmall;
   @InjectView(R.id.iv_gender)
   public  ImageView       genderIcon;
   @InjectView(R.id.tv_smile_count)
   public  TextView        smileCount;
   @InjectView(R.id.tv_gem_count)
   public  TextView        gemCount;
   @InjectView(R.id.state_bar)
   public  View            stateBar;
   @InjectView(R.id.tv_name)
   public  TextView        name;

   /**
    * Builds the toolbar through setupToolbar and does nothing while no activity is known.
    */
   private void initToolbar() {
      if (activity != null) {
         TextView[] textViews = setupToolbar(
                 activity.getString(R.string.profile),
                 toolBar,
                 (AppCompatActivity) activity,
                 false,
                 R.mipmap.main_discover,
                 0,
                 0);
         // The first returned text view switches MainActivity's pager to page 1, so the host must
         // be a MainActivity or the cast fails on click.
         textViews[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ((MainActivity)activity).mViewPager.setCurrentItem(1);
            }
         });
      }
   }

   public void checkInstagramPrompt() {
      if(activity == null || !attached) return;
      // A listener is added on each call that passes the guard, before the checks below, so
      // balance refreshes are wired up even when no dialog is shown.
      BalanceManager.getInstance().addBalanceListener(activity, new BalanceManager.BalanceListener(){
         @Override
         public void onBalanceChanged() {
            refreshUserInfo();
         }
      });

      // The dialog is skipped if the preference flag is already set or the user already has an
      // Instagram id.
      if(PrefsUtil.getBoolean(activity, "hasShowInsDialog", false)) return;
      if(!TextUtils.isEmpty(CCApplication.getCurrentUser().instagram_id)) return;

      InstagramDialog dialog = new InstagramDialog();
      dialog.setListener(new InstagramDialog.InstagramSubmitListener() {
         @Override
         public void onInstagramSubmitted(String account) {
            // The token and the entered account are sent as multipart/form-data parts; the other
            // uploadInfo arguments are null.
            RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), CCApplication.getCurrentUser().token);
            RequestBody instagramIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), account);
            CCApplication.getNetApi().uploadInfo(null, token, null, instagramIdBody, null).enqueue(new Callback<BaseBean<JsonObject>>() {
               @Override
               public void onResponse(Call<BaseBean<JsonObject>> call, Response<BaseBean<JsonObject>> response) {
                  if(response.isSuccessful() &&
                          ResponseChecker.getInstance().check(response.body(), activity)) {
                        JsonObject jb = response.body().data;
                        Log.i("data", ""+jb);
                        // The local user is updated only when the server returns an instagram_id;
                        // a rejected or failed request leaves it unchanged.
                        if(jb == null||jb.get("instagram_id")==null)
                           return;
                        CCApplication.getCurrentUser().instagram_id = jb.get("instagram_id").getAsString();
                        EventTracker.getInstance().logEvent(getContext(), AppConstants.INSTAGRAM_BIND);
                  }
               }

               @Override
               public void onFailure(Call<BaseBean<JsonObject>> call, Throwable t) {

               }
            });
         }
      });
      dialog.show(activity.getFragmentManager(), getString(R.string.instagram_tip_des));
      // The flag is stored right after showing, not on submit, so a dismissed dialog still counts
      // as shown.
      PrefsUtil.putBoolean(getActivity(), "hasShowInsDialog", true);
   }


   public void setAvatar(Bitmap image) {
      imageSmall.setImageBitmap(image);
   }

   @OnClick(R.id.lyt_rate)
   public void appStore(View view) {
      AppStoreLauncher.getInstance().launch(getActivity());
   }

   public void refreshUserInfo() {
      UserBean user = CCApplication.getCurrentUser();
      // Listener calls made before onCreateView, or after the views are reset, return here and do
      // nothing.
      if(user == null || imageSmall == null) return;
      // Any gender other than "M", including null, gets the female placeholder avatar and icon.
      if("M".equals(user.gender)) {
         imageSmall.setImageResource(R.mipmap.setting_male_avatar);
         genderIcon.setImageResource(R.mipmap.me_male);
      } else {
         imageSmall.setImageResource(R.mipmap.setting_female_avatar);
         genderIcon.setImageResource(R.mipmap.me_female);
      }
      // The placeholder is set first, and Glide replaces it once the remote icon loads; with an
      // empty icon the placeholder stays.
      if(!TextUtils.isEmpty(user.icon)) {
         Glide.with(activity)
                 .load(user.icon)
                 .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                 .into(imageSmall);
      }
      // Appending an empty string turns the count into text; for example, praise 5 becomes "5".
      smileCount.setText(user.praise + "");

      //显示最新的用户名称  用户名称有过显示优先级
      if(!TextUtils.isEmpty(user.name)) {
         name.setText(user.name);
      }else if(!TextUtils.isEmpty(user.first_name)){
         name.setText(user.first_name);
      }
      gemCount.setText(user.money + "");
   }

   public void reloadUserInfo() {
      refreshUserInfo();
   }

   /**
    * Shows a loading label and the gender placeholder, and returns early if there is no host or
    * the views are not bound.
    */
   public void showLoadingState() {
      if (getActivity() == null || name == null || imageSmall == null) return;
      name.setText(getString(R.string.loading));

      // male or female?
      if(!"M".equals(CCApplication.getCurrentUser().gender))
         imageSmall.setImageResource(R.mipmap.setting_female_avatar);
      else
         imageSmall.setImageResource(R.mipmap.setting_male_avatar);
   }

   @OnClick(R.id.edit_myself)
   public void editMyself(View view) {
      Navigator.getInstance().open(getActivity(), EditMyselfActivity.class, null);
   }

    @OnClick(R.id.image_small)
    public void imageSmall(View view) {
        Navigator.getInstance().open(getActivity(), EditMyselfActivity.class, null);
    }

   /**
    * Both onAttach overloads set the same state, so it is set whichever one the platform calls.
    */
   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      this.activity = activity;
      attached = true;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.activity = (Activity) context;
      attached = true;
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      activity = getActivity();
      // Inflated with a null parent. ButterKnife.inject must run before imageSmall and stateBar
      // are used below.
      View view = inflater.inflate(R.layout.fragment_myself, null);
      ButterKnife.inject(this, view);
      imageSmall.setBorderColorResource(R.color.black_alpha_18);
      // The border width is 3 pixels.
      imageSmall.setBorderWidth(3);

      // On API 19 and above, the status bar spacer takes MainActivity's statusBarHeight when it is
      // positive; for example, 72.6 becomes 72 px after the int cast. Below 19 the spacer is
      // hidden.
      if (Build.VERSION.SDK_INT >= 19) {
         MainActivity mainActivity = (MainActivity) activity;
         float statebarH = mainActivity.statusBarHeight;
         if (statebarH > 0f) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) statebarH);
            stateBar.setLayoutParams(linearParams);
         }
      } else {
         stateBar.setVisibility(View.GONE);
      }
      return view;
   }

   @Override
   public void onDetach() {
      super.onDetach();
      // Only the flag is cleared; activity keeps its reference.
      attached = false;
   }

   @Override
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      // Each time the fragment becomes visible, another balance listener is registered so the
      // counts refresh on changes.
      if(!hidden) {
         BalanceManager.getInstance().addBalanceListener(activity, new BalanceManager.BalanceListener(){
            @Override
            public void onBalanceChanged() {
               refreshUserInfo();
            }
         });
      }
   }

   @Override
   public void onStart() {
      super.onStart();
      // Re-reads the host, then builds the toolbar and fills the views from the current user.
      activity = getActivity();
      initToolbar();
      refreshUserInfo();
   }

   @OnClick(R.id.lyt_free_gems)
   public void redeem(View view) {
      Navigator.getInstance().open(getActivity(), RedeemActivity.class, null);
   }

   @OnClick(R.id.lyt_setting)
   public void settings(View view) {
      // Settings opens through the overload that takes 1002, unlike the other entries here.
      Navigator.getInstance().open(getActivity(), SettingsActivity.class, null, 1002);
   }

   @OnClick(R.id.lyt_buy_gems)
   public void store(View view) {
      // The static destination is set before StoreActivity opens, and a begin_checkout event
      // tagged origin=profile is logged.
      StoreActivity.destination = "My Profile";
      EventTracker.getInstance().logEvent(getActivity(), "begin_checkout", "origin", "profile");
      Navigator.getInstance().open(getActivity(), StoreActivity.class, null);
   }
}
