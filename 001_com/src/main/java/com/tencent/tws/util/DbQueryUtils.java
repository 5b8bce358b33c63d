package com.tencent.tws.util;

/**
 * SQL selection helpers.
 */
public class DbQueryUtils {

	/** The non-empty clauses, each in parentheses, joined with AND. */
	public static String concatenateClauses(String... clauses) {
		StringBuilder sb = new StringBuilder();
		for (String clause : clauses) {
			if (clause == null || clause.length() == 0) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(" AND ");
			}
			sb.append('(').append(clause).append(')');
		}
		return sb.toString();
	}
}
