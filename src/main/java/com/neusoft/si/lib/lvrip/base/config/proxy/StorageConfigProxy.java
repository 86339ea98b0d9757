/*
 * Process-wide holder of the current StorageRunConfig; getRunConfig returns null until
 * setRunConfig has been called.
 */
package com.neusoft.si.lib.lvrip.base.config.proxy;

import com.neusoft.si.lib.lvrip.base.config.StorageRunConfig;

/**
 * Holds the StorageRunConfig that StorageFactory.init was given.
 */
public final class StorageConfigProxy {

	private static final StorageConfigProxy INSTANCE = new StorageConfigProxy();

	/**
	 * volatile, so a config set on one thread is seen by readers on other threads.
	 */
	private volatile StorageRunConfig runConfig;

	private StorageConfigProxy() {
	}

	public static StorageConfigProxy getInstance() {
		return INSTANCE;
	}

	public StorageRunConfig getRunConfig() {
		return runConfig;
	}

	public void setRunConfig(StorageRunConfig runConfig) {
		this.runConfig = runConfig;
	}
}
