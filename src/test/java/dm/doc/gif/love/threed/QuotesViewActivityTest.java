/*
 * Checks the quotes screen: it starts on the first quote of Utils.quotesArray, pages with
 * wrap-around both ways, copies the shown quote to the clipboard, and shares it as text through a
 * chooser.
 */
package dm.doc.gif.love.threed;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dev.db.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuotesViewActivityTest {

    private QuotesViewActivity open() {
        return Robolectric.buildActivity(QuotesViewActivity.class).setup().get();
    }

    private String shown(QuotesViewActivity activity) {
        return ((TextView) activity.findViewById(R.id.quotesTextView)).getText().toString();
    }

    @Test
    public void firstQuoteShowsAndPagingWrapsAround() {
        QuotesViewActivity activity = open();
        assertEquals(Utils.quotesArray[0], shown(activity));
        // Backward from index 0 wraps to the last quote, and forward from there wraps back to 0.
        activity.findViewById(R.id.backwardQuates).performClick();
        assertEquals(Utils.quotesArray[Utils.quotesArray.length - 1], shown(activity));
        activity.findViewById(R.id.forwardQuates).performClick();
        assertEquals(Utils.quotesArray[0], shown(activity));
    }

    @Test
    public void copyPutsTheQuoteOnTheClipboard() {
        QuotesViewActivity activity = open();
        activity.findViewById(R.id.forwardQuates).performClick();
        // Paging forward first means the clipboard must hold quote 1, which shows that the copy
        // takes the current quote and not the first one.
        activity.findViewById(R.id.copyQuotes).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Utils.quotesArray[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareAndWhatsAppSendTheText() {
        QuotesViewActivity activity = open();
        int[] buttons = {R.id.ShareQuates, R.id.whatsAppShareQuotes};
        String[] packages = {null, "com.whatsapp"};
        for (int i = 0; i < 2; i++) {
            activity.findViewById(buttons[i]).performClick();
            // The started intent is a chooser, so the text and package are read from the send
            // intent inside it. The open share has no package.
            Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Utils.quotesArray[0], send.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals(packages[i], send.getPackage());
        }
    }
}
