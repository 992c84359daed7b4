/*
 * Shows one user's card full screen. onCreate decodes the user from a JSON string argument and
 * reads a liked flag. onCreateView inflates and binds the layout. onViewCreated hides the like and
 * message buttons, then draws the card through CardFactory. The close button pops the parent
 * fragment manager's back stack and does nothing when DoubleClickUtil reports a double click.
 */
package com.quasaza.chacha.app.mvp.likelist.forgirl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.widget.card.CardFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LikesForGirlCardFragment extends BaseFragment {

    private static final Logger logger = LoggerFactory.getLogger("LikesForGirlCardFragment");

    /**
     * Stays null when the arguments have no non-empty user JSON, and renderCard then passes null
     * to CardFactory.
     */
    private UserInfo userInfo;
    @BindView(R.id.card_container)
    FrameLayout mCardContainer;
    @BindView(R.id.btn_close)
    ImageButton mBtnClose;
    @BindView(R.id.btn_msg)
    ImageButton mBtnMsg;
    @BindView(R.id.btn_like)
    LottieAnimationView mBtnLike;

    /**
     * Sets only the like button's frame in renderCard; the button itself is hidden in
     * onViewCreated.
     */
    private boolean liked;

    private void renderCard() {
        // Clearing the container first keeps a repeated render from stacking a second card on the
        // first.
        mCardContainer.removeAllViews();
        CardFactory.createCard(getContext(), mCardContainer, userInfo, null, false, false);
        mCardContainer.setVisibility(View.VISIBLE);
        // The animation is cancelled before the progress is set, so the frame stays at 1.0 for
        // liked and 0 otherwise.
        mBtnLike.cancelAnimation();
        mBtnLike.setProgress(liked ? 1.0f : 0f);
    }

    @OnClick(R.id.btn_close)
    public void onCloseClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decoding runs only when the string is non-empty. If Gson turns it into null, the code
        // throws, so a bad argument fails at creation rather than at render time.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("USER_INFO_KEY"))) {
            String json = getArguments().getString("USER_INFO_KEY");
            UserInfo userInfo = GsonConverter.fromJson(json, UserInfo.class);
            if (userInfo == null) {
                throw new RuntimeException("user can't be null");
            }
            this.userInfo = userInfo;
            this.liked = getArguments().getBoolean("LIKED_KEY");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_likes_card_full_screen, container, false);
        // The result is kept in the unbinder field inherited from BaseFragment.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both buttons are hidden before renderCard, leaving close as the only control.
        mBtnLike.setVisibility(View.GONE);
        mBtnMsg.setVisibility(View.GONE);
        renderCard();
    }
}
