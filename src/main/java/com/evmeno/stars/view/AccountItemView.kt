package com.evmeno.stars.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.evmeno.stars.R
import com.evmeno.stars.databinding.ItemAccountBinding

/**
 * One row of the account manager: label (lab) and description (des) from the layout attributes,
 * styled by WalletItemViewStyle unless the layout says otherwise.
 */
class AccountItemView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs, 0, R.style.WalletItemViewStyle) {

    init {
        // item_account is a <merge>, so its views are added straight into this layout.
        val binding = ItemAccountBinding.inflate(LayoutInflater.from(context), this, true)
        // The default style is passed again, so any attribute the layout leaves unset falls back
        // to WalletItemViewStyle.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.AccountItemView, 0, R.style.WalletItemViewStyle
        )
        binding.labTv.text = typedArray.getString(R.styleable.AccountItemView_lab)
        binding.contentTv.text = typedArray.getString(R.styleable.AccountItemView_des)
        // The typed array is pooled, so none of its values may be read after this.
        typedArray.recycle()
    }
}
