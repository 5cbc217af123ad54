/*
 * Starts the app under Robolectric and reports its main screen: AppHost.installStore runs before
 * AppHost.start, the main looper is drained, the title and each grid category are printed, and the
 * window's decor view is drawn into a bitmap saved as a PNG.
 */
package com.evbedex.learnfrance;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import com.evbedex.learnfrance.adapter.GridItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start, not a test (mvn test runs no class of this name): the README's start command
 * runs it. Robolectric is the host: the app starts from its launcher intent, then this prints
 * what the main screen shows and writes it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.installStore();
        MainActivity main = AppHost.start();
        // Runs the tasks queued on the main looper, so work posted while the activity started is
        // done before the grid is read.
        shadowOf(getMainLooper()).idle();
        System.out.println("Title: " + main.getTitle());
        GridView grid = main.findViewById(R.id.grid_view_phrase);
        for (int i = 0; i < grid.getCount(); i++) {
            System.out.println("Category: " + ((GridItem) grid.getItemAtPosition(i)).getTitle());
        }
        View screen = main.getWindow().getDecorView();
        // At mdpi one dp is one pixel, so the 360 by 640 dp qualifiers give the screen size in
        // pixels; createBitmap throws if either size is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
