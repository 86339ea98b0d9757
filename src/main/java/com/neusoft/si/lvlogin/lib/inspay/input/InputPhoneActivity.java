/*
 * Hosts a two-step phone-binding flow: the first step's fragment stores the server's SMS response
 * and the entered phone number here, and the second step reads both back when it submits the
 * verification code. The fragment order in addFragments sets the step order, and onStart registers
 * this instance with ActivityManager.
 */
package com.neusoft.si.lvlogin.lib.inspay.input;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lvlogin.lib.inspay.base.activity.StepActivity;
import com.neusoft.si.lvlogin.lib.inspay.bean.PhoneSmsDTO;
import com.neusoft.si.lvlogin.lib.inspay.input.fragment.InputStepOneFragment;
import com.neusoft.si.lvlogin.lib.inspay.input.fragment.InputStepTwoFragment;
import com.neusoft.si.lvlogin.lib.inspay.manager.activity.ActivityManager;

import java.util.List;

public class InputPhoneActivity extends StepActivity {

    /**
     * Set by step one after a successful SMS request and null until then, so step two relies on
     * step one having succeeded first.
     */
    private PhoneSmsDTO phoneSmsDTO;
    private String phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SiActionBar.getTitleActionBar(getActionBar(), "辽阳惠民一卡通");
    }

    @Override
    protected List<Fragment> addFragments(List<Fragment> fragments) {
        fragments.add(new InputStepOneFragment());
        fragments.add(new InputStepTwoFragment());
        return fragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityManager.getInstance().setActivity(this);
    }

    public PhoneSmsDTO getPhoneSmsDTO() {
        return phoneSmsDTO;
    }

    public void setPhoneSmsDTO(PhoneSmsDTO phoneSmsDTO) {
        this.phoneSmsDTO = phoneSmsDTO;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }
}
