package com.selverix.domain;

// 地图点选信息（由引擎填写）
public class PickUpInfo {
}
