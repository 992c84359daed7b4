/*
 * Shows one matched user's card. bindUser fills in the avatar, the optional avatar frame, the
 * name, an age suffix, the gender icon, the country flag and the country text, then makes the root
 * visible; hide and destroy take it away again. ButterKnife fills the annotated view fields in the
 * constructor, so bindUser depends on them being set. Report taps are filtered by DoubleClickUtil
 * and passed to the Listener from setListener, if one is set.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class StageSixUserView implements BaseDiscoverView{
    @BindView(R.id.iv_report)
    ImageView mReportBtn;
    @BindView(R.id.civ_head)
    CircleImageView mMatchUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mUserName;
    @BindView(R.id.iv_auth)
    TextView mUserAge;
    @BindView(R.id.iv_male)
    ImageView mUserGender;
    @BindView(R.id.iv_country)
    ImageView mUserFlag;
    @BindView(R.id.country_name)
    TextView mUserCountry;
    @BindView(R.id.iv_avatar_frame)
    ImageView ivAvatarFrame;

    private View rootView;
    private Listener listener;

    public StageSixUserView(View rootView) {
        this.rootView = rootView;
        // ButterKnife.bind assigns every @BindView field from rootView; if it is skipped the
        // fields stay null and bindUser throws.
        ButterKnife.bind(this,rootView);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    public void bindUser(RelationUser user, boolean showReport){
        // A null user leaves every view unchanged, including the root's visibility.
        if(user == null){
            return;
        }
        // The frame shows only when a decorator exists and its frame URL is non-empty. Otherwise
        // it is hidden, so a frame left from a previously bound user does not linger.
        if (user.getUserAvatarDecorator() != null && !TextUtils.isEmpty(user.getUserAvatarDecorator().getFrameUrl())) {
            ImageUtils.getInstance().load(ivAvatarFrame,user.getUserAvatarDecorator().getFrameUrl());
            ivAvatarFrame.setVisibility(View.VISIBLE);
        } else {
            ivAvatarFrame.setVisibility(View.GONE);
        }
        ImageUtils.getInstance().load(mMatchUserAvatar, user.getMiniAvatar());
        mUserName.setText(user.getAvailableName());
        // When getVipNoAge is true the text is only ", " with no age; otherwise the age is
        // appended, so age 23 gives ", 23".
        mUserAge.setText(user.getVipNoAge() ? ", " : ", " + user.getAge());
        mUserGender.setBackgroundResource(user.getGenderIconSelected());
        // The country text may arrive after bindUser returns, and the fields may have been nulled
        // by unbind by then, hence the null check.
        user.getCountryOrCity(new BaseGetObjectCallback.SimpleCallback<String>() {
            @Override
            public void onFetched(String country) {
                if(mUserCountry == null){
                    return;
                }
                mUserCountry.setText(country);
            }
        });
        mUserFlag.setBackgroundResource(user.getCountryFlag());
        mReportBtn.setVisibility(showReport? View.VISIBLE:View.GONE);
        rootView.setVisibility(View.VISIBLE);
    }


    @Override
    public void destroy() {
        hide();
        // After destroy, hide and bindUser must not be called, because rootView is null and
        // neither method checks it.
        rootView = null;
    }

    @OnClick
    public void onReportUser(){
        // Taps that DoubleClickUtil counts as a double click are dropped before the listener is
        // reached.
        if(DoubleClickUtil.isDoubleClick()){
            return;
        }
        if(listener !=null){
            listener.onReport();
        }
    }

    public interface Listener{
        void onReport();
    }
}
