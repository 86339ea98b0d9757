/*
 * Maps a feature title string to a drawable resource id by comparing it exactly against a fixed
 * chain of titles and returning the id of the first match. A null or empty title, and any title
 * not in the chain, each get a fixed fallback icon, so callers always receive a drawable id and
 * never an error. Several titles share one drawable, so the id cannot be traced back to a single
 * title.
 */
package com.neusoft.si.fp.chongqing.sjcj.util;

import android.text.TextUtils;

import com.neusoft.si.fp.chongqing.sjcj.R;

public class TitleToDrawable {
	/**
	 * Matching is exact and sensitive to whitespace and every character, with no trimming. A title
	 * with a trailing space misses every branch and gets the final fallback icon, so each new
	 * title needs its own branch before the last return.
	 */
	public static int getDrawable(String title) {

		// This check must stay first. The branches through 统计报表 call equals on title itself and
		// would throw NullPointerException on null, while TextUtils.isEmpty returns true for both
		// null and "". An empty title then shows the same icon as 信息维护.
		if (TextUtils.isEmpty(title)) {
			return R.drawable.xxwh;
		} else if (title.equals("区域信息")) {
			return R.drawable.img_qyxx;
		} else if (title.equals("监测户/脱贫户统计")) {
			return R.drawable.img_jchtj;
		} else if (title.equals("信息维护")) {
			return R.drawable.xxwh;
		} else if (title.equals("人口变更")) {
			return R.drawable.rkbg;
		} else if (title.equals("脱贫人口回头看")) {
			return R.drawable.tprkhtk;
		} else if (title.equals("户清退")) {
			return R.drawable.hqt;
		} else if (title.equals("人口清退")) {
			return R.drawable.rkqt;
		} else if (title.equals("两不愁三保障")) {
			return R.drawable.lbcsbz;
		} else if (title.equals("贫困户申请")) {
			return R.drawable.pkhxxhs;
		} else if (title.equals("监测户识别")) {
			return R.drawable.xsb;
		} else if (title.equals("风险消除认定")) {
			return R.drawable.pkdbrd;
		} else if (title.equals("贫困户信息核实")) {
			return R.drawable.pkhxxhs;
		} else if (title.equals("签到")) {
			return R.drawable.qd;
		} else if (title.equals("决策分析")) {
			return R.drawable.jcfx;
		} else if (title.equals("督查检查")) {
			return R.drawable.dcdb;
		} else if (title.equals("统计报表")) {
			return R.drawable.tjbb;
		} else if ("村民主评议".equals(title)) {
			return R.drawable.xsb_15;
		} else if ("村小组评议".equals(title)) {
			return R.drawable.xsb_03;
		} else if ("入户调查".equals(title)) {
			return R.drawable.xsb_11;
		} else if ("风险消除进度统计".equals(title)) {
			return R.drawable.tptj;
		} else if ("监测户识别进度统计".equals(title)) {
			return R.drawable.xsbtj;
		} else if ("信息核查".equals(title)) {
			return R.drawable.xxhs;
		} else if ("我帮扶的".equals(title)) {
			return R.drawable.wbfd;
		} else if ("\"回头看\"大排查".equals(title)) {
			return R.drawable.dpc;
		} else if ("县表".equals(title)) {
			return R.drawable.dpc_x;
		} else if ("镇表".equals(title)) {
			return R.drawable.dpc_z;
		} else if ("户表".equals(title)) {
			return R.drawable.dpc_h;
		} else if ("村表".equals(title)) {
			return R.drawable.dpc_c;
		} else if ("县表统计".equals(title)) {
			return R.drawable.dpc_x_t;
		} else if ("镇表统计".equals(title)) {
			return R.drawable.dpc_z_t;
		} else if ("户表统计".equals(title)) {
			return R.drawable.dpc_h_t;
		} else if ("村表统计".equals(title)) {
			return R.drawable.dpc_c_t;
		} else if ("一般风险农户统计".equals(title)) {
			return R.drawable.icon_ybnh;
		} else if ("一般风险农户表".equals(title)) {
			return R.drawable.icon_ybnhtj;
		} else if ("信息员备案".equals(title)) {
			return R.drawable.xxybadj;
		} else if ("信息员统计".equals(title)) {
			return R.drawable.xxybadjcx;
		} else if ("通讯录".equals(title)) {
			return R.drawable.txl;
		} else if ("高中定向".equals(title)) {
			return R.drawable.gzdx;
		} else if ("就业扶贫".equals(title)) {
			return R.drawable.jyfp;
		} else if ("致富带头人统计".equals(title)) {
			return R.drawable.img_zfdtrtj;
		} else if ("扶贫车间统计".equals(title)) {
			return R.drawable.img_fpcjtj;
		} else if ("帮扶集团统计".equals(title)) {
			return R.drawable.img_bfjttj;
		} else if ("区县帮扶统计".equals(title)) {
			return R.drawable.img_qxbftj;
		} else if ("行政区划校准".equals(title)) {
			return R.drawable.img_local;
		} else if ("位置信息采集".equals(title)) {
			return R.drawable.img_nwxxcj;
		} else if ("建档立卡贫困户基本信息".equals(title)) {
			return R.drawable.img_nwxx_nhjbxx;
		} else if ("建档立卡贫困户家庭收入情况".equals(title)) {
			return R.drawable.img_nwxx_pkucj;
		} else if ("建档立卡贫困户扶贫产业发展情况".equals(title)) {
			return R.drawable.img_nwxx_nhsrqk;
		} else if ("互助资金".equals(title)) {
			return R.drawable.hzzj;
		} else if ("待办事项".equals(title)) {
			return R.drawable.dbsx;
		} else if ("放款".equals(title)) {
			return R.drawable.fk;
		} else if ("产业扶贫".equals(title)) {
			// 产业扶贫 reuses the drawable returned for 位置信息采集 above. Likewise 项目申请 below reuses the
			// one for 扶贫产业发展与贫困户利益联结情况采集.
			return R.drawable.img_nwxxcj;
		} else if ("日常工具".equals(title)) {
			return R.drawable.image_zx;
		} else if ("新识别回退".equals(title)) {
			return R.drawable.img_xsbht;
		} else if ("借款".equals(title)) {
			return R.drawable.img_jk;
		} else if ("我的互助资金".equals(title)) {
			return R.drawable.img_myhzzj;
		} else if ("还款".equals(title)) {
			return R.drawable.img_hk;
		} else if ("扶贫政策".equals(title)) {
			return R.drawable.fpzc;
		} else if ("龙头企业带贫情况采集".equals(title)) {
			return R.drawable.img_ltqy;
		} else if ("农民专业合作社带贫情况采集".equals(title)) {
			return R.drawable.img_nmhzs;
		} else if ("驻村驻乡干部备案".equals(title)) {
			return R.drawable.img_fpgb_tj;
		} else if ("就业产业需求摸排".equals(title)) {
			return R.drawable.img_jycymp;
		} else if ("扶贫产业发展与贫困户利益联结情况采集".equals(title)) {
			return R.drawable.img_fpcy;
		} else if ("百日大会战".equals(title)) {
			return R.drawable.img_dpcwj;
		} else if ("项目资金".equals(title)) {
			return R.drawable.img_zjjg;
		} else if ("项目申请".equals(title)) {
			return R.drawable.img_fpcy;
		} else if ("互助资金列表".equals(title)) {
			return R.drawable.img_hzzj_list;
		} else if ("技能培训按专业统计".equals(title)) {
			return R.drawable.img_jnpx;
		} else if ("项目统计分析".equals(title)) {
			return R.drawable.img_xmzj_zhtjfx;
		} else if ("附近的人".equals(title)) {
			return R.drawable.img_nearpersion;
		} else if ("扶贫产业到户台账".equals(title)) {
			return R.drawable.img_fpcy_tz;
		} else if ("技能培训按区县统计".equals(title)) {
			return R.drawable.img_qx;
		} else if ("预留份额进展统计".equals(title)) {
			return R.drawable.img_tjbb_21;
		} else if ("技能培训按学校统计".equals(title)) {
			return R.drawable.img_xx;
		} else if ("项目预警统计".equals(title)) {
			return R.drawable.img_xm_1;
		} else if ("项目预警查询".equals(title)) {
			return R.drawable.img_xm_2;
		} else if ("项目情况查询".equals(title)) {
			return R.drawable.img_xm_3;
		} else if ("就业产业需求摸排统计".equals(title)) {
			return R.drawable.img_jy_1;
		} else if ("驻村驻乡干部备案统计".equals(title)) {
			return R.drawable.img_fp_2;
		} else if ("技能培训".equals(title)) {
			return R.drawable.img_fp_1;
		} else if ("消费扶贫首页".equals(title)) {
			return R.drawable.img_xffp;
		} else if ("国扶办统计表".equals(title)) {
			return R.drawable.gftjbb;
		} else if ("万能表单".equals(title)) {
			return R.drawable.img_wnbd_1;
		} else if ("推荐就业".equals(title)) {
			return R.drawable.img_jybf_1;
		} else if ("会议室".equals(title)) {
			return R.drawable.img_hys_1;
		} else if ("推荐就业统计".equals(title)) {
			return R.drawable.img_tjbb_22;
		} else if ("考核评估统计".equals(title)) {
			return R.drawable.img_tjbb_23;
		} else if ("大走访进展".equals(title)) {
			return R.drawable.img_tjbb_23;
		} else if ("人员结构情况".equals(title)) {
			return R.drawable.img_tjbb_23;
		} else if ("发现问题情况".equals(title)) {
			return R.drawable.img_tjbb_23;
		} else if ("收入分组情况".equals(title)) {
			return R.drawable.img_tjbb_23;
		} else if ("新识别进度".equals(title)) {
			return R.drawable.img_xsbjd;
		} else if ("风险消除进度".equals(title)) {
			return R.drawable.img_fxxcjd;
		}
		// Any title not matched above falls through to here. This fallback is the same id returned
		// for 一般风险农户统计, so an unknown title looks the same on screen as that entry.
		return R.drawable.icon_ybnh;
	}
}
