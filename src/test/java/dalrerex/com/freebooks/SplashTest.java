/*
 * Starts the splash screen against the stub server, against a closed port, or against a one-off
 * HTTP server that answers "{}", and checks where the screen leads. A successful device
 * registration stores a session token and starts the landing screen. A stored token starts the
 * landing at once and finishes the splash. A failed or empty registration toasts on each of three
 * attempts, starts nothing and shows the no-connection message. The failure tests swap the
 * freebooks.api.url system property and restore it in finally.
 */
package dalrerex.com.freebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import dalrerex.com.freebooks.activities.ActivityLanding;
import dalrerex.com.freebooks.activities.ActivitySplash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() {
        StubServerSupport.start();
    }

    @Test
    public void registersTheDeviceKeepsTheTokenAndOpensTheLanding() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // peek leaves the intent queued, so the getNextStartedActivity call below still finds it.
        StubServerSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityLanding.class.getName(), next.getComponent().getClassName());
        assertFalse(TextUtils.isEmpty(GlobalApp.getInstance().getSessionToken()));
    }

    /** Server down: the first attempt and its retries (three in all, each toasting), then the no-connection snackbar. */
    @Test
    public void withTheServerDownRetriesThenShowsTheNoConnectionMessage() throws Exception {
        String apiUrl = System.getProperty("freebooks.api.url");
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket frees it again, so nothing
        // listens there and each connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The property is set before the activity is built, so the registration calls go to the
        // closed port.
        System.setProperty("freebooks.api.url", "http://127.0.0.1:" + closedPort + "/api/");
        try {
            ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
            String noConnection = splash.getString(R.string.no_internet_connection);
            View decor = splash.getWindow().getDecorView();
            StubServerSupport.waitFor(() -> findText(decor, noConnection));

            assertEquals(3, ShadowToast.shownToastCount());
            // Each attempt toasts the catalog-updating message, so that message is also the latest
            // toast.
            assertEquals(splash.getString(R.string.progress_dialog_updating_catlog), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(splash).getNextStartedActivity());
            // No token is stored when every attempt fails.
            assertTrue(TextUtils.isEmpty(GlobalApp.getInstance().getSessionToken()));
        } finally {
            // Restoring the property keeps later tests in the same JVM pointed at the stub server.
            System.setProperty("freebooks.api.url", apiUrl);
        }
    }

    @Test
    public void aStoredTokenOpensTheLandingAndTheSplashLeavesTheBackStack() {
        // With a token already stored, the landing is started during setup() itself, with no
        // network wait.
        StubServerSupport.register();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals(ActivityLanding.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** A register answer without its data is a failed attempt: retried, then the no-connection message. */
    @Test
    public void aRegisterAnswerWithoutDataIsRetriedThenShowsTheNoConnectionMessage() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The content length 2 matches the two bytes of "{}", which is valid JSON with none of
            // the register data.
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        server.start();
        String apiUrl = System.getProperty("freebooks.api.url");
        System.setProperty("freebooks.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
        try {
            ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
            View decor = splash.getWindow().getDecorView();
            StubServerSupport.waitFor(() -> findText(decor, splash.getString(R.string.no_internet_connection)));
            assertEquals(3, ShadowToast.shownToastCount());
        } finally {
            System.setProperty("freebooks.api.url", apiUrl);
            server.stop(0);
        }
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the string. A match
     * counts only if isShown(), which also needs every ancestor to be visible; a hidden match
     * returns false and lets the search go on to later views.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
