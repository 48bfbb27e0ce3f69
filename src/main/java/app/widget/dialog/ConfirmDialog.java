/*
 * Builds the whole dialog in code, with no layout file: a rounded white vertical card holding a
 * bold title, two link-capable text views and a row of two equal-width buttons. build() reads
 * title once and creates every view and the Dialog. show() copies privacyText and agreementText in
 * each time, so those two may change between shows, but a title set after build() is not
 * displayed. Both buttons dismiss first and then notify the optional callback.
 */
package app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.txj.airs.ring.R;

import util.ScreenUtils;

/**
 * Agreement dialog: a title, the privacy and user-agreement texts (their links open the pages)
 * and the agree / refuse buttons. Set title and buttonStyle, call build(), set the texts and the
 * callback, then show().
 */
public class ConfirmDialog {

    public enum ButtonStyle {
        /**
         * White card, blue agree button.
         */
        WhiteBgAndBlueBt
    }

    /**
     * Both methods run after the dialog has already been dismissed, and neither runs if callback
     * is null.
     */
    public interface ConfirmCallback {
        void onAgree();

        void onRefuse();
    }

    public Context context;
    /**
     * Null until build() runs, so calling show() first throws NullPointerException.
     */
    public Dialog dialog;
    public String title;
    public ButtonStyle buttonStyle = ButtonStyle.WhiteBgAndBlueBt;
    public CharSequence privacyText;
    public CharSequence agreementText;
    public ConfirmCallback callback;
    /**
     * The three views are kept so that show() can fill in the texts after build().
     */
    public TextView titleView;
    public TextView privacyView;
    public TextView agreementView;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public void build() {
        // 20dp is the base spacing. The card padding and the gap above the button row use all of
        // it, while the gap above each text and between the buttons use half (10dp).
        int padding = ScreenUtils.dp2px(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        // The corners are drawn by the content's own background, with a 12dp radius.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(ScreenUtils.dp2px(context, 12));
        content.setBackground(background);

        titleView = new TextView(context);
        // title is read only here; a null title leaves the view empty.
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        content.addView(titleView);

        privacyView = textView(padding / 2);
        content.addView(privacyView);
        agreementView = textView(padding / 2);
        content.addView(agreementView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, padding, 0, 0);
        TextView refuse = button("不同意", Color.GRAY, Color.parseColor("#F2F2F2"));
        TextView agree = button("同意", Color.WHITE, Color.parseColor("#2F7BFF"));
        // Width 0 with weight 1 on both buttons splits the row evenly after the refuse button's
        // 10dp right margin. Each button is 40dp tall.
        LinearLayout.LayoutParams refuseParams = new LinearLayout.LayoutParams(0, ScreenUtils.dp2px(context, 40), 1);
        refuseParams.rightMargin = padding / 2;
        buttons.addView(refuse, refuseParams);
        buttons.addView(agree, new LinearLayout.LayoutParams(0, ScreenUtils.dp2px(context, 40), 1));
        content.addView(buttons);

        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before notifying means the dialog is already gone when onRefuse or
                // onAgree runs.
                dialog.dismiss();
                if (callback != null) {
                    callback.onRefuse();
                }
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onAgree();
                }
            }
        });

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(content);
        // Together these block the back key and outside taps, so the user must pick one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is the screen width minus 36dp on each side. For example, if 36dp is 108px on
        // a 1080px-wide screen, the dialog is 864px wide.
        params.width = context.getResources().getDisplayMetrics().widthPixels - 2 * ScreenUtils.dp2px(context, 36);
        window.setAttributes(params);
    }

    public void show() {
        // The texts are applied on every show(), so a caller can change privacyText or
        // agreementText and show again without rebuilding.
        privacyView.setText(privacyText);
        agreementView.setText(agreementText);
        dialog.show();
    }

    private TextView textView(int topPadding) {
        TextView textView = new TextView(context);
        textView.setTextSize(14);
        textView.setTextColor(Color.DKGRAY);
        textView.setPadding(0, topPadding, 0, 0);
        // LinkMovementMethod makes the ClickableSpans in the texts respond to taps. The
        // transparent highlight hides the colour flash on a tapped link.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        return textView;
    }

    private TextView button(String text, int textColor, int backgroundColor) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(textColor);
        button.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        // A 20dp radius is half the 40dp button height, which gives fully rounded ends.
        background.setCornerRadius(ScreenUtils.dp2px(context, 20));
        button.setBackground(background);
        return button;
    }
}
