/*
 * Inflates layout_vip_sign_play with no parent and returns it as the fragment's view. Along the
 * way it looks up the layout's VideoView and voice icon and reads an optional "index" argument.
 */
package com.torrator.music.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.txj.airs.ring.R;

public class PlayVideoForVipFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_vip_sign_play, null);
        VideoView videoView = view.findViewById(R.id.videoView);
        ImageView img_voice = view.findViewById(R.id.img_voice);

        if (getArguments() != null) {
            // getInt yields 0 when the arguments lack "index"; the value stays local to this
            // block.
            int index = getArguments().getInt("index");
        }
        return view;
    }


}
