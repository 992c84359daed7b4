/*
 * Defines a custom RongCloud message content tagged "HOLLA:PRIVATE" that carries a text content,
 * an integer type and a data string. The byte[] constructor parses a UTF-8 JSON object, and
 * encode() writes the same three keys back. writeToParcel, the Parcel constructor and CREATOR move
 * the same three fields in a fixed order for Android parceling.
 */
package com.quasaza.chacha.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MessageTag(flag = 3, value = "HOLLA:PRIVATE")
public class RongCloudPrivateMessage extends MessageContent {

    private static final Logger logger = LoggerFactory.getLogger(RongCloudPrivateMessage.class);

    /**
     * 消息内容
     */
    private String content;

    /**
     * 消息类型
     */
    private int type;

    private String data;

    /**
     * Each key is read only when present, so a missing key leaves its field at the default (null
     * strings, type 0). If the body is not a JSON object, or "type" cannot be coerced to an int,
     * parsing stops at that point and only logs. Fields already set are kept.
     */
    public RongCloudPrivateMessage(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }
            if (jsonObject.has("type")) {
                setType(jsonObject.getInt("type"));
            }
            if (jsonObject.has("data")) {
                setData(jsonObject.getString("data"));
            }
        } catch (JSONException e) {
            logger.error("JSONException: {}", e.getMessage());
        }

    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Serializes the three fields as one JSON object in UTF-8, in the shape the byte[] constructor
     * reads. A null content or data string is left out of the object, because org.json's put with
     * a null value removes the key.
     */
    @Override
    public byte[] encode() {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("content", content);
            jsonObject.put("type", type);
            jsonObject.put("data", data);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        byte[] bytes = null;
        try {
            bytes = jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return bytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order content, type, data must match the read order in the Parcel constructor,
        // or the values end up in the wrong fields.
        dest.writeString(content);
        dest.writeInt(type);
        dest.writeString(data);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; CREATOR calls it for each
     * parceled instance.
     */
    public RongCloudPrivateMessage(Parcel in) {
        content = in.readString();
        type = in.readInt();
        data = in.readString();
    }

    public static final Parcelable.Creator<RongCloudPrivateMessage> CREATOR =
            new Parcelable.Creator<RongCloudPrivateMessage>() {
        @Override
        public RongCloudPrivateMessage createFromParcel(Parcel source) {
            return new RongCloudPrivateMessage(source);
        }

        @Override
        public RongCloudPrivateMessage[] newArray(int size) {
            return new RongCloudPrivateMessage[size];
        }
    };

    @Override
    public String toString() {
        return "RongCloudMessage{" + "content='" + content + '\'' + ", type="
                + type + ", data='" + data + '\'' + '}';
    }
}
