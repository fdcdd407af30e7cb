package com.evmeno.lib_base.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp转px, using the system display metrics; e.g. 400.dp.toInt()
 */
val Int.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
