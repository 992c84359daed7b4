package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasaza.stub.server.AccountStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Store extras, each from the main screen as a user goes: the VIP store (it shows what VIP gives; billing
 * answers unpaid, so nothing is offered for sale and nothing is granted).
 * Screens go to target/screens/storex/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class MoreStoreTest {
    private static final Duration STEP = StartHost.STEP;

    private StartHost host;

    @After
    public void stop() {
        if (host != null) {
            System.out.println("storex: endpoints the backend stand-in lacks: " + host.backend().unanswered());
            host.stop();
        }
    }

    /** The Voice tab's VIP button opens the VIP store: its benefits show, no purchase is offered unpaid. */
    @Test
    public void vipStoreShowsWhatVipGivesAndSellsNothingUnpaid() throws Exception {
        long uid = signIn("2025550321", a -> { }).uid();
        host.openTab("Voice");
        host.click("prime_btn");
        Activity vip = host.runUntil(StartJourneyTest.activity("mvp.vipstore.VIPStoreActivity"), STEP);
        StartJourneyTest.assertIs("mvp.vipstore.VIPStoreActivity", vip);
        host.until(STEP, () -> host.shows("bannerView")
                && texts(host.find("bannerView"), "title_text").containsAll(List.of("Match by region", "Match by gender")));
        assertTrue(texts(host.find("bannerView"), "title_text").containsAll(List.of("Match by region", "Match by gender")));

        // Billing is unavailable: the store keeps waiting for prices and offers no buy button.
        assertTrue(host.find("loadingLayout").isShown());
        assertFalse(view(vip, "purchaseLayout").isShown());
        assertTrue(host.backend().store().orders(uid).isEmpty());
        assertTrue(host.backend().store().activeSubscriptions(uid).isEmpty());
    }

    // ---------------------------------------------------------------------------------------

    /**
     * Signs a registered phone account in (as StartHost.signInToMain does), with {@code before} run on the
     * stand-in's account first (what it held before this session); returns the account.
     */
    private AccountStore.Account signIn(String phone, Consumer<AccountStore.Account> before) throws Exception {
        freshProcess();
        host = StartHost.start("storex");
        String prefix = StartJourneyTest.openSmsPage(host, phone);
        AccountStore.Account account = host.backend().store().addPhoneAccount(prefix, phone, "Mia", "F", "1995-04-02");
        before.accept(account);
        host.type("code_input", host.backend().store().lastSmsTo(prefix, phone));
        host.click("submit_button");
        StartJourneyTest.assertIs("mvp.common.MainActivity",
                host.runUntil(StartJourneyTest.activity("mvp.common.MainActivity"), STEP));
        host.run(Duration.ofSeconds(1), STEP);
        return account;
    }

    /** Each test is a new start of the app in the same JVM: the settings holder opens its preferences afresh. */
    private static void freshProcess() throws Exception {
        java.lang.reflect.Field instance = com.quasaza.chacha.app.util.SharedPrefUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static View view(Activity activity, String idName) {
        View v = activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
        assertTrue("no view " + idName, v != null);
        return v;
    }

    /** The texts of the text views of that id under root, in order. */
    private static List<String> texts(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }
}
