/*
 * Parses one page of albums together with a next-page token and a has-next flag. Each album has a
 * title, an id and a list of photos, and each photo is a pair of thumbnail and fullsize URL
 * strings. Two converters turn the parsed albums into photo-selector entities. getAlbums builds
 * one Album per entry, and getMediaHashMap builds a map from title to MediaItem list. Both only
 * read the same album list, so they can be called in any order.
 */
package com.quasaza.chacha.app.data.response;

import android.net.Uri;

import com.quasaza.chacha.app.mvp.photoselector.entity.Album;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.photoselector.helper.MimeType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetFacebookAlbumsResponse extends BaseResponse {

    @Override
    public String toString() {
        return "GetFacebookAlbumsResponse{" +
                "nextPageToken='" + nextPageToken + '\'' +
                ", hasNext=" + hasNext +
                ", mAlumResponseList=" + mAlumResponseList +
                '}';
    }

    /**
     * One album entry; the converters check the size of its photo list before reading any element.
     */
    public static class FacebookAlumResponse {
        @SerializedName("title")
        private String title;

        @SerializedName("id")
        private long id;

        @SerializedName("photos")
        private List<FacebookPhotoResponse> mPhotoResponses;

        public long getId() {
            return id;
        }

        public List<FacebookPhotoResponse> getPhotoResponses() {
            return mPhotoResponses;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public String toString() {
            return "FacebookAlumResponse{" +
                    "title='" + title + '\'' +
                    ", id=" + id +
                    ", mPhotoResponses=" + mPhotoResponses +
                    '}';
        }

        /**
         * One photo held as two URL strings, which the converters parse into Uri values.
         */
        public static class FacebookPhotoResponse {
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

            @Override
            public String toString() {
                return "FacebookPhotoResponse{" +
                        "thumbnail='" + thumbnail + '\'' +
                        ", fullsize='" + fullsize + '\'' +
                        '}';
            }
        }
    }

    /**
     * Returned as is by getNextPageToken; nothing in this class reads it.
     */
    @SerializedName("next_page_token")
    private String nextPageToken;

    @SerializedName("has_next")
    private boolean hasNext;

    @SerializedName("albums")
    private List<FacebookAlumResponse> mAlumResponseList;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public List<FacebookAlumResponse> getAlumResponseList() {
        return mAlumResponseList;
    }

    public List<Album> getAlbums() {
        // A new list is built on each call, in the same order as the parsed albums, so callers may
        // change it without touching the response.
        List<Album> mediaItemList = new ArrayList<>();
        if (getAlumResponseList().size() > 0) {
            for (FacebookAlumResponse facebookAlumResponse : getAlumResponseList()) {
                Album album = new Album();
                // The count is the size of the parsed photo list, so an album with 3 photo entries
                // gets a count of 3.
                album.setCount(facebookAlumResponse.getPhotoResponses().size());
                // Only albums with at least one photo get a cover, taken from the first photo's
                // thumbnail; for an empty album, get(0) is never reached.
                if (facebookAlumResponse.getPhotoResponses().size() > 0) {
                    album.setCoverUri(Uri.parse(facebookAlumResponse.getPhotoResponses()
                            .get(0).getThumbnail()));
                }
                album.setTitle(facebookAlumResponse.getTitle());
                mediaItemList.add(album);
            }
        }
        return mediaItemList;
    }

    public HashMap<String, List<MediaItem>> getMediaHashMap() {
        // Keys are album titles, so two albums with the same title collide, and the later one in
        // the list replaces the earlier one's items.
        HashMap<String, List<MediaItem>> mediaHashMap = new HashMap<>();
        if (getAlumResponseList().size() > 0) {
            for (FacebookAlumResponse facebookAlumResponse : getAlumResponseList()) {
                List<MediaItem> mediaItemList = new ArrayList<>();
                String title = facebookAlumResponse.getTitle();
                // Albums without photos get no key at all, unlike getAlbums, which still lists
                // them with a count of 0.
                if (facebookAlumResponse.getPhotoResponses().size() > 0) {
                    for (FacebookAlumResponse.FacebookPhotoResponse facebookPhotoResponse :
                            facebookAlumResponse.getPhotoResponses()) {
                        MediaItem mediaItem = new MediaItem();
                        // Every item is marked JPEG, whatever the URL points to.
                        mediaItem.setMimeType(MimeType.JPEG.toString());
                        mediaItem.setThumbnailUri(Uri.parse(facebookPhotoResponse.getThumbnail()));
                        mediaItem.setFullsizeUri(Uri.parse(facebookPhotoResponse.getFullsize()));
                        mediaItemList.add(mediaItem);
                    }
                    mediaHashMap.put(title, mediaItemList);
                }
            }
        }
        return mediaHashMap;
    }
}
