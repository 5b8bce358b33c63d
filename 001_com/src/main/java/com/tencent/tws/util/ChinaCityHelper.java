package com.tencent.tws.util;

import android.text.TextUtils;

/**
 * A city of mainland China as province, city and area; stored as one string "province,city,area".
 */
public class ChinaCityHelper {
	private static final String SEPARATOR = ",";

	public static class City {
		public String province;
		public String city;
		public String area;

		public City(String province, String city, String area) {
			this.province = province == null ? "" : province;
			this.city = city == null ? "" : city;
			this.area = area == null ? "" : area;
		}

		/** Reads a city from its stored string; missing parts stay empty. */
		public static City restore(String saved) {
			String[] parts = TextUtils.isEmpty(saved) ? new String[0] : saved.split(SEPARATOR, -1);
			return new City(parts.length > 0 ? parts[0] : "", parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
		}

		/** The city as the weather servant takes it: province, city and area joined by commas. */
		public String toQueryString() {
			return province + SEPARATOR + city + SEPARATOR + area;
		}
	}
}
