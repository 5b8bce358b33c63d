/*
 * Renders a text string into a 1-bit bitmap that is 16 pixels high and at most 92 wide, then sends
 * it as a BandSendBitmapReq through MsgSender. sendBitmap calls text2pixEX, which replaces
 * unsupported characters with '*', picks a typeface to suit the text, and shortens over-wide text
 * with an ellipsis through calcFinalStr and trim. text2pixEX then draws the text on a Canvas and
 * uses constructDrawUnit to pack each vertical run of 8 pixels into one byte. The packed result
 * starts with a two-byte header holding the width and the band count, followed by the top band's
 * column bytes and then the bottom band's. text2pix is an older packing path that sendBitmap does
 * not call.
 */
package com.tencent.tws.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.tencent.tws.framework.common.MsgSender;

import java.io.IOException;

import norvaria.BandSendBitmapReq;

import tws.component.log.TwsLog;

/**
 * 生成图片并通知底层下发
 */
public class BandBitmapSender {
    private static final String TAG = "BandBitmapSender";
    private static final String ELLIPSIS = "...";
    private static final char UN_SUPPORTED_CHAR = '*';
    /**
     * Each output byte holds 8 vertically stacked pixels, one per bit, so the 16-pixel-high bitmap
     * splits into two bands.
     */
    private static final int PIX_NUM_PER_DRAW_UNIT = 8;
    private static final int MAX_HEIGHT = 8;
    /**
     * Width cap in pixels. With two bands and the header, the largest packet is 2 * 92 + 2 = 186
     * bytes, which is within MAX_BUF_SIZE.
     */
    private static final int MAX_WIDTH = 92;
    private static final int MAX_BUF_SIZE = 187;
    /**
     * Used both as the Paint text size and as the reference row from which the baseline is placed.
     */
    private static final int TEXT_SHOW_HEIGHT = 12;
    private static final int HEADER_SIZE = 2;
    private static final boolean DEBUG = false;

    // 基本拉丁语 Unicode 值：0x0000 到 0x007F
    // 拉丁语补充 Unicode 值：0x0080 至 0x00FF
    // 拉丁语扩展-A Unicode 值：0x0100 至 0x017F
    // 音标扩展 Unicode 值：0x0180 至 0x024F
    // IPA 扩展 Unicode 值：0x0250 至 0x02AF
    // 空白修饰字母 Unicode 值：0x02B0 至 0x02FF
    // 结合分音符 Unicode 值：0x0300 至 0x036F
    private static final int BASE_START = 0x0000;
    /**
     * Every char from 0x0000 up to this value counts as a base character, both for filtering and
     * for font choice. This covers the whole range, not only the blocks listed above.
     */
    private static final int BASE_END = 0x22FF;

    // CJK 统一汉字
    private static final int COMMON_CJK_START = 0x4E00;
    private static final int COMMON_CJK_END = 0x9FFF;

    // 平假名和片假名
    private static final int KANA_START = 0x3040;
    private static final int KANA_END = 0x30FF;

    /**
     * A null string is sent as empty text.
     */
    public static boolean sendBitmap(int msgId, String str) {
        TwsLog.d(TAG, "[sendBitmap] type=" + msgId + "str=" + str);
        if (str == null) {
            str = "";
        }
        BandSendBitmapReq req = new BandSendBitmapReq();
        req.type = msgId;
        req.content = text2pixEX(str);
        TwsLog.d(TAG, "[sendBitmap] content size=" + req.content.length);
        // Nothing is sent when the packed content is larger than MAX_BUF_SIZE.
        if (req.content.length > MAX_BUF_SIZE) {
            return false;
        }
        // The send result is compared only against -1, and any other return value counts as
        // success.
        return (MsgSender.getInstance().sendObjectWithoutJce(10080, req, null) != -1);
    }

