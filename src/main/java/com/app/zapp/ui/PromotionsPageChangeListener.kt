package com.app.zapp.ui

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.zapp.NetWork.ApiResponsesSingelton

class PromotionsPageChangeListener internal constructor(private val activity: MainActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Hides the visit button for promotions with an empty merchantQueryId; position must be
        // inside the promotions list.
        if (ApiResponsesSingelton.getInstance().fullScreenPromotions[position].merchantQueryId.equals("")) {
            activity.visitMerchant!!.setVisibility(View.INVISIBLE)
        } else {
            activity.visitMerchant!!.setVisibility(View.VISIBLE)
        }
    }

    override fun onPageSelected(position: Int) {
        // On the first page only the previous arrow is hidden and on the last only the next;
        // middle pages show both.
        if (activity.viewPager!!.getCurrentItem() - 1 == -1) {
            activity.previousIcon!!.setVisibility(View.GONE)
        } else if (activity.viewPager!!.getCurrentItem() + 1 == ApiResponsesSingelton.getInstance().fullScreenPromotions.size) {
            activity.nextIcon!!.setVisibility(View.GONE)
        } else {
            activity.nextIcon!!.setVisibility(View.VISIBLE)
            activity.previousIcon!!.setVisibility(View.VISIBLE)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
