/*
 * Process-wide in-memory key-value store on LruMemoryCache, with typed getters that fall back to
 * defaults and optional per-entry expiry. putWithExpiry wraps a value in ExpireCacheItem; getValue
 * unwraps it on read and drops it once expired, and each typed getter goes through getValue.
 */
package com.belrebex.mango.component.storage;

import com.belrebex.mango.common.cache.memory.impl.LruMemoryCache;

/**
 * 定义存储在内存中的键值对
 *
 */

public final class AppMemoryCache extends LruMemoryCache<Object> {
	
	/**
	 * Assigned during class initialization through getInstance, so on later calls the null checks
	 * there find the instance already set.
	 */
	public static AppMemoryCache instance = getInstance();

	public static AppMemoryCache getInstance() {

		if (instance == null) {
			
			synchronized (AppMemoryCache.class) {
				if (instance == null) {
					instance = new AppMemoryCache();
				}
			}
		}

		return instance;
	}
	
	public AppMemoryCache() {
		super(Integer.MAX_VALUE);

	}

	/**
	 * expiry is in seconds; zero or a negative value makes the entry never expire.
	 */
	public final boolean putWithExpiry(String key, Object value, int expiry) {
		return super.put(key, new ExpireCacheItem(value, expiry));
	}

	/**
	 * Every entry counts as size 0 against the Integer.MAX_VALUE limit given to the superclass.
	 */
	@Override
	protected long sizeOf(String key, Object value) {
		//大小部分
		return 0;
	}

    /**
     * 返回key对应的String value；若没有key对应的值，返回defValue设定的默认值。
     * 
     */
	public String getString(String key, String defValue) {
		Object v = getValue(key, String.class);

		return v != null ? (String) v : defValue;
	}

    /**
     * 返回key对应的int value；若没有key对应的值，返回defValue设定的默认值。
     * 
     */
	public int getInt(String key, int defValue) {
		Object v = getValue(key, Integer.class);

		return v != null ? (Integer) v : defValue;
	}

    /**
     * 返回key对应的boolean value；若没有key对应的值，返回defValue设定的默认值。
     * 
     */
	public boolean getBoolean(String key, boolean defValue) {
		Object v = getValue(key, Boolean.class);

		return v != null ? (Boolean) v : defValue;
	}

    /**
     * 返回key对应的long value；若没有key对应的值，返回defValue设定的默认值。
     * 
     */
	public long getLong(String key, long defValue) {
		Object v = getValue(key, Long.class);

		return v != null ? (Long) v : defValue;
	}

    /**
     * 返回key对应的String value；若没有key对应的值，返回空字符串。
     * 
     */
	public String getStringOrEmpty(String key) {
		return getString(key, "");
	}

    /**
     * 返回key对应的int value；若没有key对应的值，返回0。
     * 
     */
	public int getIntOrZero(String key) {
		return getInt(key, 0);
	}

    /**
     * 返回key对应的boolean value；若没有key对应的值，返回false。
     * 
     */
	public boolean getBooleanOrFalse(String key) {
		return getBoolean(key, false);
	}

    /**
     * 返回key对应的long value；若没有key对应的值，返回0。
     * 
     */
	public long getLongOrZero(String key) {
		return getLong(key, 0);
	}

    /**
     * 返回key对应的对象，其值会根据classOfT指定的类型进行转换；若没有key对应的值，返回null。
     * 
     */
	@SuppressWarnings("unchecked")
    public <T> T getValue(String key, Class<T> classOfT) {
		// A value of the requested class is returned directly. An ExpireCacheItem is removed and
		// gives null once expired; otherwise its inner value is returned without a check against
		// classOfT, so read it with the type it was stored as. Any other mismatch gives null.
		// Example: after putWithExpiry("k", 5, 60), getInt("k", 0) gives 5 for 60 seconds, then
		// removes the entry and gives 0.
		Object result = get(key);

		if (result == null) {
			// 没有这样的key-value，返回null
		} else if (!classOfT.isInstance(result)) {
			if (result instanceof ExpireCacheItem) {
				ExpireCacheItem item = (ExpireCacheItem) result;
				if (item.isExpired()) {
					remove(key);
					return null;
				} else {
					result = item.value;
				}
			} else {
				result = null;
			}
		}

		return (T) result;
	}
}
