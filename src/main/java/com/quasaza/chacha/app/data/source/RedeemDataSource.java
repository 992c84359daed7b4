/*
 * Loads a list of MatchScoreProduct entries for a non-null current user, finishing through
 * onLoaded or onDataNotAvailable.
 */
package com.quasaza.chacha.app.data.source;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.MatchScoreProduct;
import com.quasaza.chacha.app.data.OldUser;

import java.util.List;

public interface RedeemDataSource extends BaseDataSource {
    void getRedeemList(@NonNull OldUser currentOldUser, BaseDataSource.GetDataSourceCallback<List<MatchScoreProduct>> callback);
}
