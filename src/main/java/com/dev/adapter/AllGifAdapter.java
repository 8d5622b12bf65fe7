/*
 * Shows a grid of GIF resources from the array passed in, one half-screen-wide square cell each,
 * loaded through Glide. An interstitial ad is requested once in the constructor. Tapping a cell
 * opens the GIF viewer at that position, closes the current activity and then shows the ad if it
 * has finished loading.
 */
package com.dev.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dm.doc.gif.love.threed.GifViewActivity;
import dm.doc.gif.love.threed.R;

public class AllGifAdapter extends BaseAdapter {

	int gifList[];
	Context context;

	/**
	 * Static, so each new adapter replaces the inflater that every instance uses.
	 */
	private static LayoutInflater inflater = null;
	int width;

	private InterstitialAd interstitialAd;

	public AllGifAdapter(Context cnt, int gifList[]) {
		this.gifList = gifList;
		this.context = cnt;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		int screen_width = displayMetrics.widthPixels;
		// Half the screen width, so on a 1080 px screen cells are 540 px square and two fit side
		// by side.
		width = screen_width / 2;

	}

	@Override
	public int getCount() {
		return gifList.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the resource id stored at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Holder holder = new Holder();
		View view;
		view = inflater.inflate(R.layout.gif_single_item, null);

		holder.imageView = (ImageView) view.findViewById(R.id.imageView);

		Glide.with(context).load(gifList[position]).into(holder.imageView);
		view.setLayoutParams(new AbsListView.LayoutParams(width, width));

		view.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent intent = new Intent(context, GifViewActivity.class);
				// The value is false here and true in the favourites adapter; together with size
				// and pos it tells the viewer which list and index were tapped.
				intent.putExtra("selection", false);
				intent.putExtra("size", gifList.length);
				intent.putExtra("pos", position);
				// The context must be an Activity, since it is cast and finished right after this
				// start.
				context.startActivity(intent);
				((Activity) context).finish();

				if (interstitialAd.isLoaded())
					interstitialAd.show();

			}
		});

		return view;
	}

	public class Holder {
		ImageView imageView;
	}

}
