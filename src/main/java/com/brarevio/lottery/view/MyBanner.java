/*
 * Carousel built on a BannerViewPager whose page list holds count + 2 views: index 0 shows the
 * last image and index count + 1 shows the first, so reaching either end can jump without
 * animation to the matching real page and keep looping. Callers configure it through chained
 * setters and then call start. start reads count and images, so setImages, setImageLoader and, for
 * title styles, setBannerTitles must come first. A WeakHandler reposts loopRunnable every interval
 * while autoPlay is true, and touches pause and resume it. Each page change updates dots, number
 * text or titles according to indicatorStyle and is forwarded to an optional listener.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lotteryman.R;
import com.youth.banner.BannerScroller;
import com.youth.banner.WeakHandler;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.view.BannerViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的轮播控件
 */
public class MyBanner extends FrameLayout implements ViewPager.OnPageChangeListener {
    public String tag = "banner";
    private Context context;
    /**
     * Runs loopRunnable. startAutoPlay removes pending posts before posting, so one loop chain
     * runs at a time.
     */
    private WeakHandler autoPlayHandler = new WeakHandler();
    /**
     * 图片加载相关
     */
    private List<String> titles;
    /**
     * Raw image list whose elements are handed unchanged to imageLoader.displayImage.
     */
    private List images;
    /**
     * Adapter pages, count + 2 of them once setImageList has run, indexed by ViewPager position.
     */
    private List<View> imageViews;
    private ImageLoaderInterface imageLoader;
    /**
     * One dot per real image: dot k belongs to adapter index k + 1.
     */
    private List<ImageView> indicatorImages;

    /**
     * 圆点的相关
     */
    private int indicatorMargin = 5;
    /**
     * Dot sizes in pixels. Both default to defaultSpacing, the screen width divided by 80; a 1080
     * px wide screen gives 13 px.
     */
    private int selectedWidth;
    private int unselectedWidth;
    private int defaultSpacing;

    /**
     * 不同样式的控件
     */
    private LinearLayout titleView;//标题的布局
    private TextView libInOnIndicator;
    private TextView libInInIndicator;
    private TextView titleText;
    private LinearLayout circleIndicator;
    private LinearLayout insideIndicator;
    private LinearLayout bottomIndicator;
    /**
     * Styles 1 and 4 use circleIndicator, 5 uses insideIndicator and 6 uses bottomIndicator for
     * dots. Style 2 uses libInOnIndicator text and style 3 uses libInInIndicator text. Styles 3, 4
     * and 5 also show titles.
     */
    private int indicatorStyle = 1;

    /**
     * 轮播图播放相关
     */
    private int interval = 2000;    //轮播图播放间隔时间
    private int scrollDuration = 800;//滑动动画持续时间
    private boolean autoPlay = true;//是否自动播放

    /**
     * 转发viewpager的页面切换事件
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * 指示器选中和未选中的图片
     */
    private int indicatorSelectedRes = R.drawable.shape_banner_indicator_selected;
    private int indicatorUnselectedRes = R.drawable.shape_banner_indicator_unselected;

    /**
     * 标题栏的相关配置
     */
    private int titleBackgroundHeight = -1;
    /**
     * A value of -1 means not configured, and setupTitle then leaves the layout's own setting.
     */
    private int titleBackgroundColor = -1;
    private int titleTextColor = -1;
    private int titleTextSize = -1;

    /**
     * 重要的参数
     */
    private int count = 0;//轮播图的数量
    /**
     * ViewPager index from 0 to count + 1, where 1 is the first real image. Both the auto-play
     * loop and the scroll-state handler update it.
     */
    private int currentPosition = 0;//当前的位置
    private int gravity = -1;
    /**
     * Adapter index of the page whose dot is currently selected. It starts at 1 to match dot 0,
     * which initIndicator selects.
     */
    private int lastPosition = 1;//上一次选中的位置
    private BannerPagerAdapter pagerAdapter;
    private BannerViewPager viewPager;
    private BannerScroller scroller;

