/*
 * Parses two screenshot settings and copies them into an AppPornConfig through the static convert
 * method.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.AppPornConfig;
import com.google.gson.annotations.SerializedName;

public class GetPornConfigResponse extends BaseResponse {

    @SerializedName("room_normal_screenshot_second")
    private int roomNormalScreenshotSecond;
    @SerializedName("disable_screenshot")
    private boolean disableScreenshot;

    /**
     * Expects a non-null response and copies both values as parsed, so absent keys arrive as false
     * and 0.
     */
    public static AppPornConfig convert(GetPornConfigResponse response) {
        AppPornConfig appPornConfig = new AppPornConfig();
        appPornConfig.setDisableScreenshot(response.isDisableScreenshot());
        appPornConfig.setRoomNormalScreenshotSecond(response.getRoomNormalScreenshotSecond());
        return appPornConfig;
    }

    public int getRoomNormalScreenshotSecond() {
        return roomNormalScreenshotSecond;
    }

    public boolean isDisableScreenshot() {
        return disableScreenshot;
    }
}
