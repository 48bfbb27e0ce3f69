/*
 * Shows a fixed three-column grid of placeholder MediaDetailsInfo entries through HomeListAdapter.
 * Nothing is fetched, and no refresh, load-more or click handling is attached.
 */
package com.torrator.music.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.adapter.HomeListAdapter;
import com.torrator.music.bean.MediaDetailsInfo;
import com.txj.airs.ring.R;

import java.util.ArrayList;

public class LocalVideoFragment extends Fragment {
    public RecyclerView recyclerView;

    public ArrayList<MediaDetailsInfo> videos = new ArrayList<>();



    public HomeListAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the list layout of LocalVideoChildFragment, but only its RecyclerView is looked
        // up.
        View view=inflater.inflate(R.layout.fragment_list_data,null);
        recyclerView=view.findViewById(R.id.recyclerView);

        // The list outlives the view, so it is cleared first and each view shows five entries.
        videos.clear();
        videos.add(new MediaDetailsInfo());
        videos.add(new MediaDetailsInfo());
        videos.add(new MediaDetailsInfo());
        videos.add(new MediaDetailsInfo());
        videos.add(new MediaDetailsInfo());

        // The adapter receives the five blank entries, laid out as two rows of three and two.
        adapter=new HomeListAdapter(videos);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        return view;
    }
}
