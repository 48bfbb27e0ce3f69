/*
 * Shows ringtone search results for the text in the host SearchActivity's editText. search empties
 * the list, sends the trimmed text to ServerApi.getResourcesBySearch and, on success, fills the
 * adapter from the returned JSON array and shows the empty image when nothing came back. search
 * runs when the view is built and on each pull-to-refresh. Row taps open the player; row buttons
 * report operations to the host, post EB_SetRing, or toggle the like flag with
 * SearchOperationListener handling the reply.
 */
package com.torrator.music.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.activity.SearchActivity;
import com.torrator.music.adapter.MusicListAdapter;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.bean.EB_SetRing;
import com.torrator.music.bean.MusicBean;
import com.torrator.music.bean.SetOperationBean;
import com.torrator.music.net.ServerApi;
import com.torrator.music.net.interceptors.OnResponseListener;
import com.txj.airs.ring.R;

import java.util.ArrayList;

import app.ring.core.callback2.SearchOperationListener;
import app.util.AppUtils;
import app.ring.core.listener.OnSetOperationListener;
import app.data.AppDataUtils;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchMusicFragment extends Fragment {



    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public MusicListAdapter adapter;
    public ImageView emptyView;

    public SearchActivity activity;

    public ArrayList<MusicBean> musicList = new ArrayList<>();




    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a SearchActivity, or this cast throws; search reads its editText.
        activity = (SearchActivity) context;
    }

    @Override
    public
    @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ring_child, null);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.img_empty);

        int type=0;
        if(getArguments() != null) {
            type = (int)getArguments().get("type");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MusicListAdapter(musicList);

        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                musicList.clear();
                search();
            }
            
        });

        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view1, int position) {


                PlayMusicActivity.start(
                        getActivity(),
                        adapter.data.get( position),
                        (ArrayList) adapter.data
                );


            }
        };

        adapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter1, View view1, final int position) {

                switch (view1.getId()) {

                    case R.id.ll_download:
                        ((OnSetOperationListener) getActivity()).onSetOperation(new SetOperationBean(adapter.data.get( position).getId(), adapter.data.get( position).getAudioUrl(), 5, 2));

                        break;

                    case R.id.ll_collection:

                        // Sends the opposite of the row's current like flag;
                        // SearchOperationListener receives the fragment and position to apply the
                        // reply.
                        ServerApi.addOperation(adapter.data.get( position), !adapter.data.get( position).isLike(), 2, new SearchOperationListener(SearchMusicFragment.this, position));
                        break;

                    case R.id.ll_set:
                        // Here the set button saves the file before posting EB_SetRing, which
                        // RingChildFragment's set button does not do.
                        AppDataUtils.saveMusic(getActivity(), adapter.data.get( position));

                        EventBus.getDefault().post(new EB_SetRing(adapter.data.get( position).getId(), adapter.data.get( position).getAudioUrl()));

                        break;

                    case R.id.ll_share:

                        ((OnSetOperationListener) getActivity()).onSetOperation(new SetOperationBean(adapter.data.get( position).getId(), adapter.data.get( position).getAudioUrl(), 9, 2));

                        break;

                    case R.id.ll_details:
                        PlayMusicActivity.start(
                                getActivity(),
                                adapter.data.get( position),
                                (ArrayList) adapter.data
                        );
                        break;
                }
                return false;
            }
        };

        // Runs after the adapter, empty image and refresh layout exist, because the response
        // callback uses all three.
        search();

        return view;
    }

    public final void search() {

        // Emptying the rows before the request leaves the list blank while the request is pending;
        // on error the rows stay empty.
        adapter.data.clear();
        adapter.notifyDataSetChanged();

        ServerApi.getResourcesBySearch(2, activity.editText.getText().toString().trim(), new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {

                // A search answered after another one was sent replaces its rows instead of adding
                // to them.
                adapter.data.clear();
                adapter.notifyDataSetChanged();
                JSONArray jsonArray = (JSONArray) data;
                // A null array is handled as no results.
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        MusicBean bean = null;
                        // An element that ends with a null bean, including one whose read throws
                        // JSONException, is skipped, so a reply of 3 elements with 1 such failure
                        // gives 2 rows.
                        try {
                            bean = AppUtils.fromJson(jsonArray.get(i).toString(), MusicBean.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (bean != null) {
                            adapter.addData(bean);
                        }

                    }
                }

                // The empty image shows only when no row survived parsing.
                emptyView.setVisibility(adapter.data == null || adapter.data.size() == 0 ? View.VISIBLE : View.GONE);
                // Both outcomes stop the load-more footer and the refresh spinner, so neither
                // stays active after the reply.
                adapter.loadMoreComplete();
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onError(String code, String msg, String msgEncrypt) {
                // On failure the rows cleared at the start of search stay empty and the empty
                // image keeps its last state.
                adapter.loadMoreComplete();
                swipeRefreshLayout.setRefreshing(false);

            }
        });
    }



}
