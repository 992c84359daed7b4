/*
 * Connects a RegisterGroupBActivity's registration form to its layout. The constructor looks up
 * each required view, assigns the ones the activity holds, and routes input to the activity:
 * debounced clicks on the name area, age area, confirm button, male and female areas and help
 * view, plus focus changes and finished text edits on the name EditText. Every view with a
 * listener is kept in a field of this binding, alongside the one text watcher, so unbind can
 * remove exactly what was added after the activity's fields are nulled. Unbind can run only once.
 */
package com.quasaza.chacha.app.mvp.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.app.view.DefaultBtnTextView;

public class RegisterGroupBActivity_ViewBinding implements Unbinder {
    private RegisterGroupBActivity target;

    private View nameAreaView;

    private View ageAreaView;

    private View editNameView;

    /**
     * Held so unbind can pass the very same instance to removeTextChangedListener, since a watcher
     * is removed by identity.
     */
    private TextWatcher editNameTextWatcher;

    private View confirmBtnView;

    private View maleContentView;

    private View femaleContentView;

    private View helpView;

    @UiThread
    public RegisterGroupBActivity_ViewBinding(RegisterGroupBActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, quoting this description, if the view is absent; castView then
        // throws if the found view is not a LinearLayout.
        view = Utils.findRequiredView(source, 2131362753, "field 'llNameArea' and method 'onNameAreaClicked'");
        target.llNameArea = Utils.castView(view, 2131362753, "field 'llNameArea'", LinearLayout.class);
        nameAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNameAreaClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131362606, "field 'llAgeArea' and method 'onAgeAreaClicked'");
        target.llAgeArea = Utils.castView(view, 2131362606, "field 'llAgeArea'", LinearLayout.class);
        ageAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAgeAreaClicked();
            }
        });
        // No type is requested for mAgeLine, so it is stored as a plain View; mInvalidName,
        // mNameBackground and mNameLine below follow the same pattern.
        target.mAgeLine = Utils.findRequiredView(source, 2131364212, "field 'mAgeLine'");
        // One EditText serves a field, a focus listener and a text watcher, so it is looked up
        // once and reused for all three.
        view = Utils.findRequiredView(source, 2131362158, "field 'mEditName', method 'onFocusChanged', and method 'onNameChanged'");
        target.mEditName = Utils.castView(view, 2131362158, "field 'mEditName'", EditText.class);
        editNameView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Tracker.h receives the view and focus flag before the activity's handler runs.
                Tracker.h(v, hasFocus);
                // castParam casts the listener's View argument to EditText to match
                // onFocusChanged's parameter, throwing if it is some other type.
                target.onFocusChanged(Utils.castParam(v, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), hasFocus);
            }
        });
        // Only afterTextChanged forwards, handing the activity the resulting Editable; the other
        // two callbacks are left empty.
        editNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onNameChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(editNameTextWatcher);
        target.mEditAge = Utils.findRequiredViewAsType(source, 2131364042, "field 'mEditAge'", TextView.class);
        view = Utils.findRequiredView(source, 2131361948, "field 'mConfirmBtn' and method 'onConfirmClicked'");
        target.mConfirmBtn = Utils.castView(view, 2131361948, "field 'mConfirmBtn'", DefaultBtnTextView.class);
        confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClicked(v);
            }
        });
        target.mRegisterContent = Utils.findRequiredViewAsType(source, 2131362805, "field 'mRegisterContent'", LinearLayout.class);
        target.mInvalidName = Utils.findRequiredView(source, 2131364044, "field 'mInvalidName'");
        target.mNameBackground = Utils.findRequiredView(source, 2131363205, "field 'mNameBackground'");
        target.mNameLine = Utils.findRequiredView(source, 2131364255, "field 'mNameLine'");
        target.mValidAge = Utils.findRequiredViewAsType(source, 2131363809, "field 'mValidAge'", TextView.class);
        view = Utils.findRequiredView(source, 2131362807, "field 'mMaleContent' and method 'onGuyClicked'");
        // Stored without a cast, so the field receives the view exactly as found.
        target.mMaleContent = view;
        maleContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGuyClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131362806, "field 'mFemaleContent' and method 'onGirlClicked'");
        target.mFemaleContent = view;
        femaleContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGirlClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131362445, "method 'onClickHelp'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHelp();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterGroupBActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are nulled first; the listener removals below rely on this binding's own
        // copies of the views, which are still set.
        target.llNameArea = null;
        target.llAgeArea = null;
        target.mAgeLine = null;
        target.mEditName = null;
        target.mEditAge = null;
        target.mConfirmBtn = null;
        target.mRegisterContent = null;
        target.mInvalidName = null;
        target.mNameBackground = null;
        target.mNameLine = null;
        target.mValidAge = null;
        target.mMaleContent = null;
        target.mFemaleContent = null;

        nameAreaView.setOnClickListener(null);
        nameAreaView = null;
        ageAreaView.setOnClickListener(null);
        ageAreaView = null;
        // The focus listener and text watcher are removed before editNameView is dropped, because
        // it is the only reference left for reaching them; the watcher field is cleared only after
        // its removal.
        editNameView.setOnFocusChangeListener(null);
        ((TextView) editNameView).removeTextChangedListener(editNameTextWatcher);
        editNameTextWatcher = null;
        editNameView = null;
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
        maleContentView.setOnClickListener(null);
        maleContentView = null;
        femaleContentView.setOnClickListener(null);
        femaleContentView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
