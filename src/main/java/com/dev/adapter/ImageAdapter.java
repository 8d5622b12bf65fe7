/*
 * Shows every image resource in Utils.imageList as a half-screen-wide square cell loaded by Glide,
 * with extra padding on the first two and last two cells. An interstitial is requested once when
 * the adapter is built. A tap opens the image viewer at the tapped index and then shows the ad if
 * it has loaded, leaving the current activity open.
 */
package com.dev.adapter;

import android.annotation.SuppressLint;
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
import com.dev.db.util.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dm.doc.gif.love.threed.ImageViewActivity;
import dm.doc.gif.love.threed.R;

public class ImageAdapter extends BaseAdapter {

	Context context;

	private static LayoutInflater inflater = null;
	int width;

	private InterstitialAd iad;

	public ImageAdapter(Context c) {
		this.context = c;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		iad = new InterstitialAd(c);
		iad.setAdUnitId(c.getString(R.string.interstitial_ad));
		AdRequest adRequest = new AdRequest.Builder().build();
		iad.loadAd(adRequest);

		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		int screen_width = displayMetrics.widthPixels;
		width = screen_width / 2;

	}

	@Override
	public int getCount() {
		return Utils.imageList.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new cell is inflated and bound on every call; convertView is ignored.
		Holder holder = new Holder();
		View view;
		view = inflater.inflate(R.layout.gif_single_item, null);

		holder.imageView = (ImageView) view.findViewById(R.id.imageView);

		view.setLayoutParams(new AbsListView.LayoutParams(width, width));

		Glide.with(context).load(Utils.imageList[position])
				.into(holder.imageView);

		// Positions 0 and 1 get 8 px of top padding and the last two get 8 px of bottom padding.
		// The first test wins, so with three images position 1 gets only top padding and position
		// 2 only bottom padding.
		if (position == 0 || position == 1) {
			view.setPadding(0, 8, 0, 0);
		} else if (position == (Utils.imageList.length - 1)
				|| position == (Utils.imageList.length - 2)) {
			view.setPadding(0, 0, 0, 8);
		}

		view.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent intent = new Intent(context, ImageViewActivity.class);
				// Unlike the GIF adapters, only pos is sent and the current activity is not
				// finished.
				intent.putExtra("pos", position);
				context.startActivity(intent);

				if (iad.isLoaded()) {
					iad.show();
				}

			}
		});
		return view;
	}

	public class Holder {
		ImageView imageView;
	}

}
