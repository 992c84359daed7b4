/*
 * Connects LogActivity to its layout: the constructor finds each required view by ID, fills the
 * activity's view fields, and attaches a debounced click listener to each of seven views. Each
 * listener passes the clicked view to its matching handler. Two clickable views, for onDrClicked
 * and onDrSaveClicked, have no activity field and exist only in this binding's references. unbind
 * clears the six activity fields, then removes all seven listeners, and throws if the binding was
 * already cleared.
 */
package com.quasaza.chacha.app.mvp.log;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LogActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so it also acts as the already-unbound flag.
     */
    private LogActivity target;

    /**
     * Each of these seven fields holds a clickable view only so unbind can remove its listener
     * later.
     */
    private View backView;

    private View clearView;

    private View detectView;

    private View allView;

    private View matchView;

    /**
     * The activity has no field for this view; this reference is the only handle to it.
     */
    private View drView;

    private View drSaveView;

    @UiThread
    public LogActivity_ViewBinding(final LogActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup feeds both the ImageView field and the listener; the description names
        // both uses for the error raised when the view is missing.
        view = Utils.findRequiredView(source, 2131362294, "field 'mBackImageView' and method 'onBackClicked'");
        target.mBackImageView = Utils.castView(view, 2131362294, "field 'mBackImageView'", ImageView.class);
        this.backView = view;
        // Debouncing drops a second tap that comes right after the first, so onBackClicked is not
        // run twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked(v);
            }
        });
        // The list has no click binding here, so it is cast and assigned directly and no extra
        // reference is kept.
        target.mListView = Utils.findRequiredViewAsType(source, 2131362919, "field 'mListView'", ListView.class);
        // These four text views follow one pattern: find the view, cast it to TextView, keep the
        // view, then attach a debounced listener.
        view = Utils.findRequiredView(source, 2131363563, "field 'mClearTextView' and method 'onClearClicked'");
        target.mClearTextView = Utils.castView(view, 2131363563, "field 'mClearTextView'", TextView.class);
        this.clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363805, "field 'mDetectTextView' and method 'onDetectClicked'");
        target.mDetectTextView = Utils.castView(view, 2131363805, "field 'mDetectTextView'", TextView.class);
        this.detectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDetectClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363503, "field 'mAllTextView' and method 'onAllClicked'");
        target.mAllTextView = Utils.castView(view, 2131363503, "field 'mAllTextView'", TextView.class);
        this.allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAllClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363879, "field 'mMatchTextView' and method 'onMatchClicked'");
        target.mMatchTextView = Utils.castView(view, 2131363879, "field 'mMatchTextView'", TextView.class);
        this.matchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMatchClicked(v);
            }
        });
        // Only a method is bound, so the view is neither cast nor stored on the activity.
        view = Utils.findRequiredView(source, 2131363699, "method 'onDrClicked'");
        this.drView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDrClicked(v);
            }
        });
        // Same method-only binding as onDrClicked, with the view kept solely for unbind.
        view = Utils.findRequiredView(source, 2131364051, "method 'onDrSaveClicked'");
        this.drSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDrSaveClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LogActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBackImageView = null;
        target.mListView = null;
        target.mClearTextView = null;
        target.mDetectTextView = null;
        target.mAllTextView = null;
        target.mMatchTextView = null;

        // All seven listeners are removed because each one captures the activity; the two
        // method-only views can be reached only through these fields.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.clearView.setOnClickListener(null);
        this.clearView = null;
        this.detectView.setOnClickListener(null);
        this.detectView = null;
        this.allView.setOnClickListener(null);
        this.allView = null;
        this.matchView.setOnClickListener(null);
        this.matchView = null;
        this.drView.setOnClickListener(null);
        this.drView = null;
        this.drSaveView.setOnClickListener(null);
        this.drSaveView = null;
    }
}
