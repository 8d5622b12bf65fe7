/*
 * Shows a grid of images through ImageAdapter under a toolbar with an up arrow. onCreate starts
 * loading a banner ad and an interstitial, and the interstitial is shown on leaving only if it has
 * finished loading by then.
 */
package dm.doc.gif.love.threed;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.GridView;

import com.dev.adapter.ImageAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GifImageList extends ActionBarActivity {

    GridView gridView;
    Toolbar toolBar;

    private InterstitialAd iad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_gift_list);

        iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        iad.loadAd(adRequest);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest1);

        // Runs after setContentView, because its lookups need the inflated layout, and before
        // setAdapter, which needs gridView.
        findViewById();
        gridView.setAdapter(new ImageAdapter(this));

    }

    /**
     * A no-argument overload, separate from Activity.findViewById(int); setSupportActionBar must
     * come first so that getSupportActionBar returns the toolbar's action bar.
     */
    private void findViewById() {
        gridView = (GridView) findViewById(R.id.gridViewfav);
        toolBar = (Toolbar) findViewById(R.id.toolBarFavList);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.Images_list_title);

    }


    @Override
    public void onBackPressed() {
        // The ad is not waited for: if it has not loaded yet, the activity just closes.
        super.onBackPressed();
        finish();
        if(iad.isLoaded()){
            iad.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow takes the same path as the back key, ad included.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
