// Stand-in for the JusTalk Cloud SDK's com.justalk.cloud.lemon.MtcProf (not served): the profile store.
// Saving the provision keeps the call settings where they are (in memory): it always succeeds.
package com.justalk.cloud.lemon;

public final class MtcProf {
    private MtcProf() {
    }

    public static int Mtc_ProfSaveProvision() {
        return MtcConstants.ZOK;
    }
}
