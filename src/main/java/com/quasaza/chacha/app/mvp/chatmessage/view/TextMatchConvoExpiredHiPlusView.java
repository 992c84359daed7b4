/*
 * Drives the panel shown for an expired text-match conversation, which offers to delete the
 * conversation or to recover it for a price loaded from app config. The constructor binds the
 * views and click handlers. showRecoverInfo fills the price line and a title-plus-body message,
 * and clicks go to a Listener set through setListener. A recover click disables its button and
 * passes along the price stored by showRecoverInfo, and the button stays unclickable until
 * enableRecoverButton is called. destroy hides the panel and drops rootView, after which show and
 * hide do nothing.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.view.DefaultCommonButton;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class TextMatchConvoExpiredHiPlusView implements BaseChatMessageView {
    /**
     * Becomes null after destroy; show and hide check for that and return early.
     */
    private View rootView;
    private Listener listener;

    @BindView(R.id.tv_delete_conver)
    TextView mtvDeleteConvo;

    @BindView(R.id.tv_get_back_gems_tip_left)
    TextView mTvGetBackGemsTipLeft;

    @BindView(R.id.tv_get_back_gems_tip_center)
    TextView mTvGetBackGemsTipCenter;

    @BindView(R.id.tv_get_back_gems_tip_right)
    TextView mTvGetBackGemsTipRight;

    @BindView(R.id.tv_get_back_content)
    TextView mTvGetBackContent;

    @BindView(R.id.bt_recover_convo)
    DefaultCommonButton mBtRecoverConvo;

    /**
     * Title ids for buildRecoverText: index 0 is formatted with a day count, index 1 with a
     * message count, and either one is picked at random when both thresholds hold.
     */
    private List<Integer> titleIds = Arrays.asList(2131952926, 2131952928);

    /**
     * Body-line ids used for gender "M": index 1 is the fixed choice when isPart is false, and
     * otherwise either entry is picked at random.
     */
    private List<Integer> maleIds = Arrays.asList(2131952930, 2131952932);

    /**
     * Same role as maleIds, but used for gender "F".
     */
    private List<Integer> femaleIds = Arrays.asList(2131952929,
            2131952931);

    /**
     * Price sent with the recover click. It stays 0 until showRecoverInfo loads a config price,
     * and it keeps its last value if a later call finds no config.
     */
    private int hiPlusPrice = 0;

    public TextMatchConvoExpiredHiPlusView(View rootView){
        this.rootView = rootView;
        // ButterKnife.bind runs the matching _ViewBinding constructor, so after this line the
        // @BindView fields are set and the @OnClick handlers are wired.
        ButterKnife.bind(this, rootView);
    }

    public void show(){
        if(this.rootView == null){
            return;
        }
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide(){
        if(this.rootView == null){
            return;
        }
        rootView.setVisibility(View.GONE);
    }

    // The title line depends on whether the convo is at least 3 days old and/or has at least 10 messages
    public String buildRecoverText(long lastTime, int matchConvoMessageCount, boolean isPart, String gender){
        // For example, a lastTime five days back with 4 messages gives days 5 and isMsg false, so
        // the days-only branch formats title 0 with 5 and appends a body line.
        long days = TimeUtil.getPassedDays(lastTime);
        boolean isMsg = matchConvoMessageCount >= 10;
        // When both thresholds hold, the title is read with getString and gets no format
        // arguments.
        if(days >= 3 && isMsg){
            if("F".equals(gender)){
                if(isPart){
                    // A new Random is created for each pick, and nextInt(size) yields 0 or 1 for
                    // these two-entry lists.
                    return ResourceUtil.getString(titleIds.get(new Random().nextInt(titleIds.size()))) + "\n" + ResourceUtil.getString(femaleIds.get(new Random().nextInt(femaleIds.size())));
                }else {
                    return ResourceUtil.getString(titleIds.get(new Random().nextInt(titleIds.size()))) + "\n" + ResourceUtil.getString(femaleIds.get(1));
                }
            }else if("M".equals(gender)){
                if(isPart){
                    return ResourceUtil.getString(titleIds.get(new Random().nextInt(titleIds.size()))) + "\n" + ResourceUtil.getString(maleIds.get(new Random().nextInt(maleIds.size())));
                }else {
                    return ResourceUtil.getString(titleIds.get(new Random().nextInt(titleIds.size()))) + "\n" + ResourceUtil.getString(maleIds.get(1));
                }
            }
        }else if(days >= 3){
            if("F".equals(gender)){
                if(isPart){
                    return ResourceUtil.getFormatString(titleIds.get(0), days) + "\n" + ResourceUtil.getString(femaleIds.get(new Random().nextInt(femaleIds.size())));
                }else {
                    return ResourceUtil.getFormatString(titleIds.get(0), days) + "\n" + ResourceUtil.getString(femaleIds.get(1));
                }
            }else if("M".equals(gender)){
                if(isPart){
                    return ResourceUtil.getFormatString(titleIds.get(0), days) + "\n" + ResourceUtil.getString(maleIds.get(new Random().nextInt(maleIds.size())));
                }else {
                    return ResourceUtil.getFormatString(titleIds.get(0), days) + "\n" + ResourceUtil.getString(maleIds.get(1));
                }
            }
        }else if(isMsg){
            if("F".equals(gender)){
                if(isPart){
                    return ResourceUtil.getFormatString(titleIds.get(1), matchConvoMessageCount) + "\n" + ResourceUtil.getString(femaleIds.get(new Random().nextInt(femaleIds.size())));
                }else {
                    return ResourceUtil.getFormatString(titleIds.get(1),  matchConvoMessageCount) + "\n" + ResourceUtil.getString(femaleIds.get(1));
                }
            }else if("M".equals(gender)){
                if(isPart){
                    return ResourceUtil.getFormatString(titleIds.get(1),  matchConvoMessageCount) + "\n" + ResourceUtil.getString(maleIds.get(new Random().nextInt(maleIds.size())));
                }else {
                    return ResourceUtil.getFormatString(titleIds.get(1),  matchConvoMessageCount) + "\n" + ResourceUtil.getString(maleIds.get(1));
                }
            }
        }else {
            // With neither threshold met, only the body line is returned, with no title and no
            // newline.
            if("F".equals(gender)){
                if(isPart){
                    return ResourceUtil.getString(femaleIds.get(new Random().nextInt(femaleIds.size())));
                }else {
                    return ResourceUtil.getString(femaleIds.get(1));
                }
            }else if("M".equals(gender)){
                if(isPart){
                    return ResourceUtil.getString(maleIds.get(new Random().nextInt(maleIds.size())));
                }else {
                    return ResourceUtil.getString(maleIds.get(1));
                }
            }
        }
        // Reached whenever gender is neither "F" nor "M", including null, whatever the day and
        // message counts are.
        return "";
    }

    public void showRecoverInfo(AppConfigInformation configInformation, long lastTime, int matchConvoMessageCount, boolean isPart, String gender){
        // Without config or a recover price nothing is changed, so the views keep any earlier text
        // and hiPlusPrice keeps its earlier value.
        if(configInformation != null && configInformation.getTextMatchConvoRecoverPrice() != null){
            int original = configInformation.getTextMatchConvoRecoverPrice().getOriginal();
            hiPlusPrice = configInformation.getTextMatchConvoRecoverPrice().getHiPlusPrice();
            mTvGetBackGemsTipLeft.setText("[gem] ");
            mTvGetBackGemsTipCenter.setText(String.valueOf(original));
            // setFlags adds strike-through to the paint's existing flags.
            mTvGetBackGemsTipCenter.getPaint().setFlags(mTvGetBackGemsTipCenter.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The leading space separates the struck-through original price from this one.
            mTvGetBackGemsTipRight.setText(" " + hiPlusPrice);
            SpannableUtil.applySpannable(mTvGetBackGemsTipLeft);
            String text = buildRecoverText(lastTime, matchConvoMessageCount, isPart, gender);
            mTvGetBackContent.setText(text);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        hide();
        // After this, show and hide return early, but the bound view fields still hold their
        // views.
        rootView = null;
    }

    public void enableRecoverButton(){
        // Undoes the setClickable(false) done by a recover click, so the user can tap recover
        // again.
        mBtRecoverConvo.setClickable(true);
    }

    @OnClick(R.id.tv_delete_conver)
    public void onConvoDeleteClick(){
        // Without a listener the click is ignored and nothing else changes.
        if(listener != null){
            listener.onDeleteClick();
        }
    }

    @OnClick(R.id.bt_recover_convo)
    public void onRecoverConvoClick(){
        if(listener != null){
            // Disabling the button before notifying the listener blocks repeat recover taps until
            // enableRecoverButton runs; with no listener the button stays enabled.
            mBtRecoverConvo.setClickable(false);
            listener.onRecoverClick(hiPlusPrice);
        }
    }

    /**
     * Implemented by TextMatchConvoDeleteHiPlusViewListener, which forwards both calls to the
     * presenter.
     */
    public interface Listener{
        void onDeleteClick();
        void onRecoverClick(int price);
    }
}
