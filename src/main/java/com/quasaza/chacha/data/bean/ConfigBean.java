/*
 * Serializable configuration record with an auto-incremented primary key for the LiteOrm database.
 * It holds timing values, fees, a debug flag, an interval, a path, an ad and match tips.
 */
package com.quasaza.chacha.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;

public class ConfigBean implements Serializable {
    /**
     * AUTO_INCREMENT lets the ORM assign the id when the row is inserted.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;

        public int match_max_time;
        public int agora_max_time;
        public int waiting_max_time;
        public int add_friend_fee;
        public int filter_fee;
        public boolean debug;
        public int interval;
        public String path;
        public PublishBean ad;
        public List<String> match_tips;

        /**
         * match_tips is not included in this string.
         */
        @Override
        public String toString() {
            return "ConfigBean{" +
                    "id=" + id +
                    ", match_max_time=" + match_max_time +
                    ", agora_max_time=" + agora_max_time +
                    ", waiting_max_time=" + waiting_max_time +
                    ", add_friend_fee=" + add_friend_fee +
                    ", filter_fee=" + filter_fee +
                    ", debug=" + debug +
                    ", interval=" + interval +
                    ", path='" + path + '\'' +
                    ", ad=" + ad +
                    '}';
        }

}
