/*
 * Keeps one StorageFactory per name in a concurrent map. Singleton reads are delegated to the base
 * class's decode, and the static init, reset and version calls forward to the base class's static
 * methods.
 */
package com.neusoft.si.lib.lvrip.base.storage;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.lib.lvrip.base.config.StorageRunConfig;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.impl.AbsStorageFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StorageFactory extends AbsStorageFactory {

	/**
	 * Cache of factories keyed by name. Removing an entry means the next getFactory call for that
	 * name builds a new instance.
	 */
	private static final Map<String, StorageFactory> STORAGE_FACTORY_MAP = new ConcurrentHashMap<>();

	private StorageFactory(String name) {
		super(name);
	}

	@Override
	public <T extends AbsSingleton> T getSingleton(Context context, Class<T> valueType) {
		return super.decode(context, valueType);
	}

	@Override
	public <T extends AbsSingleton> T getSingleton(Context context, TypeReference<T> valueTypeRef) {
		return super.decode(context, valueTypeRef);
	}

	@Override
	public void resetSingleton(Context context) {
		// The entry is removed before the base reset, so later getFactory calls get a fresh
		// factory rather than this one.
		if (STORAGE_FACTORY_MAP.containsKey(name)) {
			STORAGE_FACTORY_MAP.remove(name);
		}
		absResetSingleton(context);
	}

	/**
	 * Creates and caches a factory on the first request for a name, and returns the cached one
	 * after that.
	 */
	public static StorageFactory getFactory(String name) {
		if (!STORAGE_FACTORY_MAP.containsKey(name)) {
			StorageFactory factory = new StorageFactory(name);
			STORAGE_FACTORY_MAP.put(name, factory);
		}
		return STORAGE_FACTORY_MAP.get(name);
	}

	public static void init(Context context,StorageRunConfig config) {
		absInit(context, config);
	}

	public static void resetAll(Context context) {
		// Clears every cached factory before the base class resets all stored state.
		if (!STORAGE_FACTORY_MAP.isEmpty()) {
			STORAGE_FACTORY_MAP.clear();
		}
		absResetAll(context);
	}

	public static int getVersionCode(Context context) {
		return absGetVersionCode(context);
	}

}
