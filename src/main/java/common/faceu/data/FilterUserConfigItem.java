package common.faceu.data;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One saved item: the effect's unique name and its strength (none for stickers and backgrounds).
 * Items are equal when their names are, so a list holds one entry per effect.
 */
public class FilterUserConfigItem {

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private Double value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(name, ((FilterUserConfigItem) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
