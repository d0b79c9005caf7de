package com.aldavik.working.event

/**
 * Carries no data; the order list changed.
 */
class OrderListEvent
