package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * One answered profile question as saved: the question's id and the user's answer.
 */
public class SaveProfileQuestion {
    @SerializedName("id")
    private int id;
    @SerializedName("answer")
    private String answer;

    public SaveProfileQuestion(int id, String answer) {
        this.id = id;
        this.answer = answer;
    }

    public int getId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }
}
