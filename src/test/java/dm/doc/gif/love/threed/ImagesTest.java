/*
 * Covers the image screens: GifImageList's grid sending a tapped position to ImageViewActivity,
 * the viewer's wrap-around paging, its two share buttons, the ad shown on every fourth tap, and
 * the toast when saving to the gallery fails. shown reads the resource id the image view's
 * drawable came from, so each check compares against an entry of Utils.imageList.
 */
package dm.doc.gif.love.threed;

import android.content.ContentUris;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.dev.db.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    private ImageViewActivity open(int pos) {
        return Robolectric.buildActivity(ImageViewActivity.class,
                new Intent().putExtra("pos", pos)).setup().get();
    }

    private int shown(ImageViewActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.imageView)).getDrawable())
                .getCreatedFromResId();
    }

    @Test
    public void gridHasEveryImageAndATapOpensTheViewer() {
        GifImageList activity = Robolectric.buildActivity(GifImageList.class).setup().get();
        // The image list uses the gridViewfav id for its grid.
        GridView grid = activity.findViewById(R.id.gridViewfav);
        assertEquals(Utils.imageList.length, grid.getAdapter().getCount());
        grid.getAdapter().getView(2, null, grid).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("pos", -1));
    }

    @Test
    public void viewerPagesWithWrapAround() {
        // From the last of the four images, forward wraps to index 0 and backward returns to 3.
        ImageViewActivity activity = open(3);
        assertEquals(Utils.imageList[3], shown(activity));
        activity.findViewById(R.id.forward).performClick();
        assertEquals(Utils.imageList[0], shown(activity));
        activity.findViewById(R.id.backward).performClick();
        assertEquals(Utils.imageList[3], shown(activity));
    }

    @Test
    public void shareButtonsSendTheImage() {
        ImageViewActivity activity = open(1);
        int[] buttons = {R.id.instagram, R.id.share};
        String[] packages = {"com.instagram.android", null};
        for (int i = 0; i < 2; i++) {
            // Each button sends ACTION_SEND with a stream extra wrapped in a chooser. The first is
            // bound to a fixed package, and the second leaves the package open.
            activity.findViewById(buttons[i]).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(packages[i], send.getPackage());
            assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void aFourthTapWithTheAdStillLoadingShowsItOnTheNextTap() {
        ImageViewActivity activity = open(0);
        // Eight taps give only one toast. The fourth tap shows the ad, and the eighth comes while
        // the next ad is still loading. After idling, the following tap shows the delayed ad and
        // the count rises to 2.
        for (int tap = 0; tap < 8; tap++) {
            activity.findViewById(R.id.forward).performClick();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.forward).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void shareSaysSoWhenTheGalleryCannotSaveTheImage() {
        ImageViewActivity activity = open(1);
        // Registers, for media row 1, a stream whose close() fails, so writing the image seems to
        // succeed until the stream is closed.
        shadowOf(activity.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), new OutputStream() {
            public void write(int b) {
            }

            public void close() throws IOException {
                throw new IOException("No space left on device");
            }
        });
        activity.findViewById(R.id.share).performClick();
        // No chooser is started when saving fails, and a toast reports the failure instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Can Not Share Image.", ShadowToast.getTextOfLatestToast());
    }
}
