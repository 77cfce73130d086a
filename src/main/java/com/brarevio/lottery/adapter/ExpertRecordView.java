/*
 * Inflates a row layout into itself and exposes setters that fill a game label, two forecast
 * texts, weekly-top and diamond counts, and a strip of recent hit or miss icons. Constructing it
 * looks up every child view once. The setters can then be called in any order, since each one only
 * writes into those cached children and the margin read during setup.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.Forecasttext;
import com.brarevio.lotteryman.R;

public class ExpertRecordView extends LinearLayout {

    public TextView gameNameTv;

    public TextView zuanshiTv;

    public TextView jinTv;

    public LinearLayout zuanshiLv;

    public LinearLayout zhouguanLv;

    public LinearLayout jinLv;

    public TextView item1Tv;

    public TextView item2Tv;

    public TextView zhouguanTv;

    public Context context;

    /**
     * initViews must run after the context is stored, because both inflation and the dimension
     * lookup read this.context.
     */
    public ExpertRecordView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public void initViews(){
        ExpertRecordView.inflate(context, R.layout.view_darenzhanji, this);
        gameNameTv = findViewById(R.id.zjGameNameTv);
        item1Tv = findViewById(R.id.zjItem1Tv);
        item2Tv = findViewById(R.id.zjItem2Tv);
        jinTv = findViewById(R.id.zjJinTv);
        jinLv = findViewById(R.id.zjJinLv);
        zhouguanLv = findViewById(R.id.zjZhouguanLv);
        zuanshiLv = findViewById(R.id.zjZuanshiLv);
        zhouguanTv = findViewById(R.id.zjZhouguanTv);
        zuanshiTv = findViewById(R.id.zjZuanshiTv);
        // margin holds 2dp in pixels; setZuijin multiplies it by three for icon spacing.
        margin = context.getResources().getDimensionPixelOffset(R.dimen.view_margin_2dp);
    }

    /**
     * The field initializer runs before the constructor body, so the value written later by
     * initViews is kept, not this zero.
     */
    private int margin = 0;


    /**
     * A null model blanks both texts. The pairing is crossed: item1Tv shows Item2 and item2Tv
     * shows Item1.
     */
    public void setForecasttext(Forecasttext forecasttext) {
        if(forecasttext == null){
            this.item1Tv.setText("");
            this.item2Tv.setText("");
        }
        else{
            this.item1Tv.setText(forecasttext.Item2);
            this.item2Tv.setText(forecasttext.Item1);
        }
    }

    /**
     * Maps known game codes or full Chinese names to short labels, e.g. "ssq" becomes 双色球 and
     * "竞彩足球" becomes 竞足; any other value is passed through as is.
     */
    public void setName(String gameName) {
        if("竞彩足球".equals(gameName)){
            gameNameTv.setText("竞足");
        }
        else if("竞彩篮球".equals(gameName)){
            gameNameTv.setText("竞篮");
        }
        else if("ssq".equals(gameName)){
            gameNameTv.setText("双色球");
        }
        else if("ChaoJiDaLeTou".equals(gameName)){
            gameNameTv.setText("大乐透");
        }
        else if("3d".equals(gameName)){
            gameNameTv.setText("福彩3D");
        }
        else if("PaiLieSan".equals(gameName)){
            gameNameTv.setText("排列三");
        }
        else if("PaiLieWu".equals(gameName)){
            gameNameTv.setText("排列五");
        }
        else if("307".equals(gameName)){
            gameNameTv.setText("七乐彩");
        }
        else if("QiXingCai".equals(gameName)){
            gameNameTv.setText("七星彩");
        }
        else if("poker3".equals(gameName)){
            gameNameTv.setText("快乐扑克3");
        }
        else{
            gameNameTv.setText(gameName);
        }

    }

    /**
     * A zero count hides the whole group; any other count shows it with the number.
     */
    public void setZhouguanCount(int count){
        if(count == 0){
            zhouguanLv.setVisibility(GONE);
        }
        else{
            zhouguanLv.setVisibility(VISIBLE);
            zhouguanTv.setText(""+count);
        }
    }

    /**
     * Unlike the weekly count, the diamond group is shown even when the count is zero.
     */
    public void setZuanshiCount(int count){
        zuanshiLv.setVisibility(VISIBLE);
        zuanshiTv.setText(""+count);
    }

    /**
     * Each entry adds one icon to jinLv in array order, success for true and failure for false,
     * while null or empty hides the label instead. Example: {true, false} adds a success icon then
     * a failure icon, each with right padding of three margins (6dp).
     */
    public void setZuijin(boolean[] results){
        if(results == null
                || results.length == 0){
            jinTv.setVisibility(GONE);
        }
        else{
            jinTv.setVisibility(VISIBLE);
            for (boolean b : results) {
                ImageView imageView = new ImageView(context);
                if(b){
                    imageView.setImageResource(R.drawable.forecase_success);
                }
                else{
                    imageView.setImageResource(R.drawable.forecase_failure);
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setPadding(0, 0, margin * 3, 0);
                jinLv.addView(imageView);
            }
        }
    }
}
