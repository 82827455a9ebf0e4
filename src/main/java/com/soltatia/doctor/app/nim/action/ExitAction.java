/*
 * Adds a chat input-panel action that ends the current consultation. A click reads the saved order
 * number and asks for confirmation. Confirming shows a shared loading dialog and posts a close
 * request for that order. The response body is read on OkHttp's worker thread and handled on the
 * UI thread. There a code of 0 publishes "consult" on the "unread_count" LiveDataBus channel, and
 * any other code shows the server's msg as a toast.
 */
package com.soltatia.doctor.app.nim.action;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.soltatia.doctor.R;
import com.soltatia.doctor.app.http.ApiService;
import com.soltatia.doctor.app.http.MyHeadInterceptor;
import com.soltatia.doctor.app.http.TokenAuthenticator;
import com.soltatia.doctor.app.utils.LiveDataBus;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.IOException;

import me.hgj.jetpackmvvm.network.interceptor.logging.LogInterceptor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ExitAction extends BaseAction {
    /**
     * Set from UserPreferences on each click, and read later when exitConsult builds the request
     * URL, so onClick must run first.
     */
    private String orderNo;

    public ExitAction() {
        super(R.mipmap.exit, R.string.input_panel_exit);
    }

    @Override
    public void onClick() {
        // The empty-string default makes a missing key and a stored empty value behave alike: both
        // lead to the error toast and not the dialog.
        orderNo = UserPreferences.getString("orderNo", "");
       if(!TextUtils.isEmpty(orderNo)){
           showDialog();
       }else {
           ToastUtils.showShort("似乎出了点问题...");
       }
    }

    private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setMessage("您是否要结束问诊")
                .setPositiveButton("确认", (dialog1, which) -> {
                    dialog1.dismiss();
                    exitConsult();
                })
                .setNegativeButton("取消", (dialog12, which) -> dialog12.dismiss())
                .setCancelable(true)
                .create();

        // AlertDialog creates its buttons only once the dialog is shown, so getButton must come
        // after show() or it returns null.
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getActivity().getResources().getColor(R.color.color_0496A4));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getActivity().getResources().getColor(R.color.black));
    }

    private void exitConsult() {
        showLoadingDialog();
        // A new client is built for each request, carrying the app's header interceptor, logging,
        // and an authenticator that OkHttp calls on 401 responses.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new MyHeadInterceptor())
                .addInterceptor(new LogInterceptor())
                .authenticator(new TokenAuthenticator())
                .build();
        // OkHttp requires a body for POST, so an empty one with no media type is sent; the order
        // number travels in the path.
        RequestBody requestBody = RequestBody.create(null, "");
        client.newCall(new Request.Builder().post(requestBody).url(ApiService.getBaseUrl() + "serves/app/txt/close/" + orderNo).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
                // Callbacks run on an OkHttp worker thread, so hiding the loader is posted to the
                // UI thread.
                getActivity().runOnUiThread(() -> dismissLoading());
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Log.e("TAG", "ExitAction-onResponse: " + response.isSuccessful());
                String content;
                try { // read here, off the UI thread; this also closes the body
                    content = response.body() != null ? response.body().string() : null;
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    dismissLoading();
                    // A non-2xx response only hides the loader and shows nothing else.
                    if (response.isSuccessful()) {
                        JSONObject result = JSONObject.parseObject(content);
                        Integer code = result.getInteger("code");
                        // Example: a body of {"code":0} notifies observers; {"code":1,"msg":"..."}
                        // shows that msg as a toast.
                        if (code.equals(0)) {
                            // setValue is allowed here because this lambda runs on the main
                            // thread.
                            LiveDataBus.get().with("unread_count", true).setValue("consult");
                        }else {
                            ToastUtils.showShort(result.getString("msg"));
                        }
                    }
                });

            }
        });
    }

    /**
     * LoadingManager is a single shared instance, so this dialog and dismissLoading act on the
     * same loader.
     */
    private void showLoadingDialog() {
        LoadingManager.INSTANCE.showLoadingDialog(getActivity());
    }

    private void dismissLoading() {
        LoadingManager.INSTANCE.dismissDialog();
    }
}
