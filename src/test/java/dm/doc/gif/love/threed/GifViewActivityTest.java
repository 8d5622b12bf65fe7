/*
 * Exercises GifViewActivity in all-gifs mode: loading the gif, paging with wrap-around and a
 * network check, the favourite toggle and its row, the rate and up actions, sharing the gif
 * through a file, and the rules for showing the interstitial ad. Each test reaches the viewer
 * through open. open builds GifTabActivity first so the table exists, then passes selection false,
 * the full gif count and a start position.
 */
package dm.doc.gif.love.threed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dev.db.util.GifDBAdapter;
import com.dev.db.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GifViewActivityTest {

    // Opens the tab screen first, as the app does, so the GIF table is filled.
    private GifViewActivity open(int pos) {
        Robolectric.buildActivity(GifTabActivity.class).setup();
        Intent intent = new Intent().putExtra("selection", false)
                .putExtra("size", Utils.gifList.length).putExtra("pos", pos);
        return Robolectric.buildActivity(GifViewActivity.class, intent).setup().get();
    }

    private void click(GifViewActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private int favMark(GifViewActivity activity) {
        return shadowOf(((ImageButton) activity.findViewById(R.id.favorite)).getDrawable())
                .getCreatedFromResId();
    }

    @Test
    public void showsTheGifAndPagesWithWrapAround() throws Exception {
        GifViewActivity activity = open(0);
        ImageView image = activity.findViewById(R.id.imageView);
        // The drawable arrives asynchronously, so this polls up to 50 times, sleeping 20 ms and
        // draining the main looper each time, which is about one second at most, before requiring
        // a drawable.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());

        // With four gifs, backward from 0 wraps to 3, and forward from 3 wraps back to 0.
        click(activity, R.id.backward);
        assertEquals(3, activity.pos);
        click(activity, R.id.forward);
        assertEquals(0, activity.pos);

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network Utils.isOnline is false, so forward leaves pos unchanged and
        // shows the toast instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(activity, R.id.forward);
        assertEquals(0, activity.pos);
        assertEquals("Connect To Internet For Next.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteButtonFlipsMarkAndRow() {
        GifViewActivity activity = open(1);
        GifDBAdapter db = new GifDBAdapter(activity);
        // Row 1 starts unmarked. Each tap flips both the button's drawable and the row's flag, and
        // while it is marked getFavPosListQuery lists only id 1.
        assertEquals(R.drawable.mark_no_fav, favMark(activity));
        click(activity, R.id.favorite);
        assertEquals(R.drawable.mark_fav, favMark(activity));
        assertEquals("1", db.isFavOrNotAtPos("1"));
        assertEquals("[1]", db.getFavPosListQuery().toString());
        click(activity, R.id.favorite);
        assertEquals(R.drawable.mark_no_fav, favMark(activity));
        assertEquals("0", db.isFavOrNotAtPos("1"));
    }

    @Test
    public void upArrowReturnsToTheAllPageAndRateOpensTheStorePage() {
        GifViewActivity activity = open(1);
        // The rate item builds the store URL from the app's own package name.
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals("https://play.google.com/store/apps/details?id=dm.doc.gif.love.threed",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // The toolbar's up arrow goes back.
        Toolbar toolbar = activity.findViewById(R.id.toolBarWebview);
        ArrayList<View> up = new ArrayList<View>();
        // The navigation button has no id, so it is found by its content description.
        toolbar.findViewsWithText(up, toolbar.getNavigationContentDescription(),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        up.get(0).performClick();
        assertTrue(activity.isFinishing());
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(GifTabActivity.class.getName(), back.getComponent().getClassName());
        // Up from all-gifs mode finishes the viewer and reopens the tab screen on page 0.
        assertEquals(0, back.getIntExtra("selectPage", -1));
    }

    @Test
    public void shareAndWhatsAppWriteTheGifAndOpenAChooser() throws Exception {
        GifViewActivity activity = open(2);
        // Both share buttons should copy the raw gif byte for byte into Gif_temp.gif on external
        // storage and send it as image/gif through a chooser. The file is deleted before each tap,
        // so the comparison cannot pass on the previous copy.
        File file = new File(Environment.getExternalStorageDirectory(), "Gif_temp.gif");
        byte[] gif;
        try (InputStream in = activity.getResources().openRawResource(Utils.gifList[2])) {
            gif = in.readAllBytes();
        }
        int[] buttons = {R.id.Share, R.id.whatsAppShare};
        // null means an open share, and the second button is bound to a fixed package.
        String[] packages = {null, "com.whatsapp"};
        for (int i = 0; i < 2; i++) {
            file.delete();
            click(activity, buttons[i]);
            assertArrayEquals(gif, Files.readAllBytes(file.toPath()));
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("image/gif", send.getType());
            assertEquals(packages[i], send.getPackage());
            assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void adsShowWhenReadyElseToastAndOnEveryFourthTap() {
        GifViewActivity activity = open(0);
        // The first tap finds an ad loaded and shows it, and the second finds none ready and shows
        // a toast instead. Idling the looper lets the next ad load, so the menu item can show it.
        click(activity, R.id.adButton);
        assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.adButton);
        assertEquals("Connect To Internet", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.ad);
        assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        // Paging counts taps, so the first three show no ad and the fourth does.
        for (int tap = 0; tap < 3; tap++) {
            click(activity, R.id.forward);
        }
        assertFalse(ShadowToast.showedToast("Interstitial ad"));
        click(activity, R.id.forward);
        assertTrue(ShadowToast.showedToast("Interstitial ad"));
    }
}
