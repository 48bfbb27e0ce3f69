/*
 * Exercises the search screens under Robolectric against the local backend: SearchActivity opened
 * from the ring tab, the wallpaper tab or directly with a fromType extra, and the older
 * SearchMusicActivity. Words are submitted by firing the IME search action, then the ring and
 * video result pages are read from the result adapter's fragment cache and their RecyclerViews
 * laid out so rows can be clicked. Search history is read straight from shared preferences, and an
 * EventBus subscriber captures the set-ring event.
 */
package com.torrator.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.MainActivity;
import com.torrator.music.TestEnv;
import com.torrator.music.bean.EB_SetRing;
import com.torrator.music.bean.MusicBean;
import com.torrator.music.fragment.SearchMusicFragment;
import com.torrator.music.fragment.SearchVideoFragment;
import com.txj.airs.ring.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Search (job 12): the search screen from the ring and wallpaper tabs, its results and history, and the older search screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    @Before
    public void setUp() throws Exception {
        // Must run before any activity is built so network calls reach the local backend.
        TestEnv.backend();
    }

    @Test
    public void ringTabSearchShowsHotWordsRankAndResultsThatPlay() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.tv_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The five rank entries load asynchronously; history stays hidden because nothing has been
        // searched yet.
        TestEnv.waitFor(() -> search.rankAdapter.data.size() == 5);
        assertEquals(View.GONE, search.ll_history.getVisibility());

        // Clicking hot word 1 fills the box and runs the search, and from the ring tab the pager
        // stays on page 0, the ring page.
        search.gv_hot.performItemClick(null, 1, 1);
        assertEquals("人间烟火", search.editText.getText().toString());
        SearchMusicFragment rings = musicPage(search);
        TestEnv.waitFor(() -> rings.adapter.data.size() == 1);
        assertEquals(0, search.viewPager.getCurrentItem());

        row(rings.recyclerView, 0).performClick();
        Intent play = shadowOf(search).getNextStartedActivity();
        assertEquals(PlayMusicActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("人间烟火", ((MusicBean) play.getSerializableExtra("data")).getMuTitle());

        // Rank rows also start the player.
        row(search.rv_rank, 0).performClick();
        assertEquals(PlayMusicActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wallpaperTabSearchOpensMediaPagerAndShowsEmptyForNoMatch() throws Exception {
        MainActivity main = startMain();
        // The search is opened from the wallpaper tab's own button, so it lands on page 1, the
        // video page.
        main.findViewById(R.id.tv_upload).performClick();
        ShadowLooper.idleMainLooper();
        main.categoryFragment.getView().findViewById(R.id.tv_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        submit(search, "动态壁纸");
        assertEquals(1, search.viewPager.getCurrentItem());
        SearchVideoFragment videos = videoPage(search);
        TestEnv.waitFor(() -> videos.adapter.data.size() == 8);
        SearchMusicFragment rings = musicPage(search);
        // No ring matches this word, so the ring page shows its empty view.
        TestEnv.waitFor(() -> rings.emptyView.getVisibility() == View.VISIBLE);

        row(videos.recyclerView, 2).performClick();
        ActivityController<MediaDetailsActivity> opened = Robolectric.buildActivity(MediaDetailsActivity.class, shadowOf(search).getNextStartedActivity()).setup();
        MediaDetailsActivity pager = opened.get();
        ShadowLooper.idleMainLooper();
        // The pager opens at the clicked position, holding the same item there as the search
        // results.
        assertEquals(2, pager.mediaFragment.viewPager2.getCurrentItem());
        assertEquals(videos.adapter.data.get(2).getId(), pager.mediaFragment.mediaList.get(2).getId());
        // Robolectric hands the pager the search's own list (no parcel copy): close it before the search changes it.
        opened.pause().stop().destroy();

        // a new word refreshes the ring page too, not only the page on screen
        submit(search, "人间烟火");
        // The video page shows its empty image and clears its adapter, while the ring page finds
        // one song.
        TestEnv.waitFor(() -> videos.emptyImage.getVisibility() == View.VISIBLE && videos.adapter.data.isEmpty());
        TestEnv.waitFor(() -> rings.adapter.data.size() == 1);
    }

    @Test
    public void ringResultCanBeLikedSetAndDownloaded() throws Exception {
        startMain();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("fromType", 2)).setup().get();
        submit(search, "本地歌手1");
        SearchMusicFragment rings = musicPage(search);
        TestEnv.waitFor(() -> rings.adapter.data.size() == 4);
        MusicBean first = rings.adapter.data.get(0);

        // The operation menu is opened first, then its like entry; the like is done when the
        // bean's isLike turns true.
        row(rings.recyclerView, 0).findViewById(R.id.img_operation).performClick();
        ShadowLooper.idleMainLooper();
        row(rings.recyclerView, 0).findViewById(R.id.ll_collection).performClick();
        TestEnv.waitFor(first::isLike);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());

        // The catcher is on the bus only during the set click, so it sees just the events that
        // click posts right away, and the finally keeps it off the default bus for later tests.
        SetRingCatcher catcher = new SetRingCatcher();
        EventBus.getDefault().register(catcher);
        try {
            row(rings.recyclerView, 0).findViewById(R.id.ll_set).performClick();
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        assertEquals(first.getId(), catcher.events.get(0).id);

        // Download sets up the activity's operation helper with op type 5 and the song's audio
        // URL.
        row(rings.recyclerView, 0).findViewById(R.id.ll_download).performClick();
        assertNotNull(search.operationHelper);
        assertEquals(5, search.operationHelper.opType);
        assertEquals(first.getAudioUrl(), search.operationHelper.path);
    }

    @Test
    public void historyKeepsLastFourDistinctNewestFirstAndRefusesEmpty() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SearchActivity.class).putExtra("fromType", 2);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // A repeated word keeps its old place instead of moving to the front: a, b, a, c, d, e
        // leaves a as oldest, and keeping the newest four drops it, giving e,d,c,b.
        for (String word : new String[]{"a", "b", "a", "c", "d", "e"}) {
            submit(search, word);
        }
        assertEquals("e,d,c,b", history(app));

        // Whitespace-only input is refused with a toast and leaves the history unchanged.
        search.editText.setText("   ");
        search.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals("e,d,c,b", history(app));

        // A new screen reads the saved history and shows four entries; clicking position 1 runs d
        // and switches to results.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, again.ll_history.getVisibility());
        assertEquals(4, again.gv_history.getAdapter().getCount());
        again.gv_history.performItemClick(null, 1, 1);
        assertEquals("d", again.editText.getText().toString());
        assertTrue(again.showingResult);
        assertEquals(View.VISIBLE, again.ll_result.getVisibility());
    }

    @Test
    public void clearingHistoryAsksFirst() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("fromType", 2)).setup().get();
        submit(search, "可能");
        // The clear button only opens a confirmation dialog, so the history is unchanged until
        // confirm is clicked.
        search.img_deleteHistory.performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment tip = (DialogFragment) search.getSupportFragmentManager().findFragmentByTag("TipStyleDialog");
        assertEquals("可能", history(app));
        assertEquals("确定清空搜索历史吗？", ((TextView) tip.getDialog().findViewById(R.id.tv_tips)).getText().toString());
        tip.getDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming removes the key entirely, so it reads null rather than empty, and a later
        // search starts a fresh history.
        assertNull(history(app));
        assertEquals(View.GONE, search.ll_history.getVisibility());
        submit(search, "古风");
        assertEquals("古风", history(app));
    }

    @Test
    public void olderSearchScreenSearchesAsTextChanges() throws Exception {
        // The older screen searches as the text changes, without pressing search; twelve local
        // rows match.
        SearchMusicActivity search = Robolectric.buildActivity(SearchMusicActivity.class).setup().get();
        search.et_search.setText("本地歌手");
        TestEnv.waitFor(() -> search.musicAdapter.data.size() == 12);
        row(search.recyclerView, 3).performClick();
        assertEquals(PlayMusicActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // With an external storage dir registered and no permissions granted, the download entry
        // adds the permission dialog.
        ShadowEnvironment.addExternalDir("sdcard");
        row(search.recyclerView, 3).findViewById(R.id.img_operation).performClick();
        ShadowLooper.idleMainLooper();
        row(search.recyclerView, 3).findViewById(R.id.ll_download).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(search.permissionDialog.isAdded());

        // The search button also runs the search; an unmatched word empties the list.
        search.et_search.setText("无此关键词");
        search.findViewById(R.id.tv_search).performClick();
        TestEnv.waitFor(() -> search.musicAdapter.data.isEmpty());
    }

    public static class SetRingCatcher {
        public final List<EB_SetRing> events = new ArrayList<>();

        @Subscribe
        public void on(EB_SetRing event) {
            events.add(event);
        }
    }

    private static MainActivity startMain() throws Exception {
        // The splash screen starts MainActivity asynchronously, so its intent is awaited before
        // the main activity is built and the looper drained.
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        TestEnv.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static void submit(SearchActivity search, String word) {
        search.editText.setText(word);
        search.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling after the action runs the search's posted work before the caller reads results or
        // history.
        ShadowLooper.idleMainLooper();
    }

    private static String history(Context app) {
        // Returns the raw history string, or null when the key is absent.
        return app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("SearchHistory", null);
    }

    private static SearchMusicFragment musicPage(SearchActivity search) {
        // Idling first lets the pager create its pages before the cache is read; index 0 is the
        // ring page, index 1 the video page.
        ShadowLooper.idleMainLooper();
        return (SearchMusicFragment) search.resultAdapter.fragmentCache.get(0);
    }

    private static SearchVideoFragment videoPage(SearchActivity search) {
        ShadowLooper.idleMainLooper();
        return (SearchVideoFragment) search.resultAdapter.fragmentCache.get(1);
    }

    /** The laid-out row view at an adapter position. */
    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080 by 4000 binds the rows; a position outside that area
        // has no holder and fails the assert.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
