/*
 * Tracks the media items a user has picked, in pick order, along with a type code: 0 for none, 1
 * for images only, 2 for videos only, 3 for both. onCreate must run before addItem, removeItem,
 * count, contains, isFull or asList, because it creates the backing set; clear and isEmpty also
 * work before it. addItem and removeItem keep the type code in step as items come and go.
 * isMixedTypeConflict and getSelectionCause read that code and the limit to decide whether another
 * item may be added.
 */
package com.quasaza.chacha.app.mvp.photoselector.helper;

import android.content.Context;
import android.os.Bundle;

import com.quasaza.chacha.app.mvp.photoselector.SelectionConfig;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SelectedItemCollection {

    private final Context context;
    /**
     * Null until onCreate makes it a LinkedHashSet, so a duplicate add is ignored and asList keeps
     * the order items were picked.
     */
    private Set<MediaItem> items;
    /**
     * Stays zero until setMaxSelectable is called; isFull compares the item count against it for
     * exact equality.
     */
    private int maxSelectable = 0;

    /**
     * 已选类型: 0 none, 1 images, 2 videos, 3 images and videos
     */
    private int collectionType = 0;

    public SelectedItemCollection(Context context) {
        this.context = context;
    }

    private int getMaxSelectableLimit() {
        return maxSelectable;
    }

    /**
     * If no item is an image or a video, the previous type is kept.
     */
    private void updateCollectionType() {
        // Scans every remaining item; removeItem calls this only when the type was 3, so the
        // result narrows to 1 or 2, or stays 3.
        boolean hasImages = false;
        boolean hasVideos = false;
        for (MediaItem i : items) {
            if (i.isImage() && !hasImages) {
                hasImages = true;
            }
            if (i.isVideo() && !hasVideos) {
                hasVideos = true;
            }
        }
        if (hasImages && hasVideos) {
            collectionType = 3;
        } else if (hasImages) {
            collectionType = 1;
        } else if (hasVideos) {
            collectionType = 2;
        }
    }

    /**
     * Determine whether there is a conflict between the newly added items and the items in the current selection set.
     *
     * @param item Newly added item
     * @return true if the item conflicts with the current selection.
     */
    public boolean isMixedTypeConflict(MediaItem item) {
        // Conflicts are reported only when the shared config has countable set; otherwise images
        // and videos can be mixed. Example: with only images selected (type 1), a video returns
        // true.
        if (SelectionConfig.getInstance().countable) {
            if (item.isImage() && (collectionType == 2 || collectionType == 3)) {
                return true;
            }

            if (item.isVideo() && (collectionType == 1 || collectionType == 3)) {
                return true;
            }
        }
        return false;
    }

    public boolean addItem(MediaItem item) {
        // A mixed pick throws instead of returning false, so a false return only ever means the
        // item was already in the set.
        if (isMixedTypeConflict(item)) {
            throw new IllegalArgumentException("Can't select images and videos at the same time.");
        }

        boolean added = items.add(item);
        // The type moves from 0 to 1 or 2, and from 1 or 2 to 3 when the other kind arrives; an
        // item that is neither kind leaves it unchanged.
        if (added) {
            if (collectionType == 0) {
                if (item.isImage()) {
                    collectionType = 1;
                } else if (item.isVideo()) {
                    collectionType = 2;
                }
            } else if (collectionType == 1) {
                if (item.isVideo()) {
                    collectionType = 3;
                }
            } else if (collectionType == 2) {
                if (item.isImage()) {
                    collectionType = 3;
                }
            }
        }
        return added;
    }

    public boolean removeItem(MediaItem item) {
        boolean removed = items.remove(item);
        if (removed) {
            // Emptying the set resets the type. Removing from a single-kind set cannot change its
            // kind, so only type 3 needs a rescan. Example: image A and video B are picked;
            // removing B leaves only images, so the type becomes 1.
            if (items.size() == 0) {
                collectionType = 0;
            } else {
                if (collectionType == 3) {
                    updateCollectionType();
                }
            }
        }
        return removed;
    }

    public List<MediaItem> asList() {
        // Returns a copy, so changing the list does not change the selection.
        return new ArrayList<>(items);
    }

    public void clear() {
        if (items != null) {
            items.clear();
        }
        collectionType = 0;
    }

    public int count() {
        return items.size();
    }

    public boolean contains(MediaItem item) {
        return items.contains(item);
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public IncapableCause getSelectionCause(MediaItem item) {
        // The limit is checked before type mixing, and a null result means the item may be
        // selected.
        if (isFull()) {
            getMaxSelectableLimit();
            String cause = "";
            return new IncapableCause(cause);
        }

        if (isMixedTypeConflict(item)) {
            return new IncapableCause("");
        }

        return null;
    }

    public boolean isFull() {
        // This is exact equality, so with the default limit of zero an empty selection already
        // counts as full.
        return items.size() == getMaxSelectableLimit();
    }

    public void onCreate(Bundle bundle) {
        // The bundle is not read, and each call replaces the set with a new empty one.
        items = new LinkedHashSet<>();
    }

    public void setMaxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
    }

    public int getMaxSelectable() {
        return maxSelectable;
    }

}
