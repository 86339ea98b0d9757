package com.selverix.domain;

// 高速救援（由引擎填写）
public class SdbHighRescue {
}
