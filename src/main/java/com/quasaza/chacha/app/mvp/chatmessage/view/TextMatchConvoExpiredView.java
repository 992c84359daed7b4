/*
 * Shows the card offered when a text-match conversation has expired, letting the user delete it,
 * pay gems to recover it, or open the Hi-Plus store. The constructor binds the view fields and
 * click handlers through ButterKnife. bindData then fills prices, title and body from the app
 * settings, the chat history figures and the gender code, and buildContent composes the body.
 * Clicks are forwarded to a Listener set with setListener, and the recover click disables its
 * button until enableRecoverButton is called. show and hide toggle the root view, while destroy
 * hides it and drops it so later show or hide calls do nothing.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.view.DefaultCommonButton;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class TextMatchConvoExpiredView implements BaseChatMessageView {


    /**
     * Receives the click events; every handler checks it for null, so clicks before setListener
     * are dropped.
     */
    private Listener listener;
    private View rootView;
    @BindView(R.id.tv_delete_convo)
    TextView mtvDeleteConvo;
    @BindView(R.id.tv_get_back_gems_tip_left)
    TextView mTvGetBackGemsTipLeft;
    @BindView(R.id.tv_get_back_gems_tip_center)
    TextView mTvGetBackGemsTipCenter;
    @BindView(R.id.tv_get_back_gems_tip_right)
    TextView mTvGetBackGemsTipRight;
    @BindView(R.id.tv_get_back_title)
    TextView mTvGetBackTitle;
    @BindView(R.id.tv_get_back_content)
    TextView mTvGetBackContent;
    @BindView(R.id.bt_recover_convo)
    DefaultCommonButton mBtRecoverConvo;
    @BindView(R.id.cv_expired)
    CardView mCvExpired;

    @BindView(R.id.tv_get_back_title_hi_plus)
    TextView mTvGetBackTitleHiPlus;
    @BindView(R.id.tv_get_back_gems_tip_left_hi_plus)
    TextView mTvGetBackGemsTipLeftHiPlus;
    @BindView(R.id.tv_get_back_gems_tip_center_hi_plus)
    TextView mTvGetBackGemsTipCenterHiPlus;
    @BindView(R.id.tv_get_back_gems_tip_right_hi_plus)
    TextView mTvGetBackGemsTipRightHiPlus;
    @BindView(R.id.bt_recover_convo_hi_plus)
    DefaultCommonButton mBtRecoverConvoHiPlus;


    /**
     * String resource ids for the first body line; in the branches where only one test holds,
     * entry 0 is formatted with the day count and entry 1 with the chat count.
     */
    private List<Integer> leadingTextIds = Arrays.asList(
            2131952926,
            2131952928
    );
    /**
     * Candidate second lines for gender "M"; buildContent picks one at random or falls back to
     * entry 1.
     */
    private List<Integer> maleTextIds = Arrays.asList(
            2131952930,
            2131952932
    );

    /**
     * Candidate second lines for gender "F", chosen the same way as the "M" list.
     */
    private List<Integer> femaleTextIds = Arrays.asList(
            2131952929,
            2131952931
    );
    /**
     * Price sent with onRecoverConvo; it stays 0 until bindData finds a configured price and keeps
     * its last value when a later bindData returns early.
     */
    private int recoverPrice = 0;

    @Override
    public void destroy() {
        // Hiding must come first because hide needs rootView; once it is null, show and hide
        // return without effect.
        hide();
        rootView = null;
    }

    public TextMatchConvoExpiredView(View rootView) {
        this.rootView = rootView;
        // Fills the annotated fields from rootView and attaches the click handlers, throwing if a
        // required view id is absent.
        ButterKnife.bind(this, rootView);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // Leading line depends on days since the last chat and on the chat count; the second line on gender.
    public String buildContent(long lastReceivedChatTime, int receivedAndSendChatsOpenCount, boolean addLeadingText, String gender) {
        // Days since the last received chat; the body takes one of four branches from two tests,
        // at least 3 days and a combined chat count of at least 10.
        long days = TimeUtil.getDaysSince(lastReceivedChatTime);
        boolean isMoreThanOrderId = receivedAndSendChatsOpenCount >= 10;
        boolean isMoreThanThreeDays = days >= 3L;

        // Both tests hold: the leading line is a random entry with no number filled in.
        if (isMoreThanThreeDays && isMoreThanOrderId) {
            if ("F".equals(gender)) {
                // addLeadingText only switches the second line between a random gender entry and
                // that list's entry 1; the leading line is added either way in this branch.
                return addLeadingText ? ResourceUtil.getFormattedString(leadingTextIds.get(new Random().nextInt(2))) + "\n" + ResourceUtil.getFormattedString(femaleTextIds.get(new Random().nextInt(2))) : ResourceUtil.getFormattedString(leadingTextIds.get(new Random().nextInt(2))) + "\n" + ResourceUtil.getFormattedString(2131952931);
            } else if ("M".equals(gender)) {
                return addLeadingText ? ResourceUtil.getFormattedString(leadingTextIds.get(new Random().nextInt(2))) + "\n" + ResourceUtil.getFormattedString(maleTextIds.get(new Random().nextInt(2))) : ResourceUtil.getFormattedString(leadingTextIds.get(new Random().nextInt(2))) + "\n" + ResourceUtil.getFormattedString(2131952932);
            }

        } else if (isMoreThanThreeDays) {
            // Only the day test holds: for example days 5 and count 3 give leadingTextIds entry 0
            // formatted with 5, a newline, then the gender line.
            if ("F".equals(gender)) {
                return addLeadingText ? ResourceUtil.getFormattedString(leadingTextIds.get(0), Long.valueOf(days)) + "\n" + ResourceUtil.getFormattedString(femaleTextIds.get(new Random().nextInt(2))) : ResourceUtil.getFormattedString(leadingTextIds.get(0), Long.valueOf(days)) + "\n" + ResourceUtil.getFormattedString(2131952931);
            } else if ("M".equals(gender)) {
                return addLeadingText ? ResourceUtil.getFormattedString(leadingTextIds.get(0), Long.valueOf(days)) + "\n" + ResourceUtil.getFormattedString(maleTextIds.get(new Random().nextInt(2))) : ResourceUtil.getFormattedString(leadingTextIds.get(0), Long.valueOf(days)) + "\n" + ResourceUtil.getFormattedString(2131952932);
            }

        } else if (isMoreThanOrderId) {
            if ("F".equals(gender)) {
                // Only the count test holds: for example days 1 and count 12 give entry 1
                // formatted with 12, a newline, then the gender line.
                return addLeadingText ? ResourceUtil.getFormattedString(leadingTextIds.get(1), Integer.valueOf(receivedAndSendChatsOpenCount)) + "\n" + ResourceUtil.getFormattedString(femaleTextIds.get(new Random().nextInt(2))) : ResourceUtil.getFormattedString(leadingTextIds.get(1), Integer.valueOf(receivedAndSendChatsOpenCount)) + "\n" + ResourceUtil.getFormattedString(2131952931);
            } else if ("M".equals(gender)) {
                return addLeadingText ? ResourceUtil.getFormattedString(leadingTextIds.get(1), Integer.valueOf(receivedAndSendChatsOpenCount)) + "\n" + ResourceUtil.getFormattedString(maleTextIds.get(new Random().nextInt(2))) : ResourceUtil.getFormattedString(leadingTextIds.get(1), Integer.valueOf(receivedAndSendChatsOpenCount)) + "\n" + ResourceUtil.getFormattedString(2131952932);
            }

        } else {
            if ("F".equals(gender)) {
                // Neither test holds, so the body is just the gender line with no leading line.
                return addLeadingText ? ResourceUtil.getFormattedString(femaleTextIds.get(new Random().nextInt(2))) : ResourceUtil.getFormattedString(2131952931);
            } else if ("M".equals(gender)) {
                return addLeadingText ? ResourceUtil.getFormattedString(maleTextIds.get(new Random().nextInt(2))) : ResourceUtil.getFormattedString(2131952932);
            }
        }

        // Reached for any gender other than "F" or "M", including null, which leaves the body text
        // empty.
        return "";
    }

    public void bindData(AppConfigInformation appSettings, long lastReceivedChatTime, int receivedAndSendChatsOpenCount, boolean addLeadingText, String gender) {
        // A missing config or price object leaves every view and recoverPrice untouched.
        if (appSettings == null || appSettings.getTextMatchConvoRecoverPrice() == null) {
            return;
        }
        int original = appSettings.getTextMatchConvoRecoverPrice().getOriginal();
        recoverPrice = appSettings.getTextMatchConvoRecoverPrice().getPrice();
        // A discounted price shows the original one struck through
        if (recoverPrice < original) {
            // With original 100 and price 80, the left view shows the label and gem token, the
            // centre shows "100" struck through and the right shows " 80".
            mTvGetBackGemsTipLeft.setText(ResourceUtil.getFormattedString(2131952924) + " [gem] ");
            mTvGetBackGemsTipCenter.setText(String.valueOf(original));
            mTvGetBackGemsTipCenter.setVisibility(View.VISIBLE);
            mTvGetBackGemsTipRight.setText(" " + recoverPrice);
            // OR-ing keeps the paint's existing flags while adding strike-through.
            mTvGetBackGemsTipCenter.getPaint().setFlags(mTvGetBackGemsTipCenter.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Without a discount the left view carries the whole price and the centre is hidden;
            // the right view is not updated here.
            mTvGetBackGemsTipLeft.setText("[gem] " + recoverPrice);
            mTvGetBackGemsTipCenter.setVisibility(View.GONE);
        }
        // Runs after both branches so it acts on the final left text.
        SpannableUtil.applyDefaultGemIcons(mTvGetBackGemsTipLeft);
        // The Hi-Plus offer is filled only inside this callback; the lines after this call do not
        // depend on it.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                // A user who already has Hi-Plus, or a layout missing one of these views, leaves
                // the offer unfilled and its button at whatever visibility it had.
                if (user.getIsHiPlus() || mTvGetBackGemsTipLeftHiPlus == null || mTvGetBackGemsTipCenterHiPlus == null || mTvGetBackGemsTipRightHiPlus == null || mBtRecoverConvoHiPlus == null) {
                    return;
                }

                // The offer shows the same original price struck through, with the Hi-Plus price
                // beside it.
                int hiPlusPrice = appSettings.getTextMatchConvoRecoverPrice().getHiPlusPrice();
                mTvGetBackTitleHiPlus.setText("[hiplus] " + ResourceUtil.getFormattedString(2131952079));

                // Replaces the "[hiplus]" token set just above with an icon 20 dp square.
                SpannableUtil.replaceTextWithIcon(mTvGetBackTitleHiPlus, "[hiplus]", 2131231450, DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(20.0F));
                mTvGetBackGemsTipLeftHiPlus.setText("[gem] ");
                mTvGetBackGemsTipCenterHiPlus.setText(String.valueOf(original));
                mTvGetBackGemsTipRightHiPlus.setText(" " + hiPlusPrice);
                mTvGetBackGemsTipCenterHiPlus.getPaint().setFlags(mTvGetBackGemsTipCenterHiPlus.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                SpannableUtil.applyDefaultGemIcons(mTvGetBackGemsTipLeftHiPlus);
                mBtRecoverConvoHiPlus.setVisibility(View.VISIBLE);
            }
        });
        // The body is set whatever the callback does; the title stays unchanged for a gender other
        // than "F" or "M".
        mTvGetBackContent.setText(buildContent(lastReceivedChatTime, receivedAndSendChatsOpenCount, addLeadingText, gender));
        if ("F".equals(gender)) {
            mTvGetBackTitle.setText(ResourceUtil.getFormattedString(2131952925));
        } else if ("M".equals(gender)) {
            mTvGetBackTitle.setText(ResourceUtil.getFormattedString(2131952933));
        }
    }

    public void show() {
        if (rootView == null) {
            return;
        }

        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (rootView == null) {
            return;
        }

        rootView.setVisibility(View.GONE);
    }

    public void enableRecoverButton() {
        // Undoes the block that onRecoverConvoClick sets, allowing another recover request.
        mBtRecoverConvo.setClickable(true);
    }

    @OnClick(R.id.tv_delete_convo)
    public void onConvoDeleteClick() {
        if (listener != null) {
            listener.onConvoDelete();
        }
    }

    @OnClick(R.id.bt_recover_convo)
    public void onRecoverConvoClick() {
        if (listener != null) {
            // Blocks repeat taps before notifying, so one click yields one onRecoverConvo until
            // enableRecoverButton runs.
            mBtRecoverConvo.setClickable(false);
            listener.onRecoverConvo(recoverPrice);
        }
    }

    @OnClick(R.id.bt_recover_convo_hi_plus)
    public void toHiPlusStoreActivity(View view) {
        if (listener != null) {
            // Passes a fixed item id to the store callback.
            listener.onHiPlusStore("hi_im1");
        }
    }

    /**
     * Callbacks for the three clickable actions; onRecoverConvo receives recoverPrice as last
     * bound.
     */
    public interface Listener {
        void onConvoDelete();

        void onRecoverConvo(int price);

        void onHiPlusStore(String itemId);
    }
}
