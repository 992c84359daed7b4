package com.quasaza.chacha;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of ReLinker's native loads. On this host the Agora RTC SDK is its Java stand-in
 * (stubs/io/agora), which has no native part: its libraries ("agora-rtc-sdk", "agora-ffmpeg", ...)
 * count as present, as on a phone that ships them. Any other library is loaded by the JVM as
 * ReLinker's own loader would, and fails the same way when the host lacks it.
 */
@Implements(className = "com.getkeepsafe.relinker.SystemLibraryLoader", isInAndroidSdk = false)
public class ShadowSystemLibraryLoader {
    static boolean providedByStandIn(String library) {
        return library.startsWith("agora");
    }

    @Implementation
    protected void loadLibrary(String libraryName) {
        if (!providedByStandIn(libraryName)) {
            System.loadLibrary(libraryName);
        }
    }

    @Implementation
    protected void loadPath(String libraryPath) {
        String file = new java.io.File(libraryPath).getName();
        String name = file.startsWith("lib") && file.endsWith(".so") ? file.substring(3, file.length() - 3) : file;
        if (!providedByStandIn(name)) {
            System.load(libraryPath);
        }
    }
}
