/*
 * Narrows the structured failure to onFailure(kind, message), so subclasses implement only
 * onSuccess and the two-argument onFailure; the response and cause carried by SiNetError2 are
 * dropped here.
 */
package com.neusoft.si.base.net.callback.impl;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.base.net.callback.BaseCallback2;
import com.neusoft.si.base.net.error.SiNetError2;

/**
 * Hands every failure on as onFailure(kind, message).
 */
public abstract class BaseCallback2Impl<T> extends BaseCallback2<T> {

	public BaseCallback2Impl(Context context, Class<T> responseType) {
		super(context, responseType);
	}

	public BaseCallback2Impl(Context context, TypeReference<T> responseTypeReference) {
		super(context, responseTypeReference);
	}

	@Override
	public void onFailure(SiNetError2 error) {
		onFailure(error.getKind(), error.getMessage());
	}
}
