package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A profile label the card filter offers: its numeric id (what a filter request sends) and its
 * display name. Equality uses the id only.
 */
public class LabelInfo {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return id == ((LabelInfo) o).id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "LabelInfo{id=" + id + ", name='" + name + "'}";
    }
}
