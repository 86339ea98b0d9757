package com.neusoft.si.fp.chongqing.sjcj.obj;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of the agent registration: no fields, sent as {} (the annotation lets Jackson write an
 * empty bean).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegisterBean {
}
