// Stand-in for the Volcengine OneKit service interface AppInfo (not served on Maven Central).
// Only the member AbsAppInfo implements: the channel name the SDK reports for this build.
package com.volcengine.onekit.service;

public interface AppInfo {
    String getChannel();
}
