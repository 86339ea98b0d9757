package com.selverix.domain;

// 路口数据（由引擎填写）
public class SdbPoiCrossRec {
}
