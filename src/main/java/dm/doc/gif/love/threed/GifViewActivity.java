/*
 * Shows one gif at a time with previous and next buttons, a favorite toggle, two share buttons and
 * an ad button. The intent gives "selection" (opened from the favorites grid), "size" (length of
 * the list being browsed) and "pos" (index in that list). From favorites, pos indexes
 * Utils.favPosList, whose entry is the gif's _id as text and also its index into Utils.gifList;
 * otherwise pos serves as both. Every move reloads the image and re-reads the fav flag into
 * favOrNot, which the favorite button flips in the database, and back returns to GifTabActivity on
 * the matching page.
 */
package dm.doc.gif.love.threed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dev.db.util.GifDBAdapter;
import com.dev.db.util.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@SuppressLint("SetJavaScriptEnabled")
public class GifViewActivity extends ActionBarActivity implements View.OnClickListener {

    private InterstitialAd interstitialAd;
    Toolbar toolBar;

    ImageButton favoriteButton;
    ImageButton backwardButton;
    ImageButton forwardButton;
    ImageButton shareButton;
    ImageButton whatsAppShareButton;
    ImageButton adButton;

    /**
     * Length of the list being browsed; previous and next wrap around within it.
     */
    int size;
    int pos;

    GifDBAdapter databaseAdapter;
    /**
     * Cached copy of the current gif's fav column: "0", "1", or "" when its row is missing.
     */
    String favOrNot;
    boolean isFromFavorite;
    ImageView imageView;
    /**
     * Counts previous and next presses so that adloops shows the interstitial on every fourth one.
     */
    int adloop = 0;


    @Override
    protected void onResume() {
        super.onResume();

        // A new InterstitialAd is built on each resume, and also when the ad code calls onResume
        // directly after showing one, so a fresh ad starts loading once the shown one is used up.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_view);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest1);


        findViewById();
        // Missing extras fall back to the "All" list at index 0.
        isFromFavorite = getIntent().getBooleanExtra("selection", false);
        size = getIntent().getIntExtra("size", 0);
        pos = getIntent().getIntExtra("pos", 0);
        databaseAdapter = new GifDBAdapter(this);
        if (isFromFavorite) {
            // With Utils.favPosList ["2","7"] and pos 1, the flag is read from the row with _id 7.
            favOrNot = databaseAdapter.isFavOrNotAtPos(Utils.favPosList.get(pos));
        } else {
            favOrNot = databaseAdapter.isFavOrNotAtPos("" + pos);
        }

        // Any value other than "0", including "" for a missing row, draws the favorite mark.
        if (favOrNot.equals("0")) {
            favoriteButton.setImageResource(R.drawable.mark_no_fav);
        } else {
            favoriteButton.setImageResource(R.drawable.mark_fav);
        }

        if (isFromFavorite) {
            // The _id text is parsed back to an int to index gifList, so "7" loads
            // Utils.gifList[7].
            int id = Utils.gifList[Integer.parseInt(Utils.favPosList.get(pos))];
            loadImageView(id);

        } else {
            int id = Utils.gifList[pos];
            loadImageView(id);
        }

    }

    private void loadImageView(int id) {
        // DiskCacheStrategy.NONE keeps Glide from writing this resource to its disk cache.
        Glide.with(this).load(id).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    /**
     * Private no-argument lookup, separate from Activity.findViewById(int); it also wires every
     * button to onClick and installs the toolbar before the action bar is used.
     */
    private void findViewById() {
        toolBar = (Toolbar) findViewById(R.id.toolBarWebview);
        imageView = (ImageView) findViewById(R.id.imageView);
        favoriteButton = (ImageButton) findViewById(R.id.favorite);
        backwardButton = (ImageButton) findViewById(R.id.backward);
        whatsAppShareButton = (ImageButton) findViewById(R.id.whatsAppShare);
        shareButton = (ImageButton) findViewById(R.id.Share);
        forwardButton = (ImageButton) findViewById(R.id.forward);
        adButton = (ImageButton) findViewById(R.id.adButton);

        favoriteButton.setOnClickListener(this);
        backwardButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        adButton.setOnClickListener(this);
        whatsAppShareButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);


        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.Gif_view_title);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.backward:
                // Moving needs Utils.isOnline; when offline, a toast shows and pos stays the same,
                // and the vibration happens either way.
                if (Utils.isOnline(this)) {
                    adloops();
                    backwardList(size, isFromFavorite);
                } else {
                    Utils.ShowToast(this, "Connect To Internet For Previouse.");
                }
                Utils.vibrate(this);

