/*
 * Shows the QuickSDK splash on a white background and starts AppActivity when the splash stops.
 */
package com.belberen;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        /**
         * 结束时执行
         */
        startActivity(new Intent(SplashActivity.this, AppActivity.class));
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }

    @Override
    public int getBackgroundColor() {
        //设置背景颜色
        return Color.WHITE;
    }

}
