package dm.doc.gif.love.threed;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import com.dev.db.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        GridView grid = activity.findViewById(R.id.gridViewfav);
        assertEquals(Utils.imageList.length, grid.getAdapter().getCount());
        grid.getAdapter().getView(2, null, grid).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("pos", -1));
    }

    @Test
    public void viewerPagesWithWrapAround() {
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
            activity.findViewById(buttons[i]).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(packages[i], send.getPackage());
            assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }
}
