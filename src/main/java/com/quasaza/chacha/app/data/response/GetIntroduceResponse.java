/*
 * Decodes a response whose "user" object carries an introduction text, and exposes it through a
 * nested bean. On top of BaseResponse, the outer class holds that bean and the bean holds the
 * single string, and both have getters and setters.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class GetIntroduceResponse extends BaseResponse{

    @SerializedName(value = "user")
    private  GetIntroduceResponseUserBean userBean;

    /**
     * Returns null when the JSON had no "user" key, so callers must check it before reading the
     * introduction.
     */
    public  GetIntroduceResponseUserBean getUserBean() {
        return  userBean;
    }

    public void setUserBean( GetIntroduceResponseUserBean  userBean) {
        this.userBean =  userBean;
    }

    @Override
    public String toString() {
        return "GetIntroduceResponse{" +
                "userBean=" + userBean +
                '}';
    }

    public static class GetIntroduceResponseUserBean {
        @SerializedName(value = "introduction")
        private String introduction;

        public  String getIntroduction() {
            return  introduction;
        }

        public void setIntroduction( String  introduction) {
            this.introduction =  introduction;
        }

        @Override
        public String toString() {
            return "GetIntroduceResponseUserBean{" +
                    "introduction='" + introduction + '\'' +
                    '}';
        }
    }
}
