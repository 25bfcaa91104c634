/*
 * Holds a full-layout product item binding so a RecyclerView adapter can reach its views through
 * itemFullBinding.
 */
package com.app.zapp.adapters.kt

import androidx.recyclerview.widget.RecyclerView

import com.app.zapp.databinding.MerchantProductItemFullBinding

class ProductViewHolderFull(fullBinding: MerchantProductItemFullBinding) : RecyclerView.ViewHolder(
    fullBinding.root
) {
    @JvmField
    val itemFullBinding: MerchantProductItemFullBinding = fullBinding
}
