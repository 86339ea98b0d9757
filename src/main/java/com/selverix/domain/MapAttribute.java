package com.selverix.domain;

// 地图属性（由引擎填写）
public class MapAttribute {
}
