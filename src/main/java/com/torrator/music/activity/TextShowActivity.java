/*
 * Shows one of two bundled text assets in a single TextView, chosen by the integer extra "type".
 * Type 0 loads secret_text.txt under the 隐私政策 title, and any other value loads user_service.txt
 * under 用户协议. The asset is read whole into a byte array, decoded as UTF-8 and set as the text. On
 * an IOException a fixed error message is shown instead.
 */
package com.torrator.music.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.torrator.music.base.BaseActivity;
import com.txj.airs.ring.R;

import java.io.IOException;
import java.io.InputStream;

public class TextShowActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    public TextView tv_content;  // 文件内容
    public int contentType=0;// 内容类型  0：隐私政策
    @Override
    public int getLayoutId() {
        return R.layout.activity_text_show;
    }

    @Override
    public void initData() {
        if(getIntent().getExtras()!=null){
            // Bundle.getInt returns 0 for a missing key, so an intent without "type" also shows
            // the privacy text.
            contentType=getIntent().getExtras().getInt("type");
        }
        setTitleText(contentType==0?"隐私政策":"用户协议");
        String content;
        try {
            String fileName=contentType==0?"secret_text":"user_service";
            InputStream is = getAssets().open(fileName+".txt");
            // The buffer is sized from available(), which is the number of bytes the stream
            // reports as readable right away.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // byte buffer into a string
            content = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            // The message replaces the content, so the screen shows this notice rather than
            // staying empty.
            content="读取错误，请检查文件名";
        }
        tv_content.setText(content);
    }
}
