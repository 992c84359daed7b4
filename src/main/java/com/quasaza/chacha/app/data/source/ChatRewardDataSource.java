/*
 * Stores a reward id for the current user and reads back the stored ids as a list, both
 * asynchronously through BaseDataSource callbacks.
 */
package com.quasaza.chacha.app.data.source;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldUser;

import java.util.List;

public interface ChatRewardDataSource extends BaseDataSource {
    void setRewardId(@NonNull OldUser currentOldUser, Long rewardId, BaseDataSource.SetDataSourceCallback<Long> callback);

    void getRewardIdList(@NonNull OldUser currentOldUser, BaseDataSource.GetDataSourceCallback<List<Long>> callback);
}
