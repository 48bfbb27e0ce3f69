/*
 * Lists the user's ring lists in a vertical RecyclerView and reloads the whole list from
 * AppDataUtils whenever it may have changed: at creation, on an EB_UpdateRingListDetails event,
 * and after the add dialog reports a new list. The EventBus registration made in onCreate is
 * removed in onDestroy. Item taps go to a RingListItemClickListener holding this activity.
 */
package com.torrator.music.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrator.music.adapter.MineRingListAdapter;
import com.torrator.music.bean.EB_UpdateRingListDetails;
import com.torrator.music.bean.RingListDetails;
import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.List;

import app.callback.RingListItemClickListener;
import app.data.AppDataUtils;
import app.dialog.AddRingListDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineRingListActivity extends AppCompatActivity {

    @BindView(R.id.rv_mine_ringlist)
    public RecyclerView rvRingList;

    public List<RingListDetails> ringList = new ArrayList<>();
    public MineRingListAdapter adapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden when the screen opens, and the window pans instead of resizing
        // when it does show.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar=getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_mine_ring_list);
        // Registered here and unregistered in onDestroy, so events stop once the activity is
        // destroyed; EventBus rejects registering a class with no @Subscribe method, which
        // onEventMainThread satisfies.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        rvRingList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter must exist before refreshList runs, since that method reads adapter.data.
        adapter = new MineRingListAdapter(ringList);
        rvRingList.setAdapter(adapter);

        adapter.onItemClickListener = new RingListItemClickListener(this);

        refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the adapter can be touched here
     * whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateRingListDetails event) {
        refreshList();
    }

    @OnClick(R.id.img_back)
    public void clickBack(View view) {
        finish();
    }

    @OnClick(R.id.tv_createRingList)
    public void clickCreate(View view) {
        new AddRingListDialog(this, new AddRingListDialog.AddRingListCallback() {
            @Override
            public void onCreated() {
                refreshList();
            }

            // Cancelling leaves the list as it is.
            @Override
            public void onCancel() {

            }
        });
    }

    public final void refreshList() {
        // Clearing and notifying before addData keeps entries from showing twice; for example,
        // three stored lists give three rows after each refresh, not six.
        adapter.data.clear();
        adapter.notifyDataSetChanged();
        adapter.addData(AppDataUtils.getRingLists(this));
    }
}
