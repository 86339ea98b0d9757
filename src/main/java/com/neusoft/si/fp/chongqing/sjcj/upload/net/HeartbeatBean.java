package com.neusoft.si.fp.chongqing.sjcj.upload.net;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of the heartbeat: no fields, sent as {} (the annotation lets Jackson write an empty bean).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HeartbeatBean {
}
