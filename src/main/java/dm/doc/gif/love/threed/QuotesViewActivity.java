/*
 * Shows one quote from Utils.quotesArray at a time in a UtilClass view, starting at the "pos"
 * intent extra, and supports stepping with wraparound, copying to the clipboard and sharing as
 * plain text. Stepping forward or back needs Utils.isOnline and feeds counterAdmob, which tries
 * the interstitial on every fourth step. The ad button and the ad1 menu item instead try the
 * interstitial at once. onResume loads a fresh interstitial, and it is also called directly after
 * each shown ad so the next check finds a new one. All the click paths end in Utils.vibrate.
 */
package dm.doc.gif.love.threed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.dev.db.util.UtilClass;
import com.dev.db.util.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class QuotesViewActivity extends ActionBarActivity implements View.OnClickListener {
	Toolbar toolBar;
	/**
	 * Steps counted since the last ad attempt, cycling from 0 to 3.
	 */
	int admobCounter = 0;
	/**
	 * Index into Utils.quotesArray of the quote shown; the wraparound in both step methods keeps
	 * it in range.
	 */
	int position;
	ImageButton copyQuotes, whatsAppShareQuotes, adButtonQuotes, backwardQuotes, forwardQuotes, shareQuotes;
	UtilClass quotesTextView;
	private InterstitialAd interstitialAd;

	protected void onResume() {
		super.onResume();

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		interstitialAd.loadAd(adRequest);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quotes_view);
		// Look up the AdView as a resource and load a request.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest1);
		findAllView();
		// The extra must be a valid index into Utils.quotesArray; without it, the first quote is
		// used.
		position = getIntent().getIntExtra("pos", 0);
		quotesTextView.setText(Utils.quotesArray[position]);

	}

	@Override
	public void onClick(View v) {

		// The branches compare view references, so they rely on findAllView having stored each
		// button before any click arrives.
		if (v == backwardQuotes) {
			if (Utils.isOnline(this)) {
				counterAdmob();
				backwardClick();
			} else
				Utils.ShowToast(this, "Connect Internet To Previous...");
			Utils.vibrate(this);
		} else if (v == copyQuotes) {
			copyToClipBoard(Utils.quotesArray[position]);
			Utils.ShowToast(this, "Copied Text...");
			Utils.vibrate(this);
		} else if (v == adButtonQuotes) {
			// The ad button shows the interstitial on demand and leaves admobCounter unchanged.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
				onResume();
			} else
				Utils.ShowToast(this, "Connect To Internet");
			Utils.vibrate(this);
		}

		else if (v == whatsAppShareQuotes) {
			shareText(Utils.quotesArray[position], true);
			Utils.vibrate(this);
		} else if (v == shareQuotes) {
			shareText(Utils.quotesArray[position], false);
			Utils.vibrate(this);
		} else if (v == forwardQuotes) {
			if (Utils.isOnline(this)) {
				counterAdmob();
				forwardClick();
			} else
				Utils.ShowToast(this, "Connect To Internet For Next.");
			Utils.vibrate(this);
		}
	}

	// Every fourth navigation tries to show the interstitial and loads a new one.
	private void counterAdmob() {
		// The counter resets even when no ad is loaded, so a missed ad is next tried four steps
		// later: taps 1 to 3 raise it to 3 and tap 4 resets it and tries again.
		if (admobCounter == 3) {
			admobCounter = 0;
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
				// Called directly to build and load the next interstitial.
				onResume();
			} else
				Utils.ShowToast(this, "Connect To Internet");
		} else {
			admobCounter++;
		}
	}

	private void backwardClick() {
		if (position == 0)
			position = Utils.quotesArray.length - 1;
		else
			position--;
		quotesTextView.setText(Utils.quotesArray[position]);
	}

	private void forwardClick() {
		// Wraps past the end; with 10 quotes, index 9 goes to 0.
		if (position == Utils.quotesArray.length - 1)
			position = 0;
		else
			position++;
		quotesTextView.setText(Utils.quotesArray[position]);
	}

	private void shareText(String text, boolean shareOnWhatsApp) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, text);
		sendIntent.setType("text/plain");
		// Limits the send intent to WhatsApp's package; otherwise any app that accepts plain text
		// can receive it.
		if (shareOnWhatsApp)
			sendIntent.setPackage("com.whatsapp");
		startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_gif)));
	}

	private void copyToClipBoard(String text) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		// Setting this clip replaces whatever was on the primary clipboard before.
		ClipData clip = ClipData.newPlainText("label", text);
		clipboard.setPrimaryClip(clip);
	}

	private void findAllView() {
		toolBar = (Toolbar) findViewById(R.id.toolBarQuotesView);
		quotesTextView = (UtilClass) findViewById(R.id.quotesTextView);
		backwardQuotes = (ImageButton) findViewById(R.id.backwardQuates);
		copyQuotes = (ImageButton) findViewById(R.id.copyQuotes);
		adButtonQuotes = (ImageButton) findViewById(R.id.adButtonQuates);
		whatsAppShareQuotes = (ImageButton) findViewById(R.id.whatsAppShareQuotes);
		shareQuotes = (ImageButton) findViewById(R.id.ShareQuates);
		forwardQuotes = (ImageButton) findViewById(R.id.forwardQuates);
		backwardQuotes.setOnClickListener(this);
		copyQuotes.setOnClickListener(this);
		adButtonQuotes.setOnClickListener(this);
		whatsAppShareQuotes.setOnClickListener(this);
		shareQuotes.setOnClickListener(this);
		forwardQuotes.setOnClickListener(this);
		setSupportActionBar(toolBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.view_quote);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.quotes_view_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			onBackPressed();
		} else if (id == R.id.ad1) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
				onResume();
			} else
				Utils.ShowToast(this, "Connect To Internet");
		}
		return super.onOptionsItemSelected(item);
	}
}
