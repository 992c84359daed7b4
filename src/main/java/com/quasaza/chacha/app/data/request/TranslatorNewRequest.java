/*
 * Request for a translation, holding a user id, query text, app id, target, sign, timestamp and
 * extra content. Unlike the other requests here, it does not extend BaseRequest. Most fields have
 * no @SerializedName, so Gson uses the Java field names, such as "user_id" and "q", as JSON keys.
 * The string getters other than getExtraContent return "" in place of null.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class TranslatorNewRequest {
    /**
     * Unannotated field, so its JSON key is the field name, and renaming the field changes the
     * wire format.
     */
    private String user_id;
    private String q;
    private int appid;
    private String target;
    private String sign;
    private long ts;
    /**
     * The only annotated field in this class, sent as "extracontents".
     */
    @SerializedName("extracontents")
    private String mExtraContent;


    public int getAppid() {
        return appid;
    }

    /**
     * Unlike the other string getters, returns null as it is when no extra content was set.
     */
    public String getExtraContent() {
        return mExtraContent;
    }

    public String getQ() {
        return q == null ? "" : q;
    }

    public String getSign() {
        return sign == null ? "" : sign;
    }

    public String getTarget() {
        return target == null ? "" : target;
    }

    public long getTs() {
        return ts;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setExtraContent(String mExtraContent) {
        this.mExtraContent = mExtraContent;
    }

    /**
     * Stores null unchanged, unlike setSign, setTarget and setUser_id, though getQ still returns
     * "" for it.
     */
    public void setQ(String q) {
        this.q = q;
    }

    /**
     * Turns null into "" on write, so after this call the field itself is never null.
     */
    public void setSign(String sign) {
        this.sign = sign == null ? "" : sign;
    }

    public void setTarget(String target) {
        this.target = target == null ? "" : target;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id == null ? "" : user_id;
    }

    /**
     * Holder for an id and a text, and both its setter and its getter turn a null text into "".
     */
    public static class TranslatorSourceBean {
        private int id;
        private String text;

        public int getId() {
            return id;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text == null ? "" : text;
        }
    }
}
