/*
 * Turns every network failure into a localized message and passes it to the subclass's
 * onFailure(kind, message). Authentication failures and HTTP status 858 also post a ReLoginEvent
 * on the default EventBus, so a subscriber can start a new login. For other business errors, the
 * message comes from URL-encoded response headers.
 */
package com.neusoft.si.lib.lvrip.base.netCtrl.callback;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.callback.BaseCallback2;
import com.neusoft.si.base.net.error.SiNetError2;
import com.neusoft.si.lib.lvrip.base.R;
import com.neusoft.si.lib.lvrip.base.global.event.EventMsg.EventMsg;
import com.neusoft.si.lib.lvrip.base.global.event.ReLoginEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

public abstract class ISCallback<T> extends BaseCallback2<T> {
    /**
     * Header names checked in this order by decodeErrorMsg; Error wins over Message when both are
     * present.
     */
    private static final String ERROR_HEADER = "Error";
    private static final String MESSAGE_HEADER = "Message";

    /**
     * Kept so failure messages can be read from string resources.
     */
    private Context context;


    public ISCallback(Context context, Class<T> responseType) {
        super(context, responseType);
        this.context = context;
    }

    public ISCallback(Context context, TypeReference<T> responseTypeReference) {
        super(context, responseTypeReference);
        this.context = context;
    }

    @Override
    public void onFailure(SiNetError2 e) {
        // Every kind except the default branch calls onFailure(kind, message) exactly once. A kind
        // not listed here reaches the subclass with no callback at all.
        switch (e.getKind()) {
            case NETWORK:
                String msgNetwork = context.getResources().getString(R.string.module_base_msg_error_isCallback_net_failed);
                onFailure(e.getKind(), msgNetwork);
                break;
            case AUTH:
                String msgAuth = context.getResources().getString(R.string.module_base_msg_error_isCallback_auth_failed);
                //发消息提示重新登录
                EventBus.getDefault().post(new ReLoginEvent(EventMsg.ReLogin.RE_LOGIN_MSG_AUTH_FAILED));
                onFailure(e.getKind(), msgAuth);
                break;
            case BUSINESS:
                // Status 858 is handled as an expired session rather than an ordinary business
                // error. The break inside the if keeps it from also reaching the header decoding
                // below.
                if (e.getResponse().code() == 858) {
                    EventBus.getDefault().post(new ReLoginEvent(EventMsg.ReLogin.RE_LOGIN_MSG_858));
                    String msgAuth2 = context.getResources().getString(R.string.module_base_msg_error_common_refresh_token_failed_tip_858);
                    onFailure(e.getKind(), msgAuth2);
                    break;
                }
                String msg = decodeErrorMsg(e);
                onFailure(e.getKind(), msg);
                break;
            // These three kinds fall through to one generic unknown-error message.
            case HTTP:
            case CONVERSION:
            case UNEXPECTED:
                String msgOther = context.getString(R.string.module_base_msg_error_isCallback_unknown_failed);
                onFailure(e.getKind(), msgOther);
                break;
            default:
                break;
        }
    }

    /**
     * Decodes the first non-empty header, trying Error and then Message, as UTF-8 URL encoding.
     * For example, "Bad+request%21" becomes "Bad request!". When neither header is set, it returns
     * the generic unknown-error string. A malformed escape such as a lone "%" makes URLDecoder
     * throw IllegalArgumentException, which is not caught here.
     */
    private String decodeErrorMsg(SiNetError2 e) {
        Headers headers = e.getResponse().headers();

        String errorHeaderEncode = headers.get(ERROR_HEADER);
        if (StrUtil.isNotEmpty(errorHeaderEncode)) {
            try {
                String errorHeaderStr = URLDecoder.decode(errorHeaderEncode, "UTF-8");
                return errorHeaderStr;
            } catch (UnsupportedEncodingException ex) {
                return context.getString(R.string.module_base_msg_error_isCallback_unknown_failed);
            }
        }
        String msg = headers.get(MESSAGE_HEADER);
        if (StrUtil.isNotEmpty(msg)) {
            try {
                String msgStr = URLDecoder.decode(msg, "UTF-8");
                return msgStr;
            } catch (UnsupportedEncodingException ex) {
                return context.getString(R.string.module_base_msg_error_isCallback_unknown_failed);
            }
        }
        return context.getString(R.string.module_base_msg_error_isCallback_unknown_failed);
    }
}
