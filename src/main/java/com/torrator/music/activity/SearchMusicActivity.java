/*
 * Runs a search screen for music resources. The typed query goes to
 * ServerApi.getResourcesBySearch, and the JSON array it returns is parsed into MusicBean objects
 * inside musicList, the same list the adapter displays. onSetOperation takes a set-operation
 * request and checks permissions in order: all-files access on Android 11 and later, then media
 * read/write permission. If a check fails, it shows the shared PermissionCheckDialog with a
 * matching callback. Once both pass, it hands the request to a lazily created
 * InterstitialAdDialog. When the user comes back with request code 2002, onActivityResult resumes
 * that helper.
 */
package com.torrator.music.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrator.music.adapter.MusicListAdapter;
import com.torrator.music.bean.MusicBean;
import com.torrator.music.bean.SetOperationBean;
import com.torrator.music.dialog.PermissionCheckDialog;
import com.torrator.music.net.ServerApi;
import com.torrator.music.net.interceptors.OnResponseListener;
import com.txj.airs.ring.R;

import java.util.ArrayList;

import ads.InterstitialAdDialog;
import app.callback.SearchFileAccessListener;
import app.callback.SearchMusicItemClickListener;
import app.callback.SearchMusicItemLongClickListener;
import app.callback.SearchPermissionRequester;
import app.callback.SearchTextWatcher;
import app.ring.core.listener.OnSetOperationListener;
import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMusicActivity extends AppCompatActivity implements OnSetOperationListener {

    @BindView(R.id.et_search)
    public EditText et_search;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;


    /**
     * Created in onCreate over musicList itself, so refilling musicList and calling
     * setNewData(musicList) reuses one list instance.
     */
    public MusicListAdapter musicAdapter;
    public ArrayList<MusicBean> musicList = new ArrayList<>();

    @OnClick(R.id.img_back)
    public void clickBack(View view) {
        finish();
    }

    /**
     * A single dialog instance, created in onCreate, serves both permission prompts; its message
     * and callback are overwritten before every show, so the last prompt decides which listener
     * runs.
     */
    public PermissionCheckDialog permissionDialog;


    @Override
    public void onSetOperation(SetOperationBean bean) {

        // Android 11 (R) and later need all-files access before anything else; without it the
        // method shows the prompt and returns, so no download starts on this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && !Environment.isExternalStorageManager()) {
            permissionDialog.setMessage("设置铃声需要允许写入，修改所有文件，才可继续使用");
            permissionDialog.callback = new SearchFileAccessListener(this);
            permissionDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
            return;
        }
        // Reached on older versions, or once all-files access is granted; a missing read or write
        // permission alone is enough to show the prompt and stop.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionDialog.setMessage("设置铃声需要访问媒体库权限，才可继续使用");
            permissionDialog.callback = new SearchPermissionRequester(this);
            permissionDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
            return;
        }
        // Created only once and kept, so onActivityResult can call continueOperation on the same
        // instance that started the download.
        if (operationHelper == null) {
            operationHelper = new InterstitialAdDialog(this);
        }
        operationHelper.download(bean.resourceId, bean.path, bean.operationType, bean.mediaType);

    }

    /**
     * A query that is blank after trimming sends no request and clears the list, e.g. "   " trims
     * to "" and goes straight to setNewData(null).
     */
    public final void searchMusic() {
        if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
            musicAdapter.setNewData(null);
            return;
        }
        ServerApi.getResourcesBySearch(2, et_search.getText().toString().trim(), new OnResponseListener() {
            @Override
            public void onSuccess(Object jsonObject) {
                // The listener hands back a plain Object, and this cast assumes the response is a
                // JSONArray.
                JSONArray jArray = (JSONArray) jsonObject;
                JSONObject json_data;
                // An empty or null result clears the displayed list and leaves musicList as it
                // was.
                if (null == jArray || jArray.length() == 0) {
                    musicAdapter.setNewData(null);
                    return;
                }
                // Refilled only after a non-empty response; an element that fails getJSONObject is
                // skipped and the others are kept, e.g. 3 elements with a bad second one yield 2
                // beans.
                musicList.clear();
                for (int i = 0; i < jArray.length(); i++) {

                    try {
                        json_data = jArray.getJSONObject(i);
                        musicList.add(AppUtils.fromJson(json_data.toString(), MusicBean.class));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                musicAdapter.setNewData(musicList);
            }

            // Errors are ignored: the current list stays on screen and no message is shown.
            @Override
            public void onError(String optCode, String exObj, String msg) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the all-files access settings screen
        if (requestCode == 2002) {
            // Resumes only if onSetOperation has already created the helper; otherwise returning
            // from settings does nothing.
            if (operationHelper != null) {
                operationHelper.continueOperation();
            }

        }
    }

    public InterstitialAdDialog operationHelper = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Lays content out behind the status bar, and color 0 makes that bar fully transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(0);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        // Must come before ButterKnife.bind, which looks up et_search and recyclerView in this
        // layout.
        setContentView(R.layout.activity_search_ring);

        ButterKnife.bind(this);
        // Has to exist before any item action reaches onSetOperation, which dereferences it
        // without a null check.
        permissionDialog = new PermissionCheckDialog();

        // 搜索内容列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        musicAdapter = new MusicListAdapter(musicList);
        recyclerView.setAdapter(musicAdapter);

        // 搜索内容
        et_search.addTextChangedListener(new SearchTextWatcher(this));

        // item点击事件
        musicAdapter.onItemClickListener = new SearchMusicItemClickListener(this);

        musicAdapter.onItemChildClickListener = new SearchMusicItemLongClickListener(this);
    }
}
