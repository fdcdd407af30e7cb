/*
 * Holds no state; exists to fill ScanActivity's view model type.
 */
package com.evmeno.stars.ui.login.scan

import com.evmeno.lib_base.base.BaseViewModel

class ScanViewModel : BaseViewModel()
