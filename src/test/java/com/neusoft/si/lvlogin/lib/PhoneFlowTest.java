/*
 * Drives the phone screens of a signed-in account end to end. Each test starts a manager whose
 * agent's execute callback sets a shared flag. It then fills the started activity's fields and
 * requests and enters an SMS code through verify. Finally it waits on the flag and reads the
 * account row back to check that its mobilephone is the new number. In the change flow, step one
 * confirms the current number first, and step two is started from it.
 */
package com.neusoft.si.lvlogin.lib;

import static org.junit.Assert.assertEquals;

import com.neusoft.si.lvlogin.lib.inspay.cellphone.ModifyPhoneStepOneActivity;
import com.neusoft.si.lvlogin.lib.inspay.cellphone.ModifyPhoneStepTwoActivity;
import com.neusoft.si.lvlogin.lib.inspay.cellphone.agent.ModifyPhoneAgent;
import com.neusoft.si.lvlogin.lib.inspay.cellphone.manager.ModifyPhoneManager;
import com.neusoft.si.lvlogin.lib.inspay.input.InputPhoneActivity;
import com.neusoft.si.lvlogin.lib.inspay.input.agent.InputPhoneAgent;
import com.neusoft.si.lvlogin.lib.inspay.input.manager.InputPhoneManager;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

/** Change (old phone, then new phone) and bind the phone of the signed-in account. */
public class PhoneFlowTest extends LoginTestBase {
    private static final String NEW_PHONE = "13900000009";
    /**
     * Only the agents' execute callbacks set this. await polls it, so the stored phone is read
     * only after the flow has called back. JUnit builds a new test object for each method, so each
     * test starts with it false.
     */
    private final AtomicBoolean done = new AtomicBoolean();

    private Object phoneOfAccount() {
        // Reads the mobilephone value from the server's account row whose account equals ACCOUNT,
        // the number signIn used.
        return find("account", "account", ACCOUNT).get("mobilephone");
    }

    @Test
    public void changePhoneVerifiesOldThenNewNumber() throws Exception {
        signIn();
        ModifyPhoneManager.run(app, new ModifyPhoneAgent() {
            @Override
            public void execute() {
                done.set(true);
            }
        });
        ModifyPhoneStepOneActivity one = started(ModifyPhoneStepOneActivity.class);
        type(one, R.id.edt_phone_number, ACCOUNT);
        verify(one, ACCOUNT, R.id.tv_verify, R.id.edt_verify);
        click(one, R.id.btn_ok);
        ModifyPhoneStepTwoActivity two = startedFrom(one, ModifyPhoneStepTwoActivity.class);
        type(two, R.id.edt_new_phone_number, NEW_PHONE);
        verify(two, NEW_PHONE, R.id.tv_verify, R.id.edt_verify);
        click(two, R.id.btn_ok);
        await(done::get);
        assertEquals(NEW_PHONE, phoneOfAccount());
    }

    @Test
    public void bindPhoneInTwoSteps() throws Exception {
        signIn();
        InputPhoneManager.run(app, new InputPhoneAgent() {
            @Override
            public void execute() {
                done.set(true);
            }
        });
        InputPhoneActivity a = started(InputPhoneActivity.class);
        // verify takes the send button and then the code field, as in the change flow. Here
        // btnNext sends the code, and btnSmsSubmit below finishes the binding.
        type(a, R.id.editTextIdCard, NEW_PHONE);
        verify(a, NEW_PHONE, R.id.btnNext, R.id.edit_verify_code);
        click(a, R.id.btnSmsSubmit);
        await(done::get);
        assertEquals(NEW_PHONE, phoneOfAccount());
    }
}
