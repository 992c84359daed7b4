package com.quasaza.chacha;

import static com.quasaza.chacha.StartJourneyTest.PHONE;
import static com.quasaza.chacha.StartJourneyTest.assertIs;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The SMS sign-in's error path: a code other than the one sent leaves the user on the login screen, told so. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class SmsSignInTest {
    @Test
    public void aWrongSmsCodeSignsNobodyIn() throws Exception {
        StartHost host = StartHost.start("wrong-code");
        try {
            String prefix = StartJourneyTest.openSmsPage(host);
            String code = host.backend().store().lastSmsTo(prefix, PHONE);
            host.type("code_input", (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
            host.click("submit_button");
            host.until(StartHost.STEP, () -> ShadowToast.shownToastCount() > 0);
            host.snapshot(host.top());
            assertIs("mvp.login.LoginActivity", host.top());
            assertTrue("no message for the wrong code", ShadowToast.shownToastCount() > 0);
            assertNull("a wrong code signed the number in",
                    host.backend().store().findByIdentity("phone:" + prefix + PHONE));
        } finally {
            host.stop();
        }
    }
}
