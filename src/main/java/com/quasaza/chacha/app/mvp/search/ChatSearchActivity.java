/*
 * Runs the chat search screen. Typed text goes to presenter.searchConversations, and the presenter
 * answers through showResults with two user lists. The second list fills searchResultList, while
 * the first list is a RecyclerView inside a header view added to searchResultList through
 * SmartRecyclerAdapter, so both sections scroll together. Taps in either list go to
 * presenter.openChatWith. The presenter lives from onCreate to onDestroy and gets onStart and
 * onStop forwarded; the other lifecycle overrides only wrap the framework calls with
 * instrumentation hooks.
 */
package com.quasaza.chacha.app.mvp.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.KeyboardUtils;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;
import com.quasaza.chacha.databinding.ActivityChatSearchBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ChatSearchActivity extends BaseTwoPInviteActivity implements ChatSearchConstruct.View {
    private ChatSearchPresenter presenter;
    private ActivityChatSearchBinding binding;
    /**
     * emptyView is the header layout holding both section headers and the first list; despite its
     * name it is shown whenever either list has results.
     */
    private View emptyView;
    private View firstSectionHeader;
    private View secondSectionHeader;
    private RecyclerView firstRecyclerView;
    private ChatSearchAdapter firstAdapter;
    private ChatSearchAdapter secondAdapter;
    private SmartRecyclerAdapter secondSmartAdapter;

    /**
     * Text size switches between 12 for an empty field and 16 once anything is typed.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 0) {
                binding.searchEditText.setTextSize(12.0F);
            } else {
                binding.searchEditText.setTextSize(16.0F);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher can still fire after onDestroy has set presenter to null.
            if (presenter == null) {
                return;
            }

            // The keyword is trimmed, so input of only spaces counts as empty: both sections hide
            // and no search runs. cancelText is hidden on every change and comes back only when
            // showResults gets two empty lists.
            String keyword = s.toString().trim();
            binding.cancelText.setVisibility(View.GONE);
            if (TextUtils.isEmpty(keyword)) {
                emptyView.setVisibility(View.GONE);
                binding.searchResultList.setVisibility(View.GONE);
            } else {
                presenter.searchConversations(keyword);
            }
        }
    };

    /**
     * Shared by both adapters, so a tap in either section opens the chat the same way; taps after
     * onDestroy are ignored.
     */
    private ChatSearchAdapter.Listener userClickListener = new ChatSearchAdapter.Listener() {
        @Override
        public void onUserClick(NearbyCardUser user) {
            if (presenter != null) {
                presenter.openChatWith(user);
            }
        }
    };

    /**
     * Must run before initSecondList, which adds emptyView as the header of the second list.
     */
    private void initFirstList() {
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_chat_search_list_header, null);
        firstSectionHeader = emptyView.findViewById(R.id.first_section_header);
        secondSectionHeader = emptyView.findViewById(R.id.second_section_header);
        firstRecyclerView = emptyView.findViewById(R.id.empty_search_list);
        firstRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        firstAdapter = new ChatSearchAdapter(false);
        firstRecyclerView.setAdapter(firstAdapter);
        // Item animations are turned off for both lists, which setUsers refreshes all at once.
        firstRecyclerView.setItemAnimator(null);
        firstAdapter.setListener(userClickListener);
    }

    private void initSecondList() {
        binding.searchResultList.setLayoutManager(new LinearLayoutManager(this));
        secondAdapter = new ChatSearchAdapter(true);
        secondSmartAdapter = new SmartRecyclerAdapter(secondAdapter);
        secondSmartAdapter.addHeaderView(emptyView);
        binding.searchResultList.setAdapter(secondSmartAdapter);
        binding.searchResultList.setItemAnimator(null);
        secondAdapter.setListener(userClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityChatSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The lists are built before the text watcher is attached, so afterTextChanged and
        // showResults find emptyView and the adapters ready.
        presenter = new ChatSearchPresenter(this, this);
        presenter.onCreate();
        initFirstList();
        initSecondList();
        binding.searchEditText.addTextChangedListener(searchTextWatcher);
        // The search icon acts as the back button.
        binding.searchIcon.setOnClickListener(this::onBackClicked);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void onBackClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        closeSearch();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void closeSearch() {
        // Hides the soft keyboard first, then leaves through the normal back handling.
        KeyboardUtils.hideKeyboard(this);
        onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // presenter is nulled after its own cleanup so the watcher and click listener stop using
        // it.
        presenter.onDestroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void showResults(List<NearbyCardUser> firstSearchList, List<NearbyCardUser> secondSearchList) {
        // Returns early if the lists have not been set up yet.
        if (secondSectionHeader == null || secondAdapter == null) {
            return;
        }

        boolean firstSearchListEmpty = ListUtil.isEmpty(firstSearchList);
        boolean secondSearchListEmpty = ListUtil.isEmpty(secondSearchList);

        // Both lists empty: cancelText shows and every result view hides. Otherwise each section
        // header and list follows its own list. For example, a non-empty first list with an empty
        // second list clears the second adapter but still leaves searchResultList visible, showing
        // just the header with the first section.
        if (firstSearchListEmpty && secondSearchListEmpty) {
            binding.cancelText.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            binding.searchResultList.setVisibility(View.GONE);
        } else {
            binding.cancelText.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            if (secondSearchListEmpty) {
                secondSectionHeader.setVisibility(View.GONE);
                secondAdapter.setUsers(new ArrayList<NearbyCardUser>());
                binding.searchResultList.setVisibility(View.GONE);
            } else {
                secondSectionHeader.setVisibility(View.VISIBLE);
                secondAdapter.setUsers(secondSearchList);
                binding.searchResultList.setVisibility(View.VISIBLE);
            }

            // the first list lives in the header of the second list, so that list must stay visible
            if (firstSearchListEmpty) {
                // An empty first list is hidden, but its adapter keeps the earlier users.
                firstSectionHeader.setVisibility(View.GONE);
                firstRecyclerView.setVisibility(View.GONE);
            } else {
                firstSectionHeader.setVisibility(View.VISIBLE);
                firstAdapter.setUsers(firstSearchList);
                firstRecyclerView.setVisibility(View.VISIBLE);
                binding.searchResultList.setVisibility(View.VISIBLE);
            }
        }
    }
}
