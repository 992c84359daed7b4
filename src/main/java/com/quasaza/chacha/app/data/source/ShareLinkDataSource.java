/*
 * Unlike its sibling sources it does not extend BaseDataSource, so it names the callback types
 * through that interface; share links arrive as a map keyed by string.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ShareLink;

import java.util.Map;

public interface ShareLinkDataSource {
    void getShareLinks(OldUser user,BaseDataSource.GetDataSourceCallback<Map<String,ShareLink>> callback);

    void setShareLink(OldUser user, ShareLink shareLink, BaseDataSource.SetDataSourceCallback<ShareLink> callback);
}
