/*
 * Hosts a two-page ViewPager, all gifs and favorites, with two image buttons acting as its tabs,
 * plus banner and interstitial ads. The buttons move the pager, and a page-change listener swaps
 * their pressed and unpressed drawables using the selectedTab flag. The intent extra "selectPage"
 * can choose the starting page. On first launch it also seeds the database with one row per entry
 * of Utils.gifList, whose _id is that entry's index, which the viewer and favorites code depend
 * on.
 */
package dm.doc.gif.love.threed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import com.dev.adapter.PagerAdapter;
import com.dev.db.util.GifDBAdapter;
import com.dev.db.util.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GifTabActivity extends ActionBarActivity implements View.OnClickListener {

    private InterstitialAd interstitialAd;

    Toolbar toolBar;
    PagerAdapter pagerAdapter;
    ViewPager viewPager;
    ImageButton allTabBtn;
    ImageButton favouriteTabBtn;
    CharSequence[] TabTitlesArray = {"All", "My Favourite"};
    int Numboftab = 2;
    /**
     * True while the "All" button is drawn pressed, false while the favorites button is.
     */
    boolean selectedTab;


    GifDBAdapter gifDbAdapter;
    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_tab);

        //  AD BANNER ADD
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest1);

        // INTER STITIAL ADD
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);

        findViewById();

        selectedTab = true;
        // The titles and the page count are passed to PagerAdapter together.
        pagerAdapter = new PagerAdapter(this, getSupportFragmentManager(), TabTitlesArray, Numboftab);
        viewPager.setAdapter(pagerAdapter);

        // -1 is the default for a missing extra and leaves page 0 shown; only 0 and 1 redraw the
        // buttons. GifViewActivity sends 1 when it was opened from favorites and 0 otherwise.
        int selectPage = getIntent().getIntExtra("selectPage", -1);
        if (selectPage != -1) {

            // This runs before the listener below is attached, so the drawables are set here by
            // hand.
            viewPager.setCurrentItem(selectPage);
            if (selectPage == 0) {
                allTabBtn.setImageResource(R.drawable.tab_all_gif_press);
                favouriteTabBtn.setImageResource(R.drawable.tab_favorites_unpress);
                selectedTab = true;

            } else if (selectPage == 1) {
                allTabBtn.setImageResource(R.drawable.tab_all_gif_unpress);
                favouriteTabBtn.setImageResource(R.drawable.tab_favorites_press);
                selectedTab = false;
            }
        }


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Flips the flag instead of reading position, relying on there being two pages so
                // that each selection is the other page; with selectedTab true, swiping to page 1
                // draws favorites pressed and sets the flag false.
                if (selectedTab) {
                    allTabBtn.setImageResource(R.drawable.tab_all_gif_unpress);
                    favouriteTabBtn.setImageResource(R.drawable.tab_favorites_press);
                    selectedTab = false;
                } else {
                    allTabBtn.setImageResource(R.drawable.tab_all_gif_press);
                    favouriteTabBtn.setImageResource(R.drawable.tab_favorites_unpress);
                    selectedTab = true;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        gifDbAdapter = new GifDBAdapter(this);
        // Fill the table with every gif on first launch
        SharedPreferences settings = getSharedPreferences("PREF", MODE_PRIVATE);
        // The preference defaults to true, so only a fresh install or cleared app data runs this
        // loop. A three-entry gifList gives rows 0, 1 and 2, each with fav "0" and its gifList
        // value as the title.
        if (settings.getBoolean("first_time_execute_only", true)) {

            for (int i = 0; i < Utils.gifList.length; i++) {
                // Concatenating with "" turns the int into its decimal text.
                String title = "" + Utils.gifList[i];

                String fav = "0";

                gifDbAdapter.insertQuery(i, fav, title);

            }

            // Clears the flag read above, so later launches skip the fill.
            settings.edit().putBoolean("first_time_execute_only", false).commit();
        }

    }

    private void findViewById() {
        toolBar = (Toolbar) findViewById(R.id.toolBarMylist);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        allTabBtn = (ImageButton) findViewById(R.id.listAllTab);
        favouriteTabBtn = (ImageButton) findViewById(R.id.listFavouriteTab);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.Gif_list_title);
        allTabBtn.setOnClickListener(this);
        favouriteTabBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the pager moves here; the page-change listener redraws the buttons.
        switch (v.getId()) {

            case R.id.listAllTab:
                viewPager.setCurrentItem(0);
                break;
            case R.id.listFavouriteTab:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // As in the other activities, the interstitial shows only if it has loaded by now.
        super.onBackPressed();
        finish();
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
