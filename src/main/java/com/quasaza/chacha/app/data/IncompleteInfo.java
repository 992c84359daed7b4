package com.quasaza.chacha.app.data;

import java.io.Serializable;

/**
 * Profile data a sign-in provider already gave (name, birthday, age, gender, avatar), passed from
 * login to the register screen as the "IncompleteInfo" extra so the form starts filled in.
 */
public class IncompleteInfo implements Serializable {

    private String firstName;
    private String birthday;
    private int age;
    private String gender;
    private String miniAvatar;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }
}
