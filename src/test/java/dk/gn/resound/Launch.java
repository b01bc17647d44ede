/*
 * Starts the app once against a server that is already running, since nothing here calls
 * startServer. It then prints the message of any load-failure alert, the toolbar title and the
 * five menu button texts, and draws the whole window into target/main-menu.png for a look at the
 * result.
 */
package dk.gn.resound;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app in its host, Robolectric, against the content server that App's setting names
 * (start it first: java stubs/server/ContentServer.java). Not part of the test run: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends ContentTestBase {

    @Test
    public void start() throws Exception {
        MainFragmentActivity activity = launch();
        // An alert exists only when a load failed, so its message tells why the menu shows the
        // built-in texts.
        if (ShadowAlertDialog.getLatestAlertDialog() != null)
            System.out.println("Alert: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        System.out.println("Toolbar: '" + activity.getToolbar().getTitle() + "'");
        for (int id : new int[]{R.id.main_audiology_btn, R.id.main_design_btn, R.id.main_connectivity_btn,
                R.id.main_apps_btn, R.id.main_misc_btn})
            System.out.println("Menu: " + ((Button) activity.findViewById(id)).getText());

        // Idling first lets any pending layout finish before the window is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size. The NATIVE graphics mode on the class is what
        // makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
            // PNG is lossless, so the quality value of 100 has no effect. The try block closes the
            // file even if compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-menu.png");
    }
}
