/*
 * Shares one Jackson ObjectMapper that ignores unknown fields to decode JSON into plain classes or
 * generic types, and to encode objects back to JSON strings.
 */
package com.neusoft.si.base.core.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Jackson encode/decode. Unknown properties are skipped; an empty string decodes to null.
 */
public final class JsonUtil {

	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private JsonUtil() {
	}

	public static <T> T decode(String json, Class<T> valueType) throws Exception {
		// Null or zero-length input returns null without reaching Jackson, so callers must handle
		// a null result; whitespace-only text still goes to the parser.
		if (StrUtil.isEmpty(json)) {
			return null;
		}
		return MAPPER.readValue(json, valueType);
	}

	/**
	 * A TypeReference keeps generic arguments, such as List<MenuX>, that a Class cannot express.
	 */
	public static <T> T decode(String json, TypeReference<T> valueTypeRef) throws Exception {
		if (StrUtil.isEmpty(json)) {
			return null;
		}
		return MAPPER.readValue(json, valueTypeRef);
	}

	public static String encode(Object value) throws Exception {
		return MAPPER.writeValueAsString(value);
	}
}
