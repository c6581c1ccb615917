/*
 * Each test builds one of the app's list adapters over items that Gson parses from inline JSON,
 * and hands it to a vertical RecyclerView through show. It then reads the row views straight back,
 * because setAdapter creates, binds and adds every row at once. The chat test also loads an avatar
 * from the MockWebServer that ServerTest starts before each test. The qualifiers fix a 360 dp wide
 * xxhdpi screen, and the chapter sizes depend on that screen.
 */
package com.velreren.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.instrumentalist.fetch.conversely.R;
import com.velreren.video.entity.ChapterMoive;
import com.velreren.video.entity.ChatData;
import com.velreren.video.entity.MoiveItem;
import com.velreren.video.entity.MoivesItem;
import com.velreren.video.ui.adapter.HomeMoviesAdapter;
import com.velreren.video.ui.adapter.ItemMoivesVerticalAdapter;
import com.velreren.video.ui.adapter.MoiveChapterdapter2;
import com.velreren.video.ui.adapter.MovieChapterdapter;
import com.velreren.video.ui.adapter.MovieChatAdapter;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Advert rows, episode lists and the chat list, each adapter in a list as the app shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ListAdaptersTest extends ServerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The layout manager must be set before the adapter, because setAdapter reads it and shows no
     * rows without one.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Gson fills an array and Arrays.asList wraps it, so the list has a fixed size; fields missing
     * from the JSON keep their default values.
     */
    private static <T> List<T> parse(String json, Class<T[]> type) {
        return Arrays.asList(new Gson().fromJson(json, type));
    }

    /**
     * Each advert row is a container whose first child is the ad view the adapter put in, so a row
     * left empty gives null here.
     */
    private static View shown(RecyclerView list, int row) {
        return ((ViewGroup) list.getChildAt(row)).getChildAt(0);
    }

    @Test
    public void advertRowsShowTheExpressAdOverTheFeedAdElseNothing() {
        // Distinct view instances let assertSame prove which ad the adapter chose.
        View expressView = new View(context);
        View feedView = new View(context);
        List<MoiveItem> rows = parse("[{\"itemType\": 3}, {\"itemType\": 3}, {\"itemType\": 3}]", MoiveItem[].class);
        // Row 0 has both ads, row 1 only the feed ad and row 2 neither, so the three rows check
        // express over feed, feed alone, and nothing.
        rows.get(0).setExpressAd(() -> expressView);
        rows.get(0).setFeedAd(c -> feedView);
        rows.get(1).setFeedAd(c -> feedView);
        RecyclerView home = show(new HomeMoviesAdapter(rows, null));
        assertSame(expressView, shown(home, 0));
        assertSame(feedView, shown(home, 1));
        assertEquals(null, shown(home, 2));

        View gridExpressView = new View(context);
        View gridFeedView = new View(context);
        List<MoivesItem> cells = parse("[{\"itemType\": 3}, {\"itemType\": 3}]", MoivesItem[].class);
        cells.get(0).setExpressAd(() -> gridExpressView);
        cells.get(0).setFeedAd(c -> gridFeedView);
        cells.get(1).setFeedAd(c -> gridFeedView);
        RecyclerView grid = show(new ItemMoivesVerticalAdapter(cells));
        assertSame(gridExpressView, shown(grid, 0));
        assertSame(gridFeedView, shown(grid, 1));
    }

    @Test
    public void chaptersShowTheirNumberAndSelection() {
        // The second chapter has no selected key, so it is the one left unselected.
        String json = "[{\"chapterorder\": \"1\", \"selected\": true}, {\"chapterorder\": \"2\"}]";
        RecyclerView squares = show(new MoiveChapterdapter2(parse(json, ChapterMoive[].class)));
        for (RecyclerView chapters : new RecyclerView[]{show(new MovieChapterdapter(parse(json, ChapterMoive[].class))), squares}) {
            TextView selected = chapters.getChildAt(0).findViewById(R.id.item_chapter_num);
            TextView other = chapters.getChildAt(1).findViewById(R.id.item_chapter_num);
            assertEquals("1", selected.getText().toString());
            assertEquals("2", other.getText().toString());
            assertEquals(0xFFFFFFFF, selected.getCurrentTextColor());
            assertEquals(0xFF333333, other.getCurrentTextColor());
            // Robolectric's shadow reports the drawable resource that the background was created
            // from.
            assertEquals(R.drawable.bg_chapter_selected_true, Shadows.shadowOf(selected.getBackground()).getCreatedFromResId());
            assertEquals(R.drawable.bg_chapter_selected_false, Shadows.shadowOf(other.getBackground()).getCreatedFromResId());
        }
        // 1080 px wide at xxhdpi, less 72 dp (216 px), in six columns
        assertEquals(144, squares.getChildAt(0).getLayoutParams().width);
        // 360 dp at xxhdpi is 1080 px, and 1080 − 216 = 864, then 864 / 6 = 144; the height
        // matches, so each cell is square.
        assertEquals(144, squares.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void chatRowsShowTheMessageAndLoadTheAvatar() throws InterruptedException {
        // The avatar URL points at the MockWebServer, whose sample lookup serves
        // stubs/server/data/images/avatar.png unchanged, since only .json bodies are rewritten.
        View row = show(new MovieChatAdapter(parse("[{\"time\": \"10:02\", \"content\": \"Great film\", \"avatar\": \""
                + server.url("/images/avatar.png") + "\"}]", ChatData[].class))).getChildAt(0);
        // The JSON has no nickname, so the row must show empty text there.
        assertEquals("", ((TextView) row.findViewById(R.id.item_chat_nickname)).getText().toString());
        assertEquals("10:02", ((TextView) row.findViewById(R.id.item_chat_time)).getText().toString());
        assertEquals("Great film", ((TextView) row.findViewById(R.id.item_chat_content)).getText().toString());
        ImageView avatar = row.findViewById(R.id.item_chat_avatar);
        // The image loads asynchronously, so waitFor idles the main looper until a drawable is set
        // and fails after five seconds.
        waitFor(() -> avatar.getDrawable() != null);
    }
}
