/*
 * Hosts the tutorial: it creates the presenter, connects one TutorialFragment to it, and places
 * that fragment in a VerticalViewPager through TutorialPagerAdapter with a page-change listener.
 * Swiping starts disabled, and the fragment turns it on and off through setSwipeEnabled. The back
 * key does nothing while this screen is shown.
 */
package com.quasaza.chacha.app.mvp.tutorial;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseActivity2;
import com.quasaza.chacha.app.mvp.tutorial.adapter.TutorialPagerAdapter;
import com.quasaza.chacha.app.mvp.tutorial.fragment.TutorialFragment;
import com.quasaza.chacha.app.mvp.tutorial.fragment.TutorialPageState;
import com.quasaza.chacha.app.mvp.tutorial.listener.TutorialPageChangeListener;
import com.quasaza.chacha.app.view.VerticalViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TutorialActivity extends BaseActivity2 {
    private static final Logger logger = LoggerFactory.getLogger(TutorialActivity.class);

    private TutorialContract.TutorialPresenter presenter;

    @BindView(R.id.vp_tutorial_main_content)
    VerticalViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tutorial);
        ButterKnife.bind(this);

        presenter = new TutorialPresenterImpl();

        setupViewPager();
    }

    /**
     * setPresenter runs before attach and before the fragment is handed to the adapter, because it
     * also builds the TutorialFlow that the fragment's lifecycle methods read.
     */
    private void setupViewPager() {
        TutorialFragment mainView = new TutorialFragment();
        mainView.setPresenter(presenter);
        presenter.attach(this, mainView);

        TutorialPageState pageState = new TutorialPageState();
        TutorialPagerAdapter adapter = new TutorialPagerAdapter(getSupportFragmentManager(), mainView, pageState);
        mViewPager.setAdapter(adapter);

        TutorialPageChangeListener pageListener = new TutorialPageChangeListener(mViewPager);
        mViewPager.setOnPageChangeListener(pageListener);

        // Paging stays locked until the fragment calls showSwipeHint.
        setSwipeEnabled(false);
    }



    @Override
    protected void onDestroy() {
        logger.debug("onDestroy");
        presenter = null;
        // Clears the listener, which holds the pager, so the pager and listener no longer refer to
        // each other once the activity is destroyed.
        if (mViewPager != null) {
            mViewPager.setOnPageChangeListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }

    public void setSwipeEnabled(boolean enable) {
        mViewPager.setEnableSwipe(enable);
    }
}
