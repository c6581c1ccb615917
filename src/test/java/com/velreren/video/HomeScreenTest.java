/*
 * Runs MainActivity and MovieClassActivity against the mock server's sample answers and checks
 * what their RecyclerViews lay out. startHome waits for the home rows. assertRows treats each
 * child of a list as a row and checks that row's own child count. Each tap is checked through the
 * latest toast.
 */
package com.velreren.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.instrumentalist.fetch.conversely.R;
import com.velreren.video.ui.activity.MainActivity;
import com.velreren.video.ui.activity.MovieClassActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The home feed on the sample data, a tap on a movie, and "More" opening the category grid.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends ServerTest {

    private MainActivity home;
    private RecyclerView rows;

    private void startHome() throws InterruptedException {
        home = Robolectric.setupActivity(MainActivity.class);
        rows = home.findViewById(R.id.home_recycler);
        // Four is the number of home rows in the sample data; the wait ends once the adapter has
        // laid them all out.
        waitFor(() -> rows.getChildCount() == 4);
    }

    private static void assertRows(RecyclerView grid, int... sizes) {
        // Checks the number of rows before their sizes, so an extra or missing row fails before
        // any cells are compared.
        assertEquals(sizes.length, grid.getChildCount());
        for (int i = 0; i < sizes.length; i++) {
            assertEquals("row " + i, sizes[i], ((ViewGroup) grid.getChildAt(i)).getChildCount());
        }
    }

    @Test
    public void homeFeedShowsRowsAndATapShowsTheMovieTitle() throws InterruptedException {
        startHome();
        assertEquals("Hot This Week", ((TextView) rows.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        RecyclerView strip = rows.getChildAt(0).findViewById(R.id.moives_recycler);
        RecyclerView grid = rows.getChildAt(1).findViewById(R.id.moives_recycler);
        assertEquals(3, strip.getChildCount());
        // movies fill rows of three, the advert takes a row of its own
        assertRows(grid, 3, 1, 3);
        View gridMovie = ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
        // Covers load through DataManager as well, so the test waits for the image before tapping.
        waitFor(() -> ((ImageView) gridMovie.findViewById(R.id.item_moives_cover)).getDrawable() != null);

        // Titles arrive as toasts posted to the main looper, so each tap is followed by a wait
        // rather than an immediate check.
        strip.getChildAt(1).performClick();
        waitFor(() -> "Paper Moon".equals(ShadowToast.getTextOfLatestToast()));
        gridMovie.performClick();
        waitFor(() -> "Iron Street".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void moreOpensTheCategoryGrid() throws InterruptedException {
        startHome();
        rows.getChildAt(1).findViewById(R.id.item_more).performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("action", intent.getStringExtra("class_type"));

        // Delays the category answer's headers by a second, so the spinner can be seen before the
        // data arrives.
        answers.put("/category/action", sample("/category/action").setHeadersDelay(1, TimeUnit.SECONDS));
        // Builds the activity from the intent MainActivity started, so it gets the same class_type
        // and title extras.
        MovieClassActivity category = Robolectric.buildActivity(MovieClassActivity.class, intent).setup().get();
        assertEquals("Action", category.getTitle().toString());
        View progress = category.findViewById(R.id.progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        RecyclerView grid = category.findViewById(R.id.movies_recycler);
        waitFor(() -> grid.getChildCount() > 0);
        // The spinner is hidden in the same callback that sets the adapter, so once cells exist it
        // must already be gone.
        assertEquals(View.GONE, progress.getVisibility());
        // adverts and plain rows take a row of their own
        assertRows(grid, 3, 1, 1, 2, 1, 1);
    }
}
