/*
 * Shows a list of albums, each row with the album's name, item count and a cover thumbnail, and
 * reports taps on a row. setAlbums supplies the list and redraws it. onCreateViewHolder builds
 * each row from the album layout, and onBindViewHolder fills it through bindAlbum. The cover is
 * loaded through the image engine held by the shared SelectionConfig. A tap goes to the listener
 * set with setOnAlbumClickListener, which gets the album and its holder.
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
public class AlbumsAdapter extends RecyclerView.Adapter{
    /**
     * Starts as an empty list so getItemCount returns zero before setAlbums is called; setAlbums
     * then replaces it with the caller's own list, which is not copied.
     */
    private List<Album> albums = new ArrayList<>();
    private Context context;
    /**
     * Read when a row is tapped, not when it is bound, so a listener set after binding still gets
     * clicks; while it is null, taps do nothing.
     */
    private OnAlbumClickListener clickListener;

    public AlbumsAdapter(Context context){
        this.context = context;
    }

    /**
     * Runs the instrumentation row-tag hook, then binds; the cast holds because every holder comes
     * from onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindAlbum((AlbumHolder)holder,position);

    }

    /**
     * Fills the row at the given position and puts a fresh click listener on the whole item view,
     * replacing the one from the holder's earlier use.
     */
    public void bindAlbum(@androidx.annotation.NonNull AlbumHolder holder, int position){
        final Album album = albums.get(position);
        holder.nameText.setText(album.getName());
        holder.countText.setText(String.valueOf(album.getCount()));
        // The thumbnail size comes from a dimension resource and the placeholder from a color
        // resource; the cover path goes to the image engine unchanged.
        SelectionConfig.getInstance().imageEngine.load(context,
                context.getResources().getDimensionPixelSize(R.dimen.ALBUM_thumbnail_size)
                ,R.color.pick_photo_placeholder
                ,holder.coverImage, album.getCoverPath());
        // The listener captures the album bound here, so a tap reports that album until the holder
        // is bound again.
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
     * Ignores viewType, since every row uses the same album layout.
     */
    @androidx.annotation.NonNull
    @Override
    public AlbumHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album,parent,false);
        return  new AlbumHolder(view);
    }

    /**
     * Calls notifyDataSetChanged so the whole list is redrawn; the list must not be null, because
     * getItemCount reads its size directly.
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
     * Looks up the three views once when the holder is made, so binding only sets their contents.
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
