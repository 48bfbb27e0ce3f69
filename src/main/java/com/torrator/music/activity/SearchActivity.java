/*
 * Runs a search screen with two panels that showingResult toggles. The browse panel in scrollView
 * holds saved history, fixed hot words and a ranking list; the result panel in ll_result holds a
 * tabbed pager. onCreate fills the browse panel, reading history as a comma-joined string from
 * SharedPreferences and requesting the ranking through ServerApi, and hands submit, tap and tab
 * events to listener objects that receive this activity. showSearchResult switches to the result
 * panel and either builds the pager or asks the existing result fragments to search again. Back
 * returns from results to browse before it closes the screen.
 */
package com.torrator.music.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.torrator.music.adapter.SearchRankMusicAdapter;
import com.torrator.music.adapter.SearchResultAdapter;
import com.torrator.music.bean.SetOperationBean;
import com.torrator.music.fragment.SearchMusicFragment;
import com.torrator.music.fragment.SearchVideoFragment;
import com.torrator.music.net.ServerApi;
import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.callback.SearchSubmitListener;
import app.callback.SearchHistoryItemClickListener;
import app.callback.SearchHotItemClickListener;
import app.callback.SearchResultItemClickListener;
import app.callback.SearchTabSelectListener;
import app.callback.SearchResponseListener;
import app.callback.SearchTipClickListener;
import adapters.SearchHistoryAdapter;
import adapters.SearchTagAdapter;
import ads.InterstitialAdDialog;
import app.ring.core.listener.OnSetOperationListener;