    /**
     * 屏幕分辩率相关
     */
    private DisplayMetrics displayMetrics;
    /**
     * 图片拉伸类型
     */
    private int scaleType = 1;
    /**
     * oldClickListener receives the raw adapter index, so real pages start at 1. itemClickListener
     * receives toRealPosition, so they start at 0. If both are set, the later setOnClickListener
     * in instantiateItem wins.
     */
    private OnBannerClickListener oldClickListener;
    private OnBannerListener itemClickListener;
    /**
     * Swiping is enabled in setupViewPager only when this is true and there is more than one
     * image.
     */
    private boolean infinite = true;//为false时禁止手动滑动

    public MyBanner(Context context) {
        this(context, null);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 数据的设置是有顺序要求的：首先配置数据，然后是图片，最后才是开始轮播图
     */
    public MyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The lists are created before initViews, which clears imageViews.
        this.context = context;

        titles = new ArrayList<>();
        images = new ArrayList();
        imageViews = new ArrayList<>();
        indicatorImages = new ArrayList<>();
        displayMetrics = context.getResources().getDisplayMetrics();
        defaultSpacing = displayMetrics.widthPixels / 80;
        selectedWidth = unselectedWidth = defaultSpacing;
        initViews(context, attrs);
    }

    /**
     * 初始化布局
     */
    private void initViews(Context context, AttributeSet attrs) {
        imageViews.clear();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mybanner, this, true);
        viewPager = (BannerViewPager) view.findViewById(R.id.bannerViewPager);
        titleView = (LinearLayout) view.findViewById(R.id.titleView);
        circleIndicator = (LinearLayout) view.findViewById(R.id.circleIndicator);
        insideIndicator = (LinearLayout) view.findViewById(R.id.indicatorInside);
        bottomIndicator = (LinearLayout) view.findViewById(R.id.indicatorBottom);

