/*
 * Checks that each of MainActivity's three buttons starts its own screen, and that the more-apps
 * grid holds four tiles whose tap opens the store page for that tile's package.
 */
package dm.doc.gif.love.threed;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.gifButton, R.id.imageButton, R.id.quotesButton};
        Class<?>[] screens = {GifTabActivity.class, GifImageList.class, QuotesViewActivity.class};
        // Started intents are queued, so each click's intent is read before the next click.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void moreAppsTileOpensItsStorePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridViewApps);
        assertEquals(4, grid.getAdapter().getCount());
        // The click listener sits on the tile's ll child, not on the cell itself. Tile 1 opens the
        // page for the second entry of Utils.packageList.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.ll).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp",
                intent.getDataString());
    }
}
