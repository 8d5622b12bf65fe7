/*
 * Fills a grid with one square cell per entry of the shared package list, each showing the
 * matching icon from the parallel icon list with a zoom animation. The constructor fixes the cell
 * side once from the screen width, and getView builds and binds a fresh cell on every call. A tap
 * on a cell opens the store details page for that package.
 */
package com.ad.dev;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dev.db.util.Utils;

import dm.doc.gif.love.threed.R;

public class GridAdapter extends BaseAdapter {
	int width;
	Context context;
	LayoutInflater inflater;

	public GridAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		int screen_width = displayMetrics.widthPixels;
		// A third of the screen width in pixels, so three cells fit in a row; on a 1080 px wide
		// screen each cell is 360 px square.
		width = screen_width / 3;
	}

	@Override
	public int getCount() {
		// Utils.iconList needs at least this many entries, since getView indexes it with the same
		// position.
		return Utils.packageList.length;
	}

	@Override
	public Object getItem(int position) {
		return Utils.packageList[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		Holder holder = null;
		Animation animation = null, animation1 = null;

		// A new item view is always inflated, so both animations are loaded
		if (true) {
			view = inflater.inflate(R.layout.griditem, null);
			holder = new Holder(view);

			animation = AnimationUtils.loadAnimation(context,
					R.anim.zoom_in_out);
			animation1 = AnimationUtils.loadAnimation(context,
					R.anim.zoom_in_out1);

			android.view.ViewGroup.LayoutParams layoutParams = holder.ll
					.getLayoutParams();
			layoutParams.height = width;
			layoutParams.width = width;
			holder.ll.setPadding(4, 4, 4, 4);

			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		// Even positions take the first zoom animation and odd ones the second, so neighbouring
		// cells run different animations.
		if (position % 2 == 0)
			holder.icon.startAnimation(animation);
		else
			holder.icon.startAnimation(animation1);

		Glide.with(context).load(Utils.iconList[position]).into(holder.icon);
		holder.ll.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				String url = "https://play.google.com/store/apps/details?id="
						+ Utils.packageList[position];
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				// Starting an activity from a context that is not an activity requires this flag;
				// with it the store page opens in its own task.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
		});

		return view;
	}

	private class Holder {
		ImageView icon;
		LinearLayout ll;

		public Holder(View view) {
			ll = (LinearLayout) view.findViewById(R.id.ll);
			icon = (ImageView) view.findViewById(R.id.icon);
		}
	}

}
