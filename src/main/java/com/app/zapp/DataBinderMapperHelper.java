package com.app.zapp;

/**
 * Holds two small static helpers that do not depend on each other.
 */
public final class DataBinderMapperHelper {

	/**
	 * Accepts only 1 or 2, returning 1 or -1 respectively. Any other value throws a
	 * NullPointerException, because the statement throws a null reference.
	 */
	public static int getComparisonModifier(int i) {
		if (i == 1) {
			return 1;
		}
		if (i == 2) {
			return -1;
		}
		throw null;
	}

	/**
	 * Concatenates str with the String.valueOf form of obj, so a null obj appends "null". A null
	 * str makes the StringBuilder constructor throw.
	 */
	public static String buildMessage(String str, Object obj) {
		return new StringBuilder(str).append(obj).toString();
	}
}
