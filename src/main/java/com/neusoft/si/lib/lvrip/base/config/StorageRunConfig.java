package com.neusoft.si.lib.lvrip.base.config;

import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Which singleton class is stored under which name, and whether stored logins are restored at
 * start (autoLogin).
 */
public class StorageRunConfig {

	private final Map<String, Class<? extends AbsSingleton>> classMap;
	private final boolean autoLogin;

	private StorageRunConfig(Builder builder) {
		this.classMap = new LinkedHashMap<>(builder.classMap);
		this.autoLogin = builder.autoLogin;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	/**
	 * Raw, as AbsStorageFactory walks its entries as raw Map.Entry.
	 */
	@SuppressWarnings("rawtypes")
	public Map getClassMap() {
		return classMap;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	/**
	 * The class stored under name, or null.
	 */
	public Class<? extends AbsSingleton> getValue(String name) {
		return classMap.get(name);
	}

	public static class Builder {
		private final Map<String, Class<? extends AbsSingleton>> classMap = new LinkedHashMap<>();
		private boolean autoLogin;

		public Builder put(String name, Class<? extends AbsSingleton> clazz) {
			classMap.put(name, clazz);
			return this;
		}

		public Builder withIsAutoLogin(boolean autoLogin) {
			this.autoLogin = autoLogin;
			return this;
		}

		public StorageRunConfig build() {
			return new StorageRunConfig(this);
		}
	}
}
