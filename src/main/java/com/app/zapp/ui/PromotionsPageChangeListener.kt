/*
 * Keeps the promotions pager's controls in step with the current page. While scrolling, the
 * visit-merchant button is hidden for a promotion with an empty merchantQueryId and shown
 * otherwise. When a page is selected, the previous and next arrows are hidden at the ends of
 * fullScreenPromotions.
 */
package com.app.zapp.ui

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.zapp.NetWork.ApiResponsesSingelton

class PromotionsPageChangeListener internal constructor(private val activity: MainActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // The position is the leftmost visible page during a scroll, and it must index into
        // fullScreenPromotions.
        if (ApiResponsesSingelton.getInstance().fullScreenPromotions[position].merchantQueryId.equals("")) {
            activity.visitMerchant!!.setVisibility(View.INVISIBLE)
        } else {
            activity.visitMerchant!!.setVisibility(View.VISIBLE)
        }
    }

    override fun onPageSelected(position: Int) {
        // The previous arrow is hidden on the first page and the next arrow on the last;
        // middle pages show both.
        if (activity.viewPager!!.getCurrentItem() - 1 == -1) {
            activity.previousIcon!!.setVisibility(View.GONE)
        } else {
            activity.previousIcon!!.setVisibility(View.VISIBLE)
        }
        // For example, with 3 promotions, item 2 gives 2 + 1 == 3, which hides the next arrow.
        if (activity.viewPager!!.getCurrentItem() + 1 == ApiResponsesSingelton.getInstance().fullScreenPromotions.size) {
            activity.nextIcon!!.setVisibility(View.GONE)
        } else {
            activity.nextIcon!!.setVisibility(View.VISIBLE)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
