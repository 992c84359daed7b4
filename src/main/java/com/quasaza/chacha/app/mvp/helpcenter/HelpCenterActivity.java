/*
 * Shows the help center screen and routes its taps: the age and gender rows open their edit
 * screens, the follow row opens the follow page, the mail row asks the presenter to compose a
 * feedback email, and the FAQ row opens a link. The FAQ link arrives asynchronously: each onStart
 * has the presenter load app config, which calls back into showFaq to store the URL and toggle the
 * row. The presenter is created in onCreate after the views are bound, gets onStart, onStop and
 * onDestroy in step with the activity, and is dropped in onDestroy.
 */
package com.quasaza.chacha.app.mvp.helpcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.chatmessage.updateinfo.SyncAgeActivity;
import com.quasaza.chacha.app.mvp.chatmessage.updateinfo.SyncGenderActivity;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.view.CustomTitleView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * help center page
 */
public class HelpCenterActivity extends BaseTwoPInviteActivity implements HelpCenterContract.View{
    private static final Logger logger = LoggerFactory.getLogger(HelpCenterActivity.class);

    private HelpCenterPresenter presenter;
    /**
     * Last FAQ link delivered by app config; it stays null until showFaq runs, so FAQ taps are
     * ignored before then.
     */
    private String faqUrl;

    @BindView(R.id.custom_help_center_title)
    CustomTitleView mTitleView;

    @BindView(R.id.tv_help_center_faq)
    TextView mFaqView;

    @Override
    public void showFaq(String faqUrl) {
        this.faqUrl = faqUrl;
        logger.debug("onFaqShow :{}", faqUrl);
        // A null or empty URL, such as a config without a FAQ link, hides the row; anything else
        // shows it, and this is recomputed on every config load.
        mFaqView.setVisibility(TextUtils.isEmpty(faqUrl) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_base_center_select_age)
    public void onAgeClick() {
        // Rapid repeat taps return early so only one edit screen is pushed.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        ActivityUtil.startActivity(this, SyncAgeActivity.class);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_stop_original_place);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_help_center);

        // Binding must come after setContentView so the views exist, and before the presenter is
        // made because showFaq writes to mFaqView.
        ButterKnife.bind(this);
        presenter = new HelpCenterPresenter(this, this);
        presenter.start();

        mTitleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.SimpleListener() {

            @Override
            public void onNavigationClick() {
                onBackPressed();
            }

        });

        if (getIntent() != null) {
            String source = getIntent().getStringExtra("SOURCE");
            // When the SOURCE extra is absent, null is logged as the source; the same event goes
            // to both analytics sinks.
            DwhAnalyticUtil.getInstance().logEventWithParam("SERVICE_CENTER_CLICK", "source", source);
            AnalyticsUtil.getInstance().logEventWithParam("SERVICE_CENTER_CLICK", "source", source);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter drops its activity and view references first so callbacks that arrive
        // later find them cleared and do nothing.
        presenter.onDestroy();
        presenter=null;
        super.onDestroy();
    }

    @OnClick(R.id.tv_help_center_faq)
    public void onFaqClick(){
        // An empty URL means config has not arrived yet or has no link, so the tap does nothing.
        if(TextUtils.isEmpty(faqUrl)) {
            return;
        }
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        openUrl(faqUrl);
    }


    @OnClick(R.id.tv_base_center_select_follow)
    public void onFollowClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        ActivityUtil.openFollowPage(this);
    }


    @OnClick(R.id.tv_base_center_select_gender)
    public void onGenderClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        ActivityUtil.startActivity(this, SyncGenderActivity.class);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_stop_original_place);
    }

    @OnClick(R.id.tv_base_center_select_mail)
    public void onMailClick(){
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Composing the email is asynchronous because the presenter first fetches the current
        // user.
        presenter.sendFeedbackEmail();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Config is fetched on every start, so the FAQ row reflects the latest link each time the
        // screen becomes visible.
        presenter.onStart();
    }


    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }


}
