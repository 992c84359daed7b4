/*
 * Derives display facts about a user from the abstract getters that subclasses supply: gender
 * checks, a fallback name, age from a birthday string, zodiac image and name from "name,number"
 * string arrays, and location text. The location methods compare this user's country and region
 * with a viewing OldUser. They show a city, region or GPS text only when both users share a
 * country, and otherwise fall back to getCountryStrLocal. Each location method first normalizes
 * names to lowercase with spaces and apostrophes turned into underscores. The callback overload of
 * getCountryOrCity fetches the current user from CurrentUserHelper and returns its text only
 * through the callback.
 */
package com.quasaza.chacha.app.data;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.StringUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public abstract class AbstractUser {

    /**
     * Two drawable ids that getDefaultAvatar chooses between.
     */
    private static int[] defaultAvatar = new int[]{2131231857, 2131231858};

    public static int getDefaultAvatar() {
        // Math.random() is in [0,1), so times 2 cast to int gives only 0 or 1; for example, 0.73
        // becomes 1.46 and then index 1.
        return defaultAvatar[(int) (Math.random() * 2)];
    }

    public int getGenderIconSelected() {
        // Any gender other than "F", including null, gets the second icon.
        if ("F".equals(getGender())) {
            return 2131231880;
        } else {
            return 2131231881;
        }
    }

    public boolean isFemale() {
        return "F".equals(getGender());
    }

    public boolean isMale() {
        return "M".equals(getGender());
    }

    /**
     * Prefers the first name, then the name, and otherwise returns an empty string rather than
     * null.
     */
    public String getAvailableName() {
        String name = "";
        if (!TextUtils.isEmpty(getFirstName())) {
            name = getFirstName();
        } else if (!TextUtils.isEmpty(getName())) {
            name = getName();
        }

        return name;
    }

    public int getAge() {

        int age;
        String birthDay = getBirthday();
        if (TextUtils.isEmpty(birthDay)) {
            return 0;
        }
        // Parses only the text before the first space, so "1990-06-15 00:00:00" is read as
        // "1990-06-15"; an empty or unparseable birthday gives 0.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Calendar born = Calendar.getInstance();
            Calendar now = Calendar.getInstance();
            born.setTime(format.parse(birthDay.trim().split(" ")[0]));
            // Takes the year difference, then subtracts one if this year's birthday is still
            // ahead; born 1990-06-15 and checked on 2024-06-10 gives 34, then 33.
            age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);

            if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)) {
                return --age;
            }
            // A later month means the birthday has passed, so the year difference stands.
            if (now.get(Calendar.MONTH) != born.get(Calendar.MONTH)) {
                return age;
            } else {
                // In the birth month, the day of month decides; an equal day counts as already
                // reached.
                if (now.get(Calendar.DATE) < born.get(Calendar.DATE)) {
                    return --age;
                } else {
                    return age;
                }
            }
        } catch (ParseException e) {
            return 0;
        }
    }

    public abstract long getUid();

    public abstract String getFirstName();

    public abstract String getBirthday();

    public abstract int getZodiac();

    public abstract String getAppVersion();

    public abstract int getAppId();

    public abstract String getName();

    public abstract String getCountry();

    public abstract String getCity();

    public abstract String getRegion();

    public abstract List<String> getSpokenLanguages();

    public abstract String getNationCode();

    public abstract int getBanStatus();

    public abstract String getGender();

    /**
     * True only for those three names, ignoring case; getCountryCityName uses it to return a given
     * city at once.
     */
    private boolean isChina(String country) {
        return !TextUtils.isEmpty(country) && (country.equalsIgnoreCase("taiwan") || country.equalsIgnoreCase("Macao") || country.equalsIgnoreCase("Hongkong"));
    }

    public boolean isChina() {
        // getCountryStr rewrites the three mapped names to other text, so only a country literally
        // equal to "china" matches here, apart from the device check.
        return "china".equalsIgnoreCase(getCountryStr()) || DeviceUtil.isInChina();
    }

    public boolean isChaChaTeam() {
        // Uid 1 and uid -1 mark special accounts, with no profile data needed.
        return getUid() == 1;
    }

    public boolean isAdsShow() {
        return getUid() == -1;
    }

    public boolean isVcpOfficialTeam() {
        return getOfficialId() == 100;
    }

    public abstract int getOfficialId();

    private String getCountryStr() {
        String country = getCountry();
        if (!TextUtils.isEmpty(country)) {
            // Normalizes for the switch only; unmatched or empty countries are returned unchanged.
            String Country = getCountry().toLowerCase().replace(" ", "_").replace("'", "_");
            switch (Country) {
                case "hong_kong":
                    country = "Hong Kong SAR,China";
                    break;
                case "taiwan":
                    country = "Taiwan,China";
                    break;
                case "macao":
                    country = "Macao SAR,China";
                    break;
            }
        }
        return country;
    }

    public Drawable getZodiacImg() {
        // Each entry is "name,number"; entries whose second part is not an integer are skipped,
        // and null is returned when no number equals getZodiac().
        // 2130903041 (0x7f030001) is the voice-language list ("name,code"), not the sign images.
        String[] images = CCApplication.getInstance().getResources().getStringArray(R.array.zodiac_images);
        if (images == null) return null;
        for (int i = 0; i < images.length; i++) {
            String[] parts = images[i].split(",");
            if (!StringUtil.isInt(parts[1])) {
                continue;
            }
            if (getZodiac() == Integer.parseInt(parts[1])) {
                return ResourceUtil.getDrawableByName(CCApplication.getInstance(), parts[0]);
            }
        }
        return null;
    }

    public String getZodiacName() {
        // Uses the same "name,number" scheme as getZodiacImg but resolves a string by name, with a
        // fixed fallback string when the array is null or nothing matches.
        String[] names = CCApplication.getInstance().getResources().getStringArray(2130903040);
        if (names == null) return ResourceUtil.getString(2132019071);
        for (int j = 0; j < names.length; j++) {
            String[] s = names[j].split(",");
            if (!StringUtil.isInt(s[1])) {
                continue;
            }
            if (getZodiac() == Integer.parseInt(s[1])) {
                return ResourceUtil.getStringByName(CCApplication.getInstance(), s[0]);
            }
        }
        return ResourceUtil.getString(2132019071);
    }

    /**
     * The same as getCountryStr but with localized resource strings; any other country is replaced
     * by the display name for getNationCode() when that name is non-empty.
     */
    private String getCountryStrLocal() {
        String country = getCountry();
        if (!TextUtils.isEmpty(country)) {
            String Country = getCountry().toLowerCase().replace(" ", "_").replace("'", "_");
            switch (Country) {
                case "hong_kong":
                    country = ResourceUtil.getString(2132017714);
                    break;
                case "taiwan":
                    country = ResourceUtil.getString(2132017719);
                    break;
                case "macao":
                    country = ResourceUtil.getString(2132017715);
                    break;
                default:
                    String displayName = DeviceUtil.getCountryDisplayName(getNationCode());
                    if (!TextUtils.isEmpty(displayName)) {
                        country = displayName;
                    }
            }
        }
        return country;
    }

    // Picks the most specific location text the viewer may see: dGps and gps are only used
    // when the viewer shares this user's country (and, for dGps, region as well).
    public String getCountryCityName(OldUser oldUser, String city, String gps, String dGps) {
        // Returns the given city before any country comparison.
        if (isChina(getCountry()) && !TextUtils.isEmpty(city)) {
            return city;
        }
        // Without a viewer, with a missing or different country, or with no city, the given city
        // is kept; an empty city becomes the localized country.
        if (oldUser == null || TextUtils.isEmpty(getCountry()) || TextUtils.isEmpty(oldUser.getCountry()) || !oldUser.getCountry().equals(getCountry()) || TextUtils.isEmpty(city)) {
            if (TextUtils.isEmpty(city)) {
                city = getCountryStrLocal();
            }
        } else {
            // When both nation codes are "CN" and the regions match and gps is set, dGps wins over
            // gps; for example, gps "A" and dGps "B" give "B", but a different region gives "A".
            if (oldUser.getNationCode().equals("CN") && getNationCode().equals("CN")) {
                String region = getRegion();
                if (!TextUtils.isEmpty(region) && !TextUtils.isEmpty(oldUser.getRegion()) && oldUser.getRegion().equals(region) && !TextUtils.isEmpty(gps)) {
                    if (!TextUtils.isEmpty(dGps)) {
                        city = dGps;
                    } else {
                        city = gps;
                    }
                } else if (!TextUtils.isEmpty(gps)) {
                    city = gps;
                }

            } else if (!TextUtils.isEmpty(gps)) {
                city = gps;
            }

        }

        return city;

    }

    public String getCountryOrCity(OldUser user) {
        // Region is preferred over city as the starting text.
        String city = TextUtils.isEmpty(getRegion()) ? getCity() : getRegion();

        if (user == null || TextUtils.isEmpty(getCountry()) || TextUtils.isEmpty(user.getCountry()) || !user.getCountry().equals(getCountry()) || TextUtils.isEmpty(city)) {
            city = getCountryStrLocal();
        } else {
            // When the countries match, this one region name is replaced by the localized country
            // text.
            if ("arunachal_pradesh".equals(city.toLowerCase().replace(" ", "_").replace("'", "_"))) {
                city = getCountryStrLocal();
            }
        }
        return city;
    }

    public String getCountryRegionCity(OldUser oldUser) {
        String string;
        // Viewer missing or countries not both set and equal: only the country text is shown.
        boolean inLocal = oldUser == null || TextUtils.isEmpty(getCountry()) || TextUtils.isEmpty(oldUser.getCountry()) || !oldUser.getCountry().equals(getCountry());
        if (inLocal) {
            string = getCountryStrLocal();
            return string;
        }
        String city = getCity();
        String region = getRegion();
        // The regions must be non-empty and equal to count as the same region.
        boolean isRegion = !TextUtils.isEmpty(region) && !TextUtils.isEmpty(oldUser.getRegion()) && oldUser.getRegion().equals(region);
        if (isRegion) {
            city = TextUtils.isEmpty(city) ? "" : city;
            if ("arunachal_pradesh".equals(city.toLowerCase().replace(" ", "_").replace("'", "_"))) {
                string = getCountryStrLocal();
            } else {
                // Within the same region the city is preferred, and the region is used when the
                // city is empty.
                string = TextUtils.isEmpty(city)?region:city;
                string=getSARStr(string);
            }
        } else {
            if (TextUtils.isEmpty(region) && TextUtils.isEmpty(city)) {
                return getCountryStrLocal();
            }
            // Across regions the region is preferred instead, and both empty fall back to the
            // country.
            string = TextUtils.isEmpty(region)?city:region;
            string = getSARStr(string);
        }

        return string;
    }

    private String getSARStr(String string) {
        if (!TextUtils.isEmpty(string)) {
            // Maps the three normalized names to localized strings and leaves other text
            // unchanged.
            String Country = string.toLowerCase().replace(" ", "_").replace("'", "_");
            switch (Country) {
                case "hong_kong":
                    string = ResourceUtil.getString(2132017714);
                    break;
                case "taiwan":
                    string = ResourceUtil.getString(2132017719);
                    break;
                case "macao":
                    string = ResourceUtil.getString(2132017715);
                    break;
            }
        }
        return string;
    }

    public int getCountryFlag() {
        // Looks up a drawable whose resource name is the raw country string.
        return ResourceUtil.getDrawableIdByName(getCountry());
    }

    public void getCountryOrCity(BaseGetObjectCallback<String> getObjectCallback) {
        // Asynchronous version: the viewer-aware text is used when the current user is fetched,
        // and the localized country when login is needed or on error.
        CurrentUserHelper.getInstance().get(new GetCurrentUser() {
            @Override
            public void onFetched(OldUser user) {
                getObjectCallback.onFetched(getCountryOrCity(user));
            }

            @Override
            public void onNeedLogin() {
                getObjectCallback.onFetched(getCountryStrLocal());
            }

            @Override
            public void onError() {
                getObjectCallback.onFetched(getCountryStrLocal());
            }
        });

    }

    public String getRoomProtectTip() {
        // Only a male user gets the first tip; female and unknown genders get the second.
        return isMale() ? ResourceUtil.getString(2132018731) :ResourceUtil.getString(2132018730);
    }


}
