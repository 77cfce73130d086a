/*
 * Browser screen that hides the inherited share button and adds a right-hand top-bar button
 * opening the sales record page in another browser screen. The page URL is the daren base URL plus
 * salelist.html, passed through AppUtil.toAuthUrl before it goes into the bundle with its title.
 */
package com.brarevio.lotteryman.activities.user_center;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lotteryman.BrowserActivity;

import java.lang.ref.WeakReference;

public class MyMasterRecordBrowserActivity extends BrowserActivity {

    @Override
    protected void ViewInit() {
        super.ViewInit();

        shareBtn.setVisibility(View.GONE);
        topView.setRightButton("被购记录", () -> {
            Bundle bundle = new Bundle();
            String url = ApiUrls.getDarenBaseUrl() + "salelist.html";
            url = AppUtil.toAuthUrl(url);
            bundle.putString("url", url);
            bundle.putString("title", "被购记录");
            BrowserNav.openBrowserWithBundle(new WeakReference<Activity>(this).get(), bundle, 0);
        });
    }
}
