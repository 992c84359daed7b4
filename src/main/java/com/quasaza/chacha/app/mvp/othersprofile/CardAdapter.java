/*
 * Shows a list of OtherUserWrapper users as profile cards in a RecyclerView and animates each
 * card's bottom area between a message button and several panels: an unfriend prompt, a pay or
 * delete confirmation, and a report form. Each switch shrinks one view, slides mOtherLayout
 * through translationY and scales the next view in. While a panel is open the card's
 * DragerFrameLayout is put in drag mode, and dragging mOtherLayout down to dragMaxY closes the
 * panel. animatorSet, settledY, dragMaxY, reported and the two report heights are adapter fields
 * shared by every card. User actions leave through CardActionListener.
 */
package com.quasaza.chacha.app.mvp.othersprofile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.data.ReportOtherEventData;
import com.quasaza.chacha.app.mvp.common.BaseRecyclerAdapter;
import com.quasaza.chacha.app.util.AnalyticsTracker;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.util.GsonUtil;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.view.DragerFrameLayout;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Items and context come from BaseRecyclerAdapter; bindCard is the per-item hook this class
 * overrides from it.
 */
public class CardAdapter extends BaseRecyclerAdapter<OtherUserWrapper, CardAdapter.CardViewHolder> {
    private static final Logger logger = LoggerFactory.getLogger(CardAdapter.class);

    /**
     * Passed to canSendMessage and getCountryOrCity in bind; it stays null until setCurrentUser is
     * called.
     */
    private OldUser currentUser;
    /**
     * Set through setListener and null until then; most call sites check it before use, and
     * hideReportPanel and submitReport receive it as a parameter.
     */
    private CardActionListener listener;
    /**
     * Duration in milliseconds of the longer shrink and slide steps; the quick scale-in and final
     * settle steps use 120 ms literals.
     */
    private final int animDuration = 200;
    /**
     * Stored as mNeedPay's tag so the left and right confirm buttons know which prompt is showing:
     * onMessageClick sets pay_gem and showDeleteConfirm sets delete_friend.
     */
    private final String DELETE_FRIEND_TAG = "delete_friend";
    private final String PAY_GEM_TAG = "pay_gem";

    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * adapter; submitReport's delayed steps run on it and releaseCallbacks clears them.
     */
    private Handler handler = new Handler();
    /**
     * Left and top that mOtherLayout is clamped to and snapped back to while dragging;
     * tryCaptureView fills it on each capture.
     */
    private Point dragOrigin = new Point();
    /**
     * Pixel sizes read from dimension resources in the constructor, plus collapsedOffset, which is
     * derived from two of them.
     */
    private int collapsedOffset, messageButtonHeight, horizontalMargin, dragerWidth, dialogRemoveHeight;
    /**
     * dragMaxY is the Y of mOtherLayout one message-button height below its laid-out position, and
     * settledY is its Y once a panel has finished opening; their difference is the allowed drag
     * distance. For example, layout Y 600 and button 48 give dragMaxY 648, and a panel settled at
     * 500 allows 148 px.
     */
    private float dragMaxY, settledY;
    /**
     * Whether a report for the current card was submitted; bind resets it to false, submitReport
     * sets it to true at the end, and trackReportResult sends it as the result.
     */
    private boolean reported = false;
    /**
     * The most recent transition; each animation method replaces it with a new set, so one field
     * serves every card.
     */
    private AnimatorSet animatorSet;

    /**
     * Heights of the report panel with its options showing and with the reporting text showing;
     * submitReport slides the layout by their difference.
     */
    private int reportHeight;
    private int reportingHeight;

