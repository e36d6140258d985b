package com.evvolix.shoppingguide.base;

/**
 * Base of the callbacks that screens hand to one another.
 */
public interface BaseCallback {
}
