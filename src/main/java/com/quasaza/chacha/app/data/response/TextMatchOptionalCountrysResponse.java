/*
 * Gson target for a country-option reply that splits the choices into a "default_list" and a
 * "more_list". Both lists are kept as given and read back through plain getters, which return null
 * when a key was absent.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.TextMatchCountryOption;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TextMatchOptionalCountrysResponse {
    @SerializedName("default_list")
    private List<TextMatchCountryOption> matchDefaultOptions;
    /**
     * Separate from the default list; nothing here merges the two lists or removes duplicates
     * between them.
     */
    @SerializedName("more_list")
    private List<TextMatchCountryOption> matchMoreOptions;

    public List<TextMatchCountryOption> getMatchDefaultOptions() {
        return matchDefaultOptions;
    }

    public List<TextMatchCountryOption> getMatchMoreOptions() {
        return matchMoreOptions;
    }

    public void setMatchDefaultOptions(List<TextMatchCountryOption> matchDefaultOptions) {
        this.matchDefaultOptions = matchDefaultOptions;
    }

    public void setMatchMoreOptions(List<TextMatchCountryOption> matchMoreOptions) {
        this.matchMoreOptions = matchMoreOptions;
    }
}
