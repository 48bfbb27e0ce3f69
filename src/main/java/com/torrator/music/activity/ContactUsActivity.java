/*
 * Sets the title and fills tv_contact from the contact_number string resource. A tap puts that
 * same resource on the system clipboard as plain text, then confirms with a toast.
 */
package com.torrator.music.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torrator.music.base.BaseActivity;
import com.txj.airs.ring.R;

import app.util.AppUtils;

/**
 * Contact page: shows the contact number (the QQ group), which a tap copies.
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initView() {
        setTitleText("联系我们");
        TextView tv_contact = findViewById(R.id.tv_contact);
        tv_contact.setText(getResources().getString(R.string.contact_number));
        tv_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The text is read from resources again rather than from the view, so the copy
                // holds the resource even if the view's text has changed.
                cm.setPrimaryClip(ClipData.newPlainText("Label", getResources().getString(R.string.contact_number)));
                AppUtils.showToast(ContactUsActivity.this, "已将QQ群号复制到粘贴板");
            }
        });
    }
}
