/*
 * Builds the favorites tab as a grid. Each onCreateView opens the database, stores the favorite
 * ids in the shared Utils.favPosList, reads the matching titles, closes the database, and then
 * hands both lists to FavouriteGifAdapter. GifViewActivity later reads Utils.favPosList to turn a
 * tapped grid position into a gif's _id.
 */
package com.dev.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dev.adapter.FavouriteGifAdapter;
import com.dev.db.util.GifDBAdapter;
import com.dev.db.util.Utils;

import dm.doc.gif.love.threed.R;

import java.util.ArrayList;

public class FavoriteGifFragment extends Fragment {

    Context c;

    // The system calls this one when it restores the fragment, which is why the views take the
    // context from getActivity().
    public FavoriteGifFragment() {
    }

    public FavoriteGifFragment(Context c) {

        this.c = c;
    }
    GridView gridView;
    GifDBAdapter databaseAdapter;
    Cursor cursor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.favorite_tab_fragment, container, false);

        databaseAdapter = new GifDBAdapter(getActivity());
        gridView = (GridView)view.findViewById(R.id.gridViewfav);


        // Kept in the static field rather than a local so the viewer activity resolves positions
        // from this same list.
        Utils.favPosList = databaseAdapter.getFavPosListQuery();

        ArrayList<String> favTitleList = databaseAdapter.getFavTitleList();
        // Closed once both lists are read; the grid adapter receives only the lists, not the
        // database.
        databaseAdapter.close();


        FavouriteGifAdapter favouriteGifAdapter = new FavouriteGifAdapter(getActivity(), Utils.favPosList,favTitleList);
        gridView.setAdapter(favouriteGifAdapter);





        return view;
    }
}
