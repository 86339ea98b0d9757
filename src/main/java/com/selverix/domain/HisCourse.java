package com.selverix.domain;

// 路线历史（由引擎填写）
public class HisCourse {
}
