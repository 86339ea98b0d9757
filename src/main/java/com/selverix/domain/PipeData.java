package com.selverix.domain;

// 数据通道记录（由引擎填写）
public class PipeData {
}
