/*
 * Lets the user build a one-line introduction from four emoji, picked one at a time from an emoji
 * pager panel owned by the hosting slide activity. The result is saved through IntroducePresenter.
 * mEmojiCount tracks how many of the four edit boxes are filled; the picker listener raises or
 * lowers it and turns the save button blue only when all four are filled. The pager, seek bar,
 * save button and panel container all belong to the activity, so the panel is shown when the view
 * is created and hidden on view destroy or clear. A save disables the button until the presenter
 * reports success or failure.
 */
package com.quasaza.chacha.app.mvp.introduce;

import android.os.Bundle;
import android.support.text.emoji.widget.EmojiAppCompatEditText;
import android.support.text.emoji.widget.EmojiAppCompatTextView;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.introduce.adapter.EmojiAdapter;
import com.quasaza.chacha.app.mvp.slideleft.SlideLeftFragment;
import com.quasaza.chacha.app.util.KeyboardHelper;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.util.ScreenUtils;
import com.quasaza.chacha.app.view.CustomTitleView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OneLineIntroduceFragment extends SlideLeftFragment implements View.OnTouchListener, IntroduceContract.IntroduceView {
    private static final Logger LOG = LoggerFactory.getLogger(OneLineIntroduceFragment.class);

    private FrameLayout mEmojiContainer;
    private ViewPager mEmojiPager;
    private SeekBar mSeekBar;
    private TextView mSaveButton;
    /**
     * Number of filled boxes, kept between 0 and 4; box N holds the Nth pick, and a delete empties
     * box mEmojiCount.
     */
    private int mEmojiCount = 0;
    /**
     * Created in onCreateView and released in onDestroyView.
     */
    private KeyboardHelper mKeyboardHelper;

    @BindView(R.id.custom_set_username_title)
    CustomTitleView mCustomTitleView;
    @BindView(R.id.rl__one_line_introduce_fragment)
    RelativeLayout mRelativeLayout;

    @BindView(R.id.edit_emojicon1_one_line_introduce_fragment)
    EmojiAppCompatEditText mEmojiEditText1;
    @BindView(R.id.edit_emojicon2_one_line_introduce_fragment)
    EmojiAppCompatEditText mEmojiEditText2;
    @BindView(R.id.edit_emojicon3_one_line_introduce_fragment)
    EmojiAppCompatEditText mEmojiEditText3;
    @BindView(R.id.edit_emojicon4_one_line_introduce_fragment)
    EmojiAppCompatEditText mEmojiEditText4;
    @BindView(R.id.ej_tv_one_line_introduce_fragment)
    EmojiAppCompatTextView mEmojiText;

    /**
     * Back leaves the screen and wipes the boxes; the right button only wipes them, so the four
     * picks can start over.
     */
    private CustomTitleView.NavigationListener mTitleListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onLeftClick() {
            goBack();
            clearEmojis();
        }

        @Override
        public void onRightClick() {
            clearEmojis();
        }
    };

    /**
     * Created in onCreate and nulled in onDestroy, so it survives view recreation.
     */
    private IntroducePresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new IntroducePresenter(getActivity(), this);
        mPresenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mKeyboardHelper = KeyboardHelper.create(getActivity());

        View view = inflater.inflate(R.layout.fragment_one_line_introduce, container, false);
        ButterKnife.bind(this, view);

        // The root consumes every touch because onTouch returns true, so taps do not reach views
        // beneath this fragment.
        view.setOnTouchListener(this);
        mCustomTitleView.setOnNavigationListener(mTitleListener);
        getSlideActivity().showEmojiPanel();


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mEmojiContainer = getSlideActivity().getEmojiContainer();
        mEmojiPager = getSlideActivity().getEmojiPager();
        mSeekBar = getSlideActivity().getEmojiSeekBar();
        mSaveButton = getSlideActivity().getSaveButton();
        // The save button is shared with the activity, so its color is reset from the retained
        // count; a view recreated with count 4 and box four filled shows blue.
        if(mEmojiCount == 4 && (mEmojiEditText4.length() > 0) ) {
            mSaveButton.setBackgroundColor(ResourceUtils.getColor(R.color.blue_primary));
        }else {
            mSaveButton.setBackgroundColor(ResourceUtils.getColor(R.color.gray_primary));
        }

        mEmojiText.setText("\ud83d\ude0b\ud83d\udcf1\ud83d\udc6b\ud83d\udc4f");
        mKeyboardHelper.attach(mEmojiEditText2, mEmojiEditText1, mEmojiContainer);
        setupEmojiPicker();
        setupSaveButton();

        resizeLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    public void onStop() {
        mPresenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Guarded because the helper exists only once onCreateView has run.
        if(mKeyboardHelper != null) {
            mKeyboardHelper.release();
        }
        super.onDestroyView();
        // The emoji panel shown in onCreateView belongs to the activity, so it is hidden here when
        // this view goes away.
        getSlideActivity().hideEmojiPanel();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        mPresenter = null;
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Sets the layout height to the screen height minus 370dp; on a 1920px screen at density 3
     * that is 1920 - 1110 = 810px.
     */
    public void resizeLayout() {
        int h = ScreenUtils.getScreenHeight();
        ViewGroup.LayoutParams param = mRelativeLayout.getLayoutParams();
        param.height = h - DensityUtil.dp2px(370.0F);
        mRelativeLayout.setLayoutParams(param);
    }

    private void setupEmojiPicker() {
        EmojiAdapter adapter = new EmojiAdapter(getActivity());
        mEmojiPager.setAdapter(adapter);
        adapter.setEmojiListener(new EmojiAdapter.EmojiListener() {
            @Override
            public void onEmojiSelected(String emoji) {
                // The adapter sends "del" for backspace. The key event goes to the box at the
                // current count, so with count 3 box three gets the delete and the count drops to
                // 2.
                if("del".equals(emoji)) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    LOG.debug("onEmojiconBackspaceClicked()  emojiCount = {}", mEmojiCount);
                    switch (mEmojiCount) {
                        case 1:
                            mEmojiEditText1.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                            break;
                        case 2:
                            mEmojiEditText2.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                            break;
                        case 3:
                            mEmojiEditText3.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                            break;
                        case 4:
                            mEmojiEditText4.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                            break;
                        default:
                            break;
                    }
                    // Clamped at zero, so a delete with nothing filled leaves the count at 0 and
                    // the next pick goes to box one.
                    mEmojiCount--;
                    if(mEmojiCount <= 0) {
                        mEmojiCount = 0;
                    }
                    // Blue means save is possible; it needs a count of 4 and a non-empty last box.
                    if(mEmojiCount == 4 && (mEmojiEditText4.length() > 0)) {
                        mSaveButton.setBackgroundColor(ResourceUtils.getColor(R.color.blue_primary));
                    }else {
                        mSaveButton.setBackgroundColor(ResourceUtils.getColor(R.color.gray_primary));
                    }
                }   else {
                    // A pick fills the next box: with count 2, the count becomes 3 and box three
                    // gets the emoji only if it is empty. At 4 the count stays 4, and since box
                    // four is already full, further picks are ignored.
                    mEmojiCount++;
                    if(mEmojiCount >= 4 ) {
                        mEmojiCount = 4;
                    }
                    LOG.debug("onEmojiconClicked()  emojiCount = {}", mEmojiCount);
                    switch (mEmojiCount) {
                        case 1:
                            if(mEmojiEditText1.length() == 0) {
                                mEmojiEditText1.append(emoji);
                            }
                            break;
                        case 2:
                            if(mEmojiEditText2.length() == 0)
                                mEmojiEditText2.append(emoji);
                            break;
                        case 3:
                            if(mEmojiEditText3.length() == 0)
                                mEmojiEditText3.append(emoji);
                            break;
                        case 4:
                            if(mEmojiEditText4.length() == 0)
                                mEmojiEditText4.append(emoji);
                            break;
                        default:
                            break;
                    }
                    if(mEmojiCount == 4 && (mEmojiEditText4.length() > 0)) {
                        mSaveButton.setBackgroundColor(ResourceUtils.getColor(R.color.blue_primary));
                    }else {
                        mSaveButton.setBackgroundColor(ResourceUtils.getColor(R.color.gray_primary));
                    }
                }
            }
        });
        // Starts on the first page before the adapter links the seek bar to the pager.
        mEmojiPager.setCurrentItem(0);
        adapter.attachSeekBar(mEmojiPager, mSeekBar);
    }

    /**
     * Empties all four boxes, resets the count so the next pick lands in box one, and hides the
     * activity's emoji panel.
     */
    public void clearEmojis() {
        mEmojiEditText1.setText("");
        mEmojiEditText2.setText("");
        mEmojiEditText3.setText("");
        mEmojiEditText4.setText("");
        mEmojiCount = 0;
        getSlideActivity().hideEmojiPanel();
    }

    /**
     * Replaces whatever listener the shared save button had; a tap sends nothing unless the count
     * is 4.
     */
    public void setupSaveButton() {
        mSaveButton.setClickable(true);
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOG.debug("onSaveClicked()  emojiCount = {}", mEmojiCount);
                if(mEmojiCount == 4) {
                    // Stays disabled until onSaveCompleted or onSaveFailed re-enables it, so
                    // repeated taps cannot send the same save twice.
                    mSaveButton.setClickable(false);
                    String edit1 = mEmojiEditText1.getText().toString();
                    String edit2 = mEmojiEditText2.getText().toString();
                    String edit3 = mEmojiEditText3.getText().toString();
                    String edit4 = mEmojiEditText4.getText().toString();
                    // The boxes are joined in order, so boxes a, b, c, d give abcd.
                    String emojis = edit1 + edit2 + edit3 + edit4;
                    mPresenter.saveIntroduce(emojis);
                    LOG.debug("onSaveClicked()  edit1 = {}, edit2 = {}, edit3 = {}, edit4 = {}", edit1, edit2, edit3, edit4);
                }
            }
        });
    }


    @Override
    public void onSaveCompleted() {
        mSaveButton.setClickable(true);
        goBack();
        getSlideActivity().refreshIntroduce();
        clearEmojis();
    }

    @Override
    public void onSaveFailed() {
        mSaveButton.setClickable(true);
    }
}
