/*
 * Builds region names and flag resources once country flag data has loaded. It reads codes from
 * its own option field and writes both lists, in region order, into the dialog's option, which
 * refreshContent reads to draw up to three flags. Both fields must be set before the callback
 * fires.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.util.CountryFlagUtil;

import java.util.ArrayList;
import java.util.List;

class RegionFlagCallback implements CountryFlagUtil.FlagCallback {
    MatchNewFilterTopDialog dialog;
    OnlineOption option;
    @Override
    public void onFlagsLoaded() {
        List<String> names = new ArrayList<>();
        List<Integer> resources = new ArrayList<>();
        for (String countryCode : option.getRegionList()) {
            names.add(CountryFlagUtil.getInstance().getCountryName(countryCode));
            resources.add(CountryFlagUtil.getInstance().getFlagResId(countryCode));
        }
        MatchNewFilterTopDialog.logger.debug("region count flag init:{}", resources);
        dialog.option.setRegionNameList(names);
        dialog.option.setRegionFlagList(resources);

    }
}
