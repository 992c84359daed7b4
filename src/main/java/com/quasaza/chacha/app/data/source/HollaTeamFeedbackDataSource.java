/*
 * Reads a user's feedback list and writes one feedback item at a time. Although named
 * setGenderVerifyItem, the setter takes and returns a HollaTeamFeedbackItem. Declares refresh
 * itself instead of extending BaseDataSource.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.HollaTeamFeedbackItem;
import com.quasaza.chacha.app.data.OldUser;

import java.util.List;

public interface HollaTeamFeedbackDataSource {

    void setGenderVerifyItem(OldUser currentOldUser,
                             HollaTeamFeedbackItem item,
                             BaseDataSource.SetDataSourceCallback<HollaTeamFeedbackItem> callback);

    void getFeedbackList(OldUser currentOldUser,
                         BaseDataSource.GetDataSourceCallback<List<HollaTeamFeedbackItem>> callback);

    void refresh();
}
