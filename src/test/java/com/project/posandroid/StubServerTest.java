package com.project.posandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import com.project.posandroid.data.storage.PreferencesHelper;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.StubServer;

/**
 * Base of the tests: one stub server for the run, on a free port, with the app's setting
 * pos.api.url pointing at it before ApiClient is first loaded; each test starts from its seed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("pos.api.url", server.url());
        }
    }

    /**
     * Each test starts from the seeded data, on today's date: Robolectric's clock, which the
     * framework's System.currentTimeMillis (e.g. android.icu Calendar) reads, starts at 1970; and
     * with clicks armed: ButterKnife's click debounce is static and re-armed through the main
     * looper, which each test resets.
     */
    @Before
    public void resetServer() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        server.store.reset();
        server.requests.clear();
        server.answered.set(0);
    }

    /** Runs the main looper until the condition holds (the HTTP answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Taps the row and turns the screen before the server answers what the tap asked for (it
     * answers nothing while its store is held), so the answers come after the old screen is gone.
     */
    protected static void turnBeforeTheAnswers(Activity screen, int row) throws InterruptedException {
        synchronized (server.store) {
            screen.findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            screen.recreate();
        }
        settle();
    }

    /** The seller logged in with the cash desk open, once the products are synced. */
    protected static Activity sellerWithTheDeskOpen() throws Exception {
        server.store.byId("users", 1).addProperty("cash_desk_open", true);
        Activity dashboard = Screen.login("vendedor@elsol.pe", "Vendedor123");
        waitFor(() -> !new PreferencesHelper().getDateSync(dashboard).isEmpty());
        return dashboard;
    }

    /** Logs the seller in with the cash desk open and opens a drawer row once the catalogue is synced. */
    protected static Activity openSale(int row) throws Exception {
        Activity dashboard = sellerWithTheDeskOpen();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    /** The one-tap sale, once its products are synced. */
    protected static Activity oneTapSale() throws Exception {
        Activity dashboard = openSale(R.id.llaSubModSuperSaleFast);
        waitFor(() -> server.requests.contains("GET /api/products/sync"));
        settle();
        return dashboard;
    }

    /** Lets the answers to the requests sent so far arrive, before a test changes the session. */
    protected static void settle() throws InterruptedException {
        int sent;
        do {
            sent = server.requests.size();
            waitFor(() -> server.answered.get() >= server.requests.size());
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(300);
        } while (sent != server.requests.size() || server.answered.get() < server.requests.size());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
