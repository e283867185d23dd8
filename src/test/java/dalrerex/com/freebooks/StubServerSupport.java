package dalrerex.com.freebooks;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Runs the stub server once for the whole test JVM on the port the pom's properties name, gives
 * the device an id as a phone has, and runs the main looper until a condition holds.
 */
public final class StubServerSupport {

    /**
     * The field is per class loader. A test class in another Robolectric sandbox sees null, tries
     * again and gets BindException.
     */
    private static StubServer server;

    public static synchronized void start() {
        if (server == null) {
            try {
                // The port comes from the "stub.port" system property and defaults to 18089.
                server = StubServer.start(Integer.getInteger("stub.port", 18089));
            } catch (java.net.BindException e) {
                // started already by a test class in another Robolectric sandbox
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        // Set on every call because each test's app starts with fresh settings. "test-device" is
        // also the id register() sends.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "test-device");
    }

    /** A fresh session token from the stub, as the splash screen would store it. */
    public static void register() {
        // Cleared first, so if the call fails no token from an earlier test is left behind.
        GlobalApp.getInstance().setSessionToken(null);
        try {
            GlobalApp.getInstance().setSessionToken(GlobalApp.getInstance().getRetroFitApiInterface()
                    .registerDevice("test-device").execute().body().getRegisterDeviceData().getApiToken());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs the main looper's queued tasks, so results posted from network threads are
            // delivered before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked only after the condition, so a condition met at the deadline still passes.
            assertTrue("condition not met within 10 s", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private StubServerSupport() {
    }
}
