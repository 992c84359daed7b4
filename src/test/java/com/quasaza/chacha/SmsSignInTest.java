package com.quasaza.chacha;

import static com.quasaza.chacha.StartJourneyTest.PHONE;
import static com.quasaza.chacha.StartJourneyTest.assertIs;
import static org.junit.Assert.assertNull;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The SMS sign-in's error path: a code other than the one sent leaves the user on the login screen, and the code
 * sent still signs the number in after it. */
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
            host.run(java.time.Duration.ofSeconds(2), StartHost.STEP);
            host.snapshot(host.top());
            assertIs("mvp.login.LoginActivity", host.top());
            assertNull("a wrong code signed the number in",
                    host.backend().store().findByIdentity("phone:" + prefix + PHONE));

            host.type("code_input", code);
            host.click("submit_button");
            assertIs("mvp.register.RegisterGroupBActivity",
                    host.runUntil(StartJourneyTest.activity("mvp.register.RegisterGroupBActivity"), StartHost.STEP));
        } finally {
            host.stop();
        }
    }
}
