/*
 * Splash screen that shows a promotional image while deciding where the app goes next. AppInit
 * sets the layout, marks the splash as shown and sizes the start image. If the stored privacy flag
 * is not "1", it opens the privacy screen for a result; otherwise it schedules the main screen
 * after a delay. DataInit posts a banner request and fades in the first unexpired image the server
 * returns. The privacy screen's result either closes the app or continues to the main screen, and
 * every key press is swallowed while this screen is up.
 */
package com.brarevio.lotteryman;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarevio.lottery.function.help.PrivacyActivity;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.HuodongImgModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.DateUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.PrefUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Date;

public class BlankActivity extends BaseActivity implements View.OnClickListener{

    private Animation fadeInAnimation;
    private ImageView adImageView;

    private void navigateToMain() {
        // The Handler binds to the calling thread's looper (the UI thread here); after 1500 ms it
        // opens the main screen and finishes the splash, so back from main does not return here.
        Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                Intent intent = new Intent(BlankActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                AppUtil.startActivitySafely(BlankActivity.this, intent);
                BlankActivity.this.finish();
            } };
        mHandler.sendEmptyMessageDelayed(0, 1500);

    }

    private void initViews() {
        adImageView = findViewById(R.id.adIv);

        ImageView startTv = findViewById(R.id.startTv);
        ViewGroup.LayoutParams params = startTv.getLayoutParams();
        params.width = AppUtil.getScreenWidth(this);
        // Keeps the 960:280 aspect ratio at full screen width, e.g. a width of 1080 gives a height
        // of 1080 * 280 / 960 = 315.
        params.height = (int) (params.width * 280.f / 960.f);
        startTv.setLayoutParams(params);

        startTv.setOnClickListener(this);

        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
    }

    @Override
    protected void AppInit() {
        DataBindingUtil.setContentView(this, R.layout.activity_blank);
        LotteryManApplication.isSplashShown = true;
        initViews();

        // Any value other than exactly "1", including null, sends the user through the privacy
        // screen first; navigation then waits for onActivityResult.
        String showPrivacy = PrefUtil.getCaibaba(getApplicationContext(), "has_show_privacy");

        if(!"1".equals(showPrivacy)) {
            startActivityForResult(new Intent(getApplicationContext(), PrivacyActivity.class), 10010);
        }
        else {
            navigateToMain();
        }
    }

    @Override
    protected void ViewInit() {

    }

    @Override
    protected void ViewListen() {
    }

    @Override
    protected void DataInit() {
        loadBanner();
    }

    @Override
    protected void DataListen() {

    }

    @Override
    public void onClick(View v) {

    }

    public void loadBanner(){
        // The request map is shared, so entries from earlier requests are removed first.
        params.clear();
        params.put("ty", "" + AppUtil.getClientId());
        params.put("tid", LotteryManApplication.channelId + "");
        params.put("position", "彩票达人启动页");

        runAsyncTask(() -> {
        }, () -> HttpHelper.getInstance(context).post(ApiUrls.getActivesUrl(), params), result -> {
            // A blank response leaves the ad image empty; the splash still proceeds on its own
            // timer.
            if(StringUtils.isBlank(result))
                return;
            BaseDataModel<ArrayList<HuodongImgModel>> datas = null;
            try {
                // A parse error is only logged and leaves datas null, so the next check returns
                // quietly.
                datas = gson.fromJson(result, new BlankHuodongImgListToken(this).getType());
            } catch (JsonSyntaxException e) {
                Log.e("iws", "getactives json转换错误 e:" + e);
            }
            if (datas == null)
                return;
            try {
                if (datas.addition != null) {
                    AppUtil.saveAdditionInfo(datas.addition);
                }
                if (datas.status == 0) {
                    // Server time from addition.systime is used as "now", so expiry does not
                    // depend on the device clock; without addition the device time is the
                    // fallback.
                    Date serverDate = datas.addition != null ? DateUtil.parseUtcString(datas.addition.systime) : new Date();
                    // 过滤其它频道的广告
                    ArrayList<HuodongImgModel> models = new ArrayList<HuodongImgModel>();
                    if (datas.model != null && !datas.model.isEmpty()) {
                        for (HuodongImgModel m : datas.model
                                ) {
                            // Only entries whose position equals the position sent in the request
                            // are kept, even if the server returns others.
                            if (m.position.equals("彩票达人启动页")) {
                                models.add(m);
                            }
                        }
                    }

                    for (int i = 0; i < models.size(); i++) {
                        HuodongImgModel model = models.get(i);
                        // banner如果完全过期了就不显示
                        if (DateUtil.parseDate(model.end, "yyyy-MM-dd HH:mm").after(serverDate) && StringUtils.isNotBlank(model.img)) {
                            adImageView.setMaxHeight(1280);
                            adImageView.setMaxWidth(800);
                            DisplayImageOptions options = AppUtil.createDisplayOptions(R.drawable.color_bg_white);
                            ImageLoader.getInstance().displayImage(model.img, adImageView, options);
                            fadeInAnimation.setDuration(1000);
                            adImageView.startAnimation(fadeInAnimation);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("iws", "acountdeatil e:" + e);
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10010 is the privacy request code; a result code of 0 (RESULT_CANCELED) closes the
        // splash without opening the main screen, any other code continues.
        if(requestCode==10010){
            if(resultCode==0){
                finish();
            }else{
                navigateToMain();
            }
        }
    }
}