    public CardAdapter(List<OtherUserWrapper> items, Context context) {
        super(items, context);
        messageButtonHeight = context.getResources().getDimensionPixelSize(R.dimen.others_profile_message_button_height);
        horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.others_profile_margin_horizon);
        dragerWidth = context.getResources().getDimensionPixelSize(R.dimen.others_profile_message_drager_frameLayout);
        dialogRemoveHeight = context.getResources().getDimensionPixelSize(R.dimen.others_profile_dialog_remove_height);
        // How far mOtherLayout slides up to make room for the unfriend prompt, e.g. a 48 px button
        // plus a 16 px margin gives 64 px.
        collapsedOffset = messageButtonHeight + horizontalMargin;
    }

    public void setCurrentUser(OldUser currentUser) {
        this.currentUser = currentUser;
    }

    private void setReportHeight(int reportHeight) {
        this.reportHeight = reportHeight;
    }

    private void setReportingHeight(int reportingHeight) {
        this.reportingHeight = reportingHeight;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself; parent still
        // supplies the layout params.
        View root = LayoutInflater.from(context).inflate(R.layout.frag_other_profile, parent, false);
        return new CardViewHolder(root);
    }

    @Override
    protected void bindCard(CardViewHolder holder, OtherUserWrapper itemData, int cardPosition) {
        // The wrapper is kept as a tag on the drag layout so detach, recycle and hideReportPanel
        // can recover which user this holder shows without a position lookup.
        holder.mDragerFrameLayout.setTag(itemData);
        holder.bind(itemData);
    }

    @Override
    public void onViewDetachedFromWindow(CardViewHolder holder) {
        // An open report panel counts as a report that was not sent
        if (holder.mReportView != null && holder.mReportView.getVisibility() == View.VISIBLE) {
            // The tag was set in bindCard; trackReportResult returns early if the tag or the
            // listener is null.
            OtherUserWrapper lastUser = (OtherUserWrapper) holder.mDragerFrameLayout.getTag();
            trackReportResult(lastUser, listener);
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(CardViewHolder holder) {
        super.onViewRecycled(holder);

        // Every panel is put back to its closed state and the translation cleared, so a reused
        // holder starts with only the message button, whatever animation it was left in.
        holder.mOtherMessage.setVisibility(View.VISIBLE);
        holder.mReportView.setVisibility(View.GONE);
        holder.mUnfriend.setVisibility(View.GONE);
        holder.mNeedPay.setVisibility(View.GONE);
        holder.mDragerFrameLayout.setmIsDrager(false);
        holder.mOtherLayout.setTranslationY(0);
        // Still the previous item's wrapper; when no item was ever bound it is null and the button
        // states below are left unchanged.
        OtherUserWrapper wrapper = (OtherUserWrapper) holder.mDragerFrameLayout.getTag();
        if(wrapper == null) {
            return;
        }
        logger.debug("offical account card data:{}", wrapper.isOfficalAccount());
        holder.mOtherMessage.setText(wrapper.getGenderString());
        // Official accounts get neither a delete nor a report button; for other users delete shows
        // only when they are friends with the current user.
        if(wrapper.isOfficalAccount()) {
            holder.mOthersDel.setVisibility(View.GONE);
            holder.mReportBtn.setVisibility(View.GONE);
        } else {
            holder.mReportBtn.setVisibility(View.VISIBLE);
            holder.mReportBtn.setEnabled(true);
            if(wrapper.isFriendWithCurrentUser()) {
                holder.mOthersDel.setVisibility(View.VISIBLE);
                holder.mOthersDel.setEnabled(true);
            } else {
                holder.mOthersDel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes the unfriend prompt opened in bind: mUnfriend shrinks to 0 while mOtherLayout slides
     * back to translationY 0, both over 120 ms.
     */
    private void hideUnfriendConfirm(final CardViewHolder holder, final OtherUserWrapper wrapper) {
        PropertyValuesHolder animateX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0);
        PropertyValuesHolder animateY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0);
        ObjectAnimator deleteTip = ObjectAnimator.ofPropertyValuesHolder(holder.mUnfriend, animateX, animateY).setDuration(120);
        deleteTip.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs once the shrink ends: leaves drag mode, re-enables the buttons disabled
                // when the prompt opened, and puts the gender label back in place of the cancel
                // text.
                holder.mUnfriend.setVisibility(View.GONE);
                holder.mDragerFrameLayout.setmIsDrager(false);
                holder.mReportBtn.setEnabled(true);
                holder.mOthersDel.setEnabled(true);
                holder.mOtherMessage.setText(wrapper.getGenderString());

                // Scale is reset to 1 for the next time the prompt opens; GONE keeps it hidden
                // meanwhile.
                holder.mUnfriend.setScaleX(1f);
                holder.mUnfriend.setScaleY(1f);
            }
        });

        ObjectAnimator messageShow = ObjectAnimator.ofFloat(holder.mOtherLayout, "translationY", 0).setDuration(120);
        animatorSet = null;
        animatorSet = new AnimatorSet();
        // with starts both animators together.
        animatorSet.play(deleteTip).with(messageShow);

        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    private void onMessageClick(final CardViewHolder holder, final OtherUserWrapper wrapper, final CombinedConversationWrapper combinedConversationWrapper, boolean canSendMessage) {
        // When messaging is allowed the conversation opens directly; otherwise the message button
        // is swapped for the pay prompt.
        if (canSendMessage) {
            IntentUtil.openConversation(context, combinedConversationWrapper);
        } else {
            PropertyValuesHolder animateX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0);
            PropertyValuesHolder animateY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0);
            ObjectAnimator messageGone = ObjectAnimator.ofPropertyValuesHolder(holder.mOtherMessage, animateX, animateY).setDuration(animDuration);
            // A pivot at the bottom edge makes the button shrink toward its base rather than its
            // center.
            holder.mOtherMessage.setPivotY(holder.mOtherMessage.getHeight());

            messageGone.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    holder.mOtherMessage.setVisibility(View.GONE);
                    holder.mNeedPay.setVisibility(View.VISIBLE);
                    // Marks mNeedPay as the pay prompt, so the left button cancels it and the
                    // right one calls onPayRequested.
                    holder.mNeedPay.setTag(PAY_GEM_TAG);
                    // Scale is restored while the button is GONE, so it shows at full size when it
                    // next becomes visible.
                    holder.mOtherMessage.setScaleX(1);
                    holder.mOtherMessage.setScaleY(1);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Disabled for the length of the swap, so it cannot be tapped again
                    // mid-animation.
                    holder.mOtherMessage.setEnabled(false);
                }
            });

            PropertyValuesHolder animateX2 = PropertyValuesHolder.ofFloat("scaleX", 0, 1f);
            PropertyValuesHolder animateY2 = PropertyValuesHolder.ofFloat("scaleY", 0, 1f);
            ObjectAnimator payShow = ObjectAnimator.ofPropertyValuesHolder(holder.mNeedPay, animateX2, animateY2).setDuration(120);

            // Two moves on mOtherLayout: first down by one button height over 200 ms, then to
            // messageButtonHeight - dialogRemoveHeight, e.g. 48 - 120 = -72, which lifts it 72 px
            // above its resting place to fit the prompt.
            ObjectAnimator buttonShift = ObjectAnimator.ofFloat(holder.mOtherLayout, "translationY", messageButtonHeight).setDuration(200);
            ObjectAnimator tipShow = ObjectAnimator.ofFloat(holder.mOtherLayout, "translationY", messageButtonHeight - dialogRemoveHeight).setDuration(120);

            payShow.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Recorded as the top of the drag range; the drag callback clamps the layout
                    // and scales mBottom relative to it.
                    settledY = holder.mOtherLayout.getY();
                    holder.mOtherMessage.setEnabled(true);
                    holder.mReportBtn.setEnabled(false);
                    holder.mOthersDel.setEnabled(false);
                    // From here the card can be dragged down to close the prompt, and the delete
                    // and report buttons are disabled.
                    holder.mDragerFrameLayout.setmIsDrager(true);
                }
            });

            animatorSet = null;
            animatorSet = new AnimatorSet();
            // Order: the message shrink and the slide down run together, the pay prompt grows
            // after the shrink, and the final rise follows the slide down.
            animatorSet.play(messageGone).with(buttonShift);
            animatorSet.play(payShow).after(messageGone);
            animatorSet.play(tipShow).after(buttonShift);

            if (!animatorSet.isRunning()) {
                animatorSet.start();
            }
        }
    }

    /**
     * Swaps the bottom area for the delete-friend confirmation, reusing the pay prompt view
     * mNeedPay tagged delete_friend, with cancel and OK labels on its side buttons.
     */
    private void showDeleteConfirm(final CardViewHolder holder, final OtherUserWrapper wrapper) {
        holder.mLeftTextView.setText(R.string.string_cancel);
        holder.mRightTextView.setText(R.string.string_ok);

        PropertyValuesHolder animateX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0);
        PropertyValuesHolder animateY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0);
        // Shrinks the whole mBottom, which at this point shows the unfriend button.
        ObjectAnimator deleteTip = ObjectAnimator.ofPropertyValuesHolder(holder.mBottom, animateX, animateY).setDuration(animDuration);
        holder.mBottom.setPivotY(holder.mBottom.getHeight());
        deleteTip.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the shrink, mBottom's contents are switched to the confirmation before its
                // scale is restored below.
                holder.mUnfriend.setVisibility(View.GONE);
                holder.mOtherMessage.setVisibility(View.GONE);
                holder.mNeedPay.setVisibility(View.VISIBLE);
                holder.mNeedPay.setTag(DELETE_FRIEND_TAG);

                holder.mBottom.setScaleX(1f);
                holder.mBottom.setScaleY(1f);
            }
        });

        PropertyValuesHolder animateX2 = PropertyValuesHolder.ofFloat("scaleX", 0, 1f);
        PropertyValuesHolder animateY2 = PropertyValuesHolder.ofFloat("scaleY", 0, 1f);
        ObjectAnimator payShow = ObjectAnimator.ofPropertyValuesHolder(holder.mNeedPay, animateX2, animateY2).setDuration(120);

        ObjectAnimator buttonShift = ObjectAnimator.ofFloat(holder.mOtherLayout, "translationY", messageButtonHeight).setDuration(animDuration);
        ObjectAnimator tipShow = ObjectAnimator.ofFloat(holder.mOtherLayout, "translationY", messageButtonHeight - dialogRemoveHeight).setDuration(120);

        payShow.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Re-enabled here because its click handler disabled it when the confirmation was
                // requested.
                holder.mUnfriend.setEnabled(true);
                // Refreshed because the layout now sits at the confirmation's height rather than
                // the unfriend prompt's.
                settledY = holder.mOtherLayout.getY();
            }
        });

        animatorSet = null;
        animatorSet = new AnimatorSet();
        animatorSet.play(deleteTip).with(buttonShift);
        animatorSet.play(payShow).after(deleteTip);
        animatorSet.play(tipShow).after(buttonShift);

        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    /**
     * Opens the report form in place of the message button; the form's height is only known after
     * it is laid out, so its final rise runs in a post once it becomes visible.
     */
    private void showReportPanel(final CardViewHolder holder, final OtherUserWrapper wrapper) {
        PropertyValuesHolder animateX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0);
        PropertyValuesHolder animateY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0);
        ObjectAnimator messageGone = ObjectAnimator.ofPropertyValuesHolder(holder.mOtherMessage, animateX, animateY).setDuration(animDuration);
        messageGone.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                holder.mOtherMessage.setVisibility(View.GONE);
                holder.mReportView.setVisibility(View.VISIBLE);

                holder.mOtherMessage.setScaleX(1);
                holder.mOtherMessage.setScaleY(1);
                // post runs after the next layout pass, when getMeasuredHeight reflects the now
                // visible form; e.g. a 48 px button and a 200 px form give translationY -152.
                holder.mReportView.post(new Runnable() {
                    @Override
                    public void run() {
                        setReportHeight(holder.mReportView.getMeasuredHeight());
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(holder.mOtherLayout, "translationY", messageButtonHeight - reportHeight).setDuration(120);
                        ofFloat.start();
                    }
                });
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The form's texts and visibility are reset on every open, since an earlier submit
                // leaves it showing the reporting or success text.
                holder.mReportAbove.setText(R.string.report_reason_bad);
                holder.mReportBelow.setText(R.string.report_reason_gender);
                holder.mReportTitle.setText(ResourceUtils.getString(R.string.report_title, wrapper.getAvailableName()));
                holder.mReportOptions.setVisibility(View.VISIBLE);
                holder.mReportingText.setVisibility(View.GONE);
                holder.mReportSuccess.setVisibility(View.GONE);

                // Both buttons stay off while the form is open; hideReportPanel or a drag to the
                // bottom enables them again.
                holder.mReportBtn.setEnabled(false);
                holder.mOthersDel.setEnabled(false);
                holder.mOtherMessage.setPivotY(holder.mOtherMessage.getHeight());
            }
        });

        PropertyValuesHolder animateX2 = PropertyValuesHolder.ofFloat("scaleX", 0, 1f);
        PropertyValuesHolder animateY2 = PropertyValuesHolder.ofFloat("scaleY", 0, 1f);
        ObjectAnimator reportShow = ObjectAnimator.ofPropertyValuesHolder(holder.mReportView, animateX2, animateY2).setDuration(120);
        reportShow.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Recorded as the top of the drag range for this panel.
                settledY = holder.mOtherLayout.getY();
                holder.mOtherMessage.setEnabled(true);
                holder.mOthersDel.setEnabled(false);
                holder.mDragerFrameLayout.setmIsDrager(true);
            }
        });

        ObjectAnimator buttonShift = ObjectAnimator.ofFloat(holder.mOtherLayout, "translationY", messageButtonHeight).setDuration(animDuration);

        animatorSet = null;
        animatorSet = new AnimatorSet();
        animatorSet.play(messageGone).with(buttonShift);
        animatorSet.play(reportShow).after(messageGone);
        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    private void hideReportPanel(final CardViewHolder holder, final CardActionListener actionListener) {
        // Bottom-edge pivots make both views scale toward their base.
        holder.mOtherMessage.setPivotY(holder.mOtherMessage.getHeight());
        holder.mReportView.setPivotY(holder.mReportView.getHeight());

        PropertyValuesHolder animateX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0);
        PropertyValuesHolder animateY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0);
        // Reverses showReportPanel: the form shrinks while the layout slides down, then the
        // message button grows and the layout returns to 0.
        ObjectAnimator reportHide = ObjectAnimator.ofPropertyValuesHolder(holder.mReportView, animateX, animateY).setDuration(animDuration);
        reportHide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                holder.mOtherMessage.setVisibility(View.VISIBLE);
                holder.mReportView.setVisibility(View.GONE);

                holder.mReportView.setScaleX(1f);
                holder.mReportView.setScaleY(1f);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Drag mode ends as soon as closing starts, so the card cannot be captured
                // mid-animation.
                holder.mDragerFrameLayout.setmIsDrager(false);
            }
        });

        PropertyValuesHolder animateX1 = PropertyValuesHolder.ofFloat("scaleX", 0, 1f);
        PropertyValuesHolder animateY1 = PropertyValuesHolder.ofFloat("scaleY", 0, 1f);
        ObjectAnimator messageShow = ObjectAnimator.ofPropertyValuesHolder(holder.mOtherMessage, animateX1, animateY1).setDuration(120);
        ObjectAnimator buttonShift = ObjectAnimator.ofFloat(holder.mOtherLayout, "translationY", messageButtonHeight).setDuration(animDuration);
        ObjectAnimator buttonShow = ObjectAnimator.ofFloat(holder.mOtherLayout, "translationY", 0).setDuration(120);
        buttonShow.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Delete and report become usable only once the layout is back at rest.
                holder.mOthersDel.setEnabled(true);
                holder.mReportBtn.setEnabled(true);
            }
        });

        animatorSet = null;
        animatorSet = new AnimatorSet();
        animatorSet.play(reportHide).with(buttonShift);
        animatorSet.play(messageShow).after(reportHide);
        animatorSet.play(buttonShow).after(buttonShift);
        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
        // Tracking runs right away, not after the animation; the user comes from the drag layout
        // tag set in bindCard.
        OtherUserWrapper user = (OtherUserWrapper) holder.mDragerFrameLayout.getTag();
        trackReportResult(user, actionListener);
    }

    /**
     * Sends one report_other event with the same three parameters to three trackers and hands an
     * equivalent ReportOtherEventData to the listener; it does nothing if user or listener is
     * null.
     */
    private void trackReportResult(final OtherUserWrapper user, final CardActionListener actionListener) {
        if (user == null || actionListener == null) {
            return;
        }
        // reported is an adapter field, so this is the value left by the most recent bind or
        // completed submit.
        String reportResult = reported ? "true" : "false";

        Map<String, String> param = new HashMap<>();
        param.put("result", reportResult);
        // The uid goes through GsonUtil.toJson, and the same string is reused for the event data
        // below.
        param.put("reported_uid", GsonUtil.toJson(user.getUid()));
        param.put("source", "history");
        AnalyticsTracker.getInstance().trackEvent("report_other", param);
        DwhAnalyticUtil.getInstance().trackEvent("report_other", param);
        EventTracker.getInstance().trackEvent("report_other", param);

        ReportOtherEventData reportOtherEventData = new ReportOtherEventData();
        reportOtherEventData.setReportUids(GsonUtil.toJson(user.getUid()));
        reportOtherEventData.setResult(reportResult);
        reportOtherEventData.setSource("history");

        actionListener.onReportEvent(reportOtherEventData);
    }

    /**
     * Shows the reporting text, then after 1500 ms the success text, then 200 ms later removes the
     * user from items and notifies the listener; both delays run on handler, so releaseCallbacks
     * cancels any pending step.
     */
    private void submitReport(final CardViewHolder holder, final OtherUserWrapper user, final CardActionListener actionListener, final String reason) {
        if (actionListener != null) {
            // onReportStart is sent before any view changes.
            actionListener.onReportStart();
        }
        holder.mReportOptions.setVisibility(View.GONE);
        holder.mReportSuccess.setVisibility(View.GONE);
        holder.mReportingText.setVisibility(View.VISIBLE);
        // Drag is turned off so the card cannot be closed while the report is in progress.
        holder.mDragerFrameLayout.setmIsDrager(false);
        holder.mReportView.post(new Runnable() {
            @Override
            public void run() {
                // Measured after the next layout, with the reporting text in place of the options;
                // reportHeight comes from showReportPanel, so the form must have been opened
                // first. E.g. 80 - 200 = -120 moves the layout to fit the shorter panel.
                setReportingHeight(holder.mReportView.getHeight());
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(holder.mOtherLayout, "translationY", reportingHeight - reportHeight).setDuration(120);
                if (!ofFloat.isRunning()) {
                    ofFloat.start();
                }
            }
        });
        // Show the success text, then drop the reported card from the list
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                holder.mReportOptions.setVisibility(View.GONE);
                holder.mReportingText.setVisibility(View.GONE);
                holder.mReportSuccess.setVisibility(View.VISIBLE);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Looked up again after the delay instead of using the holder position,
                        // since the list can change meanwhile; -1 means the user is already gone
                        // and nothing is removed.
                        int position = items.indexOf(user);
                        if (position >= 0) {
                            items.remove(position);
                            d(position);
                            // The count is the number of items now at or after position, e.g.
                            // removing index 2 from six items leaves five and passes 3.
                            a(position, items.size() - position);
                        }

                        if (actionListener != null) {
                            // Called even when position is -1, so listeners must accept that
                            // value.
                            actionListener.onReportSubmitted(user, reason, position);
                            actionListener.onReportFinished();
                            // Set after the listener calls, so trackReportResult for this card
                            // will send true.
                            reported = true;
                            // Once the last card is removed, onReportCancelled is also sent.
                            if (items.size() == 0) {
                                actionListener.onReportCancelled();
                            }
                        }
                    }
                }, 200);
            }
        }, 1500);
    }

    /**
     * Closes the pay prompt: mNeedPay shrinks while the layout slides down, then the message
     * button grows back and the layout returns to 0.
     */
    private void cancelPayPrompt(final CardViewHolder holder) {
        // The cancel button stays disabled until the layout is back at rest, so a second tap
        // cannot start another close.
        holder.mLeftTextView.setEnabled(false);
        holder.mDragerFrameLayout.setmIsDrager(false);
        PropertyValuesHolder animateX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0);
        PropertyValuesHolder animateY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0);
        ObjectAnimator payTipHide = ObjectAnimator.ofPropertyValuesHolder(holder.mNeedPay, animateX, animateY).setDuration(animDuration);
        // A bottom-edge pivot shrinks the prompt toward its base.
        holder.mNeedPay.setPivotY(holder.mNeedPay.getHeight());
        payTipHide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                holder.mOtherMessage.setVisibility(View.VISIBLE);
                holder.mNeedPay.setVisibility(View.GONE);

                holder.mNeedPay.setScaleX(1f);
                holder.mNeedPay.setScaleY(1f);
            }
        });

        PropertyValuesHolder animateX1 = PropertyValuesHolder.ofFloat("scaleX", 0, 1f);
        PropertyValuesHolder animateY1 = PropertyValuesHolder.ofFloat("scaleY", 0, 1f);
        ObjectAnimator messageShow = ObjectAnimator.ofPropertyValuesHolder(holder.mOtherMessage, animateX1, animateY1).setDuration(120);
        ObjectAnimator buttonShift = ObjectAnimator.ofFloat(holder.mOtherLayout, "translationY", messageButtonHeight).setDuration(animDuration);
        ObjectAnimator buttonShow = ObjectAnimator.ofFloat(holder.mOtherLayout, "translationY", 0).setDuration(120);
        buttonShow.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                holder.mLeftTextView.setEnabled(true);
                // Report was disabled when the pay prompt opened; it comes back only at the end.
                holder.mReportBtn.setEnabled(true);
                holder.mDragerFrameLayout.setmIsDrager(false);
            }
        });

        animatorSet = null;
        animatorSet = new AnimatorSet();
        animatorSet.play(payTipHide).with(buttonShift);
        animatorSet.play(messageShow).after(payTipHide);
        animatorSet.play(buttonShow).after(buttonShift);

        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    /**
     * Runs the same animation sequence as cancelPayPrompt on the delete confirmation; here drag
     * mode is turned off only at the end, and the gender label and the delete button are restored
     * as well.
     */
    private void cancelDeleteFriend(final CardViewHolder holder, final OtherUserWrapper wrapper) {
        holder.mLeftTextView.setEnabled(false);
        PropertyValuesHolder animateX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0);
        PropertyValuesHolder animateY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0);
        ObjectAnimator payTipHide = ObjectAnimator.ofPropertyValuesHolder(holder.mNeedPay, animateX, animateY).setDuration(animDuration);
        holder.mNeedPay.setPivotY(holder.mNeedPay.getHeight());
        payTipHide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                holder.mOtherMessage.setVisibility(View.VISIBLE);
                holder.mNeedPay.setVisibility(View.GONE);

                holder.mNeedPay.setScaleX(1f);
                holder.mNeedPay.setScaleY(1f);
            }
        });

        PropertyValuesHolder animateX1 = PropertyValuesHolder.ofFloat("scaleX", 0, 1f);
        PropertyValuesHolder animateY1 = PropertyValuesHolder.ofFloat("scaleY", 0, 1f);
        ObjectAnimator messageShow = ObjectAnimator.ofPropertyValuesHolder(holder.mOtherMessage, animateX1, animateY1).setDuration(120);
        ObjectAnimator buttonShift = ObjectAnimator.ofFloat(holder.mOtherLayout, "translationY", messageButtonHeight).setDuration(animDuration);
        ObjectAnimator buttonShow = ObjectAnimator.ofFloat(holder.mOtherLayout, "translationY", 0).setDuration(120);
        buttonShow.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                holder.mLeftTextView.setEnabled(true);
                // The message button still read cancel from the unfriend prompt, so its gender
                // label is restored here.
                holder.mOtherMessage.setText(wrapper.getGenderString());
                holder.mOthersDel.setEnabled(true);
                holder.mReportBtn.setEnabled(true);
                holder.mDragerFrameLayout.setmIsDrager(false);
            }
        });

        animatorSet = null;
        animatorSet = new AnimatorSet();
        animatorSet.play(payTipHide).with(buttonShift);
        animatorSet.play(messageShow).after(payTipHide);
        animatorSet.play(buttonShow).after(buttonShift);

        if (!animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    /**
     * Used only for a confirmed delete; position comes from getAdapterPosition at tap time and may
     * be RecyclerView.NO_POSITION when the holder's position is not known then.
     */
    private void notifyItemAction(OtherUserWrapper wrapper, int position) {
        if (listener != null) {
            listener.onItemAction(wrapper, position);
        }
    }

    /**
     * A null token removes every pending callback and message on this handler, including
     * submitReport's delayed steps.
     */
    public void releaseCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }

    public void setListener(CardActionListener listener) {
        this.listener = listener;
    }

    /**
     * An inner class, so its listeners can reach the adapter's fields and animation methods;
     * ButterKnife.bind in the constructor fills the annotated fields.
     */
    class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_other_profile)
        LinearLayout mOtherLayout;

        @BindView(R.id.iv_others_profile_avator)
        ImageView mOthersAvatar;

        @BindView(R.id.iv_others_profile_gender)
        ImageView mOthersGender;

        @BindView(R.id.iv_other_profile_del)
        ImageView mOthersDel;

        @BindView(R.id.tv_others_profile_user_name)
        TextView mOthersName;

        @BindView(R.id.tv_others_profile_age)
        TextView mOthersAge;

        @BindView(R.id.tv_others_profile_country)
        TextView mOthersCountry;

        @BindView(R.id.ll_other_profile_snap)
        LinearLayout mOtherSnap;

        @BindView(R.id.ll_other_profile_ins)
        LinearLayout mOtherIns;

        @BindView(R.id.btn_other_profile_message)
        TextView mOtherMessage;

        @BindView(R.id.iv_edit_profile_report)
        ImageView mReportBtn;

        @BindView(R.id.other_profile_need_pay)
        View mNeedPay;

        @BindView(R.id.other_profile_report)
        View mReportView;

        @BindView(R.id.ll_bottom)
        View mBottom;

        @BindView(R.id.iv_snapchat)
        ImageView mSnapchat;

        @BindView(R.id.iv_ins)
        ImageView mIns;

        @BindView(R.id.tv_common_confirm_with_title_description)
        TextView mDescriptionTextView;

        @BindView(R.id.tv_common_confirm_with_title_left)
        TextView mLeftTextView;

        @BindView(R.id.tv_common_confirm_with_title_right)
        TextView mRightTextView;

        @BindView(R.id.btn_unfriend)
        TextView mUnfriend;

        @BindView(R.id.tv_common_report_user_title)
        TextView mReportTitle;

        @BindView(R.id.tv_common_report_above)
        TextView mReportAbove;

        @BindView(R.id.tv_common_report_below)
        TextView mReportBelow;

        @BindView(R.id.ll_report_select_options)
        LinearLayout mReportOptions;

        @BindView(R.id.tv_report_cancel)
        TextView mReportCancel;

        @BindView(R.id.tv_common_reporting)
        TextView mReportingText;

        @BindView(R.id.tv_common_report_success)
        TextView mReportSuccess;

        @BindView(R.id.draglayout)
        DragerFrameLayout mDragerFrameLayout; // DragView parent

        CardViewHolder(View view) {
            super(view);
            // Fills every @BindView field and wires onDragerClick; it throws if the layout lacks
            // one of the ids.
            ButterKnife.bind(this, view);
        }

        /**
         * Tapping the content area reports a cancel; the listener must be set before any card is
         * tapped, since it is called without a null check.
         */
        @OnClick(R.id.rl_other_profile_content)
        public void onDragerClick() {
            listener.onReportCancelled();
        }


        /**
         * Fills the profile fields and installs every click handler and the drag callback for one
         * user; the handlers capture wrapper and canSendMessage, so a rebind replaces them with
         * ones for the new user.
         */
        public void bind(final OtherUserWrapper wrapper) {
            final boolean canSendMessage = wrapper.canSendMessage(currentUser);
            // Reset on each bind because the flag lives on the adapter and is shared by all cards.
            reported = false;
            Glide.with(context)
                    .load(wrapper.getAvatar())
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(OtherUserWrapper.getDefaultAvatar())
                    .into(mOthersAvatar);
            mOthersName.setText(wrapper.getAvailableName());
            mOthersAge.setText(String.valueOf(wrapper.getAge()));
            mOthersAge.setTextColor(ResourceUtils.getColor(wrapper.getGenderColorSelected()));
            mOthersCountry.setText(wrapper.getCountryOrCity(currentUser));
            mOthersGender.setBackgroundResource(wrapper.getGenderIconSelected());

            // Deferred until layout so getY is the laid-out position; e.g. Y 600 and a 48 px
            // button give dragMaxY 648.
            mOtherLayout.post(new Runnable() {
                @Override
                public void run() {
                    dragMaxY = mOtherLayout.getY() + messageButtonHeight;
                }
            });

            if (wrapper.isFriendWithCurrentUser()) {
                // Official accounts get the listener too, but the button is hidden.
                mOthersDel.setVisibility(wrapper.isOfficalAccount() ? View.GONE : View.VISIBLE);
                mOthersDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignored while any panel holds drag mode.
                        if (mDragerFrameLayout.isDrager()) {
                            return;
                        }

                        PropertyValuesHolder animateX = PropertyValuesHolder.ofFloat("scaleX", 0, 1f);
                        PropertyValuesHolder animateY = PropertyValuesHolder.ofFloat("scaleY", 0, 1f);
                        ObjectAnimator deleteShow = ObjectAnimator.ofPropertyValuesHolder(mUnfriend, animateX, animateY).setDuration(120);
                        deleteShow.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                mDragerFrameLayout.setmIsDrager(true);
                                // The unfriend prompt's settled height becomes the top of the drag
                                // range.
                                settledY = mOtherLayout.getY();
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                mUnfriend.setVisibility(View.VISIBLE);
                                // The unfriend click listener is reinstalled each time the prompt
                                // opens.
                                mUnfriend.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mUnfriend.setEnabled(false);
                                        showDeleteConfirm(CardViewHolder.this, wrapper);
                                    }
                                });
                                // The scale origin sits half of dragerWidth across and
                                // messageButtonHeight down from the prompt's top.
                                mUnfriend.setPivotY(messageButtonHeight);
                                mUnfriend.setPivotX(dragerWidth / 2);

                                mOthersDel.setEnabled(false);
                                mReportBtn.setEnabled(false);
                                // The message button now reads cancel; its click handler sees drag
                                // mode and calls hideUnfriendConfirm.
                                mOtherMessage.setText(context.getString(R.string.string_cancel));
                            }
                        });

                        // Slides the layout up by collapsedOffset to make room for the prompt.
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(mOtherLayout, "translationY", -collapsedOffset).setDuration(120);
                        animatorSet = null;
                        animatorSet = new AnimatorSet();
                        animatorSet.play(deleteShow).with(ofFloat);

                        if (!animatorSet.isRunning()) {
                            animatorSet.start();
                        }
                    }
                });
            } else {
                mOthersDel.setVisibility(View.GONE);
                mOthersDel.setOnClickListener(null);
            }

            // An empty or null id disables both the icon and its row; the Instagram listener goes
            // on the icon, the Snapchat one on the row.
            if (TextUtils.isEmpty(wrapper.getInstagramId())) {
                mIns.setEnabled(false);
                mOtherIns.setEnabled(false);
            } else {
                mOtherIns.setEnabled(true);
                mIns.setEnabled(true);
                mIns.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.openInstagram(context, wrapper.getInstagramId());
                    }
                });
            }

            if (TextUtils.isEmpty(wrapper.getSnapchatId())) {
                mSnapchat.setEnabled(false);
                mOtherSnap.setEnabled(false);
            } else {
                mSnapchat.setEnabled(true);
                mOtherSnap.setEnabled(true);
                mOtherSnap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.openSnapchat(context, wrapper.getSnapchatId());
                    }
                });
            }

            mOtherMessage.setText(wrapper.getGenderString());
            // Blue when messaging is allowed, orange when a tap leads to the pay prompt.
            mOtherMessage.setBackgroundResource(
                    canSendMessage ?
                            R.drawable.selector_common_14dp_blue_primary :
                            R.drawable.selector_common_14dp_orange_primary);

            mOtherMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The unfriend prompt is the only panel that leaves this button visible, so in
                    // drag mode the tap closes that prompt instead of messaging.
                    if (mDragerFrameLayout.isDrager()) {
                        hideUnfriendConfirm(CardViewHolder.this, wrapper);
                    } else {
                        onMessageClick(CardViewHolder.this, wrapper, wrapper.getCombinedConversationWrapper(), canSendMessage);
                    }
                }
            });

            mLeftTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set by the opening animation decides which prompt this button
                    // cancels; with no tag nothing happens.
                    String tag = (String) mNeedPay.getTag();
                    if (PAY_GEM_TAG.equals(tag)) {
                        cancelPayPrompt(CardViewHolder.this);
                    }

                    if (DELETE_FRIEND_TAG.equals(tag)) {
                        cancelDeleteFriend(CardViewHolder.this, wrapper);
                    }
                }
            });

            mRightTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = (String) mNeedPay.getTag();
                    // The pay request goes straight to the listener; the delete goes through
                    // notifyItemAction with the holder's current position.
                    if (PAY_GEM_TAG.equals(tag) && listener != null) {
                        listener.onPayRequested(wrapper);
                    }

                    if (DELETE_FRIEND_TAG.equals(tag)) {
                        notifyItemAction(wrapper, getAdapterPosition());
                    }
                }
            });

            mReportBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The report form opens only when no panel is open.
                    if (!mDragerFrameLayout.isDrager()) {
                        showReportPanel(CardViewHolder.this, wrapper);
                    }
                }
            });

            mReportCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideReportPanel(CardViewHolder.this, listener);
                }
            });

            mReportAbove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reason string handed to onReportSubmitted: behavior for the upper
                    // option, gender for the lower.
                    submitReport(CardViewHolder.this, wrapper, listener, "behavior");
                }
            });

            mReportBelow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitReport(CardViewHolder.this, wrapper, listener, "gender");
                }
            });

            final OtherUserWrapper captureWrapper = wrapper;
            // Drag callback: mOtherLayout moves only vertically, between its captured top and that
            // top plus dragMaxY - settledY, and only while drag mode is on.
            mDragerFrameLayout.setDragHelper(new ViewDragHelper.Callback() {
                // Top of mOtherLayout at the first capture after a close, reused by later
                // captures; 0 marks it unset, so a real top of 0 is read again on each capture.
                int originY = 0;

                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    if (child == mOtherLayout) {
                        dragOrigin.x = mOtherLayout.getLeft();
                        if (originY == 0) {
                            originY = mOtherLayout.getTop();
                            dragOrigin.y = originY;
                        } else {
                            dragOrigin.y = originY;
                        }
                        // Capture is refused unless a panel has turned drag mode on.
                        return mDragerFrameLayout.isDrager();
                    }
                    return false;
                }

                @Override
                public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                    if (changedView == mOtherLayout) {
                        // Scale is 1 at settledY and falls to 0 at dragMaxY; e.g. settledY 500,
                        // dragMaxY 648 and Y 574 give 74 / 148 = 0.5.
                        float s = (dragMaxY - changedView.getY()) / (dragMaxY - settledY);
                        mBottom.setScaleX(s);
                        mBottom.setScaleY(s);
                    }
                }

                @Override
                public int clampViewPositionVertical(View child, int top, int dy) {
                    final int topBound = dragOrigin.y;
                    // Allows a downward drag of at most dragMaxY - settledY px from the origin,
                    // truncated to int, and no upward drag.
                    final int bottomBound = dragOrigin.y + (int) (dragMaxY - settledY);
                    return Math.min(Math.max(top, topBound), bottomBound);
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    // Left is pinned to the origin, so horizontal movement is ignored.
                    return dragOrigin.x;
                }

                @Override
                public void onViewReleased(View releasedChild, float xvel, float yvel) {
                    // Released at the bottom: close the open panel and bring the message button back
                    if (Math.abs(mOtherLayout.getY() - dragMaxY) < 2) {
                        // Reached when the release lands within 2 px of dragMaxY; clearing originY
                        // makes the next capture read the top again.
                        originY = 0;
                        mDragerFrameLayout.setmIsDrager(false);

                        PropertyValuesHolder animateX = PropertyValuesHolder.ofFloat("scaleX", 0, 1f);
                        PropertyValuesHolder animateY = PropertyValuesHolder.ofFloat("scaleY", 0, 1f);
                        // Grows the message button back from scale 0 while the layout slides from
                        // one button height down to 0.
                        ObjectAnimator obstinateGone = ObjectAnimator.ofPropertyValuesHolder(mOtherMessage, animateX, animateY).setDuration(animDuration);
                        obstinateGone.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Only friends get delete re-enabled and the gender label
                                // restored.
                                if (captureWrapper.isFriendWithCurrentUser()) {
                                    mOthersDel.setEnabled(true);
                                    mOtherMessage.setText(captureWrapper.getGenderString());
                                }
                                mReportBtn.setEnabled(true);
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                mNeedPay.setVisibility(View.GONE);
                                mReportView.setVisibility(View.GONE);
                                mUnfriend.setVisibility(View.GONE);
                                mOtherMessage.setVisibility(View.VISIBLE);

                                mBottom.setScaleX(1f);
                                mBottom.setScaleY(1f);
                                // Jumps the layout to one button height down, so the slide to 0
                                // starts there wherever it was released.
                                mOtherLayout.setTranslationY(messageButtonHeight);
                                mOtherMessage.setPivotY(mOtherMessage.getHeight());
                            }
                        });
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(mOtherLayout, "translationY", 0).setDuration(animDuration);
                        animatorSet = null;
                        animatorSet = new AnimatorSet();
                        animatorSet.play(obstinateGone).with(ofFloat);
                        if (!animatorSet.isRunning()) {
                            animatorSet.start();
                        }
                    } else if (mDragerFrameLayout.getDragHelper() != null) {
                        // Any other release snaps the layout back to the captured origin, and
                        // invalidate schedules the redraw for that settle.
                        mDragerFrameLayout.getDragHelper().settleCapturedViewAt(dragOrigin.x, dragOrigin.y);
                        mDragerFrameLayout.invalidate();
                    }
                }

                @Override
                public int getViewVerticalDragRange(View child) {
                    // A non-zero range lets ViewDragHelper treat the child as vertically
                    // draggable.
                    return (int) (dragMaxY - settledY);
                }
            });
        }
    }

    /**
     * Receives card actions from the adapter; after a submit, onReportStart, onReportSubmitted and
     * onReportFinished come in that order, with onReportCancelled after them when the last card
     * was removed.
     */
    public interface CardActionListener {
        void onReportStart();

        /**
         * Sent when OK is tapped on the pay prompt.
         */
        void onPayRequested(OtherUserWrapper user);

        /**
         * Sent only from OK on the delete confirmation.
         */
        void onItemAction(OtherUserWrapper user, int actionCardPosition);

        /**
         * actionCardPosition is the index the user was removed from, or -1 if the user was already
         * gone from items.
         */
        void onReportSubmitted(OtherUserWrapper user, String reason, int actionCardPosition);

        /**
         * Fired when the report form closes through its cancel button, or when a card is detached
         * while its form is showing.
         */
        void onReportEvent(ReportOtherEventData reportOtherEventData);

        void onReportFinished();

        /**
         * Also sent when the card's content area is tapped.
         */
        void onReportCancelled();
    }
}
