/*
 * Launches the app the way LaunchTest does, splash and then the intent it starts, and waits about
 * two seconds. It then draws the main window's decor view into a bitmap and writes it as a PNG
 * under target. Nothing is asserted, and the results of waitFor are ignored.
 */
package norvirio.newspaper.protidinersangbad;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;
import norvirio.newspaper.protidinersangbad.all_activity.SplashActivity;

/**
 * The start: launches the app as its host would and saves a picture of the home screen.
 * Not a test (surefire's default includes skip it): run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.start();
        Robolectric.buildActivity(SplashActivity.class).setup();
        final Intent[] next = new Intent[1];
        AppHost.waitFor(() -> (next[0] = AppHost.nextStarted()) != null);
        MainActivity main = AppHost.launch(MainActivity.class, next[0]);
        AppHost.frontPage(main);
        // give the images a moment to arrive and be drawn
        long until = System.currentTimeMillis() + 2000;
        AppHost.waitFor(() -> System.currentTimeMillis() > until);

        View screen = main.getWindow().getDecorView();
        // Sized from the decor view, which fills a 360×640 dp window at xhdpi (2×), so about
        // 720×1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory; made absolute so the printed path can be opened.
        File file = new File("target/home-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The home screen: " + file);
    }
}
