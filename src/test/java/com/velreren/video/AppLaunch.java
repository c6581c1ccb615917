/*
 * Runs one launch in order: wait for the first rows, give the cover images time, flush the main
 * looper, print each attached row's texts, then lay out and draw the whole window into a PNG.
 */
package com.velreren.video;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.instrumentalist.fetch.conversely.R;
import com.velreren.video.ui.activity.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start's host part, not one of the tests (plain mvn test leaves it out): Robolectric plays the
 * phone. It launches the app's MainActivity against the server at server_url, waits for the home
 * feed, prints the texts that each row shows and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLaunch {

    @Test
    public void launch() throws InterruptedException, IOException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView home = activity.findViewById(R.id.home_recycler);
        // Rows appear only after DataManager's callback sets the adapter, which needs both the
        // network answer and a pass of the main looper.
        ServerTest.waitFor(() -> home.getChildCount() > 0);
        // the covers come in from the server too
        Thread.sleep(1000);
        // Runs the main-looper tasks posted during the sleep, which is where ImageLoader's bitmaps
        // reach their views; Robolectric's paused looper holds them until then.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + activity.getTitle());
        // Only attached children are printed, so rows below the 640dp screen are left out.
        for (int i = 0; i < home.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(home.getChildAt(i), texts);
            System.out.println("row " + i + ": " + String.join(" | ", texts));
        }

        View screen = activity.getWindow().getDecorView();
        // Forces a measure and layout at the window's current size, so the drawing below uses
        // up-to-date bounds.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        // NATIVE graphics mode on the class is what lets draw produce real pixels in this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create parent
        // directories.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    private static void collectTexts(View view, List<String> texts) {
        // A non-empty TextView, Buttons included, counts as a leaf; empty texts are skipped, and
        // groups are walked depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
