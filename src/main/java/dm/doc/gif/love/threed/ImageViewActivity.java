/*
 * Shows one image from Utils.imageList at a time, starting at the index passed as the "pos" intent
 * extra, and lets the user step through the list with wraparound or send the current image to
 * another app. Forward and backward taps act only while Utils.isOnline reports a connection. Each
 * of those taps first advances the interstitial counter, so an ad can appear before the image
 * changes. onResume creates and loads a fresh interstitial, and the code also calls it directly
 * after each shown ad so another is ready. Every button tap ends with Utils.vibrate, whether or
 * not its action ran.
 */
package dm.doc.gif.love.threed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dev.db.util.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;

public class ImageViewActivity extends ActionBarActivity implements View.OnClickListener {
	Toolbar toolBar;
	ImageButton facebook, instagram, whatsApp, share, forward, backward;
	ImageView imageview;
	/**
	 * Navigation taps counted since the last interstitial was shown; counterAdloop keeps it
	 * between 0 and 3.
	 */
	int adcounter;
	/**
	 * Index into Utils.imageList of the image on screen; the wraparound in forwardClick and
	 * backwardClick keeps it in range.
	 */
	int position;
	private InterstitialAd iad;

	protected void onResume() {
		super.onResume();

		// A new InterstitialAd is built on every call, replacing the one counterAdloop checks, so
		// an ad that has been shown is not reused.
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.interstitial_ad));
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		iad.loadAd(adRequest);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_view);
		// Look up the AdView as a resource and load a request.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest1);
		findViewById();
		// The "pos" extra must be a valid index into Utils.imageList; when it is missing, the
		// first image is used.
		position = getIntent().getIntExtra("pos", 0);
		imageview.setImageResource(Utils.imageList[position]);

	}

	private void findViewById() {
		toolBar = (Toolbar) findViewById(R.id.toolBarImageView);
		backward = (ImageButton) findViewById(R.id.backward);
		instagram = (ImageButton) findViewById(R.id.instagram);
		facebook = (ImageButton) findViewById(R.id.facebook);
		whatsApp = (ImageButton) findViewById(R.id.whatsApp);
		share = (ImageButton) findViewById(R.id.share);
		forward = (ImageButton) findViewById(R.id.forward);
		imageview = (ImageView) findViewById(R.id.imageView);
		backward.setOnClickListener(this);
		instagram.setOnClickListener(this);
		facebook.setOnClickListener(this);
		whatsApp.setOnClickListener(this);
		share.setOnClickListener(this);
		forward.setOnClickListener(this);
		setSupportActionBar(toolBar);
		getSupportActionBar().setTitle(R.string.image_view_title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	// Shows the interstitial once the counter reaches 3 and an ad is loaded, then loads a new one.
	private void counterAdloop() {
		// If the counter is at 3 but no ad is loaded, it stays at 3, so the ad is shown on the
		// first tap after it has loaded.
		if (adcounter == 3 && iad.isLoaded()) {
			iad.show();
			adcounter = 0;
			// Called directly, not by the system, to build and load the next interstitial.
			onResume();
		} else if (adcounter < 3)
			adcounter++;

	}

	private void forwardClick() {
		// Wraps from the last index to 0; for a list of 5 images, position 4 becomes 0.
		if (position == Utils.imageList.length - 1)
			position = 0;
		else
			position++;
		imageview.setImageResource(Utils.imageList[position]);
	}

	private void backwardClick() {
		// Wraps from 0 to the last index, so with 5 images position 0 becomes 4.
		if (position == 0)
			position = Utils.imageList.length - 1;
		else
			position--;
		imageview.setImageResource(Utils.imageList[position]);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.backward:
			// When offline, neither the counter nor the position changes and only a toast appears.
			if (Utils.isOnline(this)) {
				counterAdloop();
				backwardClick();
			} else
				Utils.ShowToast(this, "Connect Internet To Previous...");
			Utils.vibrate(this);
			break;

		case R.id.forward:
			if (Utils.isOnline(this)) {
				counterAdloop();
				forwardClick();
			} else
				Utils.ShowToast(this, "Connect To Internet For Next.");
			Utils.vibrate(this);
			break;

		case R.id.instagram:
			// The three app buttons share the image on screen with the send intent limited to that
			// app's package.
			share(true, Utils.imageList[position], "com.instagram.android");
			Utils.vibrate(this);
			break;

		case R.id.facebook:
			share(true, Utils.imageList[position], "com.facebook.katana");
			Utils.vibrate(this);
			break;

		case R.id.whatsApp:
			share(true, Utils.imageList[position], "com.whatsapp");
			Utils.vibrate(this);
			break;

		case R.id.share:
			share(false, Utils.imageList[position], "");
			Utils.vibrate(this);
			break;
		}

	}

	/**
	 * When pkgAvailable is true the send intent is limited to pkg; when false, pkg is ignored and
	 * any app accepting images can be chosen.
	 */
	private void share(Boolean pkgAvailable, int resourceId, String pkg) {
		Bitmap b = BitmapFactory.decodeResource(getResources(), resourceId);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		if (pkgAvailable)
			share.setPackage(pkg);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		// insertImage stores the bitmap in the device's media store and returns its content URI as
		// a string, or null on failure, which ends the share with a toast.
		String path = MediaStore.Images.Media.insertImage(getContentResolver(), b, "Title", null);
		if (path == null) {
			Utils.ShowToast(this, "Can Not Share Image.");
			return;
		}
		Uri imageUri = Uri.parse(path);
		share.putExtra(Intent.EXTRA_STREAM, imageUri);
		startActivity(Intent.createChooser(share, "Select"));

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow behaves like the back button, and the item is still passed on to
		// the superclass.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

}
