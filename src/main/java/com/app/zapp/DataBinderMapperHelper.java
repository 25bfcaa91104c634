package com.app.zapp;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.RestrictedComponentContainer;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

/**
 * Implements Firebase's ComponentFactory. It also holds two small static helpers that do not
 * depend on each other.
 */
public final class DataBinderMapperHelper implements ComponentFactory {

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

	/**
	 * Hands the container to a static method of FirebaseInstallationsRegistrar and returns its
	 * result unchanged.
	 */
	@Override
	public Object create(RestrictedComponentContainer restrictedComponentContainer) {
		return FirebaseInstallationsRegistrar.$r8$lambda$S_TGqLUnPeNlFWH4x9vB3gPxkgs(restrictedComponentContainer);
	}
}
