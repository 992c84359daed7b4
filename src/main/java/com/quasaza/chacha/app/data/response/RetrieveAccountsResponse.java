package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The accounts found for a recovery: a password to sign in with and the users to choose from.
 */
public class RetrieveAccountsResponse extends BaseResponse {
    @SerializedName("password")
    private String password;
    @SerializedName("users")
    private List<RetrieveUser> users;

    public String getPassword() {
        return password;
    }

    public List<RetrieveUser> getUsers() {
        return users;
    }

    /**
     * One recoverable account as the combine screen lists it. Absent numbers read as 0.
     */
    public static class RetrieveUser {
        @SerializedName("first_name")
        private String firstName;
        @SerializedName("icon_mini")
        private String iconMini;
        @SerializedName("age")
        private int age;
        @SerializedName("gender")
        private String gender;
        @SerializedName("nation")
        private String nation;
        @SerializedName("money")
        private int money;

        public String getFirstName() {
            return firstName;
        }

        public String getIconMini() {
            return iconMini;
        }

        public int getAge() {
            return age;
        }

        public String getGender() {
            return gender;
        }

        public String getNation() {
            return nation;
        }

        public int getMoney() {
            return money;
        }
    }
}
