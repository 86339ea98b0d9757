/*
 * Shows the workbench screen: it inflates its layout, binds it with ButterKnife and turns taps on
 * the listed tiles into navigation. Most tiles open a fixed page on the workbench web server
 * inside CustomWebviewAct, passing a title and a tag. A few tiles open native activities, and one
 * only shows a toast. The binder obtained in onCreateView is released in onDestroyView, so these
 * two lifecycle calls pair up for each view the fragment creates.
 */
package com.neusoft.si.fp.chongqing.sjcj.fra.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.mincat.BaseFragment;
import com.neusoft.si.fp.chongqing.sjcj.ui.CustomWebviewAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.NewDistinguishAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.PortalAct;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class WorkBenchFra extends BaseFragment {
    RelativeLayout mRlrkbg,mRlZccjTitle,mRlDcjb,mRlJcfx,mRlJldaTitle;
    RelativeLayout mRlGzrz,mRlQd,mRlNew;
    RelativeLayout mRlRkqt,mRlLbcsbz,mRlTprkhtk,mRlPkdbrd;
    RelativeLayout mRlXxwh, mRlPkhsq, mRlPkhxxhs, mRlLdgbTitle;
    RelativeLayout mRlHqt;
    LinearLayout mLinearJldaContain,mLinearZccjContain,mLinearLdgbContain;
    GridView worker_recently_gv;

    private Intent intent;
    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_worker_activity, container, false);
        // Binding attaches onViewClicked to every id in its annotation, and ButterKnife requires
        // each of those ids to exist in the inflated layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The three init hooks run before the superclass method. Here all three are empty, so the
        // order has no effect yet.
        initView();
        initData();
        initEvent();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initView() {
    }
    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {

    }
    /**
     * One handler covers all the listed tiles. A listed id that the switch does not match falls
     * through to default and does nothing.
     */
    @OnClick({R.id.rl_gzrz,R.id.rl_qd,R.id.rl_new,R.id.rl_rkbg,
                 R.id.rl_pkdbrd, R.id.rl_pkhsq, R.id.rl_pkhxxhs, R.id.rl_xxwh, R.id.rl_rkqt, R.id.rl_hqt,
                   R.id.rl_lbcsbz, R.id.rl_tprkhtk, R.id.rl_lingdao_dcjb, R.id.rl_lingdao_jcfx
    })
    public void onViewClicked(View view) {
        if(intent!=null) {
            intent=null;
        }
        intent=new Intent();
        // Dispatches on the tapped view's id. Web tiles go through setIntent with a URL, an
        // action-bar title and a tag, while rl_new and rl_lingdao_jcfx start native activities
        // directly.
        switch (view.getId()){
            case R.id.rl_gzrz:
                setIntent(getActivity(), "http://workbench.example:32301/ywgz/cpad/html/zzb/logQuery.html", "工作日志","app_zzb_gzrz");
                break;
            case R.id.rl_qd:
                setIntent(getActivity(), "http://workbench.example:32301/ywgz/cpad/html/zzb/signIndex.html", "签到","app_zzb_qd");
                break;
            case R.id.rl_new:
                startActivity(new Intent(getActivity(),NewDistinguishAct.class));
                break;
            case R.id.rl_rkbg:
                // This tile opens nothing; it only shows a short toast saying the feature is under
                // development.
                com.neusoft.si.j2jlib.utils.T.showShort(getActivity(),"功能开发中...");
                break;
            case R.id.rl_pkdbrd:
                setIntent(getActivity(), "http://workbench.example:32301/ywgz/cpad/html/jdlk/tpdb/index.html", "风险消除认定","app_jdlk_tpdb");
                break;
            case R.id.rl_pkhsq:
                setIntent(getActivity(), "http://workbench.example:32301/ywgz/cpad/html/jdlk/xsb/sb_list.html", "贫困户申请","app_jdlk_xsb_sb");
                break;
            case R.id.rl_pkhxxhs:
                setIntent(getActivity(), "http://workbench.example:32301/ywgz/cpad/html/sjtl/pkhindex.html", "贫困户信息核实","app_sjtl_pkhxxhs");
                break;
            case R.id.rl_xxwh:
                setIntent(getActivity(), "http://workbench.example:32301/ywgz/cpad/html/app/index.html", "信息维护","app_jdlk_pkhxxcj");
                break;
            case R.id.rl_rkqt:
                setIntent(getActivity(), "http://workbench.example:32301/ywgz/cpad/html/app/clearExitPopulationIndex.html", "人口清退","app_jdlk_rkqt");
                break;
            case R.id.rl_hqt:
                setIntent(getActivity(), "http://workbench.example:32301/ywgz/cpad/html/app/clearExitList.html", "户清退","app_jdlk_qt");
                break;
            case R.id.rl_lbcsbz:
                setIntent(getActivity(), "http://workbench.example:32301/ywgz/cpad/html/jdlk/lbcsbz/index.html", "两不愁三保障","app_jdlk_lbcsbz");
                break;
            case R.id.rl_tprkhtk:
                setIntent(getActivity(), "http://workbench.example:32301/ywgz/cpad/html/jdlk/huitoukan/index.html", "脱贫人口回头看","app_jdlk_htk");
                break;
            case R.id.rl_lingdao_dcjb:
                setIntent(getActivity(), "http://workbench.example:32301/ywgz/cpad/html/leader/dcdb/index.html", "督查督办","app_leader_dc");
                break;
            case R.id.rl_lingdao_jcfx: {
                // The portal screen receives the menu name as the "menuName" extra rather than a
                // URL.
                Intent portalIntent = new Intent(getActivity(),PortalAct.class);
                portalIntent.putExtra("menuName", "决策分析");
                startActivity(portalIntent);
                break;
            }
            default:
                break;
        }

    }
    /**
     * Despite its name, this builds no Intent itself: it starts the web view activity at once
     * through CustomWebviewAct.startActivityWithActionBar, passing the four values unchanged.
     */
    private void setIntent(Context context, String url, String title, String tag) {
        CustomWebviewAct.startActivityWithActionBar(context,url,title,tag);
    }

    /**
     * Data and HTTP callbacks required by BaseFragment. This screen issues no requests in the code
     * here, so they are left empty.
     */
    @Override
    public <T> void setData(T data) {

    }

    @Override
    public void onError(Call call, IOException e, String logTag) {

    }

    @Override
    public void onHandleResponsePost(Call call, Response response, String mLogTag) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView drops the click listeners and view references.
        // unbinder is set in onCreateView, so this relies on that call having completed.
        unbinder.unbind();
    }
}
