package com.evmeno.stars.eventbus

/**
 * Stops StarsVpnService: core, tunnel and service.
 */
class EventStopVPNService
