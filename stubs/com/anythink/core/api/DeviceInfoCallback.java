// Stand-in for the TopOn ads SDK (com.anythink): answer of the test-mode device query.
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String deviceInfo);
}
