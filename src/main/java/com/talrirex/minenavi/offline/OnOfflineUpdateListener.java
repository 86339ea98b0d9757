package com.talrirex.minenavi.offline;

/**
 * stat is one of these codes, or -1 for an engine code that MineNaviOffline does not map.
 */
public interface OnOfflineUpdateListener {
	/**离线地图下载：正在下载*/
	int OFF_DOWN_STAT_DOING = 0x0000;
	/**下载结束：失败*/
	int OFF_DOWN_STAT_END_FAIL = 0x0001;
	/**下载结束：成功*/
	int OFF_DOWN_STAT_END_SUCC = 0x0002;
	/**下载结束：删除*/
	int OFF_DOWN_STAT_END_REMOVE = 0x0003;
	/**
	 * 数据下载回调
	 * @param zoneCode 城市代码
	 * @param stat 状态
	 */
	void offlineUpdate(int zoneCode, int stat);
}
