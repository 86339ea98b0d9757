package com.selverix.domain;

// 3D建筑（由引擎填写）
public class Sdb3DBuildRec {
}
