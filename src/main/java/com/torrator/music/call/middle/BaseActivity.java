/*
 * A base activity that installs the shared layout_public_activity layout in onCreate and then
 * calls the initViews hook, which subclasses override to set up their screen. It also logs the
 * request and result codes of every activity result before the default handling continues.
 */
package com.torrator.music.call.middle;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.txj.airs.ring.R;

public abstract class BaseActivity extends AppCompatActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews runs, so views looked up in an override already
        // exist.
        setContentView(R.layout.layout_public_activity);
        initViews();
    }


    /**
     * 初始化界面
     */
    public void initViews(){

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs after the superclass has handled the result; subclasses that need the data
        // must override this method.
        Log.d("BaseActivity::", "onActivityResult: requestCode: " + requestCode + ", resultCode: " + resultCode);
    }
}
