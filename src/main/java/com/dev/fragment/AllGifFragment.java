package com.dev.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dev.adapter.AllGifAdapter;
import com.dev.db.util.Utils;

import dm.doc.gif.love.threed.R;

/**
 * Grid of every gif in Utils.gifList.
 */
public class AllGifFragment extends Fragment {

    Context c;

    // The system calls this one when it restores the fragment, which is why the views take the
    // context from getActivity().
    public AllGifFragment() {
    }

    public AllGifFragment(Context c) {

        this.c = c;
    }
    GridView gridView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; true would add it twice.
        View view = inflater.inflate(R.layout.all_tab_fragment, container, false);
        gridView = (GridView) view.findViewById(R.id.gridViewAll);
        // One cell per Utils.gifList entry; a cell's position is the pos the viewer receives.
        gridView.setAdapter(new AllGifAdapter(getActivity(), Utils.gifList));

        return view;
    }
}
