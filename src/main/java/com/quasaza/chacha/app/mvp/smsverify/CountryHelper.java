/*
 * Loads the country list from the bundled country_code.json asset and picks a default country
 * whose locale matches the SIM or network country code, falling back to "US". Both results are
 * cached on one shared instance created lazily by getInstance. getDefaultCountry goes through
 * getCountries, so the first call to either one reads and parses the asset.
 */
package com.quasaza.chacha.app.mvp.smsverify;

import android.text.TextUtils;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.Country;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class CountryHelper {
    private static CountryHelper instance;
    private List<Country> countries;
    private Country defaultCountry;

    private CountryHelper() {
    }

    /**
     * Joins the asset's lines into one string, dropping line breaks, and parses it with Gson. It
     * returns null if the text is empty or if any step throws, for example when the asset is
     * missing.
     */
    private List<Country> loadCountries() {
        List<Country> list = null;

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    CCApplication.getInstance().getResources().getAssets().open("country_code.json"))
            );
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            String json = builder.toString();

            if (!TextUtils.isEmpty(json)) {
                list = GsonConverter.fromJson(json, new TypeToken<List<Country>>(){}.getType());
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    /**
     * Matching is an exact, case-sensitive comparison of the code with each country's locale. A
     * device code "FR" only matches an entry whose locale is "FR". It returns null when the list
     * is null or empty, or when nothing matches.
     */
    private Country findLocaleCountry() {
        String code = DeviceUtil.getSimOrNetworkCountry();
        if (TextUtils.isEmpty(code)) {
            code = "US";
        }
        List<Country> list = getCountries();
        if (list == null || list.isEmpty()) {
            return null;
        }

        for (Country country : list) {
            if (country == null) {
                continue;
            }
            if (code.equals(country.getLocale())) {
                return country;
            }
        }
        return null;
    }

    public static CountryHelper getInstance() {
        if (instance == null) {
            synchronized (CountryHelper.class) {
                if (instance == null) {
                    instance = new CountryHelper();
                }
            }
        }
        return instance;
    }

    public List<Country> getCountries() {
        // A null or empty cache triggers a reload, so a failed load is retried on the next call.
        if (countries == null || countries.isEmpty()) {
            countries = loadCountries();
        }
        return countries;
    }

    public Country getDefaultCountry() {
        // A null result is not cached, so the lookup runs again on each call until a country
        // matches.
        if (defaultCountry == null) {
            defaultCountry = findLocaleCountry();
        }
        return defaultCountry;
    }
}
