package com.evmeno.stars.eventbus

/**
 * Days were transferred to a friend; the store refreshes its balance.
 */
class EventAuthorizationSuccess
