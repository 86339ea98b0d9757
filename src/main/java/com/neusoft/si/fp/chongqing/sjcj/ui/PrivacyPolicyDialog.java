/*
 * Builds a privacy-policy dialog that cannot be cancelled, showing a remote page in a WebView
 * above a consent checkbox and two buttons. The Builder constructor inflates the layout and looks
 * up its views. It starts loading the page and keeps OK disabled until the checkbox is ticked,
 * while the text links open further screens. setButton stores the caller's two click handlers, and
 * create binds them to the buttons and returns the dialog, so setButton must be called before
 * either button is clicked.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.PrivacyActivity;
import com.neusoft.si.fp.chongqing.sjcj.R;

public class PrivacyPolicyDialog extends Dialog {

    /**
     * Private, so instances come only from Builder, which passes the AppCompat dialog theme.
     */
    private PrivacyPolicyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 重新设置Dialog窗口的宽高
     *
     * @param width
     * @param height
     */
    public void setWidthAndHeight(int width, int height) {
        // Reads the window's current attributes, overrides only width and height, and writes them
        // back so the other window settings stay as they are; values may be pixel sizes or
        // LayoutParams constants such as MATCH_PARENT.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = height;
        getWindow().setAttributes(params);
    }

    public static class Builder {

        private View mLayout;
        /**
         * Created once in the Builder constructor and returned by create, so repeated create calls
         * return the same dialog object.
         */
        private PrivacyPolicyDialog mDialog;
        /**
         * Set by setButton; if that is never called, clicking the matching button dismisses the
         * dialog and then throws a NullPointerException.
         */
        private View.OnClickListener mOkClickListener;
        private View.OnClickListener mCancelClickListener;

        private WebView webView;
        private CheckBox checkBoxRead;
        private TextView textViewService;
        private TextView textViewAuthorization;
        private TextView textViewPrivacy;
        private Button buttonCancel;
        private Button buttonOk;

        public Builder(final Context context) {
            mDialog = new PrivacyPolicyDialog(context, R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.view_privacy_policy_dialog, null);
            // Adds the layout with full width and content height; create later sets the same
            // layout again as the content view.
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            webView = mLayout.findViewById(R.id.webViewDetail);
            checkBoxRead = mLayout.findViewById(R.id.checkBoxRead);
            textViewService = mLayout.findViewById(R.id.textViewService);
            textViewAuthorization = mLayout.findViewById(R.id.textViewAuthorization);
            textViewPrivacy = mLayout.findViewById(R.id.textViewPrivacy);
            buttonCancel = mLayout.findViewById(R.id.buttonCancel);
            buttonOk = mLayout.findViewById(R.id.buttonOk);

            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Starts unticked with OK disabled so the user cannot accept before ticking; the
            // listener below keeps OK's enabled state equal to the checkbox state.
            checkBoxRead.setChecked(false);
            buttonOk.setEnabled(false);
            loadingWeb(webView, "http://policy.example/app/privacy.html");
            checkBoxRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonOk != null) {
                        buttonOk.setEnabled(isChecked);
                    }
                }
            });
            // The service and authorization links open the same screen with identical arguments;
            // only the privacy link starts PrivacyActivity directly.
            textViewService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomWebviewAct.startActivityWithActionBar(context, "", "隐私协议", "");
                }
            });
            textViewAuthorization.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomWebviewAct.startActivityWithActionBar(context, "", "隐私协议", "");
                }
            });
            textViewPrivacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, PrivacyActivity.class));
                }
            });
        }

        public Builder setButton(View.OnClickListener listenerOK, View.OnClickListener listenerCancel) {
            this.mOkClickListener = listenerOK;
            this.mCancelClickListener = listenerCancel;
            return this;
        }

        public PrivacyPolicyDialog create() {
            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first and then calls the caller's handler, so the handler runs
                    // while the dialog is already closing.
                    mDialog.dismiss();
                    mOkClickListener.onClick(v);
                }
            });
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    mCancelClickListener.onClick(v);
                }
            });
            mDialog.setContentView(mLayout);
            // The back key and taps outside cannot close it, so the user leaves it through the two
            // buttons.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

        private void loadingWeb(WebView webView, String url) {
            // JavaScript is turned on, text size is set to normal, and UTF-8 is used for pages
            // that declare no charset. The client is installed before loadUrl so that it also
            // receives the first page's callbacks.
            WebSettings webSetting = webView.getSettings();
            webSetting.setJavaScriptEnabled(true);
            //字号级别 NORMAL
            webSetting.setTextSize(WebSettings.TextSize.NORMAL);
            //设置默认编码解码方式
            webSetting.setDefaultTextEncodingName("UTF-8");
            webView.setWebViewClient(new WebViewClientLoader());
            webView.loadUrl(url);
        }

        /**
         * Overrides the error, start and finish callbacks with empty bodies; having any
         * WebViewClient set makes links load inside this WebView instead of being handed to
         * another app.
         */
        class WebViewClientLoader extends WebViewClient {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        }
    }
}