    /**
     * 扩展前的算法
     */
    public static byte[] text2pix(String str) {
        // Unlike text2pixEX, this path applies no filtering, font choice, truncation or width cap.
        // The bitmap is exactly as wide as the text bounds, and the baseline sits at row 12.
        TwsLog.d(TAG, "input text is " + str);
        Paint paint = new Paint();
        paint.setARGB(255, 0, 0, 0);
        paint.setTextSize(TEXT_SHOW_HEIGHT);
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);
        int bitmapWidth = bounds.width();
        int bitmapHeight = 2 * PIX_NUM_PER_DRAW_UNIT;
        TwsLog.d(TAG, "width = " + bitmapWidth + " , height = " + bitmapHeight);
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        canvas.drawText(str, 0, TEXT_SHOW_HEIGHT, paint);

        int[] pixels = new int[bitmapWidth * bitmapHeight];
        bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);

        // Two bytes per pixel column. Index i below bitmapWidth covers rows 0-7 of column i, and
        // an index i at or above bitmapWidth covers rows 8-15 of column i - bitmapWidth.
        int bufSize = 2 * bitmapWidth;

        byte[] buf = new byte[bufSize];

        // 前 bitmapWidth 字节对应上 8 行，后 bitmapWidth 字节对应下 8 行
        for (int i = 0; i < bufSize; i++) {
            int tmp = 0;
            byte bufByte = 0;
            int pixOffset = 0;
            // Rows are read from the bottom of the band upward while the byte shifts left, so row
            // j of the band lands in bit j. Only pixels exactly equal to opaque black set a bit.
            for (int j = 7; j >= 0; j--) {
                pixOffset = i < bitmapWidth ? i + j * bitmapWidth : (i - bitmapWidth) + (j + 8) * bitmapWidth;
                tmp = pixels[pixOffset];
                bufByte = (byte) (bufByte << 1);
                if (tmp == Color.BLACK) {
                    bufByte = (byte) (bufByte | 0x01);
                }
            }
            buf[i] = bufByte;
        }

        byte[] content = new byte[bufSize + HEADER_SIZE];
        // The cast keeps only the low 8 bits of the width, and this path does not cap the width.
        content[0] = (byte) bitmapWidth;
        content[1] = (byte) 2;
        System.arraycopy(buf, 0, content, 2, bufSize);

        return content;
    }

    private static void printBufInfo(byte[] content) {
        TwsLog.d(TAG, "[printBufInfo] width=" + content[0]);
        TwsLog.d(TAG, "[printBufInfo] height=" + content[1]);
        for (int i = 2; i < content.length; i++) {
            TwsLog.d(TAG, "[printBufInfo] content[" + i + "]=" + content[i]);
        }
    }

    /**
     * 扩展后的算法，支持拉丁语系列字母和日文
     */
    public static byte[] text2pixEX(String originalText) {
        TwsLog.d(TAG, "input text is " + originalText);

        // Filtering first removes surrogate pairs before any measuring or trimming, because each
        // pair becomes a single '*'.
        originalText = filterChars(originalText);

        Paint paint = buildPaint();
        // The font is chosen after filtering, so '*' substitutions count as base characters when
        // the font is picked.
        paint.setTypeface(selectFont(originalText));

        String finalText = originalText;
        try {
            // If the IOException is thrown, finalText stays as the filtered text, and the width
            // cap below still clips the drawing to 92 columns.
            finalText = calcFinalStr(originalText, paint);
        } catch (IOException e) {
            e.printStackTrace();
            TwsLog.d(TAG, "[text2pixEX] calc final str occured exception");
        }

        Rect bounds = new Rect();
        paint.getTextBounds(finalText, 0, finalText.length(), bounds);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // One pixel is added to the measured bounds, and the result is capped at MAX_WIDTH. For
        // example, bounds of 120 give 121, and the bitmap is clamped to 92.
        int textWidth = bounds.width() + 1;
        int finalWidth = textWidth > (MAX_WIDTH) ? (MAX_WIDTH) : textWidth;
        // Subtracting the descent places the bottom of descenders at row 12 of the 16-row bitmap.
        float y = TEXT_SHOW_HEIGHT - metrics.descent;

        int bitmapWidth = finalWidth;
        int bitmapHeight = 2 * PIX_NUM_PER_DRAW_UNIT;
        TwsLog.d(TAG, "MAX_WIDTH=" + MAX_WIDTH + "orgin width =" + textWidth + "final width" + finalWidth + "height = "
                + bitmapHeight);
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        canvas.drawText(finalText, 0, y, paint);

        int[] pixels = new int[bitmapWidth * bitmapHeight];
        bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);

        // 16 / 8 gives 2 bands, so the buffer holds 2 * width bytes: band 0 (rows 0-7) for every
        // column, then band 1 (rows 8-15).
        int bufSize = (bitmapHeight / PIX_NUM_PER_DRAW_UNIT) * bitmapWidth;
        byte[] buf = new byte[bufSize];

        for (int i = 0; i < (bitmapHeight / PIX_NUM_PER_DRAW_UNIT); i++) {
            for (int j = 0; j < bitmapWidth; j++) {
                buf[i * bitmapWidth + j] = constructDrawUnit(pixels, i, j, bitmapWidth);
            }
        }

        int totalSize = bufSize + HEADER_SIZE;
        byte[] content = new byte[totalSize];
        content[0] = (byte) bitmapWidth;
        // Header byte 1 holds the band count, which is 2, not the pixel height.
        content[1] = (byte) (bitmapHeight / PIX_NUM_PER_DRAW_UNIT);
        System.arraycopy(buf, 0, content, 2, bufSize);

        return content;
    }

    /**
     * unitCol is the band index and unitRow is the pixel column. Bit i of the result is the pixel
     * at row unitCol * 8 + i. For example, with width 50, unitCol 1, unitRow 3 and i 0, pixels[8 *
     * 50 + 3] = pixels[403] is read into bit 0. Only exactly black pixels set a bit.
     */
    private static byte constructDrawUnit(int[] pixels, int unitCol, int unitRow, int width) {
        byte ret = 0;
        int col = 0;
        int row = unitRow;
        for (int i = PIX_NUM_PER_DRAW_UNIT - 1; i >= 0; i--) {
            col = unitCol * PIX_NUM_PER_DRAW_UNIT + i;
            ret = (byte) (ret << 1);
            if (pixels[col * width + row] == Color.BLACK) {
                ret = (byte) (ret | 0x01);
            }
        }
        return ret;
    }

    /**
     * 根据字符串内容动态选择字体
     */
    private static Typeface selectFont(String text) {
        // The default is getSimsunType, used for empty text and for text with chars outside the
        // base range. All-digit text gets getAkrobatRegularType, and text wholly within the base
        // range gets getArialType. Digits are tested first, so "123" takes the digit font even
        // though it is also base text.
        Typeface typeface = TypefaceManager.getInstance().getSimsunType();
        if (!TextUtils.isEmpty(text)) {
            if (TextUtils.isDigitsOnly(text)) {
                typeface = TypefaceManager.getInstance().getAkrobatRegularType();
            } else if (isBaseChars(text)) {
                typeface = TypefaceManager.getInstance().getArialType();
            }
        }
        return typeface;
    }

    /**
     * 判断是否是基本拉丁语系
     */
    private static boolean isBaseChars(String text) {
        // Null or empty text yields false. Otherwise the result is true only when every char lies
        // between BASE_START and BASE_END, and the scan stops at the first char outside that
        // range.
        boolean result = false;
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                if (ch >= BASE_START && ch <= BASE_END) {
                    result = true;
                } else {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 过滤不支持的字符，用*代替
     */
    private static String filterChars(String originalText) {
        // Null and empty strings are returned as they are.
        if (!TextUtils.isEmpty(originalText)) {
            StringBuilder builder = new StringBuilder();
            int codePoint = 0;
            // Advancing by code point turns each surrogate pair into a single '*'. Such code
            // points lie above 0xFFFF, outside every range kept, so only single-char code points are
            // ever kept.
            for (int offset = 0; offset < originalText.length(); offset += Character.charCount(codePoint)) {
                codePoint = originalText.codePointAt(offset);
                // For example, a char at 0xAC00 lies outside both ranges and becomes '*', while
                // 0x4E2D is in the CJK range and is kept.
                if (!(isBaseChar(codePoint) || isIdeographic(codePoint))) {
                    char errorChar = UN_SUPPORTED_CHAR;
                    builder.append(errorChar);
                } else {
                    // For kept code points, charAt(offset) is the whole character, since every
                    // kept range lies below 0xFFFF.
                    char ch = originalText.charAt(offset);
                    builder.append(ch);
                }
            }
            originalText = builder.toString();
        }
        return originalText;
    }

    /**
     * 在拉丁字母范围内
     */
    private static boolean isBaseChar(int codePoint) {
        return (codePoint >= BASE_START && codePoint <= BASE_END);
    }

    /**
     * 在日文或者汉字范围内
     */
    private static boolean isIdeographic(int codePoint) {
        return (codePoint >= COMMON_CJK_START && codePoint <= COMMON_CJK_END)
                || (codePoint >= KANA_START && codePoint <= KANA_END);
    }

    /**
     * 测试显示宽度，如果宽度超出UI限制，加上省略号后逐个字符截短
     */
    private static String calcFinalStr(String originalText, Paint paint) throws IOException {
        // Width is measured the same way as in text2pixEX, as bounds width plus one. Text that
        // fits is returned unchanged; wider text gets "..." appended before trim shortens it.
        String finalText = originalText;
        Rect bounds = new Rect();
        paint.getTextBounds(originalText, 0, originalText.length(), bounds);
        int textWidth = bounds.width() + 1;
        if (textWidth > MAX_WIDTH) {
            StringBuilder sb = new StringBuilder();
            sb.append(originalText);
            sb.append(ELLIPSIS);
            finalText = trim(sb.toString(), paint);
        }
        return finalText;
    }

    // 去掉省略号前的最后一个字符（代理对则去掉两个char），直到宽度不超出限制
    private static String trim(String strWithEllipsis, Paint paint) {
        // The char at index len - 5 is the one just before the last char ahead of the ellipsis. If
        // the code point starting there takes two chars, both are dropped; otherwise only one is.
        // For example, "ABCDE..." becomes "ABCD...". The string needs at least two chars before
        // the ellipsis.
        int len = strWithEllipsis.length();
        String nextStr = null;
        int secondLastCodePoint = strWithEllipsis.codePointAt(len - ELLIPSIS.length() - 2);
        int charCount = Character.charCount(secondLastCodePoint);
        StringBuilder sb = new StringBuilder();
        if (charCount == 2) {
            nextStr = strWithEllipsis.substring(0, len - ELLIPSIS.length() - 2);
            sb.append(nextStr);
        } else {
            nextStr = strWithEllipsis.substring(0, len - ELLIPSIS.length() - 1);
            sb.append(nextStr);
        }
        sb.append(ELLIPSIS);
        nextStr = sb.toString();
        Rect bounds = new Rect();
        paint.getTextBounds(nextStr, 0, nextStr.length(), bounds);
        int textWidth = bounds.width() + 1;

        // Recurses one character at a time until the measured width plus one fits within
        // MAX_WIDTH, so the returned string always ends with "...".
        if (textWidth > MAX_WIDTH) {
            nextStr = trim(nextStr, paint);
        }
        return nextStr;
    }

    /**
     * Opaque black, size 12, left-aligned. Text is therefore drawn from x = 0, and its pixels
     * match the Color.BLACK test used during packing.
     */
    private static Paint buildPaint() {
        Paint paint = new Paint();
        paint.setARGB(255, 0, 0, 0);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(TEXT_SHOW_HEIGHT);
        return paint;
    }

}
