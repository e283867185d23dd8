package dalrerex.com.freebooks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -B -Pstart test): under Robolectric, the app's host here, it starts the
 * stub server, launches the manifest's launcher activity, follows each activity it starts and
 * saves a screenshot of every screen reached under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServerSupport.start();
        // The launcher activity named in the manifest. If there is none this is null and no screen
        // is opened.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The loop ends with the first screen that starts no further activity.
        for (int screen = 1; intent != null; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // lets the screen's network calls answer before the picture is taken
            for (int i = 0; i < 300 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // The number prefix keeps the files in visit order, e.g. "1-ActivitySplash.png".
            String name = screen + "-" + activity.getClass().getSimpleName();
            save(activity, new File("target/screens", name + ".png"));
            // the landing opens its drawer on the first launch; the user closes it to see the screen
            DrawerLayout drawer = findDrawer(activity.getWindow().getDecorView());
            if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                // Closing without animation lets one idle() draw the closed state.
                drawer.closeDrawer(GravityCompat.START, false);
                shadowOf(Looper.getMainLooper()).idle();
                save(activity, new File("target/screens", name + "-drawer-closed.png"));
            }
            // This also takes the intent off the queue, so each started activity is followed once.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static DrawerLayout findDrawer(View view) {
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        // Depth first; the first DrawerLayout found is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DrawerLayout drawer = findDrawer(((ViewGroup) view).getChildAt(i));
            if (drawer != null) {
                return drawer;
            }
        }
        return null;
    }

    private static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws on a zero size, so the decor must already be laid out. At xhdpi (2x)
        // the 360x640dp screen is 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
    }
}
