/*
 * Manages the text-match panel's layout state. resetMatch restores the content's default bottom
 * margin, clears the held message list, empties and hides the matched user's container, and hides
 * the root; destroy only calls resetMatch. updateBottomMargin sets the content's bottom margin,
 * treating 0 as a request for the default, and for any other value scrolls the message list to its
 * last item.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.TextModeMessage;
import com.quasaza.chacha.app.mvp.discover.adapter.TextModeAdapter;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.MarginUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextMatchView implements BaseDiscoverView {
    private static final Logger LOG = LoggerFactory.getLogger(TextMatchView.class);

    private View mRootView;
    private List<TextModeMessage> mMessages;
    private TextModeAdapter mMessageAdapter;
    @BindView(R.id.ll_discover_text_match_content)
    View mMatchContent;
    @BindView(R.id.ll_discover_text_match_video_content)
    View mVideoContent;
    @BindView(R.id.fl_discover_text_match_self)
    FrameLayout mSelfView;
    @BindView(R.id.fl_discover_text_match_user)
    FrameLayout mMatchUserView;
    @BindView(R.id.recycle_discover_text_match_message_view)
    RecyclerView mMessageView;
    @BindView(R.id.tv_discover_text_match_no_message_info)
    View mNoMessageView;

    //default margin bottom for match content
    private static final int mDefaultBottomMargin = DensityUtil.dpToPx(118.0F);


    public void resetMatch(){
        updateBottomMargin(0);
        if (mMessages != null) {
            mMessages.clear();
        }
        // This step has no null check, so resetMatch needs the views to be bound.
        mMatchUserView.removeAllViews();
        mMatchUserView.setVisibility(View.GONE);
        if (mRootView != null) {
            mRootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroy() {
        resetMatch();
    }

    public void updateBottomMargin(int bottomMargin){
        if (mMatchContent != null) {
            // Zero means reset: updateBottomMargin(0) applies mDefaultBottomMargin, while
            // updateBottomMargin(300) applies 300 and scrolls the list.
            if (bottomMargin == 0) {
                MarginUtil.setMargins(mMatchContent, 0, 0, 0, mDefaultBottomMargin);
            } else {
                MarginUtil.setMargins(mMatchContent, 0, 0, 0, bottomMargin);
                // Posted so the scroll runs after the new margin has been laid out; the checks
                // inside cover the view being unbound or no adapter being set by then. With 5
                // items it scrolls to position 4.
                mMessageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mMessageView != null && mMessageAdapter != null){
                            mMessageView.scrollToPosition(mMessageAdapter.getItemCount() - 1);
                        }
                    }
                });
            }
        }
    }
}
