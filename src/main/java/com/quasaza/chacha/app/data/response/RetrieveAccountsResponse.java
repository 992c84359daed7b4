package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The accounts found for a retrieve request and the password that signs into the one the user
 * picks.
 */
public class RetrieveAccountsResponse {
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
     * One account as the combine screen lists it.
     */
    public static class RetrieveUser {
        @SerializedName("icon_mini")
        private String iconMini;

        @SerializedName("first_name")
        private String firstName;

        @SerializedName("age")
        private int age;

        @SerializedName("gender")
        private String gender;

        @SerializedName("nation")
        private String nation;

        @SerializedName("money")
        private int money;

        public String getIconMini() {
            return iconMini;
        }

        public String getFirstName() {
            return firstName;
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
