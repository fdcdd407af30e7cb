package com.evmeno.lib_base.base

/**
 * Keys of the map that a startActivity event carries to BaseActivity.
 */
object ParameterField {
    /**
     * BaseFragment looks entries up by these exact strings, so maps must be built with the
     * constants.
     */
    const val CLASS = "CLASS"
    const val BUNDLE = "BUNDLE"
    const val FINISH = "FINISH"
}
