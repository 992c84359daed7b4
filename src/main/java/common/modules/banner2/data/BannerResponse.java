package common.modules.banner2.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The banners of one placement. Each item is shown between its start and end time (ms).
 */
public class BannerResponse {

    @SerializedName("location")
    private String location;

    @SerializedName("list")
    private List<ListBean> list = new ArrayList<>();

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<ListBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        @SerializedName("source")
        private String source;
        @SerializedName("banner_url")
        private String banner_url;
        @SerializedName("target_url")
        private String target_url;
        @SerializedName("link")
        private String link;
        @SerializedName("start_time")
        private long start_time;
        @SerializedName("end_time")
        private long end_time;
        /** 1: the page plays an animation instead of the image. */
        @SerializedName("animation_type")
        private int animationType;
        /** Count shown on the red dot; 0 hides it. */
        @SerializedName("red_numbers")
        private int redNumbers;

        public String getSource() {
            return source;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public String getTarget_url() {
            return target_url;
        }

        public String getLink() {
            return link;
        }

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getAnimationType() {
            return animationType;
        }

        public int getRedNumbers() {
            return redNumbers;
        }
    }
}
