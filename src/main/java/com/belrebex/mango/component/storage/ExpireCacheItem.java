/*
 * Pairs a cached value with its creation time and a lifetime converted from seconds to
 * milliseconds; isExpired turns true once that much time has passed, and never for a lifetime of
 * zero or less.
 */
package com.belrebex.mango.component.storage;

/**
 * 包含过期管理的内存存储对象
 *
 */

class ExpireCacheItem<E> {
	final E value;
	final int lifetimeMillis;
	final long createdTime;

	public ExpireCacheItem(E value, int lifetimeSeconds) {
		this.value = value;
		this.lifetimeMillis = lifetimeSeconds * 1000;
		this.createdTime = System.currentTimeMillis();
	}

	public boolean isExpired() {
		if (lifetimeMillis > 0) {
			final long currTime = System.currentTimeMillis();
			return currTime - createdTime >= lifetimeMillis;
		}
		return false;
	}
}
