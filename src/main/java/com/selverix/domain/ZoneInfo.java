package com.selverix.domain;

// 区域数据（由引擎填写）
public class ZoneInfo {
}
