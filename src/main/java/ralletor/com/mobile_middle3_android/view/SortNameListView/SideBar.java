/*
 * Draws a vertical column of index letters and turns touches on it into letter callbacks.
 * cellHeight and blockTop derive the layout from the current height, padding and letter count.
 * onDraw and dispatchTouchEvent both use them, so a touch maps to the cell drawn at that spot.
 * choose tracks the touched cell between events: it highlights that letter and suppresses repeat
 * callbacks, and it resets on release together with the background.
 */
package ralletor.com.mobile_middle3_android.view.SortNameListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import ralletor.com.mobile_middle3_android.R;

/**
 * 右侧字母导航条。
 * Draws the letters top to bottom, each in a cell of equal height. The cells are at most
 * MAX_CELL_DP tall and the block is centred vertically, so a short index such as A, C, Z does not
 * spread over the whole bar. Touching or sliding over a letter reports it once per change.
 */
public class SideBar extends View {
    /**
     * Converted to pixels on every call, so the cap follows the screen density.
     */
    private static final float MAX_CELL_DP = 20f;   // 每个字母最大高度
    private static final float TEXT_SP = 12f;       // 字号

    // 默认字母表
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * -1 means no letter is highlighted.
     */
    private int choose = -1;    // 当前按下的字母
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Captured in init, after the super constructor has applied any layout background, so the
     * pressed tint can be undone on release.
     */
    private Drawable normalBackground;   // 布局里设置的背景，松手后恢复

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        normalBackground = getBackground();
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        // Sized in sp, so the letters follow the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SP,
                getResources().getDisplayMetrics()));
    }

    /**
     * 设置索引字母，只显示列表中出现的首字母。
     * The array is used as given, in its order. A null array shows nothing.
     */
    public void setIndexLetters(String[] letters) {
        // Resetting choose drops a highlight that might point past the end of the new array.
        this.letters = letters == null ? new String[0] : letters;
        choose = -1;
        requestLayout();
        invalidate();
    }

    /** 每个字母的高度 */
    private float cellHeight() {
        if (letters.length == 0) {
            return 0;
        }
        float max = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MAX_CELL_DP,
                getResources().getDisplayMetrics());
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        // For example, 1200 px available for 27 letters gives about 44 px per letter, which is
        // capped at 40 px on a density-2 screen.
        return Math.min(available / letters.length, max);
    }

    /** 第一个字母的顶部 */
    private float blockTop() {
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half of the unused space goes above the block. For example, 27 cells of 40 px in 1200 px
        // use 1080, so the first letter starts 60 px below the top padding.
        return getPaddingTop() + (available - cellHeight() * letters.length) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellHeight();
        // Nothing is drawn when there are no letters or no height.
        if (cell <= 0) {
            return;
        }
        float top = blockTop();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // 文字在格子内垂直居中
        float baselineOffset = cell / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(ContextCompat.getColor(getContext(),
                    i == choose ? R.color.colorPrimary : R.color.black));
            canvas.drawText(letters[i] == null ? "" : letters[i], x, top + cell * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int oldChoose = choose;
        float cell = cellHeight();
        // floor is used instead of a cast so a touch just above the block gives -1 instead of 0.
        // For example, y 50 with blockTop 60 and a 40 px cell gives floor(-0.25), which is -1.
        int index = cell <= 0 ? -1 : (int) Math.floor((event.getY() - blockTop()) / cell);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Restores whatever background the layout gave, including none.
                setBackground(normalBackground);
                choose = -1;
                invalidate();
                break;
            default:
                if (action == MotionEvent.ACTION_DOWN) {
                    // 按下时显示半透明灰色背景
                    int hint = ContextCompat.getColor(getContext(), R.color.hint);
                    // Keeps the hint colour's RGB and replaces its alpha with 0x40, about a
                    // quarter opaque.
                    setBackgroundColor((hint & 0x00FFFFFF) | 0x40000000);
                }
                // Only a touch inside the letter block and on a new letter is reported.
                if (oldChoose != index && index >= 0 && index < letters.length) {
                    // A null or empty letter still takes the highlight but sends no callback.
                    if (onTouchingLetterChangedListener != null && letters[index] != null
                            && letters[index].length() > 0) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(letters[index]);
                    }
                    choose = index;
                    invalidate();
                }
                break;
        }
        // Returning true claims the whole gesture, so move and up events keep arriving even after
        // the finger leaves the bar.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    /**
     * 触摸字母变化的回调
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
