/*
 * Maps country codes to drawable flag resource ids by way of country names read from a CSV asset.
 * loadCountries reads the file on an AsyncTask into a static map that every instance shares, then
 * reports back on the main thread. getFlagResourceId looks a code up in that map and turns the
 * name into a drawable name. Until loading has filled the map, every lookup returns 0.
 */
package com.quasaza.chacha.app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.quasaza.chacha.app.CCApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CountryFlagUtil {
    private static CountryFlagUtil instance;
    /**
     * Taken from the application when the instance is created, so the application object must
     * exist before the first getInstance call.
     */
    private Context context = CCApplication.getInstance();
    /**
     * Static and synchronized because the background task writes it while main-thread lookups may
     * read it.
     */
    private static Map<String, String> countryNames = Collections.synchronizedMap(new HashMap<String, String>());

    public interface FlagCallback {
        void onLoaded();
    }

    public static CountryFlagUtil getInstance() {
        if (instance == null) {
            instance = new CountryFlagUtil();
        }
        return instance;
    }

    // Reads "name,code" lines from the asset file into the code -> name map
    private void readCountryFile() throws IOException {
        AssetManager assets = CCApplication.getInstance().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assets.open("country_list.csv");
        } catch (IOException e) {
            e.printStackTrace();
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    return;
                }
                String[] split = readLine.split(",");
                // Column 1 is the key and column 0 the value, so a line "Japan,JP" stores JP ->
                // Japan. When a code appears twice, the later line's name wins.
                countryNames.put(split[1], split[0]);
            }
        } finally {
            bufferedReader.close();
        }
    }

    public int getFlagResourceId(String countryCode) {
        // An unknown code, or a code whose name is empty, gives 0 without touching resources.
        if (TextUtils.isEmpty(countryNames.get(countryCode))) {
            return 0;
        }
        // Lower-cases the name and turns spaces and apostrophes into underscores, so "Cote
        // d'Ivoire" looks up drawable cote_d_ivoire. getIdentifier returns 0 when no such drawable
        // exists.
        return this.context.getResources().getIdentifier(countryNames.get(countryCode).toLowerCase().replace(" ", "_").replace("'", "_"), "drawable", this.context.getPackageName());
    }

    public void loadCountries(FlagCallback flagCallback) {
        // While the map is empty, each call starts a new read. Once the map is filled, the
        // callback runs at once on the calling thread.
        if (countryNames.isEmpty()) {
            new GetCountryListTask(flagCallback).execute(new Void[0]);
        } else if (flagCallback != null) {
            flagCallback.onLoaded();
        }
    }

    private class GetCountryListTask extends AsyncTask<Void, Void, Void> {
        FlagCallback callback;

        public GetCountryListTask(FlagCallback flagCallback) {
            this.callback = flagCallback;
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            try {
                CountryFlagUtil.this.readCountryFile();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            // The callback is skipped when the read left the map empty, so a failed load never
            // reports success.
            if (!CountryFlagUtil.countryNames.isEmpty() && this.callback != null) {
                this.callback.onLoaded();
            }
        }
    }
}
