/*
 * Lists ten fixed football news items, each an icon, a headline and an article URL, in a vertical
 * RecyclerView, and tapping one opens its URL in BrowserActivity. The adapter is created in
 * initViews and filled in afterViewCreated, so that order must hold or setNewData would run on a
 * null adapter.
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

public class FootballNewsFragment extends BaseFragment {

    /**
     * Left package-private so the matching view binding can write it directly; initViews needs it
     * non-null to attach the layout manager.
     */
    RecyclerView recyclerView;

    private NewsAdapter adapter;

    private int[] iconResIds;

    private String[] titles;

    private String[] urls;

    /**
     * The three arrays are parallel, with entry i of each forming one item, and setNewData
     * replaces any data the adapter held before.
     */
    private void loadNews() {
        this.iconResIds = new int[]{R.drawable.ic_1068,
                R.drawable.ic_1069,
                R.drawable.ic_1070,
                R.drawable.ic_1071,
                R.drawable.ic_1072,
                R.drawable.ic_1073,
                R.drawable.ic_1074,
                R.drawable.ic_1075,
                R.drawable.ic_1076,
                R.drawable.ic_1077
        };

        this.titles = new String[]{"英超第一队！切尔西7年后再进欧冠4强 图赫尔的魔力",
                "意大利名宿:C罗一直世界级 但卢卡库比他更全面",
                "萨拉赫留队需要做出一定妥协，但他并没有推动转会",
                "西甲：国家德比皇马双杀巴萨，马竞保持积分榜首",
                "ESPN：皇马、巴黎和国米等队关注林加德的转会形势",
                "关于即将在中国试行的温格越位新规则详细解读",
                "都体：巴黎领跑迪巴拉争夺战,蓝军曼城也是潜在下家",
                "不容乐观!中国女足奥运第三档 4月21日分组抽签",
                "广州未给保塔报名 2021赛季球队全是中国籍球员",
                "中超转会市场优质球员流入较少 租借转会比例提升"
        };

        this.urls = new String[]{"https://daren.vipc.cn/article/1068.html",
                "https://daren.vipc.cn/article/1069.html",
                "https://daren.vipc.cn/article/1070.html",
                "https://daren.vipc.cn/article/1071.html",
                "https://daren.vipc.cn/article/1072.html",
                "https://daren.vipc.cn/article/1073.html",
                "https://daren.vipc.cn/article/1074.html",
                "https://daren.vipc.cn/article/1075.html",
                "https://daren.vipc.cn/article/1076.html",
                "https://daren.vipc.cn/article/1077.html"
        };

        List<NewsModel1> list = new ArrayList<>();
        // Bounded by titles.length, so a shorter icon or URL array would throw an index error. For
        // example, i = 0 pairs ic_1068 with the first headline and the first URL.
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
        // The position looks up the same list loadNews handed to the adapter, and the item's URL
        // is passed to the browser in a bundle under "url".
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
