package com.evmeno.lib_base.utils

/**
 * Normal status is positive; the force-killed status below is its negative.
 */
const val STATUS_NORMAL = 0x0001 // 正常

const val STATUS_FORCE_KILLED = -0x0001 // 被杀死
