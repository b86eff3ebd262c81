/*
 * Lets subclasses turn a view into a draggable floating button. Call setDragButton after
 * super.onCreate, because the shared listener exists only once onCreate has built it. On each
 * move, the view is offset by the raw-coordinate change since the previous event, clamped, and
 * written back as left and top margins in a new RelativeLayout.LayoutParams. Those margins place
 * the view only when its parent is a RelativeLayout. Every view given to setDragButton shares the
 * same listener object, and so the same tracking fields.
 */
package ralletor.com.mobile_middle3_android.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.cyf.cyfimageselector.utils.ScreenUtils;

/**
 * Base activity that builds one shared touch listener in onCreate. The listener drags a view
 * around while keeping it inside the screen width and the current screenHeight.
 */
public class DragButtonActivity extends AppCompatActivity {

    /**
     * Written in onCreate and then, once setDragButton has run, on every layout pass of pView. The
     * listener reads it on each move, so the latest value always applies.
     */
    protected int screenHeight;
    /**
     * Null until onCreate runs, so a setDragButton call before that would attach no drag handling.
     */
    protected View.OnTouchListener onTouchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.initScreen(this);
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // This is a provisional bottom limit until setDragButton replaces it with the parent's
        // measured height. For example, a display 1920 px high gives 1870 here.
        screenHeight = dm.heightPixels - 50;
        onTouchListener = new View.OnTouchListener() {
            // The right limit is fixed from the display width when the listener is built. The
            // bottom limit comes from the screenHeight field, which can change later.
            int screenwidth = dm.widthPixels;
            // lastX/lastY follow the finger and are reset after every move, while downX/downY
            // keep the ACTION_DOWN point. After a move, lastX is the last raw position before
            // lifting, so on ACTION_UP they are compared to give the total travel.
            int lastX, lastY;
            int downX, downY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                Log.i("TAG", "Touch:" + action);
                boolean consumed = false;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        downX = lastX;
                        downY = lastY;
                        break;
                    // For example, a press at x 100, y 200 whose last move ends at x 102, y 201
                    // stays within 3 px on both axes, so UP returns false and the tap still counts
                    // as a click. A last move to x 104 would be consumed. If no MOVE arrived,
                    // lastX still equals downX and nothing is consumed.
                    case MotionEvent.ACTION_UP:
                        // 移动超过3像素视为拖动，消费本次事件
                        if (lastX - downX > 3) {
                            consumed = true;
                        }
                        if (lastY - downY > 3) {
                            consumed = true;
                        }
                        if (lastX - downX < -3) {
                            consumed = true;
                        }
                        if (lastY - downY < -3) {
                            consumed = true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates are used so the delta is not distorted by the
                        // view moving under the finger.
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;
                        // 获取移动后view的位置
                        int left = view.getLeft() + dx;
                        int bottom = view.getBottom() + dy;
                        int right = view.getRight() + dx;
                        int top = view.getTop() + dy;

                        // Each clamp pins one edge and rebuilds the opposite edge from the view's
                        // size, so the view keeps its dimensions. For example, left -10 with width
                        // 150 becomes left 0, right 150.
                        if (left < 0) {
                            left = 0;
                            right = left + view.getWidth();
                        }

                        if (top < 0) {
                            top = 0;
                            bottom = top + view.getHeight();
                        }
                        // The right check runs after the left one, so for a view wider than
                        // screenwidth the right edge wins and left ends up negative.
                        if (right > screenwidth) {
                            right = screenwidth;
                            left = right - view.getWidth();
                        }

                        // For example, with screenHeight 1870 and a view 150 px high, a bottom of
                        // 1900 becomes 1870 and top becomes 1720.
                        if (bottom > screenHeight) {
                            bottom = screenHeight;
                            top = bottom - view.getHeight();
                        }

                        // New params at a fixed 56dp square are made on every move. Only
                        // leftMargin and topMargin position the view, so right and bottom serve
                        // only the clamping above.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(56), ScreenUtils.dp2px(56));
                        // For example, with screenHeight 1870 and params.height 168, a top of 1750
                        // is capped to a topMargin of 1702, while a top of 500 is kept.
                        params.leftMargin = left;// 设置当前控件布局的左边位置
                        // topMargin is capped at screenHeight minus the 56dp size in pixels, even
                        // when the view's own height differs.
                        if (screenHeight - params.height <= top)
                            params.topMargin = screenHeight - params.height;// 设置当前控件布局的顶部位置
                        else
                            params.topMargin = top;// 设置当前控件布局的顶部位置
                        // Setting new layout params requests a layout of the view. That pass also
                        // fires pView's global layout listener, which refreshes screenHeight.
                        view.setLayoutParams(params);
                        // The reference point is updated after applying the move, so the next
                        // delta is incremental rather than from the touch start.
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        view.postInvalidate();
                        break;
                }
                // Only an ACTION_UP after more than 3 px of travel returns true. That keeps a drag
                // from also counting as a click, while DOWN and MOVE always return false.
                return consumed;
            }
        };
    }

    /**
     * Attaches the drag listener to view and makes pView's height the bottom limit. The layout
     * listener is never removed, so every layout pass refreshes screenHeight.
     */
    public void setDragButton(View view, final View pView) {
        // This replaces any touch listener the view already had.
        view.setOnTouchListener(onTouchListener);
        // The parent's height is known only after layout, so it is read in a layout callback
        // rather than at once. Until the first pass, the value set in onCreate applies.
        pView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                screenHeight = pView.getHeight();
            }
        });
    }
}
