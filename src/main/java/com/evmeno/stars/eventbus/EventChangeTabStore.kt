package com.evmeno.stars.eventbus

/**
 * Switches MainActivity to the store tab.
 */
class EventChangeTabStore
