package com.quasaza.chacha.app.mvp.chatmessage.updateinfo;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Screen that syncs the user's gender from Facebook: the age screen with the sync type "gender",
 * which is sent to the server as the requested field.
 */
@NBSInstrumented
public class SyncGenderActivity extends SyncAgeActivity {

    @Override
    public String getSyncType() {
        return "gender";
    }
}
