/*
 * Holds a tab-scroll configuration callback that switches the attacher to smooth scrolling, plus
 * two small string helpers.
 */
package com.app.zapp.ui.fragments;

import com.iammert.tabscrollattacherlib.ScrollMethod;
import com.iammert.tabscrollattacherlib.TabScrollAttacher;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class TabScrollLambda implements Function1 {
    /**
     * Joins three strings in order into one StringBuilder.
     */
    public static StringBuilder concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Maps 1 to SERVER_RESET and 2 to OTHER; any other value reaches throw null, which raises
     * NullPointerException.
     */
    public static String name(int value) {
        if (value == 1) {
            return "SERVER_RESET";
        }
        if (value != 2) {
            throw null;
        }
        return "OTHER";
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TabScrollAttacher.Configuration configuration = (TabScrollAttacher.Configuration) obj;
        configuration.scrollMethod = ScrollMethod.Smooth.INSTANCE;
        return null;
    }
}
