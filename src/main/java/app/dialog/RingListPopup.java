/*
 * Builds and shows, from its constructor, a bottom popup that lists the app's music and offers
 * buttons to create, join or open ring lists, and dims the host activity while it is up. The popup
 * object is shared with small listener classes that read its context, music and joinDialog fields,
 * and a dismiss listener sets the window alpha back. setMusic keeps the list selection and any
 * open join dialog in step with the current track.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.adapter.PopMusicListAdapter;
import com.torrator.music.bean.MusicBean;
import com.txj.airs.ring.R;

import app.data.AppDataUtils;
import util.ScreenUtils;

public class RingListPopup {
    public interface RingListPopupListener {

    }

    public RingListPopupListener listener;
    public View anchorView;
    /**
     * Holds the current track; setMusic also copies it into joinDialog when one exists.
     */
    public MusicBean music;

    public Context context;
    public PopupWindow popupWindow;

    public RecyclerView recyclerView;
    public PopMusicListAdapter adapter;

    /**
     * Set by the join button's listener; it stays null until that button is clicked.
     */
    public JoinRingListDialog joinDialog;



    public RingListPopup(Context context, View anchorView, MusicBean music, RingListPopupListener listener) {
        this.context = context;
        this.listener = listener;
        this.anchorView = anchorView;
        this.music = music;


        popupWindow = new PopupWindow(this.context );
        //设置弹窗宽度充满父view
        popupWindow.setWidth(ScreenUtils.getScreenWidth(this.context));



        View contentView = LayoutInflater.from(this.context).inflate(R.layout.pop_ring_list, null);

        TextView tv_createRingList= contentView.findViewById(R.id.tv_createRingList);
        TextView tv_joinList= contentView.findViewById(R.id.tv_joinList);
        TextView tv_myRingList= contentView.findViewById(R.id.tv_myRingList);
        recyclerView = contentView.findViewById(R.id.rv_ringList);
        adapter = new PopMusicListAdapter(AppDataUtils.getMusicList(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        adapter.onItemClickListener = new MusicItemClickListener(this);
        tv_createRingList.setOnClickListener(new CreateRingListClickListener(this));
        tv_joinList.setOnClickListener(new JoinListClickListener(this));
        tv_myRingList.setOnClickListener(new OpenMineRingListClickListener(this));

        popupWindow.setOnDismissListener(new RingListDismissListener(this));
        popupWindow.setContentView(contentView);
        popupWindow.setAnimationStyle(R.style.callphone_popwindow_style);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(context.getDrawable(R.color.transparent));
        // 显示PopupWindow
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        // The context is cast to Activity here, so it must be one; alpha 0.5 dims the whole
        // activity until RingListDismissListener resets it to 1.
        Window window = ((Activity)context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.alpha = 0.5f;
        window.setAttributes(lp);

        setMusic(music);
    }


    /**
     * Compares ids with equals, and the loop breaks on the first match. For example, a match at
     * index 5 scrolls to index 3, while a match at index 0 or 1 causes no scroll. If nothing
     * matches, or music is null, the adapter keeps its earlier selectedPosition, and the scroll
     * check still uses that value.
     */
    public void setMusic(MusicBean music) {
        this.music = music;
        if (joinDialog!=null) joinDialog.music = music;
        //选中当前音乐，并滚动到它上方两项的位置
        if (music!=null&&adapter.data!=null){
            for (int i = 0; i < adapter.data.size(); i++) {
                if (music.getId().equals(adapter.data.get(i).getId())){
                    adapter.setSelectedPosition(i);
                    break;
                }
            }
        }
        if (adapter.selectedPosition-2>=0) recyclerView.scrollToPosition(adapter.selectedPosition-2);
    }

}
