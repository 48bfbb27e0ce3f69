/*
 * Shows one ring list: a header with cover, name and description taken from the RingListDetails in
 * the intent, and a RecyclerView of its songs. onCreate binds the views, registers with EventBus,
 * fills the header through updateViews, and hands the list's songs to the adapter with paging
 * switched off. Two EventBus subscriptions keep the screen in step: one replaces the header or
 * closes the screen, and the other sets a song's like flag in place. handleOperation passes each
 * SetOperationBean to a lazily built helper, and onActivityResult resumes that helper.
 */
package com.torrator.music.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrator.music.adapter.RingListMusicListAdapter;
import com.torrator.music.bean.EB_UpdateCollectStatus;
import com.torrator.music.bean.EB_UpdateRingListDetails;
import com.torrator.music.bean.MusicBean;
import com.torrator.music.bean.RingListDetails;
import com.torrator.music.bean.SetOperationBean;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.List;

import app.callback.RingItemClickListener;
import app.callback.RingItemOperationListener;
import app.callback.LoadMoreListener;
import ads.InterstitialAdDialog;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RingListDetailsActivity extends AppCompatActivity{
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set from the "data" extra in onCreate and replaced by EB_UpdateRingListDetails events. It
     * stays null when the intent has no extras, so the header keeps its layout defaults and the
     * adapter receives null data.
     */
    public RingListDetails ringList;
    @BindView(R.id.rv_ring)
    public RecyclerView rv_ring;
    @BindView(R.id.cl_content)
    public ConstraintLayout cl_content;
    @BindView(R.id.img_cover)
    public ImageView img_cover;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_desc)
    public TextView tv_desc;

    public RingListMusicListAdapter adapter;
    public int pageNum=1;

    public InterstitialAdDialog operationHelper=null;

    /**
     * Handles the three clicks wired by the view binding. Edit opens EditRingListActivity with the
     * current ringList under "data". Play-all starts PlayMusicActivity on the first song with the
     * adapter's whole list as the queue, but only after a guard that shows a toast and returns for
     * a null or empty list.
     */
    @OnClick({R.id.img_back, R.id.tv_edit, R.id.tv_playAll})
    public void clickView(View v){
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_edit:
                Intent i=new Intent(RingListDetailsActivity.this,EditRingListActivity.class);
                i.putExtra("data",ringList);
                startActivity(i);
                break;
            case R.id.tv_playAll:
                List<MusicBean> musicList= adapter.data;
                if(musicList==null|| musicList.size()==0){
                    AppUtils.showToast(RingListDetailsActivity.this,"当前歌单暂无歌曲");
                    return;
                }
                PlayMusicActivity.start(RingListDetailsActivity.this, adapter.data.get(0), (ArrayList<MusicBean>) adapter.data);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2002 resumes the pending operation, and only if handleOperation has
        // already created the helper.
        if (requestCode == 2002) {
            if(operationHelper!=null) operationHelper.continueOperation();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stable fullscreen layout flags and the transparent status bar let the header draw
        // behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();

        setContentView(R.layout.activity_ring_list_details);
        // Must run before updateViews and the list setup, because they use @BindView fields that
        // stay null until binding fills them.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; the subscriber methods below receive events only
        // while registered.
        EventBus.getDefault().register(this);
        if(getIntent().getExtras()!=null){
            ringList= (RingListDetails) getIntent().getExtras().get("data");
        }
        updateViews();

        //初始化列表
        rv_ring.setLayoutManager(new LinearLayoutManager(this));
        adapter =new RingListMusicListAdapter(new ArrayList<>());
        rv_ring.setAdapter(adapter);

        adapter.onItemChildClickListener = new RingItemOperationListener(this);
        adapter.onItemClickListener = new RingItemClickListener(this);
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), rv_ring);

        Log.d("MusicBean", "getData: ");

        // The songs come straight from the passed ring list, with no request, so paging is
        // switched off next.
        List<MusicBean> datas = ringList != null ? ringList.getMusicBeanList() : null;
        adapter.setNewData(datas);

        adapter.setEnableLoadMore(false);

        //更新加载更多视图的状态
        if(adapter.getLoadMoreViewCount()!=0){
            adapter.loading=false;
            adapter.nextLoadEnabled=false;
            adapter.loadMoreView.endGone=false;
            adapter.loadMoreView.status=BaseQuickAdapter.LoadMoreView.STATUS_END;
            adapter.notifyItemChanged(adapter.data.size());
        }
    }



    //更新界面显示
    private void updateViews() {
        // An empty name or description leaves the TextView's current text as it is. An empty photo
        // URL falls back to the bundled cover.
        if(ringList!=null){
            if(!TextUtils.isEmpty(ringList.getPhotoUrl())){
                AppUtils.loadImage(RingListDetailsActivity.this,11,ringList.getPhotoUrl(),img_cover);
            }else{
                img_cover.setImageResource(R.drawable.ic_ring_list_cover);
            }
            if(!TextUtils.isEmpty(ringList.getRingtoneName())){
                tv_name.setText(ringList.getRingtoneName());
            }
            if(!TextUtils.isEmpty(ringList.getDescription())){
                tv_desc.setText(ringList.getDescription());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateRingListDetails eventBean){
        // operationType 1 closes the screen. Any other type with non-null details swaps in the new
        // details and redraws only the header, not the song list.
        if(eventBean.operationType==1){
            finish();
        }else{
            if(eventBean.ringListDetails!=null){
                ringList=eventBean.ringListDetails;
                updateViews();
            }
        }
    }

    /**
     * 音乐点赞状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateCollectStatus eventBean){
        // Only type 2 events are applied, and the unbraced if guards the whole loop. The first
        // song whose id matches gets the event's like flag, and then the loop stops.
        if(adapter.data==null||eventBean==null) return;
        if(eventBean.type==2)
        for(int i=0;i< adapter.data.size();i++){
            if(eventBean.id.equals(adapter.data.get(i).getId())){
                adapter.data.get(i).setLike(eventBean.isCollect);
                break;
            }
        }
    }

    public void handleOperation(SetOperationBean bean) {
        // Built once and kept in operationHelper, so the 2002 result can resume the same instance.
        if(operationHelper==null) operationHelper=new InterstitialAdDialog(this);
        operationHelper.download(bean.resourceId,bean.path,bean.operationType,bean.mediaType);
    }
}
