/*
 * Checks GifTabActivity: its two-page pager, its tab buttons and their pressed images, the All
 * grid handing a position to the viewer, the favourites table being filled on first launch, and
 * both pages coming back after recreation. open runs the whole lifecycle with the given intent, so
 * extras such as selectPage are read during setup.
 */
package dm.doc.gif.love.threed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dev.db.util.GifDBAdapter;
import com.dev.db.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GifTabActivityTest {

    private GifTabActivity open(Intent intent) {
        return Robolectric.buildActivity(GifTabActivity.class, intent).setup().get();
    }

    /**
     * Compares the resource each tab button's drawable was created from, so pressed and unpressed
     * states are told apart by resource id rather than by pixels.
     */
    private void assertTabImages(GifTabActivity activity, int all, int favourite) {
        assertEquals(all, shadowOf(((ImageButton) activity.findViewById(R.id.listAllTab))
                .getDrawable()).getCreatedFromResId());
        assertEquals(favourite, shadowOf(((ImageButton) activity.findViewById(R.id.listFavouriteTab))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void opensOnAllAndTabButtonsMoveThePager() {
        GifTabActivity activity = open(new Intent());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        assertTabImages(activity, R.drawable.tab_all_gif_press, R.drawable.tab_favorites_unpress);
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());

        activity.findViewById(R.id.listFavouriteTab).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTabImages(activity, R.drawable.tab_all_gif_unpress, R.drawable.tab_favorites_press);

        activity.findViewById(R.id.listAllTab).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTabImages(activity, R.drawable.tab_all_gif_press, R.drawable.tab_favorites_unpress);
    }

    @Test
    public void selectPageOneOpensOnMyFavourite() {
        GifTabActivity activity = open(new Intent().putExtra("selectPage", 1));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertTabImages(activity, R.drawable.tab_all_gif_unpress, R.drawable.tab_favorites_press);
    }

    @Test
    public void allTabHasACellPerGifAndATapOpensTheViewer() {
        GifTabActivity activity = open(new Intent());
        GridView grid = activity.findViewById(R.id.gridViewAll);
        assertEquals(Utils.gifList.length, grid.getAdapter().getCount());
        // Cell 2 of the All grid should start GifViewActivity with pos 2, size equal to the gif
        // count and selection false, and the tab screen should finish itself.
        grid.getAdapter().getView(2, null, grid).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GifViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("pos", -1));
        assertEquals(Utils.gifList.length, intent.getIntExtra("size", -1));
        assertEquals(false, intent.getBooleanExtra("selection", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tableIsFilledOnFirstLaunchOnlyAndFavouritesStay() {
        GifTabActivity first = open(new Intent());
        GifDBAdapter db = new GifDBAdapter(first);
        for (int i = 0; i < Utils.gifList.length; i++) {
            // After the first launch, each row id from 0 to gifList.length-1 exists with the flag
            // "0", and the first_time_execute_only preference has been switched to false.
            assertEquals("0", db.isFavOrNotAtPos("" + i));
        }
        assertEquals(false, first.getSharedPreferences("PREF", Context.MODE_PRIVATE)
                .getBoolean("first_time_execute_only", true));
        db.updateFavoriteQuery("2", "1", "" + Utils.gifList[2]);

        // A second launch must not fill the table again, so the mark set on row 2 survives.
        open(new Intent());
        assertEquals("1", db.isFavOrNotAtPos("2"));
    }

    @Test
    public void bothTabsComeBackWhenTheActivityIsRecreated() {
        // recreate() destroys and rebuilds the activity as a configuration change would, and the
        // fragments the system restores must still get their adapters.
        GifTabActivity activity = Robolectric.buildActivity(GifTabActivity.class)
                .setup().recreate().get();
        GridView all = activity.findViewById(R.id.gridViewAll);
        assertEquals(Utils.gifList.length, all.getAdapter().getCount());
        // The favourites grid is empty because this test marks nothing.
        assertEquals(0, ((GridView) activity.findViewById(R.id.gridViewfav)).getAdapter().getCount());
        all.getAdapter().getView(1, null, all).performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("pos", -1));
    }
}
