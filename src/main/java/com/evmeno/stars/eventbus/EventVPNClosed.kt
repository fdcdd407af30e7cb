package com.evmeno.stars.eventbus

/**
 * Posted by StarsVpnService once the tunnel is closed.
 */
class EventVPNClosed