        titleText = (TextView) view.findViewById(R.id.bannerTitle);
        libInOnIndicator = (TextView) view.findViewById(R.id.numIndicator);
        libInInIndicator = (TextView) view.findViewById(R.id.numIndicatorInside);
        // Attributes are read before initScroller so that an XML scroll duration reaches the
        // scroller.
        initAttributes(context, attrs);
        initScroller();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Without attributes, the field initializers and the constructor's indicator widths stay
        // in effect. With attributes, unset entries fall back to the defaults below; for the
        // indicator drawables these differ from the field initializers.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, com.youth.banner.R.styleable.Banner);
        selectedWidth = a.getDimensionPixelSize(7, defaultSpacing);
        unselectedWidth = a.getDimensionPixelSize(4, defaultSpacing);
        indicatorMargin = a.getDimensionPixelSize(5, 5);
        indicatorSelectedRes = a.getResourceId(2, R.drawable.gray_radius);
        indicatorUnselectedRes = a.getResourceId(3, R.drawable.white_radius);
        scaleType = a.getInt(1, scaleType);
        interval = a.getInt(0, 2000);
        scrollDuration = a.getInt(9, 800);
        autoPlay = a.getBoolean(8, true);
        titleBackgroundColor = a.getColor(10, -1);
        titleBackgroundHeight = a.getDimensionPixelSize(11, -1);
        titleTextColor = a.getColor(12, -1);
        titleTextSize = a.getDimensionPixelSize(13, -1);
        a.recycle();
    }

    /**
     * 通过反射替换viewpager的Scroller，以设置滑动动画时长
     */
    private void initScroller() {
        try {
            // Reflection replaces ViewPager's private mScroller with a BannerScroller set to
            // scrollDuration. If that fails, the error is logged and the stock scroller stays.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            scroller = new BannerScroller(viewPager.getContext());
            scroller.setDuration(scrollDuration);
            mField.set(viewPager, scroller);
        } catch (Exception e) {
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * 初始化页码指示器
     */
    private void initIndicator() {
        // Builds count dots with a margin on each side. Dot 0 starts selected, and it is widened
        // when selectedWidth differs from unselectedWidth and is nonzero. Old dots are removed
        // from all three containers first, so repeated starts do not stack them.
        indicatorImages.clear();//清空列表
        circleIndicator.removeAllViews();
        insideIndicator.removeAllViews();
        bottomIndicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(unselectedWidth, unselectedWidth);
            params.leftMargin = indicatorMargin;
            params.rightMargin = indicatorMargin;
            if (i == 0) {
                if (unselectedWidth != selectedWidth && selectedWidth != 0)
                    params.width = selectedWidth;
                imageView.setImageResource(indicatorSelectedRes);
            } else {
                imageView.setImageResource(indicatorUnselectedRes);
            }
            indicatorImages.add(imageView);
            if (indicatorStyle == 1 || indicatorStyle == 4) {
                circleIndicator.addView(imageView, params);
            } else if (indicatorStyle == 5) {
                insideIndicator.addView(imageView, params);
            } else if (indicatorStyle == 6) {
                bottomIndicator.addView(imageView, params);
            }
        }
    }

    /**
     * 设置轮播图的拉伸类型
     * 类似xml中的android:scaleType属性
     *
     * @param view 轮播图
     */
    private void setScaleType(View view) {
        // Views that are not ImageViews and unrecognised values leave the scale type untouched.
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            switch (scaleType) {
                case 0:
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                    break;
                case 1:
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case 2:
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    break;
                case 3:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    break;
                case 4:
                    imageView.setScaleType(ImageView.ScaleType.FIT_END);
                    break;
                case 5:
                    imageView.setScaleType(ImageView.ScaleType.FIT_START);
                    break;
                case 6:
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                case 7:
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    break;
            }
        }
    }

    /**
     * 设置轮播图图片数据
     *
     * @param imagesList 图片列表
     */
    private void setImageList(List<?> imagesList) {

        // With no images the method returns before resetIndicator, so the previous pages and dots
        // are kept.
        if (imagesList == null || imagesList.size() <= 0) {
            Log.e(tag, "Please set the images data.");
            return;
        }

        /**
         * 重置指示器
         */
        resetIndicator();

        /**
         * 创建并加载图片，首尾各多一张用于循环
         */
        for (int i = 0; i <= count + 1; i++) {
            View imageView = null;
            if (imageLoader != null) {
                // The loader may supply its own view. When it returns null, a plain ImageView is
                // used instead.
                imageView = imageLoader.createImageView(context);
            }
            if (imageView == null) { //新建一个view
                imageView = new ImageView(context);
            }
            setScaleType(imageView);
            Object url = null;
            if (i == 0) { //第一张展示最后一张图片
                url = imagesList.get(count - 1);
            } else if (i == count + 1) {//最后一张展示第一张图片
                url = imagesList.get(0);
            } else {//正常
                url = imagesList.get(i - 1);
            }

            imageViews.add(imageView);
            if (imageLoader != null) {
                imageLoader.displayImage(context, url, imageView);
            } else {
                Log.e(tag, "Please set images loader.");
            }
        }
    }

    /**
     * 清空图片控件，并按指示器样式重置指示器
     */
    private void resetIndicator() {
        // Clearing first keeps a repeated start from appending a second set of pages.
        imageViews.clear();

        //不同的类型
        if (indicatorStyle == 1 || indicatorStyle == 6 || indicatorStyle == 4 || indicatorStyle == 5) {
            initIndicator();
        } else if (indicatorStyle == 3) {
            // The text starts at "1/" because setupViewPager opens on adapter index 1, the first
            // real image.
            libInInIndicator.setText("1/" + count);
        } else if (indicatorStyle == 2) {
            libInOnIndicator.setText("1/" + count);
        }
    }

    /**
     * 轮播图的监听方法
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The forwarded position is the raw adapter index, which includes the duplicate pages 0
        // and count + 1.
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        //如果是图片指示器
        if (indicatorStyle == 1 || indicatorStyle == 4 || indicatorStyle == 5 || indicatorStyle == 6) {
            if (selectedWidth != unselectedWidth && selectedWidth != 0) {
                // (index - 1 + count) % count maps an adapter index to its dot. With count 3,
                // index 0 gives dot 2, index 1 gives dot 0, and index 4 gives dot 0, so duplicate
                // pages light the same dot as the real page they copy.
                indicatorImages.get((lastPosition - 1 + count) % count).getLayoutParams().width = unselectedWidth;
                indicatorImages.get((position - 1 + count) % count).getLayoutParams().width = selectedWidth;
            }
            indicatorImages.get((lastPosition - 1 + count) % count).setImageResource(indicatorUnselectedRes);
            indicatorImages.get((position - 1 + count) % count).setImageResource(indicatorSelectedRes);
            lastPosition = position;
        }
        // The adapter index becomes a 1-based real page for text and titles: 0 becomes count and
        // count + 1 becomes 1, so titles.get(position - 1) stays in range.
        if (position == 0)
            position = count;
        if (position > count) {
            position = 1;
        }
        switch (indicatorStyle) {
            case 1:
                break;
            case 2:
                libInOnIndicator.setText(position + "/" + count);
                break;
            case 4:
                titleText.setText(titles.get(position - 1));
                break;
            case 3:
                libInInIndicator.setText(position + "/" + count);
                titleText.setText(titles.get(position - 1));
                break;
            case 5:
                titleText.setText(titles.get(position - 1));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
        currentPosition = viewPager.getCurrentItem();
        // When a drag starts (state 1) or scrolling settles (state 0) on a duplicate page, it
        // jumps without animation to the real page showing the same image: count + 1 goes to 1 and
        // 0 goes to count. This is what makes swiping endless.
        switch (state) {
            case 1://手指拖动
                if (currentPosition == count + 1) {
                    viewPager.setCurrentItem(1, false);
                } else if (currentPosition == 0) {
                    viewPager.setCurrentItem(count, false);
                }
                break;
            case 2://手指抬起
                break;
            case 0://数据回归
                if (currentPosition == 0) {
                    viewPager.setCurrentItem(count, false);
                } else if (currentPosition == count + 1) {
                    viewPager.setCurrentItem(1, false);
                }
                break;
        }

    }

    /**
     * 设置页面切换监听，viewpager的切换事件会转发给它
     *
     * @param listener 监听viewpager的切换数据
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public MyBanner setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        return this;
    }

    public MyBanner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public MyBanner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public MyBanner setImages(List<?> images) {
        this.images = images;
        // count is taken from the list right away and drives indicators, page building and the
        // loop, so this must come before start.
        this.count = images.size();
        return this;
    }

    public MyBanner setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /**
     * 根据属性配置信息更新控件属性
     * 动画开启
     * 自动轮播
     */
    public MyBanner start() {
        // Visibility runs first because it may call setupTitle, which checks titles against
        // images. setImageList needs count and the loader, and setupViewPager attaches the pages
        // it built.
        updateIndicatorVisibility();
        setImageList(images);
        setupViewPager();
        return this;
    }

    public int toRealPosition(int position) {
        // Java's % keeps the sign of the left operand, hence the correction. With count 3,
        // position 0 gives -1 % 3 = -1, then 2; position 1 gives 0; position 4 gives 0.
        int realPosition = (position - 1) % count;
        if (realPosition < 0)
            realPosition += count;
        return realPosition;
    }

    /**
     * 开始自动轮播
     */
    public void startAutoPlay() {
        autoPlayHandler.removeCallbacks(loopRunnable);
        // Removing first keeps repeated calls, such as one per touch-up, from stacking extra
        // loops.
        autoPlayHandler.postDelayed(loopRunnable, interval);
    }

    /**
     * 停止自动轮播
     */
    public void stopAutoPlay() {
        autoPlayHandler.removeCallbacks(loopRunnable);
    }

    /**
     * 任务辗转实现无限轮播
     */
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // With count 3, currentPosition moves 1 to 2 to 3 to 4, each with animation and a full
            // interval. From 4, 4 % 4 + 1 gives 1, so it jumps without animation to the real first
            // page and reposts at once, and the next run animates to 2.
            if (count > 1 && autoPlay) {
                currentPosition = currentPosition % (count + 1) + 1;
                if (currentPosition == 1) {
                    viewPager.setCurrentItem(currentPosition, false);
                    autoPlayHandler.post(loopRunnable);
                } else {
                    viewPager.setCurrentItem(currentPosition);
                    autoPlayHandler.postDelayed(loopRunnable, interval);
                }
            }
        }
    };

    /**
     * viewpager触摸操作
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press pauses auto-play. Release, cancel or outside restarts it after a full interval.
        // The event is always passed on to the children.
        if (autoPlay) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 轮播图的适配器
     */
    class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // This is count + 2 once setImageList has run.
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached. It stays in imageViews and is added again when its page
            // is next instantiated.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = imageViews.get(position);
            container.addView(imageViews.get(position));
            if (oldClickListener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e(tag, "你正在使用旧版点击事件接口，下标是从1开始，为了体验请更换为setOnBannerListener，下标从0开始计算");
                        oldClickListener.OnBannerClick(position);
                    }
                });
            }
            if (itemClickListener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.OnBannerClick(toRealPosition(position));
                    }
                });
            }
            return view;
        }
    }

    /**
     * 配置viewpager并开始轮播
     */
    private void setupViewPager() {
        // The adapter and page listener are created only on the first call, so repeated starts do
        // not register this listener twice.
        currentPosition = 1;

        if (pagerAdapter == null) {
            pagerAdapter = new BannerPagerAdapter();
            viewPager.addOnPageChangeListener(this);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setFocusable(true);
        // The pager opens on index 1, the first real image, not on the duplicate at index 0.
        viewPager.setCurrentItem(1);
        if (gravity != -1)
            circleIndicator.setGravity(gravity);
        if (infinite && count > 1) {
            viewPager.setScrollable(true);
        } else {
            viewPager.setScrollable(false);
        }
        if (autoPlay)
            startAutoPlay();
    }

    private void updateIndicatorVisibility() {
        // Indicators are hidden when there are fewer than two images.
        int visibility = count > 1 ? View.VISIBLE : View.GONE;

        switch (indicatorStyle) {
            case 1:
                circleIndicator.setVisibility(visibility);
                break;
            case 6:
                bottomIndicator.setVisibility(visibility);
                break;
            case 2:
                libInOnIndicator.setVisibility(visibility);
                break;
            case 3:
                libInInIndicator.setVisibility(visibility);
                setupTitle();
                break;
            case 4:
                circleIndicator.setVisibility(visibility);
                setupTitle();
                break;
            case 5:
                insideIndicator.setVisibility(visibility);
                setupTitle();
                break;
            default:
                break;
        }
    }

    private void setupTitle() {
        //检查标题和图片是否相等
        if (titles.size() != images.size()) {
            throw new RuntimeException("[Banner] --> The number of titles and images is different");
        }
        //标题背景和高度
        if (titleBackgroundColor != -1) {
            titleView.setBackgroundColor(titleBackgroundColor);
        }
        if (titleBackgroundHeight != -1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleBackgroundHeight);
            titleView.setLayoutParams(params);
        }
        //文字色彩和大小
        if (titleTextColor != -1) {
            titleText.setTextColor(titleTextColor);
        }
        if (titleTextSize != -1) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }

        // Shows title 0, which matches the first real page that setupViewPager opens on.
        if (titles != null && titles.size() > 0) //展示的是index=0的数据
        {
            titleText.setText(titles.get(0));
            titleText.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
        }
    }
}
