/*
 * Builds a full-width dialog for naming a new ring list and shows it, all from the constructor, so
 * creating an instance is what puts it on screen. It attaches a character-count watcher to the
 * name input, a confirm listener that sends the create request, and a cancel listener. Each of
 * these holds this object to reach its public fields. The callback passed in is called by those
 * listeners, not by this class itself.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.txj.airs.ring.R;

public class AddRingListDialog {

   public Context context;
   public EditText nameInput;
   public TextView cancelView;
   public TextView sureView;
   public Dialog dialog;
   /**
    * The cancel button calls onCancel here, and the response listener calls onCreated after a
    * successful create.
    */
   public AddRingListCallback listener;


    public View contentView;

    public AddRingListDialog(Context context, AddRingListCallback listener) {
        this.listener = listener;
        this.context = context;
        dialog = new Dialog(this.context, R.style.dialog);
        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_add_ring_list, null);

        //去掉Dialog左右的空隙

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置Dialog的宽度充满整个屏幕
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);


        nameInput = contentView.findViewById(R.id.et_content);
        TextView countView = this.contentView.findViewById(R.id.tv_count);
        nameInput.addTextChangedListener(new CharCountTextWatcher(this,countView));


        cancelView = this.contentView.findViewById(R.id.tv_cancel);
        //设置点击事件
        sureView = this.contentView.findViewById(R.id.tv_sure);
        sureView.setOnClickListener(new CreateRingListConfirmListener(this));
        cancelView.setOnClickListener(new AddRingListCancelListener(this));


        // show() runs here, so constructing the object is enough to display it; the content view
        // is attached right after.
        dialog.show();
        dialog.setContentView(contentView);

        // 设置点击对话框外部是否关闭对话框，默认值为true(关闭对话框)
        dialog.setCancelable(false);
        /**
         * 当设置为true时，点击对话框外部可以使对话框关闭，
         * setCancelable(true)后，setCanceledOnTouchOutside()也必须是true才有效
         */
        dialog.setCanceledOnTouchOutside(true);


    }





    /**
     * onCreated is called after a successful response only.
     */
    public  interface AddRingListCallback{
        void onCancel();
        void onCreated();
    }
}
