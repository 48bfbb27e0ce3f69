/*
 * Drives the ring-list screens end to end under Robolectric against the local backend, starting
 * each test from the splash screen into MainActivity on its Mine tab. Lists are created from the
 * Mine tab, from MineRingListActivity's dialog and from the player's popup menu. Results are
 * checked through toasts, the screens' adapters and the lists stored through AppDataUtils. Helpers
 * build the player from a search result, add its song to the first list, and open the details and
 * edit screens from the intents the previous screen started. Other helpers lay out a RecyclerView
 * so its row views exist for clicking.
 */
package com.torrator.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.MainActivity;
import com.torrator.music.TestEnv;
import com.torrator.music.bean.MusicBean;
import com.torrator.music.bean.RingListDetails;
import com.torrator.music.fragment.SearchMusicFragment;
import com.torrator.music.net.utils.BaseNet;
import com.txj.airs.ring.R;
import com.zhihu.matisse.ui.MatisseActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.data.AppDataUtils;

/** Ring lists (job 13): create, list, add a song, open, edit and delete, against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class RingListJobsTest {
    /**
     * Kept so tests can pause and resume the main activity, which makes its Mine tab reload the
     * lists.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Must run before any activity is built so its network calls reach the local backend.
        TestEnv.backend();
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        // The splash screen starts MainActivity asynchronously, so the test waits until the intent
        // is queued before taking it.
        TestEnv.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        mainController = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        main = mainController.get();
        // Switching to the Mine tab and draining the main looper makes main.myFragment and its
        // adapter exist before a test reads them.
        main.findViewById(R.id.tv_mine).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void createFromMineTabCountsTheNameAndListsIt() throws Exception {
        // With no list yet, the Mine tab entry opens the add dialog; once one exists, the same
        // click below starts MineRingListActivity instead.
        main.findViewById(R.id.ll_ringList).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_content)).setText("通勤路上");
        // The counter shows the name length over the limit, so the four-character name gives 4/12.
        assertEquals("4/12", ((TextView) add.findViewById(R.id.tv_count)).getText().toString());
        add.findViewById(R.id.tv_sure).performClick();
        // The dialog closes only after the backend has answered, so the toast is read after that.
        TestEnv.waitFor(() -> !add.isShowing());
        assertEquals("新建铃单成功！", ShadowToast.getTextOfLatestToast());
        TestEnv.waitFor(() -> main.myFragment.adapter.data.size() == 1);
        assertEquals("通勤路上", main.myFragment.adapter.data.get(0).getRingtoneName());

        main.findViewById(R.id.ll_ringList).performClick();
        assertEquals(MineRingListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailsOpenedWithoutAListShowAnEmptyPage() {
        RingListDetailsActivity details = Robolectric.buildActivity(RingListDetailsActivity.class).setup().get();
        assertEquals(0, details.adapter.data.size());
    }

    @Test
    public void createRefusedByTheServerSaysSo() throws Exception {
        MineRingListActivity mine = mineRingList();
        // An expired session makes the backend refuse the create, which drives the failure toast
        // and leaves the adapter empty.
        BaseNet.setSession("expired");
        mine.findViewById(R.id.tv_createRingList).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_content)).setText("晨跑");
        add.findViewById(R.id.tv_sure).performClick();
        TestEnv.waitFor(() -> !add.isShowing());
        assertEquals("新建铃单失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(mine.adapter.data.isEmpty());
    }

    @Test
    public void listsOnMineTabAndMineRingListOpenTheirDetails() throws Exception {
        MineRingListActivity mine = mineRingList();
        create(mine, "晨跑");
        create(mine, "睡前");
        assertEquals(2, mine.adapter.data.size());
        // Rows keep creation order, so position 1 is the second list and the data extra must carry
        // its name.
        row(mine.rvRingList, 1).performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(RingListDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("睡前", ((RingListDetails) open.getSerializableExtra("data")).getRingtoneName());

        // Pausing and resuming reloads the Mine tab, which must then show both lists created on
        // the other screen; its row 0 is the first one created.
        mainController.pause().resume();
        TestEnv.waitFor(() -> main.myFragment.adapter.data.size() == 2);
        row(main.myFragment.rvRingList, 0).performClick();
        assertEquals("晨跑", ((RingListDetails) shadowOf(main).getNextStartedActivity().getSerializableExtra("data")).getRingtoneName());
    }

    @Test
    public void playerMenuCreatesAListAndTheSongGoesInOnceOnly() throws Exception {
        PlayMusicActivity player = player(0);
        player.findViewById(R.id.img_menu).performClick();
        // The menu is a popup window, reached through the application shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_createRingList).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_content)).setText("晨跑");
        add.findViewById(R.id.tv_sure).performClick();
        // The player has no list adapter to watch, so the wait is on the stored lists, then the
        // looper is idled before the add dialog opens.
        TestEnv.waitFor(() -> localLists().size() == 1);
        ShadowLooper.idleMainLooper();
        // Adding the same song twice: the first add names the list in its toast, the second
        // reports the song is already there, and the stored list still holds one song.
        addToFirstList(player);
        assertEquals("已添加到晨跑", ShadowToast.getTextOfLatestToast());
        addToFirstList(player);
        assertEquals("铃声已在铃单中", ShadowToast.getTextOfLatestToast());
        assertEquals(1, localLists().get(0).getMusicBeanList().size());

        // the server keeps the song: the Mine tab counts it and opens the list with it
        mainController.pause().resume();
        TestEnv.waitFor(() -> main.myFragment.adapter.data.size() == 1 && main.myFragment.adapter.data.get(0).getMusicBeanList().size() == 1);
        row(main.myFragment.rvRingList, 0).performClick();
        // The details screen is built from the intent the Mine tab row started and must load the
        // one song the server kept.
        RingListDetailsActivity details = Robolectric.buildActivity(RingListDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestEnv.waitFor(() -> details.adapter.data.size() == 1);
    }

    @Test
    public void detailsShowSongsThatPlayOneOrAllAndOfferTheirMenu() throws Exception {
        // Three songs, taken from search results 0, 1 and 2.
        RingListDetailsActivity details = listWithSongs("晨跑", 3);
        assertEquals("晨跑", details.tv_name.getText().toString());
        assertEquals(3, details.adapter.data.size());

        // A row click plays that row's song, so the extra's id matches adapter item 1; play all
        // starts on item 0.
        row(details.rv_ring, 1).performClick();
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(details.adapter.data.get(1).getId(), ((MusicBean) play.getSerializableExtra("data")).getId());
        details.findViewById(R.id.tv_playAll).performClick();
        play = shadowOf(details).getNextStartedActivity();
        assertEquals(PlayMusicActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(details.adapter.data.get(0).getId(), ((MusicBean) play.getSerializableExtra("data")).getId());

        // The operation icon opens a popup whose download entry sets up the screen's operation
        // helper; the test checks its op type 5 and that its path is row 2's audio URL.
        row(details.rv_ring, 2).findViewById(R.id.img_operation).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_download).performClick();
        assertEquals(5, details.operationHelper.opType);
        assertEquals(details.adapter.data.get(2).getAudioUrl(), details.operationHelper.path);
    }

    @Test
    public void editRenamesDescribesAndUploadsTheCoverKeepingTheSongs() throws Exception {
        RingListDetailsActivity details = listWithSongs("晨跑", 2);
        EditRingListActivity edit = edit(details);
        edit.findViewById(R.id.rl_updateName).performClick();
        // A one-space name is refused with a prompt to enter a name.
        confirmEdit(" ");
        assertEquals("请输入铃单名称", ShadowToast.getTextOfLatestToast());
        confirmEdit("夜跑");
        // The rename reaches the open details screen, so the test waits on its title and then on
        // its description after the second edit.
        TestEnv.waitFor(() -> "夜跑".equals(details.tv_name.getText().toString()));
        edit.findViewById(R.id.rl_updateDesc).performClick();
        confirmEdit("慢一点");
        TestEnv.waitFor(() -> "慢一点".equals(details.tv_desc.getText().toString()));
        // The new name is stored locally and reaches the Mine tab, and both songs stay in the
        // list.
        assertEquals("夜跑", localLists().get(0).getRingtoneName());
        TestEnv.waitFor(() -> main.myFragment.adapter.data.size() == 1 && "夜跑".equals(main.myFragment.adapter.data.get(0).getRingtoneName()));
        assertEquals(2, localLists().get(0).getMusicBeanList().size());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A small file in the app's pictures directory gives the picker an image to list.
        File picture = new File(edit.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "cover.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        edit.findViewById(R.id.rl_cover).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        // The picker is built from the intent the cover row started, its first list item is
        // clicked, and its result is handed back to the edit screen as RESULT_OK.
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        ((ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The upload is done when the stored photo URL contains /files/; the open details screen
        // must then hold the same URL.
        TestEnv.waitFor(() -> localLists().get(0).getPhotoUrl() != null && localLists().get(0).getPhotoUrl().contains("/files/"));
        assertEquals(localLists().get(0).getPhotoUrl(), details.ringList.getPhotoUrl());
    }

    @Test
    public void deleteAsksThenClosesTheScreensAndReloadsTheLists() throws Exception {
        RingListDetailsActivity details = listWithSongs("晨跑", 1);
        // Built before deletion so the test can check that it drops the list afterwards.
        MineRingListActivity mine = Robolectric.buildActivity(MineRingListActivity.class).setup().get();
        assertEquals(1, mine.adapter.data.size());
        EditRingListActivity edit = edit(details);
        edit.findViewById(R.id.tv_delete).performClick();
        // Deletion happens only after the confirm button in the dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        // Confirming finishes both the edit and details screens, then the list is gone locally,
        // from MineRingListActivity and from the Mine tab.
        TestEnv.waitFor(() -> details.isFinishing() && edit.isFinishing());
        assertTrue(localLists().isEmpty());
        assertTrue(mine.adapter.data.isEmpty());
        TestEnv.waitFor(() -> main.myFragment.adapter.data.isEmpty());
    }

    private MineRingListActivity mineRingList() {
        return Robolectric.buildActivity(MineRingListActivity.class).setup().get();
    }

    /** Creates a list through the add dialog of MineRingListActivity. */
    private static void create(MineRingListActivity mine, String name) throws Exception {
        // Counted before the click, so the wait ends once exactly one row has been added.
        int before = mine.adapter.data.size();
        mine.findViewById(R.id.tv_createRingList).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_content)).setText(name);
        add.findViewById(R.id.tv_sure).performClick();
        TestEnv.waitFor(() -> mine.adapter.data.size() == before + 1);
    }

    /** The player opened on a search result row. */
    private static PlayMusicActivity player(int position) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Searches a local artist name that yields four ring results, clicks the row at the given
        // position and builds the player from the intent it started, so position must be 0 to 3.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("fromType", 2)).setup().get();
        search.editText.setText("本地歌手1");
        search.editText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        // Index 0 of the result pager's fragment cache is the ring page.
        SearchMusicFragment rings = (SearchMusicFragment) search.resultAdapter.fragmentCache.get(0);
        TestEnv.waitFor(() -> rings.adapter.data.size() == 4);
        row(rings.recyclerView, position).performClick();
        return Robolectric.buildActivity(PlayMusicActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
    }

    private static void addToFirstList(PlayMusicActivity player) {
        // Opens the add-to-list dialog, selects the first list row and confirms; nothing is
        // awaited here, so callers check the toast or stored lists afterwards.
        player.findViewById(R.id.img_knock).performClick();
        Dialog join = ShadowDialog.getLatestDialog();
        row(join.findViewById(R.id.rv_tips), 0).performClick();
        join.findViewById(R.id.tv_sure).performClick();
    }

    /** A new list with the first songs of a search, opened from MineRingListActivity. */
    private RingListDetailsActivity listWithSongs(String name, int songs) throws Exception {
        MineRingListActivity mine = mineRingList();
        create(mine, name);
        // Each song comes from a fresh player on search result i, so songs can be at most four.
        for (int i = 0; i < songs; i++) {
            addToFirstList(player(i));
        }
        // Reloading makes row 0 carry the added songs before the details intent is taken from its
        // click.
        mine.refreshList();
        row(mine.rvRingList, 0).performClick();
        return Robolectric.buildActivity(RingListDetailsActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
    }

    private static EditRingListActivity edit(RingListDetailsActivity details) {
        // The edit screen is built from the intent the details screen's edit button started.
        details.findViewById(R.id.tv_edit).performClick();
        return Robolectric.buildActivity(EditRingListActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
    }

    private static void confirmEdit(String text) {
        // Works on the latest dialog, so the caller must have just opened the one to fill.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    private static List<RingListDetails> localLists() {
        // Reads the lists stored on the device rather than the server's copy.
        return AppDataUtils.getRingLists(RuntimeEnvironment.getApplication());
    }

    /** The laid-out row view at an adapter position. */
    private static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // Measuring and laying out at 1080 by 4000 binds the rows, so
        // findViewHolderForAdapterPosition can find them; a row outside that area comes back null
        // and fails the assert.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
