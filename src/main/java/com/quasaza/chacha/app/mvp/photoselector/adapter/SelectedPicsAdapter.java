/*
 * Shows thumbnails of the items in a SelectedItemCollection and reports taps on them. The list is
 * read from the collection when the adapter is made and again on each refreshItems call. Each view
 * gets this adapter as its click listener when it is created, and bindPic stores the bound item in
 * the view's tag. A click reads that tag back and passes the item to the callback.
 */
package com.quasaza.chacha.app.mvp.photoselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.photoselector.SelectionConfig;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.photoselector.helper.SelectedItemCollection;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class SelectedPicsAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * Read from the collection at construction and in refreshItems, and not otherwise updated.
     */
    private List<MediaItem> mediaItems;
    private Context context;
    /**
     * Cached thumbnail size in pixels; zero means not yet computed.
     */
    private int itemSize;
    private RecyclerView recyclerView;
    private selectedPicCallback callback;
    private SelectionConfig selectionConfig;
    private final SelectedItemCollection selectedItems;

    public SelectedPicsAdapter(Context context, SelectedItemCollection selectedItems,RecyclerView recyclerView){
        this.recyclerView = recyclerView;
        this.context = context;
        this.selectedItems = selectedItems;
        selectionConfig = SelectionConfig.getInstance();
        mediaItems = selectedItems.asList();
    }

    /**
     * A tenth of the screen width: a 1080 px screen gives 108, which is then multiplied by
     * thumbnailScale and truncated to an int. A zero result is recomputed on the next call.
     */
    private int getItemWidth(Context context) {
        if (itemSize == 0) {
            // computed once as a tenth of the screen width
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int availableWidth = screenWidth ;
            itemSize = availableWidth / 10;
            itemSize *= selectionConfig.thumbnailScale;}

        return itemSize;
    }

    /**
     * Loads the item's path, or its Uri as a string when the path is null. It then stores the item
     * in the view's tag, which is how onClick finds it.
     */
    public void bindPic(@androidx.annotation.NonNull SelectedViewHolder holder, int position){
        final MediaItem item = mediaItems.get(position);
        SelectionConfig.getInstance().imageEngine.load(context,
                getItemWidth(context)
                ,R.color.pick_photo_placeholder
                ,holder.thumbnail, item.getPath() != null ? item.getPath() : String.valueOf(item.getUri()));

        holder.itemView.setTag(item);
    }

    /**
     * This adapter is set once as the click listener of every view it creates, instead of making a
     * new listener on every bind.
     */
    @androidx.annotation.NonNull
    @Override
    public SelectedViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected,parent,false);
        view.setOnClickListener(this);
        return  new SelectedViewHolder(view);
    }

    /**
     * Call after the selection changes so the shown thumbnails and the count follow the
     * collection.
     */
    public void refreshItems(){
        mediaItems = selectedItems.asList();
        notifyDataSetChanged();
    }

    public void setCallback(selectedPicCallback callback){
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return mediaItems.size();
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindPic((SelectedViewHolder)holder,position);

    }

    /**
     * The callback runs only when one is set and the view's tag holds a MediaItem; anything else
     * is ignored.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (callback != null && v.getTag() != null && v.getTag() instanceof MediaItem){
            callback.onPicClick((MediaItem) v.getTag());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Finds the image view once per holder.
     */
    static class SelectedViewHolder extends RecyclerView.ViewHolder{
        ImageView thumbnail;
        SelectedViewHolder(View view){
            super(view);
            thumbnail = (ImageView)view.findViewById(R.id.imageView);
        }
    }

    public interface selectedPicCallback{
        void onPicClick(MediaItem item);
    }
}
