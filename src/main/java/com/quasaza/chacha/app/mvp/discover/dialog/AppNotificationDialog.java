/*
 * Shows a pager of launch notices taken from the AppNoticeInformation passed to
 * setNoticeInformation. That call must happen before the view is created, because onViewCreated
 * reads the notice without a null check. Each page comes from the inner adapter and shows an image
 * from a cache file named after the notice version, plus the notice text. A tab strip with custom
 * indicator views follows the current page when there is more than one notice. Showing the dialog
 * pauses the presenter and dismissInternal resumes it. The Listener hears about the close button
 * and about taps on pages that carry a link.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.AppLaunchNoticeInformation;
import com.quasaza.chacha.app.data.AppNoticeInformation;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogAppNotificationBinding;
import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.List;

@NBSInstrumented
public class AppNotificationDialog extends BaseDialog {
    private Listener listener;
    private AppNoticeInformation notice;
    private DiscoverContract.Presenter presenter;
    private LaunchNoticeAdapter adapter;
    private DialogAppNotificationBinding binding;
    /**
     * Pages are cropped to fill the view and shown without animation. Glide skips both its disk
     * and memory cache, so each page load reads the cache file again.
     */
    private RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);

    @Override
    protected int getThemeRes() {
        return R.style.Theme_Dialog_Default;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_app_notification;
    }

    /**
     * Runs on dismissal and resumes the presenter that showDialog paused; with no presenter set,
     * only the base dismissal happens.
     */
    @Override
    public void dismissInternal() {
        super.dismissInternal();
        if (presenter != null) presenter.resume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the view the base class inflated from getLayoutRes, and returns that binding's
        // root.
        binding = DialogAppNotificationBinding.bind(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Outside taps do not dismiss this dialog.
        setCanceledOnTouchOutside(false);
        List<AppLaunchNoticeInformation> list = notice.getLaunchNoticeList();
        // When the notice has no list, the pager and tabs are left unset and only the close button
        // is wired.
        if (list != null) {
            // Image width is the screen width minus two margins of app_dimen_45 and two of
            // app_dimen_108.
            int width = WindowUtil.getScreenWidth() - DensityUtil.dimenToPx(R.dimen.app_dimen_45) * 2
                    - DensityUtil.dimenToPx(R.dimen.app_dimen_108) * 2;
            // Height keeps a 303:171 ratio to width, e.g. a width of 606 px gives 606 * 171 / 303
            // = 342 px; integer division rounds down.
            int height = width * 171 / 303;
            int indicatorSize = DensityUtil.dimenToPx(R.dimen.app_dimen_12);
            // This value becomes the pager's height, not a width: the image height plus room for a
            // 12-unit indicator and an app_dimen_13 gap.
            int indicatorWidth = indicatorSize + height + DensityUtil.dimenToPx(R.dimen.app_dimen_13);
            MarginUtil.setSize(binding.viewPager, width, indicatorWidth);
            // The tab strip shows only with two or more notices; a single notice hides it.
            binding.tabLayout.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);

            adapter = new LaunchNoticeAdapter(getContext(), list, width, height);
            binding.viewPager.setAdapter(adapter);
            // setupWithViewPager creates one tab per adapter page, so getTabAt(i) in the loop
            // below finds a tab for each list entry.
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            if (!ListUtil.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                    if (tab != null) {
                        // The custom layout must contain a view with id indicator, which
                        // setTabSelectedState looks up and toggles.
                        tab.setCustomView(R.layout.layout_notification_tab_indicator);
                    }
                }
            }

            // Keeps each indicator's selected state in step with its tab; reselecting a tab marks
            // it selected again.
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    setTabSelectedState(tab, true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    setTabSelectedState(tab, false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    setTabSelectedState(tab, true);
                }
            });
            // The first tab is already selected before this listener exists, so its indicator is
            // marked selected directly.
            if (binding.tabLayout.getTabAt(0) != null) {
                setTabSelectedState(binding.tabLayout.getTabAt(0), true);
            }
        }

        binding.actionButton.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void showDialog(FragmentManager fragmentManager) {
        super.showDialog(fragmentManager);
        if (presenter != null) presenter.pause();
    }

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        closeDialog();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The listener's onClose runs before dismiss is called.
     */
    public void closeDialog() {
        if (listener != null) listener.onClose();
        dismiss();
    }

    public void setNoticeInformation(@NonNull AppNoticeInformation notice) {
        this.notice = notice;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Toggles the selected state on the tab's indicator view; a null tab, or a tab without a
     * custom view, is skipped.
     */
    private void setTabSelectedState(TabLayout.Tab tab, boolean isSelect) {
        if (tab != null) {
            if (tab.getCustomView() != null) {
                View tabView = (View) tab.getCustomView();
                View indicator = (View) tabView.findViewById(R.id.indicator);
                indicator.setSelected(isSelect);
            }
        }
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Creates one page view per notice. Each page is a plain view, so instantiateItem returns the
     * view itself as the key, and isViewFromObject compares by identity.
     */
    class LaunchNoticeAdapter extends PagerAdapter {
        private Context context;
        private int imageWidth;
        private int imageHeight;
        private List<AppLaunchNoticeInformation> noticeList;

        public LaunchNoticeAdapter(Context context, List<AppLaunchNoticeInformation> noticeList, int imageWidth, int imageHeight) {
            this.context = context;
            this.noticeList = noticeList;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem added once the pager drops that position.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return noticeList != null ? noticeList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching and then added explicitly, because a PagerAdapter must
            // add its own page to the container.
            ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.app_launch_notice_item, container, false);
            container.addView(root);
            AppLaunchNoticeInformation noticeInfo = noticeList.get(position);
            ImageView noticeImage = root.findViewById(R.id.image);
            MarginUtil.setSize(noticeImage, imageWidth, imageHeight);
            // The image comes only from a file named version plus "_notice.jpg" in the app cache
            // dir, e.g. version 12 reads 12_notice.jpg. If the file is absent, the image view is
            // left empty.
            File cacheFile = new File(CCApplication.getInstance().getCacheDir(), noticeInfo.getVersion() + "_notice.jpg");
            if (cacheFile.exists())
                Glide.with(CCApplication.getInstance())
                        .load(cacheFile)
                        .apply(requestOptions)
                        .into(noticeImage);
            TextView noticeTextView = root.findViewById(R.id.notice_text);
            noticeTextView.setText(noticeInfo.getText());

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Pages without a link ignore taps. With a link, the listener, if set,
                    // receives it, and the dialog dismisses either way.
                    if (!TextUtils.isEmpty(noticeInfo.getLink())) {
                        if (listener != null) listener.onLinkClick(noticeInfo.getLink());
                        dismiss();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            return root;
        }
    }

    /**
     * Host callbacks: onClose for the close button, and onLinkClick with a page's link just before
     * the dialog dismisses.
     */
    public interface Listener {
        void onClose();

        void onLinkClick(String url);
    }
}
