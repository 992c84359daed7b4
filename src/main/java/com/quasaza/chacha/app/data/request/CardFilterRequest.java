/*
 * Holds card filter criteria: an age value, a list of integer labels and a list of language
 * strings, each reachable through a plain getter and setter.
 */
package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.app.data.AgeInfo;

import java.util.List;

/**
 * Has no SerializedName annotations and no superclass, so a name-based serializer uses age, labels
 * and language as the keys.
 */
public class CardFilterRequest {

    private AgeInfo age;
    private List<Integer> labels;
    private List<String> language;

    public AgeInfo getAge() {
        return age;
    }

    public List<Integer> getLabels() {
        return labels;
    }

    public List<String> getLanguage() {
        return language;
    }

    public void setAge(AgeInfo age) {
        this.age = age;
    }

    /**
     * Stores the given list reference without copying it, so later changes to the caller's list
     * are visible here.
     */
    public void setLabels(List<Integer> labels) {
        this.labels = labels;
    }

    public void setLanguage(List<String> language) {
        this.language = language;
    }


    /**
     * A plain min/max pair. Nothing checks that min is at most max, so a swapped pair is kept
     * exactly as given.
     */
    public static class AgeBean {
        private int min;
        private int max;

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public void setMax(int max) {
            this.max = max;
        }
    }
}
