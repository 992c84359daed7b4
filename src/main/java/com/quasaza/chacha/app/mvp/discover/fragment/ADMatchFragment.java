/*
 * Fragment that shows one match card and reports the user's choice through its Listener.
 * onCreateView inflates the layout, binds the views and animates the group A view. With autoAccept
 * set, the end of the slide-in animation clicks the accept view itself, and the binding routes
 * that click to onGropAAcceptClicked. Accept hands matchId to the listener at once, while skip
 * first plays an animation on the whole root and reports onSkipped when it ends. The host sets
 * matchId and the listener and calls dismissWithAnimation to remove the card.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ADMatchFragment extends AbstractDiscoverSubFragment {
    private static final Logger logger = LoggerFactory.getLogger(ADMatchFragment.class);

    @BindView(R.id.group_a_view)
    View mGroupAView;
    @BindView(R.id.group_a_accept_view)
    View mGroupAAcceptView;

    private String matchId;
    private View rootView;

    private Handler handler;
    private Listener listener;

    private boolean autoAccept;

    private void showGroupAView() {
        // The view is made visible before either animation starts, so both branches animate a view
        // that is already shown.
        mGroupAView.setVisibility(View.VISIBLE);
        if (autoAccept) {
            Animation viewTopInAnim = AnimationUtils.loadAnimation(CCApplication.getInstance(), 2130772003);
            viewTopInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The animation can end after unbind has cleared this field, so a null field
                    // means the views are gone and nothing is clicked.
                    if(mGroupAAcceptView == null) {
                        return;
                    }
                    mGroupAAcceptView.performClick();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mGroupAView.startAnimation(viewTopInAnim);
        } else {
            Animation viewTopOutAnim = AnimationUtils.loadAnimation(CCApplication.getInstance(), 2130772004);
            mGroupAView.startAnimation(viewTopOutAnim);
        }
    }

    public void dismissWithAnimation(boolean show) {
        // rootView is set only in onCreateView, so calls made before it do nothing.
        if (rootView == null) {
            return;
        }

        if (show) {
            Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(), 2130772058);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    removeFragment();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rootView.startAnimation(animation);
        } else {
            removeFragment();
        }
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("onCreate");
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(2131558616, container, false);
        // The Unbinder is stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, rootView);
        // autoAccept is reset to false on every view creation. So this call takes the slide-out
        // branch, and the accept view is not clicked automatically.
        autoAccept = false;
        showGroupAView();
        return rootView;
    }

    @OnClick
    public void onGropAAcceptClicked(View view) {
        // Disabling the clicked view keeps a second tap from reporting the same match twice.
        // Nothing in this class enables it again.
        view.setClickable(false);
        // listener has no null check here, so setListener must run before the accept view can be
        // clicked.
        listener.onAccepted(matchId);
    }

    @OnClick
    public void onGroupASkipClicked(View view) {
        view.setClickable(false);
        Animation viewTopOutAnim = AnimationUtils.loadAnimation(CCApplication.getInstance(), 2130772058);
        viewTopOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If no listener is set when the animation ends, the skip is not reported.
                if (listener != null) {
                    listener.onSkipped();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(viewTopOutAnim);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onSkipped();

        void onAccepted(String matchId);
    }
}
