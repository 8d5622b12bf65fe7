/*
 * Follows favourites from the database to the favourites tab and on into the viewer. Two rows are
 * marked, the favourites grid must list only those, and Utils.favPosList carries their ids to
 * GifViewActivity. The first activity build is there so the table exists before any row is marked.
 */
package dm.doc.gif.love.threed;

import android.content.Intent;
import android.widget.GridView;

import com.dev.db.util.GifDBAdapter;
import com.dev.db.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void showsOnlyFavouritesAndTheViewerPagesThroughThem() {
        GifTabActivity first = Robolectric.buildActivity(GifTabActivity.class).setup().get();
        GifDBAdapter db = new GifDBAdapter(first);
        // Marks rows 1 and 3 with the flag "1", passing each row's gif resource id as text.
        db.updateFavoriteQuery("1", "1", "" + Utils.gifList[1]);
        db.updateFavoriteQuery("3", "1", "" + Utils.gifList[3]);

        GifTabActivity tabs = Robolectric.buildActivity(GifTabActivity.class,
                new Intent().putExtra("selectPage", 1)).setup().get();
        GridView grid = tabs.findViewById(R.id.gridViewfav);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("[1, 3]", Utils.favPosList.toString());
        // Tapping the second cell should open the viewer in selection mode with size 2 and pos 1,
        // which is the index within the favourites list and not the row id 3.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(true, intent.getBooleanExtra("selection", false));
        assertEquals(2, intent.getIntExtra("size", -1));
        assertEquals(1, intent.getIntExtra("pos", -1));

        GifViewActivity viewer = Robolectric.buildActivity(GifViewActivity.class, intent).setup().get();
        // With size 2, forward from pos 1 wraps to 0 and then goes back to 1.
        viewer.findViewById(R.id.forward).performClick();
        assertEquals(0, viewer.pos);
        viewer.findViewById(R.id.forward).performClick();
        assertEquals(1, viewer.pos);

        // Unmarking in the viewer writes the row that favPosList points at.
        viewer.findViewById(R.id.favorite).performClick();
        assertEquals("0", db.isFavOrNotAtPos("3"));

        viewer.onBackPressed();
        // Back from a viewer opened from favourites returns to the tab screen on page 1.
        assertEquals(1, shadowOf(viewer).getNextStartedActivity().getIntExtra("selectPage", -1));
    }
}
