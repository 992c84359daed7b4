/*
 * Shows a list of albums, each row with the album's name, item count and a cover thumbnail, and
 * reports taps on a row. setAlbums supplies the list and redraws it. onCreateViewHolder builds
 * each row from the single-select album layout, and onBindViewHolder fills it through bindAlbum.
 * The cover is loaded through the image engine held by the shared SelectionConfig. A tap goes to
 * the listener set with setOnAlbumClickListener, which gets the album and its holder.
 */
package com.quasaza.chacha.app.mvp.photoselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.photoselector.SelectionConfig;
import com.quasaza.chacha.app.mvp.photoselector.entity.Album;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AlbumsSingleAdapter extends RecyclerView.Adapter{
    /**
     * Starts empty, so getItemCount returns zero until setAlbums runs; after that it is the
     * caller's own list, not a copy.
     */
    private List<Album> albums = new ArrayList<>();
    private Context context;
    /**
     * Looked up when a row is tapped rather than when it is bound, so it can be set at any time; a
     * null listener makes taps do nothing.
     */
    private OnAlbumClickListener clickListener;

    public AlbumsSingleAdapter(Context context){
        this.context = context;
    }

    /**
     * Calls the instrumentation row-tag hook before binding; the cast is valid because
     * onCreateViewHolder makes only AlbumHolder instances.
     */
    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindAlbum((AlbumHolder)holder,position);

    }

    /**
     * Sets the texts and the cover, then puts a new click listener on the item view, replacing any
     * left from an earlier position.
     */
    public void bindAlbum(@androidx.annotation.NonNull AlbumHolder holder, int position){
        final Album album = albums.get(position);
        holder.nameText.setText(album.getName());
        holder.countText.setText(String.valueOf(album.getCount()));
        // The thumbnail size is a dimension resource and the placeholder a color resource; the
        // album's cover path is handed to the image engine as is.
        SelectionConfig.getInstance().imageEngine.load(context,
                context.getResources().getDimensionPixelSize(R.dimen.ALBUM_thumbnail_size)
                ,R.color.pick_photo_placeholder
                ,holder.coverImage, album.getCoverPath());
        // The listener holds the album bound here, so a tap reports it until this holder is bound
        // again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (clickListener != null){
                    clickListener.onAlbumClick(album,holder);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Ignores viewType and always inflates the single-select album layout.
     */
    @androidx.annotation.NonNull
    @Override
    public AlbumHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_single,parent,false);
        return  new AlbumHolder(view);
    }

    /**
     * The whole list is redrawn; a null list would make getItemCount fail, because it reads the
     * size directly.
     */
    public void setAlbums(List<Album> albums){
        this.albums = albums;
        notifyDataSetChanged();
    }

    public void setOnAlbumClickListener(OnAlbumClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    /**
     * Finds the child views once per holder, so each bind only sets their contents.
     */
    static class AlbumHolder extends RecyclerView.ViewHolder{
        TextView nameText;
        TextView countText;
        ImageView coverImage;
        AlbumHolder(View view){
            super(view);
            countText = (TextView)view.findViewById(R.id.countText);
            nameText = (TextView)view.findViewById(R.id.nameText);
            coverImage = (ImageView)view.findViewById(R.id.coverImage);
        }
    }

    /**
     * Gets the tapped album and the holder of its row.
     */
    public interface OnAlbumClickListener{
        public void onAlbumClick(Album album, RecyclerView.ViewHolder viewHolder);
    }
}
