/*
 * Starts MainActivity with the id taken from the "id" system property and makes its window visible
 * so views are measured and laid out. It prints the label of the current page, then draws the
 * decor view into a bitmap and writes it as a PNG.
 */
package app.negar.com.negar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric: mvn -q test -Dtest=StartApp -Did=3
 * Prints the text of the page shown and saves the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(G.ID, Integer.parseInt(System.getProperty("id", "1")));
        // visible() attaches the window, which gives the decor view the size used for the bitmap
        // below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        TextView label = (TextView) ((Fragment_Detail_1_1) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        System.out.println(label.getText());

        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative to the working directory, and the "target" directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
