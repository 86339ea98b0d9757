package com.selverix.domain;

// 路线状态（由引擎填写）
public class CusStat {
}
