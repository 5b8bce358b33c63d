package com.tencent.tws.phoneside.healthkit.database;

/**
 * Joins SQL selection parts: each in parentheses, joined by AND.
 */
public class StringJoinUtils {
    public static String join(String[] parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (sb.length() > 0) {
                sb.append(" AND ");
            }
            sb.append('(').append(part).append(')');
        }
        return sb.toString();
    }
}
