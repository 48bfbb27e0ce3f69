/*
 * Feedback screen. The base title's right-hand text becomes a black "submit" label, and
 * submitFeedback refuses empty input with a toast. For any other input it thanks the user and
 * closes, and the shown code does not send the text anywhere.
 */
package com.torrator.music.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.torrator.music.base.BaseActivity;
import com.txj.airs.ring.R;

import app.util.AppUtils;

public class SuggestionActivity extends BaseActivity {

  @BindView(R.id.et_content)
  public TextView et_content;

  @Override
  public void submitFeedback() {
    // The text is not trimmed, so input made only of spaces counts as content and passes.
    if(TextUtils.isEmpty(et_content.getText().toString())){
      AppUtils.showToast(this, "请输入您的意见或建议");
      return;
    }
    AppUtils.showToast(this, "非常感谢您的建议，我们会及时查阅！");
    finish();
  }

  @Override
  public void initView() {
    setTitleText("意见建议");
    // tv_titleRight comes from BaseActivity, which binds it before initView runs.
    tv_titleRight.setText("提交");
    tv_titleRight.setTextColor(Color.BLACK);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_suggestion;
  }
}
