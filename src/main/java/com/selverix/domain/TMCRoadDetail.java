package com.selverix.domain;

// 路况道路详情（由引擎填写）
public class TMCRoadDetail {
}
