/*
 * Renders a header row for a lottery prediction list: a bar chart of recent hit counts on the left
 * and, for some games, recent top-prize tallies on the right. The constructor inflates the layout
 * once and caches its bars and labels in fixed arrays. bindData then reads an Order2Model and
 * picks one of two label sets by game code. It hands each count to updateBarHeight, which scales
 * an image's height against the total. As a RecyclerArrayAdapter.ItemView it supplies itself as
 * the header view, so the caller pushes data through bindData rather than onBindView.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.Order2Model;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lotteryman.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class NewsSsqTopView extends LinearLayout implements RecyclerArrayAdapter.ItemView {
    private Context context = null;
    private LayoutInflater inflater = null;
    private View rootView;

    /**
     * Bar images in chart order. Both branches of bindData fill them from index 0, and slot 5 is
     * used only by the non-3d branch.
     */
    private ImageView leftImages[] = new ImageView[6];
    /**
     * Number labels, one under each bar at the same index as its image.
     */
    private TextView[] leftTexts = new TextView[6];
    /**
     * Category captions for the bars. The 3d branch overwrites the first five, and the other
     * branch keeps the layout's own text.
     */
    private TextView[] leftMaTexts = new TextView[6];
    private TextView[] rightTexts = new TextView[5];
    private TextView countTv,bonusTv;
    private View rightLv;

    public NewsSsqTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Inflates the layout with this view as parent, so the inflated tree becomes its children. It
     * then caches every numbered bar, label and panel by id. Each array slot is filled here, so
     * bindData can index them without null checks.
     */
    private void initViews() {
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_news_ssq_top, this);

        leftImages[0] = (ImageView) rootView.findViewById(R.id.leftImg0);
        leftImages[1] = rootView.findViewById(R.id.leftImg1);
        leftImages[2] = rootView.findViewById(R.id.leftImg2);
        leftImages[3] = rootView.findViewById(R.id.leftImg3);
        leftImages[4] = rootView.findViewById(R.id.leftImg4);
        leftImages[5] = rootView.findViewById(R.id.leftImg5);

        leftTexts[0] = (TextView) rootView.findViewById(R.id.leftTv0);
        leftTexts[1] = rootView.findViewById(R.id.leftTv1);
        leftTexts[2] = rootView.findViewById(R.id.leftTv2);
        leftTexts[3] = rootView.findViewById(R.id.leftTv3);
        leftTexts[4] = rootView.findViewById(R.id.leftTv4);
        leftTexts[5] = rootView.findViewById(R.id.leftTv5);

        leftMaTexts[0] = (TextView) rootView.findViewById(R.id.leftMaTv0);
        leftMaTexts[1] = rootView.findViewById(R.id.leftMaTv1);
        leftMaTexts[2] = rootView.findViewById(R.id.leftMaTv2);
        leftMaTexts[3] = rootView.findViewById(R.id.leftMaTv3);
        leftMaTexts[4] = rootView.findViewById(R.id.leftMaTv4);
        leftMaTexts[5] = rootView.findViewById(R.id.leftMaTv5);

        countTv = (TextView) rootView.findViewById(R.id.leftCountTv);

        rightTexts[0] = (TextView) rootView.findViewById(R.id.rightTv0);
        rightTexts[1] = rootView.findViewById(R.id.rightTv1);
        rightTexts[2] = rootView.findViewById(R.id.rightTv2);
        rightTexts[3] = rootView.findViewById(R.id.rightTv3);
        rightTexts[4] = rootView.findViewById(R.id.rightTv4);

        rightLv = rootView.findViewById(R.id.ssqTopRightLv);

        bonusTv = (TextView) rootView.findViewById(R.id.baozhouTv);
    }

    public NewsSsqTopView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Returns at once on a null model. gamecode must be non-null, since equals is called on it.
     * Only entries present in the maps are written, so any bar or text whose key is missing keeps
     * what it showed before.
     */
    public void bindData(Order2Model dataModel,String gamecode,String gamename) {
        if (dataModel == null)
            return;

        String linkText = "";

        float mScreenDensity = AppUtil.getScreenDensity(context);

        // Converts to pixels: at a screen density of 2 the tallest bar is 120px.
        float barHeight = 60 * mScreenDensity; //最大柱子高度，60dp

        int totalCount = dataModel.lastforecastwindetailcount; //近期总共出现的次数

        countTv.setText("(近"+totalCount+"次)");

        // The "3d" and "PaiLieSan" codes use five categories, with labels set here and no prize
        // panel. Every other code keeps the layout's labels, fills six bars and shows the prize
        // counts on the right.
        if(gamecode.equals("3d") || gamecode.equals("PaiLieSan")) {
            linkText = getContext().getString(R.string.percent_off_50);

            leftMaTexts[0].setText("五码定位");
            leftMaTexts[1].setText("六码组选");
            leftMaTexts[2].setText("金胆");
            leftMaTexts[3].setText("银胆");
            leftMaTexts[4].setText("杀二码");

            // GONE rather than INVISIBLE, so the prize panel takes no space in the row.
            rightLv.setVisibility(GONE);

            //左侧柱状图显示
            if(dataModel.lastforecastwindetail != null) {
                if(dataModel.lastforecastwindetail.containsKey("五码定位")) {
                    updateBarHeight(totalCount,dataModel.lastforecastwindetail.get("五码定位"),leftImages[0],leftTexts[0],barHeight);
                }
                if(dataModel.lastforecastwindetail.containsKey("六码组选")) {
                    updateBarHeight(totalCount,dataModel.lastforecastwindetail.get("六码组选"),leftImages[1],leftTexts[1],barHeight);
                }

                if(dataModel.lastforecastwindetail.containsKey("金胆")) {
                    updateBarHeight(totalCount,dataModel.lastforecastwindetail.get("金胆"),leftImages[2],leftTexts[2],barHeight);
                }

                if(dataModel.lastforecastwindetail.containsKey("银胆")) {
                    updateBarHeight(totalCount,dataModel.lastforecastwindetail.get("银胆"),leftImages[3],leftTexts[3],barHeight);
                }

                if(dataModel.lastforecastwindetail.containsKey("杀二码")) {
                    updateBarHeight(totalCount,dataModel.lastforecastwindetail.get("杀二码"),leftImages[4],leftTexts[4],barHeight);
                }
            }
        } else {
            linkText = getContext().getString(R.string.percent_off_80);

            //左侧柱状图显示
            if(dataModel.lastforecastwindetail != null) {
                if(dataModel.lastforecastwindetail.containsKey("定红码")) {
                    updateBarHeight(totalCount,dataModel.lastforecastwindetail.get("定红码"),leftImages[0],leftTexts[0],barHeight);
                }
                if(dataModel.lastforecastwindetail.containsKey("红金胆")) {
                    updateBarHeight(totalCount,dataModel.lastforecastwindetail.get("红金胆"),leftImages[1],leftTexts[1],barHeight);                }

                if(dataModel.lastforecastwindetail.containsKey("红银胆")) {
                    updateBarHeight(totalCount,dataModel.lastforecastwindetail.get("红银胆"),leftImages[2],leftTexts[2],barHeight);                }

                if(dataModel.lastforecastwindetail.containsKey("红杀3")) {
                    updateBarHeight(totalCount,dataModel.lastforecastwindetail.get("红杀3"),leftImages[3],leftTexts[3],barHeight);                }

                if(dataModel.lastforecastwindetail.containsKey("蓝4码")) {
                    updateBarHeight(totalCount,dataModel.lastforecastwindetail.get("蓝4码"),leftImages[4],leftTexts[4],barHeight);                }

                if(dataModel.lastforecastwindetail.containsKey("精选12")) {
                    updateBarHeight(totalCount,dataModel.lastforecastwindetail.get("精选12"),leftImages[5],leftTexts[5],barHeight);                }
            }
            //右侧显示
            if(dataModel.histroybigbouns != null) {
                if(dataModel.histroybigbouns.containsKey("一等奖")) {
                    rightTexts[0].setText("一等奖："+dataModel.histroybigbouns.get("一等奖"));
                }
                if(dataModel.histroybigbouns.containsKey("二等奖")) {
                    rightTexts[1].setText("二等奖："+dataModel.histroybigbouns.get("二等奖"));
                }
                if(dataModel.histroybigbouns.containsKey("三等奖")) {
                    rightTexts[2].setText("三等奖："+dataModel.histroybigbouns.get("三等奖"));
                }
            }
        }

        // Both branches end here. The discount text chosen above is passed along with the weekly
        // champion entry looked up by gamecode, so gamenameweekchampion must be non-null.
        DataBindingAdapters.setLevelLinkText(bonusTv, linkText,gamecode,gamename,dataModel.gamenameweekchampion.get(gamecode),null);

    }

    /**
     * Shows the raw count and sets the bar's pixel height in proportion to it. With barHeight 120,
     * singleCount 5 and totalCount 20, the bar is 120*5/20 = 30px. barHeight is a float, so the
     * product and division stay in floating point and are truncated only by the final cast.
     */
    public void updateBarHeight(int totalCount,int singleCount,ImageView imageView,TextView textView,float barHeight) {
        textView.setText(singleCount + "");

        int targetHeight = (int) (barHeight * singleCount / totalCount);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // A count of zero would give a zero-height bar, so it is raised to 1px and a sliver is
        // still drawn.
        lp.height = (targetHeight==0 ? 1 : targetHeight);

        imageView.setLayoutParams(lp);
    }

    /**
     * Returns this same instance, so the adapter shows the view built in the constructor.
     * onBindView is left empty, and content changes only through bindData.
     */
    @Override
    public View onCreateView(ViewGroup parent) {
        return this;
    }

    @Override
    public void onBindView(View itemView) {

    }
}
