/*
 * Builds an image carousel on a ViewPager created in code, filling the pages from resource ids or
 * URL strings. Both initUI overloads lead to setImages, which installs a fresh adapter and resets
 * the start page. When looping, the adapter reports LOOP_ROUNDS times the real count, and every
 * virtual position is mapped back with a modulo, so listeners always see real indexes. A
 * main-thread Handler reposts playTask after each run; restartPlay cancels any pending post before
 * scheduling a new one. restartPlay is called on setup, on attach, when a setter changes and after
 * each drag settles.
 */
package ralletor.com.mobile_middle3_android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager，全部在代码里创建。
 * Shows either local drawable ids or image URLs (loaded with Glide). By default it loops and
 * auto-plays every 5 seconds; setWhile(false) stops at both ends and setAutoPlay(false) turns the
 * timer off. Call the setters before initUI, which builds the pages.
 */
public class SlideShowView extends FrameLayout {
    /**
     * With 3 images and looping on, the adapter reports 3000 pages and starts at 1500, about 1500
     * swipes from either end.
     */
    private static final int LOOP_ROUNDS = 1000;  // 循环时的虚拟页数倍数

    private ViewPager viewPager;
    /**
     * Holds mixed types: instantiateItem uses setImageResource for an Integer and passes anything
     * else to Glide as a String.
     */
    private final List<Object> images = new ArrayList<Object>();   // Integer 资源id 或 String 网址

    private boolean isWhile = true;      // 是否循环
    private boolean isAutoPlay = true;   // 是否自动播放
    private int timeInterval = 5;        // 自动播放间隔（秒）
    private float ratio = 0f;            // 宽高比，0 表示使用布局给定的高度
    /**
     * True while the user drags, so playTask skips its advance and only reschedules itself.
     */
    private boolean isDragging = false;

    private OnMyPageChangeListener listener;
    private OnSlideShowViewItemClickListener onItemClickListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one image there is nothing to advance, but the task still reposts
            // itself below.
            int count = getRealCount();
            if (count > 1 && !isDragging) {
                int next = viewPager.getCurrentItem() + 1;
                // Reached when not looping or at the far end of the virtual range, and the jump to
                // 0 is not animated. For example, with 4 images and no looping, page 3 gives next
                // 4, which equals getCount, so the pager returns to page 0.
                if (next >= viewPager.getAdapter().getCount()) {
                    // 不循环时播完最后一张回到第一张
                    viewPager.setCurrentItem(0, false);
                } else {
                    viewPager.setCurrentItem(next, true);
                }
            }
            // Reposting here keeps the timer running. restartPlay and setImages remove the task
            // first, so only one post is ever pending.
            handler.postDelayed(this, timeInterval * 1000L);
        }
    };

    public SlideShowView(Context context) {
        super(context);
        initViews(context);
    }

    public SlideShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SlideShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Converts the virtual page to an image index; for example, page 1501 with 3
                // images reports 1.
                int real = toRealPosition(position);
                if (listener != null) {
                    listener.getPosition(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 手动滑动时暂停计时，松手后重新计时
                isDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Each settle resets the countdown, so the next automatic advance comes a full
                    // interval after the last swipe.
                    restartPlay();
                }
            }
        });
    }

    /**
     * 是否循环播放
     */
    public void setWhile(boolean isWhile) {
        // Only isLooping reads this, and isLooping is consulted when pages are built, so changing
        // it after initUI does not rebuild the pages.
        this.isWhile = isWhile;
    }

    /**
     * 是否自动播放
     */
    public void setAutoPlay(boolean autoPlay) {
        this.isAutoPlay = autoPlay;
        restartPlay();
    }

    /**
     * 自动播放间隔，单位秒。Values below 1 are treated as 1.
     */
    public void setTimeInterval(int seconds) {
        // playTask multiplies the interval by 1000 as a long, so large values do not overflow an
        // int.
        this.timeInterval = Math.max(1, seconds);
        restartPlay();
    }

    public void setListener(OnMyPageChangeListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnSlideShowViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 显示本地图片
     *
     * @param ratio 宽高比，如 2.0 表示高度为宽度的一半；0 表示使用布局给定的高度
     * @param imgs  drawable/mipmap 资源id
     */
    public void initUI(Context context, float ratio, ArrayList<Integer> imgs) {
        List<Object> list = new ArrayList<Object>();
        if (imgs != null) {
            list.addAll(imgs);
        }
        setImages(context, ratio, list);
    }

    /**
     * 显示网络图片
     *
     * @param ratio 宽高比，0 表示使用布局给定的高度
     * @param urls  图片地址
     */
    public void initUI(Context context, float ratio, String[] urls) {
        List<Object> list = new ArrayList<Object>();
        if (urls != null) {
            for (String url : urls) {
                list.add(url);
            }
        }
        setImages(context, ratio, list);
    }

    /**
     * Replaces every page, so calling initUI again with new data rebuilds the carousel from the
     * first image.
     */
    private void setImages(Context context, float ratio, List<Object> list) {
        // Stops the timer first so it cannot fire against the old adapter while the pages are
        // replaced.
        handler.removeCallbacks(playTask);
        this.ratio = ratio;
        images.clear();
        images.addAll(list);

        viewPager.setAdapter(new SlidePagerAdapter());
        // 循环时从中间开始，两边都能滑
        int start = isLooping() ? images.size() * (LOOP_ROUNDS / 2) : 0;
        viewPager.setCurrentItem(start, false);
        // After a rebuild the listener is told directly that image 0 is showing.
        if (listener != null && images.size() > 0) {
            listener.getPosition(0);
        }
        // onMeasure reads ratio, which may have changed, so a new layout pass is requested.
        requestLayout();
        restartPlay();
    }

    private boolean isLooping() {
        return isWhile && images.size() > 1;
    }

    private int getRealCount() {
        return images.size();
    }

    private int toRealPosition(int position) {
        int count = getRealCount();
        // The modulo maps any virtual position back into 0 to count-1, and an empty list returns 0
        // instead of dividing by zero.
        return count == 0 ? 0 : position % count;
    }

    private void restartPlay() {
        handler.removeCallbacks(playTask);
        // The adapter check keeps the timer off until initUI has run.
        if (isAutoPlay && getRealCount() > 1 && viewPager.getAdapter() != null) {
            handler.postDelayed(playTask, timeInterval * 1000L);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // 离开界面时停止计时，避免泄漏
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // 按宽高比计算高度
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Rounds to the nearest pixel; for example, a width of 1080 with ratio 2.0 gives a
            // height of 540. An UNSPECIFIED width is skipped because its size is not a real width.
            int height = (int) (width / ratio + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    private class SlidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Must agree with the isLooping check in setImages; otherwise the start page would
            // fall outside this range.
            return isLooping() ? getRealCount() * LOOP_ROUNDS : getRealCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Computed once per page, so the click listener reports the same real index that the
            // page displays.
            final int real = toRealPosition(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object image = images.get(real);
            if (image instanceof Integer) {
                imageView.setImageResource((Integer) image);
            } else {
                // Glide.with(imageView) ties the request to the view's lifecycle.
                Glide.with(imageView).load((String) image).into(imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, real);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 页面切换回调，position 为真实下标
     */
    public interface OnMyPageChangeListener {
        void getPosition(int position);
    }

    /**
     * 点击回调，pos 为真实下标
     */
    public interface OnSlideShowViewItemClickListener {
        void onItemClick(View v, int pos);
    }
}
