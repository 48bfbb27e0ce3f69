/*
 * Opens a media list at a chosen item: start packs the list and its paging data into the Intent,
 * and initView reads them back and passes the same keys to a new MediaFragment placed in
 * frameLayout. Set requests reach onSetOperation, which hands them to one InterstitialAdDialog
 * created on first use; a result for request code 2002 lets that helper continue.
 */
package com.torrator.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.torrator.music.base.BaseActivity;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.bean.SetOperationBean;
import com.torrator.music.fragment.MediaFragment;
import com.txj.airs.ring.R;

import java.util.ArrayList;

import ads.InterstitialAdDialog;
import app.ring.core.listener.OnSetOperationListener;

public class MediaDetailsActivity extends BaseActivity implements OnSetOperationListener {
    public int type,position,categoryId;
    /**
     * Stays -1 when no page extra is given.
     */
    public int page = -1;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public MediaFragment mediaFragment;


    public InterstitialAdDialog operationHelper = null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_media_details;
    }

    public static void start(Context context, int type, ArrayList<MediaDetailsInfo> list, int position,int page,int categoryId){
        // The list travels as a Serializable extra, so its MediaDetailsInfo items must be
        // serializable for the Intent to be sent.
        context.startActivity(new Intent(context,MediaDetailsActivity.class).putExtra("type",type).putExtra("list",list).putExtra("position",position).putExtra("page",page)
        .putExtra("categoryId",categoryId));
    }

    @Override
    public void initView() {
        if (getIntent().getExtras() != null) {
            // "type" and "position" are unboxed from get(), so a missing key throws
            // NullPointerException, while "page" falls back to -1 and "categoryId" to 0. With no
            // extras at all, the fields keep their defaults: type 0, an empty list, position 0,
            // page -1, categoryId 0.
            type = (int) getIntent().getExtras().get("type");
            mediaList = (ArrayList<MediaDetailsInfo>) getIntent().getExtras().get("list");
            position = (int) getIntent().getExtras().get("position");
            page = getIntent().getExtras().getInt("page", -1);
            categoryId = getIntent().getExtras().getInt("categoryId");
        }

        FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
        mediaFragment = new MediaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("list", mediaList);
        bundle.putInt("position", position);
        bundle.putInt("page", page);
        bundle.putInt("categoryId", categoryId);
        mediaFragment.setArguments(bundle);
        // The fragment is tagged with its simple class name.
        fragmentTransaction.add(R.id.frameLayout,mediaFragment, mediaFragment.getClass().getSimpleName()).commit();
    }


    @OnClick(R.id.img_pageBack)
    public void onclickBack(View view)
    {
        finish();
    }

    @Override
    public void onSetOperation(SetOperationBean bean) {
        // Built once and reused, so onActivityResult later reaches the same instance that started
        // the operation.
        if (operationHelper == null) {
            operationHelper = new InterstitialAdDialog(this);
        }
        operationHelper.download(bean.resourceId, bean.path,bean.operationType,bean.mediaType);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2002){
            // If no operation was started here, there is no helper and the result is ignored.
            if (operationHelper != null) {
                operationHelper.continueOperation();
            }
        }
    }

}
