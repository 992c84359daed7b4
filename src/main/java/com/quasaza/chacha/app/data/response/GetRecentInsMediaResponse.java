/*
 * Parses one page of media, with a next-page token and a has-next flag. Each entry is a thumbnail
 * and fullsize URL string. getMediaList turns the page into MediaItem objects for the photo
 * selector, one item per entry.
 */
package com.quasaza.chacha.app.data.response;

import android.net.Uri;

import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.photoselector.helper.MimeType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetRecentInsMediaResponse extends BaseResponse {
    public static class RecentMediaResponse {
        @SerializedName("thumbnail")
        private String thumbnail;

        @SerializedName("fullsize")
        private String fullsize;

        public String getFullsize() {
            return fullsize;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }

    @SerializedName("next_page_token")
    private String nextPageToken;

    @SerializedName("has_next")
    private boolean hasNext;

    /**
     * Unlike the other fields, this one is package-private, but Gson still fills it from
     * "recent_media" because it sets fields by reflection.
     */
    @SerializedName("recent_media")
    List<RecentMediaResponse> mRecentMediaResponses;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public List<RecentMediaResponse> getRecentMediaResponses() {
        return mRecentMediaResponses;
    }

    public List<MediaItem> getMediaList() {
        // A new list is built on each call, in the same order as the parsed entries, so changing
        // it does not affect the response.
        List<MediaItem> mediaItemList = new ArrayList<>();
        if (getRecentMediaResponses().size() > 0) {
            for (RecentMediaResponse recentMediaResponse : getRecentMediaResponses()) {
                MediaItem mediaItem = new MediaItem();
                // The MIME type is always JPEG, and both URL strings are parsed into Uri values
                // for the item.
                mediaItem.setMimeType(MimeType.JPEG.toString());
                mediaItem.setThumbnailUri(Uri.parse(recentMediaResponse.getThumbnail()));
                mediaItem.setFullsizeUri(Uri.parse(recentMediaResponse.getFullsize()));
                mediaItemList.add(mediaItem);
            }
        }
        return mediaItemList;
    }
}
