package com.evmeno.stars.eventbus

/**
 * Asks the home screen to stop the VPN.
 */
class EventCloseVPN
