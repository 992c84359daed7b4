/*
 * Bundles a VCPConfigs and an OldUser into one object. Both references are stored as passed and
 * may be null, and with no setters they stay fixed after construction.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;

public class ReclaimVcpRebateSuccessEvent {
    private VCPConfigs vcpConfigs;
    private OldUser user;

    public ReclaimVcpRebateSuccessEvent(VCPConfigs vcpConfigs, OldUser user) {
        this.vcpConfigs = vcpConfigs;
        this.user = user;
    }

    public OldUser getUser() {
        return user;
    }

    public VCPConfigs getVcpConfigs() {
        return vcpConfigs;
    }
}
