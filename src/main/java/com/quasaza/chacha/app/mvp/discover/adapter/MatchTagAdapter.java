/*
 * Shows match tags as rows, marks the ones found in the selected list with a check icon, and
 * reports taps to a listener. The constructor counts the tags of types 1, 2 and 3 once, and each
 * holder gets a copy of those counts so a row can tell whether it is the last of its type group
 * and show a divider. Tapping a row flips its check icon and passes the new state and the tag to
 * the listener; the adapter itself only reads selectedTags.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.MatchTag;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchTagAdapter extends RecyclerView.Adapter<MatchTagAdapter.MatchTagHolder> {
    private static final Logger logger = LoggerFactory.getLogger(MatchTagAdapter.class);

    private List<MatchTag> tags;
    private List<MatchTag> selectedTags;
    private OnMatchTagSelectListener listener;
    private int type1Count;
    private int type2Count;
    private int type3Count;

    public MatchTagAdapter(List<MatchTag> tags, List<MatchTag> selectedTags, OnMatchTagSelectListener listener) {
        this.tags = tags;
        this.selectedTags = selectedTags;
        this.listener = listener;
        // Counted only here and never recomputed, so the counts reflect the tags list as it was at
        // construction; types other than 1 to 3 are not counted.
        for (MatchTag tag : tags) {
            switch (tag.getType()) {
                case 1:
                    type1Count++;
                    break;
                case 2:
                    type2Count++;
                    break;
                case 3:
                    type3Count++;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public MatchTagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_discover_match_tag, parent, false);
        return new MatchTagHolder(view, listener, type1Count, type2Count, type3Count);
    }


    @Override
    public void onBindViewHolder(MatchTagHolder holder, int position) {
        MatchTag tag = tags.get(position);
        // A holder that isn't recyclable is not reused for another position, so check and divider
        // visibility left by an earlier bind or a tap don't carry over to a different tag.
        holder.setIsRecyclable(false);
        holder.bindTag(tag, selectedTags, position);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public interface OnMatchTagSelectListener {
        void onSelectChanged(boolean isSelected, MatchTag tag);
    }

    public static class MatchTagHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag_icon)
        ImageView mTagIcon;
        @BindView(R.id.tag_text)
        TextView mTagText;
        @BindView(R.id.tag_hot)
        ImageView mTagHot;
        @BindView(R.id.tag_view)
        View mTagView;
        @BindView(R.id.root_view)
        View mRootView;
        @BindView(R.id.selected)
        ImageView mSelected;
        @BindView(R.id.divider)
        View mDivider;

        private MatchTag tag;
        /**
         * Remote icons are center-cropped, appear without a fade, and show the lantern drawable
         * until loaded.
         */
        private RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate().placeholder(R.drawable.img_lantern);
        private OnMatchTagSelectListener selectListener;
        private int type1Count;
        private int type2Count;
        private int type3Count;

        MatchTagHolder(View itemView, OnMatchTagSelectListener selectListener, int type1Count, int type2Count, int type3Count) {
            super(itemView);
            // ButterKnife.bind finds MatchTagAdapter$MatchTagHolder_ViewBinding by this class's
            // name and fills the @BindView fields and the root click handler.
            ButterKnife.bind(this, itemView);
            this.selectListener = selectListener;
            this.type1Count = type1Count;
            this.type2Count = type2Count;
            this.type3Count = type3Count;
        }

        private void bindTag(MatchTag tag, List<MatchTag> selectedTags, int position) {
            this.tag = tag;
            Context context = itemView.getContext();

            if (tag.isRemoteIconResource()) {
                Glide.with(context).load(tag.getIcon()).apply(requestOptions).into(mTagIcon);
            } else {
                mTagIcon.setImageResource(tag.getLocalIconResource(context));
            }

            mTagText.setText(tag.getName());
            mTagHot.setVisibility(tag.isHot() ? View.VISIBLE : View.GONE);
            // Membership is tested with List.contains, that is with MatchTag.equals.
            if (selectedTags.contains(tag)) {
                mSelected.setVisibility(View.VISIBLE);
            } else {
                mSelected.setVisibility(View.INVISIBLE);
            }

            // Tags are laid out grouped by type, so the position within a group is offset by the earlier groups' sizes.
            switch (tag.getType()) {
                case 1:
                    mSelected.setBackgroundResource(R.drawable.tag_selected);
                    showDividerIfLast(position, type1Count);
                    break;
                case 2:
                    // Example with type1Count 3 and type2Count 2: position 4 holds a type 2 tag, 4
                    // - 3 = 1 equals 2 - 1, so it is last in its group and gets the divider; type
                    // 2 rows keep the layout's own check background.
                    showDividerIfLast(position - type1Count, type2Count);
                    break;
                case 3:
                    mSelected.setBackgroundResource(R.drawable.tag_selected_type3);
                    showDividerIfLast(position - type1Count - type2Count, type3Count);
                    break;
                // A tag of any other type changes neither the check background nor the divider.
                default:
                    break;
            }
        }

        private void showDividerIfLast(int position, int typeCount) {
            // position here is the index inside the type group, so only the group's final index,
            // typeCount - 1, shows the divider.
            if (position == typeCount - 1) {
                mDivider.setVisibility(View.VISIBLE);
            } else {
                mDivider.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.root_view)
        public void onMatchTagViewClicked(View view) {
            // The current state is read from the icon's visibility rather than from selectedTags,
            // so a tap always flips what the row is showing.
            boolean isSelected = mSelected.getVisibility() == View.VISIBLE;
            mSelected.setVisibility(isSelected ? View.INVISIBLE : View.VISIBLE);
            selectListener.onSelectChanged(!isSelected, tag);
        }

        /**
         * Only hides the icon; the listener is not told.
         */
        public void hideSelected() {
            mSelected.setVisibility(View.INVISIBLE);
        }
    }
}
