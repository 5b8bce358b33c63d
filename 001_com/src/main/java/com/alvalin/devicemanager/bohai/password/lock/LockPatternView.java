package com.alvalin.devicemanager.bohai.password.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3 x 3 grid of dots the user connects with one stroke to draw a pattern password.
 */
public class LockPatternView extends View {

    /** How the drawn pattern is shown. */
    public enum DisplayMode {
        Correct, Animate, Wrong
    }

    /** One dot of the grid, by its column and row (0..2). */
    public static final class PatternCell {
        private static final PatternCell[][] CELLS = new PatternCell[3][3];

        static {
            for (int x = 0; x < 3; x++) {
                for (int y = 0; y < 3; y++) {
                    CELLS[x][y] = new PatternCell(x, y);
                }
            }
        }

        public final int column;
        public final int row;

        private PatternCell(int column, int row) {
            this.column = column;
            this.row = row;
        }

        public static PatternCell of(int column, int row) {
            return CELLS[column][row];
        }

        public int getColumn() {
            return column;
        }

        public int getRow() {
            return row;
        }

        @Override
        public String toString() {
            return "(" + column + "," + row + ")";
        }
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<PatternCell> pattern);

        void onPatternDetected(List<PatternCell> pattern);
    }

    private final ArrayList<PatternCell> pattern = new ArrayList<PatternCell>();
    private final boolean[][] drawn = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean tactileFeedback;
    private float touchX;
    private float touchY;
    private boolean inProgress;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(8);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedback = enabled;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] column : drawn) {
            java.util.Arrays.fill(column, false);
        }
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    private float cellCenterX(int column) {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * (column * 2 + 1) / 6f;
    }

    private float cellCenterY(int row) {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) * (row * 2 + 1) / 6f;
    }

    /** The dot under the point, or null when the point is not near one. */
    private PatternCell cellAt(float x, float y) {
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        for (int column = 0; column < 3; column++) {
            for (int row = 0; row < 3; row++) {
                if (Math.hypot(x - cellCenterX(column), y - cellCenterY(row)) <= radius) {
                    return PatternCell.of(column, row);
                }
            }
        }
        return null;
    }

    private void addCellAt(float x, float y) {
        PatternCell cell = cellAt(x, y);
        if (cell == null || drawn[cell.column][cell.row]) {
            return;
        }
        drawn[cell.column][cell.row] = true;
        pattern.add(cell);
        if (tactileFeedback) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (listener != null) {
            listener.onPatternCellAdded(new ArrayList<PatternCell>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                inProgress = true;
                if (listener != null) {
                    listener.onPatternCleared();
                    listener.onPatternStart();
                }
                addCellAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                addCellAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                inProgress = false;
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(new ArrayList<PatternCell>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x33, 0x99, 0xff);
        linePaint.setColor(color);
        float radius = Math.min(getWidth(), getHeight()) / 30f;
        for (int column = 0; column < 3; column++) {
            for (int row = 0; row < 3; row++) {
                dotPaint.setColor(drawn[column][row] ? color : Color.GRAY);
                canvas.drawCircle(cellCenterX(column), cellCenterY(row), radius, dotPaint);
            }
        }
        for (int i = 1; i < pattern.size(); i++) {
            PatternCell a = pattern.get(i - 1);
            PatternCell b = pattern.get(i);
            canvas.drawLine(cellCenterX(a.column), cellCenterY(a.row), cellCenterX(b.column), cellCenterY(b.row), linePaint);
        }
        if (inProgress && !pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(cellCenterX(last.column), cellCenterY(last.row), touchX, touchY, linePaint);
        }
    }
}
