/*
 * A profile question with the user's answer, parsed by Gson and passed between Android components
 * as a Parcelable. Two questions count as the same when their ids match, whatever their text or
 * answer state. The answer and the answered flag can be changed after parsing, but the id and the
 * question text cannot.
 */
package com.quasaza.chacha.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProfileQuestion implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("user_question")
    private String userQuestion;
    @SerializedName("user_answers")
    private String userAnswer;
    /**
     * Stored as an int from the server; isAnswered turns it into a boolean.
     */
    @SerializedName("answered")
    private int answered;

    /**
     * Reads the fields in the same order writeToParcel writes them: id, question, answer,
     * answered.
     */
    protected ProfileQuestion(Parcel in) {
        id = in.readInt();
        userQuestion = in.readString();
        userAnswer = in.readString();
        answered = in.readInt();
    }

    public static final Creator<ProfileQuestion> CREATOR = new Creator<ProfileQuestion>() {
        @Override
        public ProfileQuestion createFromParcel(Parcel in) {
            return new ProfileQuestion(in);
        }

        @Override
        public ProfileQuestion[] newArray(int size) {
            return new ProfileQuestion[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public String getUserQuestion() {
        return userQuestion;
    }

    /**
     * True only for exactly 1, so 0, 2 or -1 all read as unanswered.
     */
    public boolean isAnswered() {
        return answered == 1;
    }

    public void setAnswered(int answered) {
        this.answered = answered;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    /**
     * Equality uses the id alone, so the same question with a different answer still counts as
     * equal in sets and lists.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ProfileQuestion that = (ProfileQuestion) obj;
        return id == that.id;
    }

    /**
     * Returns the id itself, which keeps hashCode consistent with the id-only equals.
     */
    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(userQuestion);
        dest.writeString(userAnswer);
        dest.writeInt(answered);
    }
}
