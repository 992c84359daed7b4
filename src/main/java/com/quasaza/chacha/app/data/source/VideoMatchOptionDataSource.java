/*
 * Reads or writes the VideoMatchOption of an OldUser, the type
 * GetVideoMatchOptionV3Response.convert builds; set also passes an isUpdated flag.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.VideoMatchOption;

public interface VideoMatchOptionDataSource extends BaseDataSource {
    void get(OldUser user, GetDataSourceCallback<VideoMatchOption> callback);

    void set(OldUser user, VideoMatchOption videoMatchOption, boolean isUpdated, SetDataSourceCallback<VideoMatchOption> callback);
}
