/*
 * One byte range of a multi-threaded download: start, end, and the position reached so far. write
 * and read handle the three longs in the same fixed order, 24 bytes per section, so stored data
 * reads back correctly only in that order.
 */
package qrom.component.download.core;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * 多线程下载中的分块类
 */
class QRomDownloadSection {

    public long mStartPos;
    public long mEndPos;
    public long mCurrentPos;

    public QRomDownloadSection() {
    }

    public QRomDownloadSection(long vStartPos, long vEndPos, long vCurrentPos) {
        mStartPos = vStartPos;
        mEndPos = vEndPos;
        mCurrentPos = vCurrentPos;
    }

    public void write(DataOutput output) throws IOException {
        output.writeLong(mStartPos);
        output.writeLong(mEndPos);
        output.writeLong(mCurrentPos);
    }

    public void read(DataInput input) throws IOException {
        mStartPos = input.readLong();
        mEndPos = input.readLong();
        mCurrentPos = input.readLong();
    }
}
