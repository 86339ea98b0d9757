/*
 * Maps a menu or module name to the drawable resource id used as its icon, by testing the string
 * against a fixed set of names in one if/else chain inside a single static method. The names mix
 * Chinese display labels with ASCII codes such as app_tjbb_… and xffp_…. Matching is exact and
 * case-sensitive, with no trimming. Empty, null and unmatched names each get a fallback icon
 * rather than an error, so every path returns an R.drawable id.
 */
package com.neusoft.si.fp.chongqing.sjcj.util;

import android.text.TextUtils;

import com.neusoft.si.fp.chongqing.sjcj.R;

/**
 * Has no fields; its one member is static, so callers use it without creating an instance.
 */
public class NameToDrawable {

    /**
     * Returns the id from the first branch whose string equals name; no two branches test the same
     * string, so reordering them does not change any result, but each lookup walks the chain from
     * the top.
     */
    public static int getDrawable(String name) {
        // TextUtils.isEmpty treats null and "" alike, so both get the same icon as 信息维护; returning
        // here also keeps name non-null for the name.equals calls below.
        if (TextUtils.isEmpty(name)) {
            return R.drawable.xxwh;
        }
        // Early branches call name.equals(...) and later ones "literal".equals(name); both forms
        // give the same result here because null input has already returned.
        if (name.equals("信息维护")) {
            return R.drawable.xxwh;
        } else if (name.equals("人口变更")) {
            return R.drawable.rkbg;
        } else if (name.equals("脱贫人口回头看")) {
            return R.drawable.tprkhtk;
        } else if (name.equals("户清退")) {
            return R.drawable.hqt;
        } else if (name.equals("人口清退")) {
            return R.drawable.rkqt;
        } else if (name.equals("两不愁三保障")) {
            return R.drawable.lbcsbz;
        } else if (name.equals("贫困户申请")) {
            // 贫困户申请 and 贫困户信息核实 below share R.drawable.pkhxxhs, so the id alone does not tell
            // which label was passed.
            return R.drawable.pkhxxhs;
        } else if (name.equals("监测户识别")) {
            return R.drawable.xsb;
        } else if (name.equals("风险消除认定")) {
            return R.drawable.pkdbrd;
        } else if (name.equals("贫困户信息核实")) {
            return R.drawable.pkhxxhs;
        } else if (name.equals("签到")) {
            return R.drawable.qd;
        } else if (name.equals("决策分析")) {
            return R.drawable.jcfx;
        } else if (name.equals("督查检查")) {
            return R.drawable.dcdb;
        } else if (name.equals("统计报表")) {
            return R.drawable.tjbb;
        } else if (name.equals("村民主评议")) {
            return R.drawable.xsb_15;
        } else if (name.equals("村小组评议")) {
            return R.drawable.xsb_03;
        } else if (name.equals("入户调查")) {
            return R.drawable.xsb_11;
        } else if (name.equals("风险消除进度统计")) {
            return R.drawable.tptj;
        } else if (name.equals("监测户识别进度统计")) {
            return R.drawable.xsbtj;
        } else if (name.equals("信息核查")) {
            return R.drawable.xxhs;
        }  else if (name.equals("我的帮扶")) {
            return R.drawable.wbfd;
        } else if (name.equals("\"回头看\"大排查")) {
            return R.drawable.dpc;
        } else if (name.equals("县表")) {
            return R.drawable.dpc_x;
        } else if (name.equals("镇表")) {
            return R.drawable.dpc_z;
        } else if (name.equals("户表")) {
            return R.drawable.dpc_h;
        } else if (name.equals("村表")) {
            return R.drawable.dpc_c;
        } else if (name.equals("县表统计")) {
            return R.drawable.dpc_x_t;
        } else if (name.equals("镇表统计")) {
            return R.drawable.dpc_z_t;
        } else if (name.equals("户表统计")) {
            return R.drawable.dpc_h_t;
        } else if (name.equals("村表统计")) {
            return R.drawable.dpc_c_t;
        } else if (name.equals("一般风险农户统计")) {
            return R.drawable.icon_ybnh;
        } else if (name.equals("一般风险农户表")) {
            return R.drawable.icon_ybnhtj;
        } else if (name.equals("信息员备案")) {
            return R.drawable.xxybadj;
        } else if ("信息员统计".equals(name)) {
            return R.drawable.xxybadjcx;
        } else if ("通讯录".equals(name)) {
            return R.drawable.txl;
        } else if ("高中定向".equals(name)) {
            return  R.drawable.gzdx;
        } else if ("就业扶贫".equals(name)) {
            return R.drawable.jyfp;
        } else if ("致富带头人统计".equals(name)) {
            return R.drawable.img_zfdtrtj;
        } else if ("扶贫车间统计".equals(name)) {
            return R.drawable.img_fpcjtj;
        } else if ("帮扶集团统计".equals(name)) {
            return R.drawable.img_bfjttj;
        } else if ("区县帮扶统计".equals(name)) {
            return R.drawable.img_qxbftj;
        } else if ("行政区划校准".equals(name)) {
            return R.drawable.img_local;
        } else if ("位置信息采集".equals(name)) {
            return R.drawable.img_nwxxcj;
        } else if ("建档立卡贫困户基本信息".equals(name)) {
            return R.drawable.img_nwxx_nhjbxx;
        } else if ("建档立卡贫困户家庭收入情况".equals(name)) {
            return R.drawable.img_nwxx_pkucj;
        } else if ("建档立卡贫困户扶贫产业发展情况".equals(name)) {
            return R.drawable.img_nwxx_nhsrqk;
        } else if ("互助资金".equals(name)) {
            return R.drawable.hzzj;
        } else if ("待办事项".equals(name)) {
            return R.drawable.dbsx;
        } else if ("放款".equals(name)) {
            return R.drawable.fk;
        } else if ("产业扶贫".equals(name)) {
            // 产业扶贫 reuses img_nwxxcj, the icon also returned for 位置信息采集.
            return R.drawable.img_nwxxcj;
        } else if ("日常工具".equals(name)) {
            return R.drawable.image_zx;
        } else if ("新识别回退".equals(name)) {
            return R.drawable.img_xsbht;
        } else if ("借款".equals(name)) {
            return R.drawable.img_jk;
        } else if ("我的互助资金".equals(name)) {
            return R.drawable.img_myhzzj;
        } else if ("还款".equals(name)) {
            return R.drawable.img_hk;
        } else if ("扶贫政策".equals(name)) {
            return R.drawable.fpzc;
        } else if ("龙头企业带贫情况采集".equals(name)) {
            return R.drawable.img_ltqy;
        } else if ("农民专业合作社带贫情况采集".equals(name)) {
            return R.drawable.img_nmhzs;
        } else if ("驻村驻乡干部备案".equals(name)) {
            return R.drawable.img_fpgb_tj;
        } else if ("就业产业需求摸排".equals(name)) {
            return R.drawable.img_jycymp;
        } else if ("扶贫产业发展与贫困户利益联结情况采集".equals(name)) {
            return R.drawable.img_fpcy;
        } else if ("app_jdlk_tpdbhwj".equals(name)) {
            return R.drawable.img_dpc_h;
        } else if ("app_tpdbwj_village".equals(name)) {
            return R.drawable.img_dpc_c;
        } else if ("app_tpdbwj_county".equals(name)) {
            return R.drawable.img_dpc_x;
        } else if ("百日大会战".equals(name)) {
            return R.drawable.img_dpcwj;
        } else if ("项目资金".equals(name)) {
            return R.drawable.img_zjjg;
        } else if ("项目申请".equals(name)) {
            // 项目申请 shares img_fpcy with 扶贫产业发展与贫困户利益联结情况采集.
            return R.drawable.img_fpcy;
        } else if ("互助资金列表".equals(name)) {
            return R.drawable.img_hzzj_list;
        } else if ("技能培训按专业统计".equals(name)) {
            return R.drawable.img_jnpx;
        } else if ("项目统计分析".equals(name)) {
            return R.drawable.img_xmzj_zhtjfx;
        } else if ("附近的人".equals(name)) {
            return R.drawable.img_nearpersion;
        } else if ("扶贫产业到户台账".equals(name)) {
            return R.drawable.img_fpcy_tz;
        } else if ("技能培训按区县统计".equals(name)) {
            return R.drawable.img_qx;
        } else if ("技能培训按学校统计".equals(name)) {
            return R.drawable.img_xx;
        } else if ("项目预警统计".equals(name)) {
            return R.drawable.img_xm_1;
        } else if ("项目预警查询".equals(name)) {
            return R.drawable.img_xm_2;
        } else if ("项目情况查询".equals(name)) {
            return R.drawable.img_xm_3;
        }else if ("就业产业需求摸排统计".equals(name)) {
            return R.drawable.img_jy_1;
        } else if ("驻村驻乡干部备案统计".equals(name)) {
            return R.drawable.img_fp_2;
        } else if ("技能培训".equals(name)) {
            return R.drawable.img_fp_1;
        } else if ("xffp_cxhz".equals(name)) {
            return R.drawable.img_1;
        } else if ("xffp_fbcp".equals(name)) {
            return R.drawable.img_2;
        }else if ("xffp_fbcg".equals(name)) {
            return R.drawable.img_3;
        }else if ("xffp_jjzx".equals(name)) {
            return R.drawable.img_4;
        }else if ("xffp_cxhz_bjcc".equals(name)) {
            return R.drawable.img_5;
        }else if ("xffp_cxhz_dlpm".equals(name)) {
            return R.drawable.img_6;
        }else if ("xffp_cxhz_dyrcx".equals(name)) {
            return R.drawable.img_7;
        }else if ("xffp_cxhz_dyrdd".equals(name)) {
            return R.drawable.img_8;
        }else if ("xffp_cxhz_dyrpm".equals(name)) {
            return R.drawable.img_9;
        }else if ("xffp_cxhz_jjrpm".equals(name)) {
            return R.drawable.img_10;
        }else if ("xffp_cxhz_sjpm".equals(name)) {
            return R.drawable.img_11;
        }else if ("xffp_cxhz_xlpm".equals(name)) {
            return R.drawable.img_12;
        }else if ("xffp_ddbj".equals(name)) {
            return R.drawable.img_3;
        }else if ("xffp_jjzz_dyrxx".equals(name)) {
            return R.drawable.img_14;
        }else if ("xffp_cxhz_xjddcx".equals(name)) {
            return R.drawable.img_15;
        }else if ("xffp_cxhz_jjrhppm".equals(name)) {
            return R.drawable.img_16;
        }else if ("xffp_cxhz_sjhppm".equals(name)) {
            return R.drawable.img_17;
        }else if ("xffp_cxhz_cjtj".equals(name)) {
            return R.drawable.img_18;
        }else if ("app_tjbb_pkrkfpyy".equals(name)) {
            return R.drawable.img_tjbb_1;
        }else if ("app_tjbb_pkrkpksx".equals(name)) {
            return R.drawable.img_tjbb_4;
        }else if ("app_tjbb_pkrkrkgm".equals(name)) {
            return R.drawable.img_tjbb_5;
        }else if ("app_tjbb_pkrkscshtj".equals(name)) {
            return R.drawable.img_tjbb_6;
        }else if ("app_tjbb_pkrkszfl".equals(name)) {
            return R.drawable.img_tjbb_8;
        }else if ("app_tjbb_pkrkzpyy".equals(name)) {
            return R.drawable.img_tjbb_12;
        }else if ("app_tjbb_pkrkzyxsr".equals(name)) {
            return R.drawable.img_tjbb_13;
        }else if ("app_tjbb_pkrkldnl".equals(name)) {
            return R.drawable.img_tjbb_2;
        }else if ("app_tjbb_pkrknl".equals(name)) {
            return R.drawable.img_tjbb_3;
        }else if ("app_tjbb_pkrkstqk".equals(name)) {
            return R.drawable.img_tjbb_7;
        }else if ("app_tjbb_pkrktj".equals(name)) {
            return R.drawable.img_tjbb_9;
        }else if ("app_tjbb_pkrkwhcd".equals(name)) {
            return R.drawable.img_tjbb_11;
        }else if ("app_tjbb_pkrkwg".equals(name)) {
            return R.drawable.img_tjbb_10;
        }else if ("app_tjbb_pkrkbfcs".equals(name)) {
            return R.drawable.img_tjbb_14;
        }else if ("app_tjbb_pkrkcyfp".equals(name)) {
            return R.drawable.img_tjbb_15;
        }else if ("app_tjbb_pkrkgyxgw".equals(name)) {
            return R.drawable.img_tjbb_16;
        }else if ("app_tjbb_pkrkjkfp".equals(name)) {
            return R.drawable.img_tjbb_17;
        }else if ("app_tjbb_pkrkshtjgs".equals(name)) {
            return R.drawable.img_tjbb_18;
        }else if ("app_tjbb_pkrkjyfpbf".equals(name)) {
            return R.drawable.img_tjbb_19;
        }else if ("app_tjbb_pkrkzhbzx".equals(name)) {
            return R.drawable.img_tjbb_20;
        }else if ("预留份额进展统计".equals(name)) {
            return R.drawable.img_tjbb_21;
        }else if ("app_jdlk_wnbd".equals(name)) {
            return R.drawable.img_wnbd_1;
        }else if ("app_jdlk_wnbd_login".equals(name)) {
            return R.drawable.img_wnbd_2;
        }else if ("app_jdlk_wnbd_wnbdlb".equals(name)) {
            return R.drawable.img_wnbd_3;
        }else if ("app_jdlk_wnbd_wnbdxlb".equals(name)) {
            return R.drawable.img_wnbd_4;
        }else if ("app_jdlk_wnbd_wnbdclb".equals(name)) {
            return R.drawable.img_wnbd_5;
        }else if ("app_jdlk_wnbd_wnbdhlb".equals(name)) {
            return R.drawable.img_wnbd_6;
        }else if ("app_jdlk_wnbd_wnbdxzb".equals(name)||("app_jdlk_wnbd_wnbdybnhb".equals(name))||("app_jdlk_wnbd_wnbdkhpklb".equals(name))) {
            return R.drawable.icon_ybnh;
        }else if ("app_jdlk_wnbd_hnhdcwj".equals(name)) {
            return R.drawable.img_wnbd_6;
        }else if ("app_jdlk_tjjytj".equals(name)) {
            return R.drawable.img_tjbb_22;
        }else if ("app_jdlk_khpgtj".equals(name)) {
            return R.drawable.img_tjbb_23;
        }
        // Reached for any non-empty name that matches no branch, including one that differs only
        // by case or surrounding whitespace; returning icon_ybnh instead of throwing means an
        // unknown menu still shows an icon. New mappings must be added as branches above this
        // line.
        return R.drawable.icon_ybnh;
    }
}
