package com.evmeno.stars.eventbus

import com.evmeno.stars.data.Node

/**
 * The user chose another node; it is already stored as cur_node.
 */
class EventChangeNode(val node: Node)