public class SearchActivity extends AppCompatActivity implements OnSetOperationListener{
    @BindView(R.id.et_content)
    public EditText editText;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.gv_history)
    public GridView gv_history;
    @BindView(R.id.gv_hot)
    public GridView gv_hot;
    @BindView(R.id.rv_rank)
    public RecyclerView rv_rank;
    @BindView(R.id.ll_history)
    public LinearLayout ll_history;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.ll_result)
    public LinearLayout ll_result;
    @BindView(R.id.img_deleteHistory)
    public ImageView img_deleteHistory;

    /**
     * Null when no history is stored; otherwise it holds the saved entries in their stored order,
     * split on commas.
     */
    public ArrayList<String> searchHistory;
    public String[] hotWords=new String[]{"可能","人间烟火","簇拥烈日的花","小城夏天","深海回响","给你一瓶魔法药水","缺氧","故事终章"};
    /**
     * 2 selects the music hint and makes the result pager open on page 0; any other value selects
     * the video hint and page 1. The value is overwritten from the "fromType" extra when the
     * intent has extras.
     */
    public int fromType=2;

    public SearchHistoryAdapter historyAdapter;
    public SearchTagAdapter hotAdapter;
    public SearchRankMusicAdapter rankAdapter;
    /**
     * True while the result panel is visible; clickBack reads it to choose between going back to
     * browse and finishing.
     */
    public boolean showingResult=false;
    /**
     * Stays null until the first showSearchResult call builds the pager; after that it tells a
     * first search apart from a repeat.
     */
    public SearchResultAdapter resultAdapter=null;
    public InterstitialAdDialog operationHelper=null;

    /**
     * Reached from both the back key and the back image. From results it only swaps panel
     * visibility, which leaves the pager and its fragments in place for the next search.
     */
    public void clickBack(){
        if(showingResult){
            showingResult=false;
            scrollView.setVisibility(View.VISIBLE);
            ll_result.setVisibility(View.GONE);
        }else{
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish never runs and clickBack
        // alone decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 监控/拦截/屏蔽返回键
            clickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2002 resumes the pending operation, and only if onSetOperation has
        // created the helper.
        if (requestCode == 2002) {
            if(operationHelper!=null) operationHelper.continueOperation();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden at start and pans the window, rather than resizing it, when
        // the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();

        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        if(getIntent().getExtras()!=null){
            // Expects "fromType" to be present whenever extras exist.
            fromType= (int) getIntent().getExtras().get("fromType");
            if(fromType==2){
                editText.setHint("输入关键词，探寻更多优质音乐...");
            }else{
                editText.setHint("输入关键词，探寻更多优质视频...");
            }
        }
        editText.setOnEditorActionListener(new SearchSubmitListener(this));

        //查询历史记录
        SharedPreferences sharedPreferences = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE);
        String searchText = sharedPreferences.getString("SearchHistory", null);
        // A null or empty stored string hides the history section. A stored "a,b,c" becomes three
        // entries and the section is shown.
        if(!TextUtils.isEmpty(searchText)){
            searchHistory=new ArrayList<>(Arrays.asList(searchText.split(",")));
            ll_history.setVisibility(View.VISIBLE);
        }else{
            ll_history.setVisibility(View.GONE);
        }
        //设置历史记录展示
        historyAdapter=new SearchHistoryAdapter(this,searchHistory);
        img_deleteHistory.setOnClickListener(new SearchTipClickListener(this));
        gv_history.setAdapter(historyAdapter);
        //添加历史记录点击事件
        gv_history.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        //设置推荐标签
        hotAdapter=new SearchTagAdapter(this,hotWords);
        gv_hot.setAdapter(hotAdapter);
        //设置热门标签点击事件
        gv_hot.setOnItemClickListener(new SearchHotItemClickListener(this));

        //设置排行榜单部分
        rankAdapter=new SearchRankMusicAdapter(new ArrayList<>());
        rv_rank.setLayoutManager(new LinearLayoutManager(this));
        rv_rank.setAdapter(rankAdapter);
        //添加排行榜单点击事件
        rankAdapter.onItemClickListener = new SearchResultItemClickListener(this);
        //请求排行榜单数据
        ServerApi.getRecommendMusicList(new SearchResponseListener(this));
    }

    /**
     * The first call builds the pager and tabs. Later calls refresh both result pages.
     */
    public static void showSearchResult(SearchActivity activity) {
        activity.showingResult=true;
        activity.scrollView.setVisibility(View.GONE);
        activity.ll_result.setVisibility(View.VISIBLE);

        //设置viewpager
        if(activity.resultAdapter==null){
            ArrayList<String> titles = new ArrayList<>();
            titles.add("铃声");
            titles.add("壁纸");
            // The type list lines up with the titles: 2 for the first page and 0 for the second.
            // This matches fromType 2, which selects page 0.
            ArrayList<Integer> typeList = new ArrayList<>(Arrays.asList(2,0));
            activity.resultAdapter=new SearchResultAdapter(activity.getSupportFragmentManager(),typeList,titles);
            activity.viewPager.setAdapter(activity.resultAdapter);
            activity.tabLayout.setupWithViewPager(activity.viewPager);
            //设置tab
            for(int i=0;i<activity.resultAdapter.getCount();i++){
                TabLayout.Tab tab = activity.tabLayout.getTabAt(i);
                tab.setCustomView(R.layout.layout_tab_home_item);
                TextView tv_name= tab.getCustomView().findViewById(R.id.textView);
                View bgView=tab.getCustomView().findViewById(R.id.bg_view);
                if(i==0){
                    tv_name.setTextAppearance(activity, R.style.home_tab_text_true);
                    bgView.setVisibility(View.VISIBLE);
                }else{
                    tv_name.setTextAppearance(activity, R.style.home_tab_text_false);
                    bgView.setVisibility(View.GONE);
                }

                tv_name.setText(activity.resultAdapter.getPageTitle(i));
            }
            //tab切换事件
            activity.tabLayout.addOnTabSelectedListener(new SearchTabSelectListener(activity));

            // With two pages, a limit of 1 keeps the neighbouring page alive, so both stay created
            // once visited.
            activity.viewPager.setOffscreenPageLimit(1);
            // fromType 2 opens page 0; fromType 0, for example, opens page 1.
            activity.viewPager.setCurrentItem(activity.fromType == 2 ?0:1);
        }else{
            //刷新结果
            // The casts assume the fragment at position 0 is music and at position 1 is video.
            // A page not created yet is null and is skipped; it searches when it is created.
            SearchMusicFragment musicFragment = (SearchMusicFragment) activity.resultAdapter.fragmentCache.get(0);
            if(musicFragment!=null) musicFragment.search();
            SearchVideoFragment videoFragment= (SearchVideoFragment) activity.resultAdapter.fragmentCache.get(1);
            if(videoFragment!=null) videoFragment.search();
        }
    }


    @Override
    public void onSetOperation(SetOperationBean bean) {
        // Created once and kept, so onActivityResult can resume the same helper.
        if(operationHelper==null) operationHelper=new InterstitialAdDialog(this);
        operationHelper.download(bean.resourceId,bean.path,bean.operationType,bean.mediaType);
    }
}
