/*
 * Gets and sets VCP configs and status and reads subscription info. No other method takes a user,
 * so setCurrentUser must come first. The setters also report through GetDataSourceCallback, so a
 * failed write can only surface as onDataNotAvailable.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vcpstore.VCPSubsInfo;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;

public interface VCPDataSource extends BaseDataSource {

    void getVCPConfigs(GetDataSourceCallback<VCPConfigs> callback);

    void setVCPConfigs(VCPConfigs vcpConfigs, GetDataSourceCallback<VCPConfigs> callback);

    void getVCPStatus(GetDataSourceCallback<VCPStatusInfo> callback);

    void setVCPStatus(VCPStatusInfo vcpStatusInfo, GetDataSourceCallback<VCPStatusInfo> callback);

    void getVCPSubsInfo(GetDataSourceCallback<VCPSubsInfo> callback);

    void setCurrentUser(OldUser oldUser);
}
