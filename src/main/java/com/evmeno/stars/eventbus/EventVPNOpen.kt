package com.evmeno.stars.eventbus

/**
 * Posted by StarsVpnService once the tunnel is up and the core runs.
 */
class EventVPNOpen
