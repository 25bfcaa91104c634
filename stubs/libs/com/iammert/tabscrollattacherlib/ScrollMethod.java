// Stand-in for TabScrollAttacher's ScrollMethod (com.iammert:TabScrollAttacher, not served here):
// how a tab selection moves the list, at once (Direct) or animated (Smooth).
package com.iammert.tabscrollattacherlib;

public abstract class ScrollMethod {

    private ScrollMethod() {
    }

    public static final class Direct extends ScrollMethod {
        public static final Direct INSTANCE = new Direct();

        private Direct() {
        }
    }

    public static final class Smooth extends ScrollMethod {
        public static final Smooth INSTANCE = new Smooth();

        private Smooth() {
        }
    }
}