                break;
            case R.id.adButton:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // Called directly to start loading the next interstitial.
                    onResume();
                } else {
                    Utils.ShowToast(this, "Connect To Internet");
                }
                Utils.vibrate(this);
                break;
            case R.id.favorite:


                // Decides from the cached favOrNot rather than reading the database again, then
                // updates the cache so the next press flips back. The row is found by the
                // favPosList entry in favorites mode and by pos otherwise; Utils.favPosList itself
                // is not changed here.
                if (favOrNot.equals("0")) {
                    if (isFromFavorite) {

                        String imageId = Utils.gifList[Integer.parseInt(Utils.favPosList.get(pos))] + "";
                        databaseAdapter.updateFavoriteQuery(Utils.favPosList.get(pos), "1", imageId);
                        favoriteButton.setImageResource(R.drawable.mark_fav);
                        favOrNot = "1";
                    } else {
                        // The title becomes the gifList value as text, the same form the
                        // first-launch seeding writes.
                        String imageId = Utils.gifList[pos] + "";
                        databaseAdapter.updateFavoriteQuery(pos + "", "1", imageId);
                        favoriteButton.setImageResource(R.drawable.mark_fav);
                        favOrNot = "1";
                    }
                    Utils.ShowToast(this, "Add To Favorite...");
                } else {
                    if (isFromFavorite) {
                        // Unfavoriting writes fav "0" together with the title "aa".
                        databaseAdapter.updateFavoriteQuery(Utils.favPosList.get(pos), "0", "aa");
                        favoriteButton.setImageResource(R.drawable.mark_no_fav);
                        favOrNot = "0";
                    } else {
                        databaseAdapter.updateFavoriteQuery(pos + "", "0", "aa");
                        favoriteButton.setImageResource(R.drawable.mark_no_fav);
                        favOrNot = "0";
                    }
                    Utils.ShowToast(this, "Removed From Favorite...");
                }
                Utils.vibrate(this);
                break;

            case R.id.whatsAppShare:
                int whatsAppId;
                if (isFromFavorite) {
                    whatsAppId = Utils.gifList[Integer.parseInt(Utils.favPosList.get(pos))];
                } else {
                    whatsAppId = Utils.gifList[pos];
                }
                // ON WHATSAPP SHARE
                File whatsAppSharePath = Environment.getExternalStorageDirectory();
                String whatsAppShareFileName = whatsAppSharePath + "/Gif_temp.gif";
                // true limits the share intent to one app package; false leaves the choice to the
                // chooser.
                shareGif(whatsAppId, whatsAppShareFileName, true);
                Utils.vibrate(this);
                break;
            case R.id.Share:
                int shareId;
                if (isFromFavorite) {
                    shareId = Utils.gifList[Integer.parseInt(Utils.favPosList.get(pos))];
                } else {
                    shareId = Utils.gifList[pos];
                }
                // ON SHARE
                File sharePath = Environment.getExternalStorageDirectory();
                String shareFileName = sharePath + "/Gif_temp.gif";
                shareGif(shareId, shareFileName, false);
                Utils.vibrate(this);
                break;
            case R.id.forward:
                if (Utils.isOnline(this)) {
                    adloops();
                    forwardList(size, isFromFavorite);
                } else {
                    Utils.ShowToast(this, "Connect To Internet For Next.");
                }
                Utils.vibrate(this);
                break;
        }
    }

    private void adloops() {
        // Presses one to three raise the counter to 3; the fourth finds 3, shows the ad if it has
        // loaded (or a toast if not), and resets the counter to 0.
        if (adloop == 3) {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                onResume();
            } else {
                Utils.ShowToast(this, "Connect To Internet");
            }
            adloop = 0;

        } else {
            adloop++;
        }
    }


    private void backwardList(int max, boolean isFromFavorite) {
        // With max 5, pos 0 wraps to 4 and pos 3 goes to 2; when max is 1 or less, pos stays but
        // the image and flag are still reloaded.
        if (max > 1) {
            if (pos == 0) {
                pos = max - 1;
            } else {
                pos--;
            }
        }

        if (isFromFavorite) {
            int id = Utils.gifList[Integer.parseInt(Utils.favPosList.get(pos))];
            loadImageView(id);
            // The flag is re-read so the button matches the new gif.
            favOrNot = databaseAdapter.isFavOrNotAtPos(Utils.favPosList.get(pos));

        } else {
            int id = Utils.gifList[pos];
            loadImageView(id);
            favOrNot = databaseAdapter.isFavOrNotAtPos("" + pos);
        }

        if (favOrNot.equals("0")) {
            favoriteButton.setImageResource(R.drawable.mark_no_fav);
        } else {
            favoriteButton.setImageResource(R.drawable.mark_fav);
        }
    }

    private void forwardList(int max, boolean isFromFavorite) {

        if (max > 1) {
            // With max 5, pos 4 wraps to 0; otherwise pos rises by one.
            if (pos == max - 1) {
                pos = 0;
            } else {
                pos++;
            }
        }

        if (isFromFavorite) {

            int id = Utils.gifList[Integer.parseInt(Utils.favPosList.get(pos))];
            loadImageView(id);


            favOrNot = databaseAdapter.isFavOrNotAtPos(Utils.favPosList.get(pos));

        } else {
            int id = Utils.gifList[pos];
            loadImageView(id);
            favOrNot = databaseAdapter.isFavOrNotAtPos("" + pos);
        }

        if (favOrNot.equals("0")) {
            favoriteButton.setImageResource(R.drawable.mark_no_fav);
        } else {
            favoriteButton.setImageResource(R.drawable.mark_fav);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent;
        // selectPage makes GifTabActivity open on the favorites page (1) or the all page (0) with
        // that tab drawn pressed; finish() then closes this viewer.
        if (isFromFavorite) {
            intent = new Intent(this, GifTabActivity.class);
            intent.putExtra("selectPage", 1);
        } else {

            intent = new Intent(this, GifTabActivity.class);
            intent.putExtra("selectPage", 0);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.gif_view_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.ad) {


            // If an ad has loaded, it is shown and a new one is started; otherwise a toast shows.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                onResume();
            } else if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                onResume();
            } else {
                Utils.ShowToast(this, "Connect To Internet");
            }

        } else if (id == R.id.action_rate) {
            Utils.rateApp(this);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Copies a raw resource into the file at path one byte at a time; on failure the error is
     * printed, a toast says so and false is returned.
     */
    private boolean saveGIF(int id, String path) {
        // The whole resource is read into memory before the file is opened, so a read failure
        // leaves the file untouched. Try-with-resources closes both streams, and any exception
        // takes the false path.
        try (InputStream is = getResources().openRawResource(id)) {

            BufferedInputStream bis = new BufferedInputStream(is);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int current = 0;
            while ((current = bis.read()) != -1) {
                baos.write(current);
            }

            try (FileOutputStream fos = new FileOutputStream(path)) {
                fos.write(baos.toByteArray());
                fos.flush();
            }


        } catch (Exception e) {
            e.printStackTrace();
            Utils.ShowToast(this, "Can Not Share Gif.");
            return false;
        }
        // Runs only after a successful write, so the media scanner indexes the new file.
        MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
        return true;
    }


    private void shareGif(int id, String path, boolean isWhatsApp) {

        // saveGIF has already shown a toast on failure, so nothing more is done.
        if (!saveGIF(id, path)) {
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND); // Initialize share intent
        shareIntent.setType("image/gif"); // Set share intent type to gif

        if (isWhatsApp) {
            shareIntent.setPackage("com.whatsapp");
        }

        // The receiving app gets a file-scheme Uri pointing at the saved copy through
        // EXTRA_STREAM.
        Uri uri = Uri.fromFile(new File(path));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(Intent.createChooser(shareIntent, "Share Gif "));  // Show Chooser Dialog
    }


}
