// Stand-in for the UMVerify custom-view click callback (com.umeng.umverify.listener.UMCustomInterface).
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
