/*
 * Contract for loading and storing one user's list of MatchTag objects, with each result delivered
 * through the callback passed to the call instead of a return value.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.MatchTag;
import com.quasaza.chacha.app.data.OldUser;

import java.util.List;

public interface MatchTagDataSource extends BaseDataSource {

    /**
     * 获取用户的配对兴趣
     */
    void getMatchTagList(OldUser user, GetDataSourceCallback<List<MatchTag>> callback);

    /**
     * 设置用户的配对兴趣
     */
    void setMatchTagList(OldUser user, List<MatchTag> matchTagList, SetDataSourceCallback<List<MatchTag>> callback);
}
