/*
 * Face-login screen built on FaceFragment. A login click starts AuthExistService and opens
 * CommLivenessActivity for a result under the given request code, and startResultActivity shows
 * CommResultActivity and closes the host activity. getAuthExist asks the server whether a face
 * record exists for the token and configured scope, and records the outcome in the inherited
 * singleton. onPause cancels the request once it is enqueued.
 */
package com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.fragment;

import android.content.Context;
import android.content.Intent;

import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lvlogin.lib.inspay.base.fragment.FaceFragment;
import com.neusoft.si.lvlogin.lib.inspay.bean.ResultDTO;
import com.neusoft.si.lvlogin.lib.inspay.net.exist.ExistNetInf;
import com.neusoft.si.lvlogin.lib.inspay.service.AuthExistService;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;
import com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.activity.CommLivenessActivity;
import com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.activity.CommResultActivity;

import retrofit2.Call;

public class CommFaceFragment extends FaceFragment {

  private static final String TAG="CommFaceFragment";

  @Override public void onClickLogin(int requestCode, int position) {
    //启动服务
    Intent intent = new Intent(getContext(), AuthExistService.class);
    // The service is started before the liveness activity opens, so it runs while the user
    // completes that step.
    getContext().startService(intent);
    Intent ac = new Intent(getActivity(), CommLivenessActivity.class);
    startActivityForResult(ac, requestCode);
  }

  @Override public void startResultActivity(Context context, String result) {
    Intent intent = new Intent(context, CommResultActivity.class);
    intent.putExtra("result", result);
    context.startActivity(intent);
    // The host activity closes right after the result screen launches, so Back does not return
    // here.
    getActivity().finish();
  }
  /**
   * Kept so that onPause and the failure callback can check whether the request was cancelled.
   */
  private Call<ResultDTO> call;

  private void getAuthExist(Context context, String baseUrl, String token, final int type,
                                final int requestCode) {
    // Resets the fetch result, the error message and the network state (to -1) before each query,
    // so values from an earlier attempt are not read.
    singleton.setFaceFetch(null);
    singleton.setFaceFetchErrorMsg(null);
    singleton.setNetworkState(-1);
    ExistNetInf netInf = new ISRestAdapter<ExistNetInf>(context, "auth-gateway.example:32301", ExistNetInf.class).create();
    // If no adapter is created, it records a network error and FAILED and reports through
    // handleResult without sending a request.
    if (netInf == null) {
      singleton.setNetworkState(R.string.module_login_network_error);
      singleton.setFaceFetch("FAILED");
      handleResult(R.string.module_login_network_error, requestCode);
      return;
    }

    call = netInf.exist(token, config.getScope(), "face");
    call.enqueue(new ISCallback<ResultDTO>(context, ResultDTO.class) {
      @Override public void onSuccess(int i, ResultDTO resultDTO) {
        LogUtil.d(TAG, "onSuccess() executed->" + resultDTO);
        // Success only stores the exist flag; handleResult is not called on this path.
        singleton.setExist(resultDTO.isExist());
      }

      @Override public void onFailure(NetErrorKind netErrorKind, String s) {
        LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + s);
        singleton.setFaceFetch("FAILED");
        singleton.setFaceFetchErrorMsg(s);
        // A cancelled call still marks the fetch as FAILED above but skips handleResult, so a
        // cancel from onPause is not shown as an error.
        if (call == null) {
          return;
        }

        if (call.isCanceled()) {
          //已经取消
          return;
        }

        handleResult(R.string.module_login_exists_error, requestCode);
      }
    });
  }

  @Override public void onPause() {
    super.onPause();
    if (call == null) {
      return;
    }

    // Cancels only a call that has already been enqueued; a call that was never started is left
    // alone.
    if (call.isExecuted()) {
      call.cancel();
    }
  }
}
