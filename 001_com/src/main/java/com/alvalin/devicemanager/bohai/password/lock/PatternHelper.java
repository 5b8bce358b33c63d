package com.alvalin.devicemanager.bohai.password.lock;

import java.util.List;

/**
 * Writes a pattern as the digits of its dots (column * 3 + row, 0..8). The middle dot is also entered
 * as 9 on the band's keypad, so the alternate form writes it as 9.
 */
public class PatternHelper {

    public static String encode(List<LockPatternView.PatternCell> pattern) {
        return encode(pattern, '4');
    }

    public static String encodeAlternate(List<LockPatternView.PatternCell> pattern) {
        return encode(pattern, '9');
    }

    private static String encode(List<LockPatternView.PatternCell> pattern, char middle) {
        StringBuilder sb = new StringBuilder();
        for (LockPatternView.PatternCell cell : pattern) {
            int index = cell.getColumn() * 3 + cell.getRow();
            sb.append(index == 4 ? middle : (char) ('0' + index));
        }
        return sb.toString();
    }
}
