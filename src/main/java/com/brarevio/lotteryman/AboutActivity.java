/*
 * Shows a fixed about screen: a tappable row that opens the phone dialer, a text field filled with
 * the app's device id, and a header image whose height is set from the screen width.
 */
package com.brarevio.lotteryman;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.lottery.uitl.AppUtil;

public class AboutActivity extends com.brarevio.lotteryman.activities.BaseActivity {

    private View phoneView;

    protected void AppInit() {
        DataBindingUtil.setContentView(this, R.layout.activity_about);
    }

    protected void ViewInit() {
        phoneView = findViewById(R.id.phoneLv);
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the dialer with the number, and the user still places the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000-0000-00"));
                AppUtil.startActivitySafely(LotteryManApplication.appInstance, intent);
            }
        });

        TextView versionTv = (TextView) findViewById(R.id.versionTv);
        // The version field is filled with LotteryManApplication.deviceId rather than any version
        // value.
        versionTv.setText(LotteryManApplication.deviceId);


        ImageView aboutTopImg = (ImageView)findViewById(R.id.aboutTopImg);
        ViewGroup.LayoutParams lp = aboutTopImg.getLayoutParams();
        // Keeps a 480:283 width-to-height ratio; on a 1080-pixel-wide screen, 1080*283/480 =
        // 636.75, which the int cast truncates to 636.
        lp.height = (int)((float)AppUtil.getScreenWidth(LotteryManApplication.appInstance)*283/480);
        aboutTopImg.setLayoutParams(lp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppInit must run first, because findViewById in ViewInit finds nothing until the content
        // view is set.
        AppInit();
        ViewInit();

        this.setActionBarTitle("关于我们");
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }
}
