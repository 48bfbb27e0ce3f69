/*
 * Shows a bottom action sheet for a ring as soon as it is constructed and turns each row tap into
 * a numbered action sent to the caller's listener. The popup is itself the click handler for all
 * six rows, so a single switch maps view ids to action codes and then closes the popup. The host
 * activity is dimmed while the popup is open, and the dismiss listener restores it.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.txj.airs.ring.R;

import util.ScreenUtils;

public class RingOperationPopup implements View.OnClickListener {


    public interface RingOperationListener {
        /**
         * As mapped in onClick, target is 0 for set ring, 1 for share, 2 for download, 3 for
         * collect and 4 for details; cancel sends no action.
         */
        void onAction(int target);
    }

   public RingOperationListener listener;
    public View anchorView;
    /**
     * Initial selected state given to the collect icon.
     */
    public boolean checked = false;

    public Context context;
    public PopupWindow popupWindow;

    public ImageView collectIcon;



    public RingOperationPopup(Context context, View anchorView, boolean checked,RingOperationListener listener) {
        this.context = context;
        this.anchorView = anchorView;
        this.listener = listener;
        this.checked = checked;


        popupWindow = new PopupWindow(this.context );
        //设置弹窗宽度充满父view；全屏的类型
        popupWindow.setWidth(ScreenUtils.getScreenWidth(this.context));



        View contentView = LayoutInflater.from(this.context).inflate(R.layout.pop_ring_operation, null);

        collectIcon = contentView.findViewById(R.id.img_collect);
        collectIcon.setSelected(checked);

        popupWindow.setOnDismissListener(new RingOperationDismissListener(this));

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.ll_setRing).setOnClickListener(this);
        contentView.findViewById(R.id.ll_share).setOnClickListener(this);
        contentView.findViewById(R.id.ll_download).setOnClickListener(this);
        contentView.findViewById(R.id.ll_collect).setOnClickListener(this);
        contentView.findViewById(R.id.ll_details).setOnClickListener(this);



        popupWindow.setContentView(contentView);
        popupWindow.setAnimationStyle(R.style.callphone_popwindow_style);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(context.getDrawable(R.color.transparent));
        // 显示PopupWindow
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        // Requires an Activity context; alpha 0.5 stays in place until the dismiss listener resets
        // it.
        Window window = ((Activity)context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.alpha = 0.5f;
        window.setAttributes(lp);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_setRing:
                if (listener!=null) listener.onAction(0);
                break;
            case R.id.ll_share:
                if (listener!=null) listener.onAction(1);
                break;
            case R.id.ll_download:
                if (listener!=null) listener.onAction(2);
                break;
            case R.id.ll_collect:
                if (listener!=null) listener.onAction(3);
                // The icon flips locally after the listener is notified, for example from selected
                // to unselected; the popup then closes anyway.
                collectIcon.setSelected(!collectIcon.isSelected());
                break;
            case R.id.ll_details:
                if (listener!=null) listener.onAction(4);
                break;
            case R.id.tv_cancel:

                break;
        }

        // Every tap, including cancel and the collect toggle, ends by dismissing the popup, which
        // fires the dismiss listener and restores alpha.
        popupWindow.dismiss();
    }

 }
