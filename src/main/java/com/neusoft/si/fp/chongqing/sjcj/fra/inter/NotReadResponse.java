package com.neusoft.si.fp.chongqing.sjcj.fra.inter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of QueryIsNotRead; no caller reads a field.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotReadResponse {
}
