package com.neusoft.si.fp.chongqing.sjcj.fra.inter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of QueryIsNotRead; no fields are set by any caller, so it is sent as {}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotReadBean {
}
