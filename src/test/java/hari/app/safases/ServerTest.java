package hari.app.safases;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import school.SchoolServer;

/**
 * Starts the school server stand-in on the sample data before any screen class reads phppath, and
 * gives every test the sample data afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    static final SchoolServer server;

    static {
        try {
            server = new SchoolServer("stubs/school/sample.txt", 0);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("phppath.url", server.url());
    }

    @Before
    public void loadSampleData() throws Exception {
        server.load();
    }

    /** Stores the logged-in user as the login screen (not part of this program) would. */
    static void login(String id) {
        RuntimeEnvironment.getApplication().getSharedPreferences("logg_pref", Context.MODE_PRIVATE)
                .edit().putString("u_id", id).commit();
    }

    /** Runs the main looper until the background request's result shows. */
    static void waitFor(BooleanSupplier shown) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!shown.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
