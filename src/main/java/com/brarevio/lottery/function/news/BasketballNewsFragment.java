/*
 * Shows a fixed list of ten basketball news items, each made of an icon, a headline and an article
 * URL, in a vertical RecyclerView, and opens the tapped item's URL in BrowserActivity. initViews
 * builds the adapter that afterViewCreated later fills, so initViews must run first or loadNews
 * would hit a null adapter.
 */
package com.brarevio.lottery.function.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarevio.lottery.base.BaseFragment;
import com.brarevio.lottery.model.NewsModel1;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.BrowserActivity;
import com.brarevio.lotteryman.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BasketballNewsFragment extends BaseFragment {

    /**
     * Package-private so the view binding in this package can assign it; it must be set before
     * initViews calls setLayoutManager on it.
     */
    RecyclerView recyclerView;

    private NewsAdapter adapter;

    private int[] iconResIds;

    private String[] titles;

    private String[] urls;

    /**
     * Builds three parallel arrays that share one index and replaces the adapter's whole data set
     * with the combined items.
     */
    private void loadNews() {
        this.iconResIds = new int[] {R.drawable.ic_1078,
                R.drawable.ic_1079,
                R.drawable.ic_1080,
                R.drawable.ic_1081,
                R.drawable.ic_1082,
                R.drawable.ic_1083,
                R.drawable.ic_1084,
                R.drawable.ic_1085,
                R.drawable.ic_1086,
                R.drawable.ic_1087
        };

        this.titles = new String[] {"NBA最新球队实力榜：太阳第1，湖人第10",
                "科尔谈勇士榜眼：不要想当然地认为这就是进步",
                "NBA官方DPOY榜单:戈贝尔第1 阿德巴约升至第4",
                "换帅如换刀！新帅执教老鹰后 球队16胜5负",
                "湖人不容易啊！无詹姆斯浓眉战绩6胜7负",
                "库里谈成为勇士队史得分王：还需要些时间反应",
                "数据大滑坡！哈雷尔4月份数据均不如3月份",
                "詹皇称他GOAT不为过 关键3分确保湖人带走胜利",
                "乔治两大数据创生涯新高！谁还质疑他？",
                "国内球员最佳阵容候选名单：郭艾伦周琦领衔"
        };

        this.urls = new String[] {"https://daren.vipc.cn/article/1078.html",
                "https://daren.vipc.cn/article/1079.html",
                "https://daren.vipc.cn/article/1080.html",
                "https://daren.vipc.cn/article/1081.html",
                "https://daren.vipc.cn/article/1082.html",
                "https://daren.vipc.cn/article/1083.html",
                "https://daren.vipc.cn/article/1084.html",
                "https://daren.vipc.cn/article/1085.html",
                "https://daren.vipc.cn/article/1086.html",
                "https://daren.vipc.cn/article/1087.html"
        };

        List<NewsModel1> list = new ArrayList<>();
        // The loop runs over titles.length, so the icon and URL arrays must be at least as long.
        // Index 3, for example, pairs ic_1081 with the fourth headline and the fourth URL.
        for (int i = 0; i < titles.length; i++) {
            list.add(new NewsModel1(this.iconResIds[i], this.titles[i], this.urls[i]));
        }

        adapter.setNewData(list);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        loadNews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_with_recyclerview1;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsAdapter(R.layout.layout_news_item1);
        adapter.bindToRecyclerView(recyclerView);
        // The click position indexes adapter.getData(), the same list loadNews set, and that
        // item's URL goes to the browser under the key "url".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("url", adapter.getData().get(position).getUrl());
                AppUtil.openActivity(getContext(), BrowserActivity.class, bundle);
            }
        });
    }
}
