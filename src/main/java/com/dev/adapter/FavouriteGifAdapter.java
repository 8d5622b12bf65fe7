/*
 * Shows the saved favourite GIFs as half-screen-wide square cells, parsing each entry of the title
 * list as an integer resource id for Glide. Like the all-GIF grid, it requests an interstitial at
 * construction. On a tap it opens the viewer with the favourites flag, finishes the current
 * activity and shows the ad only if it has loaded.
 */
package com.dev.adapter;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;

public class FavouriteGifAdapter extends BaseAdapter {

	/**
	 * Both lists come from the caller; the row count is taken from favTitleList, while the size
	 * sent to the viewer is taken from favPosList.
	 */
	ArrayList<String> favTitleList, favPosList;
	Context context;
	private static LayoutInflater inflater = null;
	int width;
	private InterstitialAd iad;

	public FavouriteGifAdapter(Context c, ArrayList<String> favPosList,
			ArrayList<String> favTitleList) {
		this.favTitleList = favTitleList;
		this.favPosList = favPosList;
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
		return favTitleList.size();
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
		Holder holder = new Holder();
		View view;
		view = inflater.inflate(R.layout.gif_single_item, null);

		holder.imageView = (ImageView) view.findViewById(R.id.imageView);

		view.setLayoutParams(new AbsListView.LayoutParams(width, width));

		// Each title string must hold a decimal integer; otherwise parseInt throws
		// NumberFormatException and the cell is never built.
		Glide.with(context).load(Integer.parseInt(favTitleList.get(position)))
				.into(holder.imageView);

		view.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent intent = new Intent(context, GifViewActivity.class);
				// true tells the viewer the tap came from favourites; pos is the index within this
				// list.
				intent.putExtra("selection", true);
				intent.putExtra("size", favPosList.size());
				intent.putExtra("pos", position);
				// The context is cast to Activity and finished, so this adapter needs an activity
				// context.
				context.startActivity(intent);
				((Activity) context).finish();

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
