package com.tencent.tws.phoneside.calendar.tools;

import android.database.Cursor;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Joins two cursors sorted ascending by a numeric key, like android.database.CursorJoiner, but
 * the keys come from a JoinListener and compare as numbers. Each step leaves the cursor(s) of the
 * returned Result on the current row: LEFT only in the left cursor, RIGHT only in the right one,
 * BOTH in both.
 */
public final class TSpaceCursorJoiner implements Iterator<TSpaceCursorJoiner.Result>, Iterable<TSpaceCursorJoiner.Result> {

    public enum Result {
        RIGHT, LEFT, BOTH
    }

    /** Reads the join key of the current row of each cursor. */
    public interface JoinListener {
        long getLeftKey(Cursor left);

        long getRightKey(Cursor right);
    }

    private final Cursor mCursorLeft;
    private final Cursor mCursorRight;
    private final JoinListener mListener;
    private Result mCompareResult;
    private boolean mCompareResultIsValid = false;

    public TSpaceCursorJoiner(Cursor cursorLeft, Cursor cursorRight, JoinListener listener) {
        mCursorLeft = cursorLeft;
        mCursorRight = cursorRight;
        mListener = listener;
        mCursorLeft.moveToFirst();
        mCursorRight.moveToFirst();
    }

    public Iterator<Result> iterator() {
        return this;
    }

    public boolean hasNext() {
        if (mCompareResultIsValid) {
            switch (mCompareResult) {
            case BOTH:
                return !mCursorLeft.isLast() || !mCursorRight.isLast();
            case LEFT:
                return !mCursorLeft.isLast() || !mCursorRight.isAfterLast();
            case RIGHT:
                return !mCursorLeft.isAfterLast() || !mCursorRight.isLast();
            default:
                throw new IllegalStateException("bad value for mCompareResult, " + mCompareResult);
            }
        }
        return !mCursorLeft.isAfterLast() || !mCursorRight.isAfterLast();
    }

    public Result next() {
        if (!hasNext()) {
            throw new NoSuchElementException("you must only call next() when hasNext() is true");
        }
        incrementCursors();
        boolean hasLeft = !mCursorLeft.isAfterLast();
        boolean hasRight = !mCursorRight.isAfterLast();
        if (hasLeft && hasRight) {
            long left = mListener.getLeftKey(mCursorLeft);
            long right = mListener.getRightKey(mCursorRight);
            mCompareResult = left < right ? Result.LEFT : left > right ? Result.RIGHT : Result.BOTH;
        } else {
            mCompareResult = hasLeft ? Result.LEFT : Result.RIGHT;
        }
        mCompareResultIsValid = true;
        return mCompareResult;
    }

    public void remove() {
        throw new UnsupportedOperationException("not implemented");
    }

    /** Moves past the row(s) the last result used. */
    private void incrementCursors() {
        if (mCompareResultIsValid) {
            switch (mCompareResult) {
            case LEFT:
                mCursorLeft.moveToNext();
                break;
            case RIGHT:
                mCursorRight.moveToNext();
                break;
            case BOTH:
                mCursorLeft.moveToNext();
                mCursorRight.moveToNext();
                break;
            }
            mCompareResultIsValid = false;
        }
    }
}
