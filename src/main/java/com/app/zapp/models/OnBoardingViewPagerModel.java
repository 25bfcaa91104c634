/*
 * Holds one onboarding page: an image value, a title and a description. The constructor takes the
 * image first.
 */
package com.app.zapp.models;

import java.io.Serializable;

public final class OnBoardingViewPagerModel implements Serializable {
    private static final long serialVersionUID = -2591217900575385595L;

    public OnBoardingViewPagerModel() {

    }

    public OnBoardingViewPagerModel(int imageIcon, String title, String description) {
        this.title = title;
        this.description = description;
        this.imageIcon = imageIcon;
    }

    public int imageIcon = 0;
    public String title = "";
    public String description = "";
}
