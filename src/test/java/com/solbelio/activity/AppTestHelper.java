/*
 * Shared by the activity tests to sign users in and to drive the Robolectric main looper. Sign-in
 * goes through ApiClient and JsonParser the same way the app's login does. logInNewUser creates a
 * fresh account in Store, logs it in and loads its details, so AppState holds its token. until
 * lets a test wait for replies made on other threads, and drain runs a list of deferred background
 * tasks round by round.
 */
package com.solbelio.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.json.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.Store;

/** What the test classes share: logging in as the app does, and running the main looper and queued background work. */
public final class AppTestHelper {
    /**
     * Gives each new user a distinct phone; it is shared by every test in the run and never reset.
     */
    private static int nextPhone = 0;

    private AppTestHelper() {
    }

    /** Logs in as the app does (api/client/login read by JsonParser.parseLogin). */
    public static void logIn(String phone, String password) {
        // The reply is parsed only for its effect on the app's state and nothing is returned, so
        // callers check the outcome through AppState.
        JsonParser.parseLogin(ApiClient.request("api/client/login", new String[] {"account", "pwd", "dtoken", "type"},
                phone, password, "", "2"));
    }

    /** A new user with this balance, logged in as the app does it (login, then user detail). */
    public static Store.User logInNewUser(double balance) {
        // The first call yields 13555000000 and the next 13555000001; the number only grows longer
        // after 10000 users.
        String phone = String.format("1355500%04d", nextPhone++);
        Store.User u;
        // Store is changed under its own lock, as the other tests do, because the server reads it
        // while answering.
        synchronized (Store.get()) {
            u = Store.get().addUser(phone, "pw1234");
            u.balance = balance;
        }
        logIn(phone, "pw1234");
        // Reads the token that logIn just left in AppState, so it must come after logIn.
        JsonParser.parseUserInfo(ApiClient.request("api/client/detail", new String[] {"token"},
                AppState.getInstance().getAccountToken()));
        return u;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies on other threads), up to 5 s. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 50 ms. The condition is checked before each sleep, so one that
        // already holds returns at once.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the queued requests and their answers until none is left. */
    public static void drain(List<Runnable> queued) {
        // At most 20 rounds, and running a task may queue more for the next round. After the last
        // round the method returns even if work is left.
        for (int i = 0; i < 20; i++) {
            idle();
            if (queued.isEmpty()) return;
            // Copied and cleared before running, so tasks that add to the list never change it
            // while it is iterated.
            List<Runnable> now = new ArrayList<>(queued);
            queued.clear();
            for (Runnable r : now) r.run();
        }
    }
}
