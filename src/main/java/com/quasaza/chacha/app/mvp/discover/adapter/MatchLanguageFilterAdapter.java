/*
 * Lists languages for a match filter as single-choice rows and marks the selected row with a check
 * drawable at the end of its text. The selection is kept only as an index, mSelectedPosition,
 * which the constructor sets and each tap changes. A tap stores the new index, then redraws every
 * row so the old check disappears. It then reports the chosen language to the
 * LanguageSelectListener.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AppConfigInformation;

import java.util.List;

public class MatchLanguageFilterAdapter extends RecyclerView.Adapter {

  private List<AppConfigInformation.Language> mLanguages;
  /**
   * Index into mLanguages of the checked row. A value outside the list leaves every row unchecked.
   */
  private int mSelectedPosition;
  private LanguageSelectListener mListener;

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return this.createLanguageHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    this.bindLanguage((MatchLanguageFilterAdapter.LanguageViewHolder)holder, position);
  }

  public MatchLanguageFilterAdapter(List<AppConfigInformation.Language> languages, int selectPosition, LanguageSelectListener listener) {
    this.mListener = listener;
    this.mSelectedPosition = selectPosition;
    this.mLanguages = languages;
  }

  public MatchLanguageFilterAdapter.LanguageViewHolder createLanguageHolder(ViewGroup parent, int viewType) {
    LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
    View view = mLayoutInflater.inflate(R.layout.item_discover_choose_language, parent, false);
    return new MatchLanguageFilterAdapter.LanguageViewHolder(view);
  }

  public void bindLanguage(MatchLanguageFilterAdapter.LanguageViewHolder holder, final int position) {
    final AppConfigInformation.Language language = this.mLanguages.get(position);
    // The all-languages entry shows a fixed string resource instead of its own name.
    if (language.isAllLanguages()) {
      holder.getTextView().setText(R.string.filter_all_languages);
    } else {
      holder.getTextView().setText(language.getName());
    }

    if (this.mSelectedPosition == position) {
      holder.showSelected();
    } else {
      holder.hideSelected();
    }

    // A new listener is set on each bind because it captures this row's position and language.
    holder.setClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Example: with row 0 checked, tapping row 2 sets the index to 2. The full refresh then
        // rebinds row 0 without the check and row 2 with it.
        mSelectedPosition = position;
        MatchLanguageFilterAdapter.this.notifyDataSetChanged();
        mListener.onLanguageSelected(language);
      }
    });
  }

  @Override
  public int getItemCount() {
    return this.mLanguages.size();
  }

  public static class LanguageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.textview_discover_choose_language_item)
    TextView mTextView;
    private View rootView;

    public LanguageViewHolder(View view) {
      super(view);
      this.rootView = view;
      ButterKnife.bind(this, view);
    }

    public TextView getTextView() {
      return this.mTextView;
    }

    /**
     * The listener goes on the row's root view, so a tap anywhere on the row selects it.
     */
    public void setClickListener(View.OnClickListener listener) {
      this.rootView.setOnClickListener(listener);
    }

    public void showSelected() {
      // Puts the check icon at the end of the text. A 0 in the other slots means no drawable
      // there.
      this.mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_common_choose, 0);
    }

    public void hideSelected() {
      this.mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
  }

  public interface LanguageSelectListener {
    void onLanguageSelected(AppConfigInformation.Language language);
  }
}
