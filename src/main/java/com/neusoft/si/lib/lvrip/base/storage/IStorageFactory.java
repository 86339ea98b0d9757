/*
 * Contract for loading, resetting and saving one singleton, by Class or by Jackson TypeReference
 * when the type is generic.
 */
package com.neusoft.si.lib.lvrip.base.storage;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;

/**
 * Storage of one named singleton.
 */
public interface IStorageFactory {

	<T extends AbsSingleton> T getSingleton(Context context, Class<T> valueType);

	<T extends AbsSingleton> T getSingleton(Context context, TypeReference<T> valueTypeRef);

	void resetSingleton(Context context);

	/**
	 * model is typed Object, so any type check is left to the implementation.
	 */
	void persistSingleton(Context context, Object model);
}
