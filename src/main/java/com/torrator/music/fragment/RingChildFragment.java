/*
 * Shows one category of ringtones as a paged list with pull-to-refresh, load-more and per-row
 * actions. The category comes from the "type" argument. Page 1 is fetched lazily from
 * setUserVisibleHint, later pages come from the adapter's load-more callback, and a
 * pull-to-refresh starts again at page 1. Each of these requests hands ServerApi.getMusic a
 * RingChildResponseListener built on this fragment. Row actions post EB_SetRing on the EventBus,
 * report to the host's OnSetOperationListener, start PlayMusicActivity or toggle the like flag
 * through ServerApi, and EB_UpdateCollectStatus events received on the main thread update the like
 * flag of matching rows.
 */
package com.torrator.music.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrator.music.MainActivity;
import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.adapter.MusicListAdapter;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.bean.EB_SetRing;
import com.torrator.music.bean.EB_UpdateCollectStatus;
import com.torrator.music.bean.MusicBean;
import com.torrator.music.bean.SetOperationBean;
import com.torrator.music.net.ServerApi;
import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.List;

import app.callback2.RingChildResponseListener;
import app.ring.core.callback2.OperationResponseListener;
import app.dialog.RingOperationPopup;
import app.ring.core.listener.OnSetOperationListener;
import app.data.AppDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RingChildFragment  extends Fragment {
    public static final String TAG = RingChildFragment.class.getSimpleName();



    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView        recyclerView;
    public MusicListAdapter adapter;

    /**
     * Category sent with every request; replaced from the "type" argument before the first fetch
     * and in onCreateView.
     */
    public int type=0;

    /**
     * Page number sent with each fetch. It starts at 1, is reset to 1 on pull-to-refresh and is
     * raised by one per load-more request, so after two load-mores it is 3.
     */
    public int page=1;
    /**
     * While this is true, load-more sends nothing and leaves page unchanged.
     */
    public boolean loading=false;

    /**
     * Backing list handed to the adapter in onCreateView; pull-to-refresh empties it before asking
     * for page 1.
     */
    public ArrayList<MusicBean> musicList=new ArrayList<>();

    /**
     * Guards the lazy first fetch in setUserVisibleHint. This class sets it once there and never
     * clears it, so later fetches come only from refresh or load-more.
     */
    public boolean loaded = false;

    /**
     * Host activity, kept only when it is a MainActivity. The row popup is anchored on its
     * frameLayout, and the popup is not shown while this is null.
     */
    public MainActivity activity =null;



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View   view = inflater.inflate(R.layout.fragment_ring_child, null);

        // The registration is guarded because onCreateView can run again for the same fragment
        // instance, and EventBus rejects registering one subscriber twice; the matching unregister
        // is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        swipeRefreshLayout  =view.findViewById(R.id.swipeRefreshLayout);
        recyclerView        =view.findViewById(R.id.recyclerView);


        if(getArguments() != null) {
            type = (int)getArguments().get("type");
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MusicListAdapter(musicList);

        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and redrawn before page 1 is requested, so rows from earlier
                // pages do not stay on screen while the new page loads.
                page=1;
                musicList.clear();
                adapter.notifyDataSetChanged();

                ServerApi.getMusic(type, page, new RingChildResponseListener(RingChildFragment.this));
            }
        });

        // Tapping a row opens the player with that song and the whole list loaded so far.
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

                // img_operation opens the action popup; each ll_ view runs one action directly.
                switch (view1.getId()){

                    case R.id.img_operation:
                        // The popup gets the row's current like flag. position is captured when
                        // the row is clicked, so the chosen action applies to that row.
                        if(activity != null){
                            new RingOperationPopup(getContext(), activity.frameLayout, adapter.data.get( position).isLike(), new RingOperationPopup.RingOperationListener() {
                                @Override
                                public void onAction(int which) {

                                    // which is the index of the chosen popup entry, 0 to 4.
                                    switch (which){
                                        case 0://设置铃声
                                            EventBus.getDefault().post(new EB_SetRing(adapter.data.get( position).getId(),adapter.data.get( position).getAudioUrl()));
                                            break;

                                        case 1://分享
                                            // 申请多个权限。
                                            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                                    && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {


                                                ((OnSetOperationListener) getActivity()).onSetOperation(new SetOperationBean(adapter.data.get( position).getId(),adapter.data.get( position).getAudioUrl(),9,2));


                                            } else {

                                                // Without both storage permissions the share is not
                                                // performed. Both permissions are requested with
                                                // request code 0 and the method returns, so the user
                                                // has to choose the action again after granting
                                                // them.
                                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);


                                                return;
                                            }



                                            break;

                                        case 2://保存到本地
                                            // 申请多个权限。
                                            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                                    && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                                                AppDataUtils.saveMusic(getActivity(), adapter.data.get( position));


                                                ((OnSetOperationListener) getActivity()).onSetOperation(new SetOperationBean(adapter.data.get( position).getId(),adapter.data.get( position).getAudioUrl(),5,2));


                                            } else {

                                                // As with share, nothing is saved or reported until
                                                // the permissions are granted and the action is
                                                // chosen again.
                                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);


                                                return;
                                            }


                                            break;


                                        case 3://收藏
                                            toggleLike(RingChildFragment.this, position);
                                            break;


                                        case 4://详情
                                            PlayMusicActivity.start(
                                                    getActivity(),
                                                    adapter.data.get( position),
                                                    (ArrayList) adapter.data
                                            );
                                            break;



                                    }

                                }
                            });
                        }


                        break;

                    case R.id.ll_download:
                        // Saves the file, then reports the same operation as the popup's save
                        // entry.
                        AppDataUtils.saveMusic(getActivity(), adapter.data.get( position));

                        ((OnSetOperationListener) getActivity()).onSetOperation(new SetOperationBean(adapter.data.get( position).getId(),adapter.data.get( position).getAudioUrl(),5,2));


                        break;

                    case R.id.ll_collection:
                        toggleLike(RingChildFragment.this, position);
                        break;

                    case R.id.ll_set:

                        // Hands the row's id and audio URL to EB_SetRing subscribers, as the
                        // popup's first entry does.
                        EventBus.getDefault().post(new EB_SetRing(adapter.data.get( position).getId(),adapter.data.get( position).getAudioUrl()));

                        break;

                    case R.id.ll_share:

                        ((OnSetOperationListener) getActivity()).onSetOperation(new SetOperationBean(adapter.data.get( position).getId(),adapter.data.get( position).getAudioUrl(),9,2));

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

        // Each load-more asks for the next page of the same type. page is raised before the call,
        // so the first load-more after page 1 requests page 2.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(!loading){

                    page ++;
                    ServerApi.getMusic(type, page, new RingChildResponseListener(RingChildFragment.this));

                }
            }
        },recyclerView);


        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because this is tied to onDestroy rather than to the view's lifetime, the fragment stays
        // subscribed while only its view is gone, so like updates still reach the adapter.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sends the opposite of the row's current like flag, so a liked row sends false, together with
     * the row itself. OperationResponseListener receives the fragment and position to handle the
     * reply.
     */
    public static void toggleLike(RingChildFragment fragment, int position) {

        ServerApi.addOperation(fragment.adapter.data.get(position), !fragment.adapter.data.get(position).isLike(), 2, new OperationResponseListener(fragment, position));
    }


    /**
     * Runs on the main thread because it changes adapter rows and notifies the RecyclerView. Every
     * row whose id equals the event id is updated, so duplicates of one song all change. If the
     * adapter is not built yet, the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateCollectStatus event) {
        if (adapter != null) {
            List<MusicBean> thisUpdateList = adapter.data;
            for (int i = 0; i < thisUpdateList.size(); i++) {
                if (thisUpdateList.get(i).getId().equals(event.id)) {
                    thisUpdateList.get(i).setLike( event.isCollect);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Lazy first fetch: it runs once, the first time the page is shown, using the current page
        // (1 unless changed). The pager can show a page before its view is built, so the type is
        // read from the arguments here as well.
        if (isVisibleToUser && !loaded) {
            if (getArguments() != null) {
                type = (int) getArguments().get("type");
            }

            ServerApi.getMusic(type, page, new RingChildResponseListener(RingChildFragment.this));


            // This is set after the request is sent, so leaving and returning to the page does not
            // fetch page 1 again.
            loaded=true;
        }
    }
}
