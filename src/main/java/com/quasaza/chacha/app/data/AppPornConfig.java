/*
 * Holds the screenshot settings and packs itself as JSON into an AppInformation under the key
 * "PORN_CONFIG".
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.util.GsonConverter;

public class AppPornConfig {
    private boolean disableScreenshot;
    private int roomNormalScreenshotSecond;


    public AppInformation getAppInformation() {
        return new AppInformation("PORN_CONFIG", GsonConverter.toJson(this));
    }

    public int getRoomNormalScreenshotMillis() {
        // Converts the stored seconds to milliseconds in int arithmetic: 5 gives 5000, and values
        // above 2,147,483 wrap around.
        return roomNormalScreenshotSecond * 1000;
    }

    public boolean isDisableScreenshot() {
        return disableScreenshot;
    }

    public void setDisableScreenshot(boolean disableScreenshot) {
        this.disableScreenshot = disableScreenshot;
    }

    public void setRoomNormalScreenshotSecond(int roomNormalScreenshotSecond) {
        this.roomNormalScreenshotSecond = roomNormalScreenshotSecond;
    }
}
