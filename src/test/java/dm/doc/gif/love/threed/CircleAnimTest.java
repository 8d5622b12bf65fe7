/*
 * Checks CircleAnim's animation by drawing it into a bitmap and reading one pixel per circle. The
 * highlight should step one circle every 300 ms, turn back at each end, and pause while the view
 * is detached. Time moves only when the main looper is idled, so the tests drive each step
 * themselves.
 */
package dm.doc.gif.love.threed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ad.dev.CircleAnim;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleAnimTest {

    // Which of the five circles is drawn in a colour other than the dark grey of the rest.
    private int highlighted(CircleAnim view) {
        Bitmap bitmap = Bitmap.createBitmap(300, 28, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // It samples five points 38 px apart from x=60, on the middle row y=14 of the 28 px
        // bitmap, so circle 2 is read at 60+2*38=136. The inner assert fails if a second circle is
        // also not grey, so the result is -1 or a single index.
        int found = -1;
        for (int i = 0; i < 5; i++) {
            if (bitmap.getPixel(60 + i * 38, 14) != Color.DKGRAY) {
                assertEquals(-1, found);
                found = i;
            }
        }
        return found;
    }

    private void size(CircleAnim view) {
        // Width is fixed at exactly 300 and height is left open, then the view is laid out to
        // 300x28 so the pixel positions used by highlighted line up.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 300, 28);
    }

    @Test
    public void highlightMovesEvery300msAndBouncesBack() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CircleAnim view = new CircleAnim(activity);
        activity.setContentView(view);
        size(view);
        // Runs pending main-thread work so the animation's first step has happened before the
        // first sample.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder seen = new StringBuilder();
        for (int tick = 0; tick < 10; tick++) {
            seen.append(highlighted(view));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        // Ten samples 300 ms apart: the index climbs from 0 to 4, then comes back down to 0 and
        // starts up again, with each end shown only once.
        assertEquals("0123432101", seen.toString());
    }

    @Test
    public void stopsWhenTakenOffTheScreenAndStartsAgainWhenPutBack() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CircleAnim view = new CircleAnim(activity);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((ViewGroup) view.getParent()).removeView(view);
        size(view);
        int stopped = highlighted(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(stopped, highlighted(view));

        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        size(view);
        // Putting the view back restarts the highlight on the first circle instead of resuming
        // where it stopped.
        assertEquals(0, highlighted(view));
    }
}
