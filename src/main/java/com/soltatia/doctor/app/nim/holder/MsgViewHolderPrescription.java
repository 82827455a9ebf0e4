/*
 * Shows a prescription card from PrescriptionAttachment: patient name, sex and age, the doctor's
 * name and department, and the send time. Tapping the card calls the Kotlin suspend API refreshUrl
 * from Java by passing a hand-written Continuation. The outcome arrives in resumeWith. A code of 0
 * opens WebActivity on the returned address; anything else shows an error toast on the UI thread.
 */
package com.soltatia.doctor.app.nim.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltatia.doctor.R;
import com.soltatia.doctor.data.entity.ApiResponse;
import com.soltatia.doctor.data.entity.req.RefreshUrlReq;
import com.soltatia.doctor.data.repository.HttpRequestManager;
import com.soltatia.doctor.ui.WebActivity;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.api.model.staff.PrePatientInfo;
import com.netease.nim.uikit.api.model.staff.PreStaffInfo;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.custom.attachment.PrescriptionAttachment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

public class MsgViewHolderPrescription extends MsgViewHolderBase {
    private TextView mTvName;
    private TextView mTvDoctorInfo;

    private LinearLayout mLlConsult;
    private TextView mTvSendTime;

    public MsgViewHolderPrescription(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        mTvName = findViewById(R.id.tv_name);
        mTvDoctorInfo = findViewById(R.id.tv_doctor_info);
        mLlConsult = findViewById(R.id.ll_consult);
        mTvSendTime = findViewById(R.id.tv_send_time);
    }

    @Override
    public void bindContentView() {
        PrescriptionAttachment attachment = (PrescriptionAttachment)message.getAttachment();
        if(attachment == null) return;

        PrePatientInfo patientInfo = attachment.getPatientInfo();
        // The sex code "1" maps to male and any other value to female, for example "2" or "0";
        // patientInfo and sex must not be null.
        String sex = patientInfo.sex.equals("1") ? "男" : "女";
        PreStaffInfo staffInfo = attachment.getStaffInfo();
        // Example: name A, sex "1", age 30 gives "就诊人:A 男 30岁".
        mTvName.setText(String.format("就诊人:%s %s %s岁",patientInfo.name,sex,patientInfo.age));
        mTvDoctorInfo.setText(String.format("医生:%s %s",staffInfo.name,staffInfo.depart));
        mTvSendTime.setText(attachment.getSendTime());

        mLlConsult.setOnClickListener(view -> {
            // A suspend function called from Java takes the continuation as its last argument. The
            // call's own return value is ignored, so only resumeWith delivers the answer.
            HttpRequestManager.Companion.getApiService().refreshUrl(new RefreshUrlReq(attachment.getUrl()), new Continuation<ApiResponse<String>>() {
                @NonNull
                @Override
                public CoroutineContext getContext() {
                    // The continuation's context carries the IO dispatcher; the toasts below are
                    // posted to the UI thread explicitly.
                    return Dispatchers.getIO();
                }

                @Override
                public void resumeWith(@NonNull Object o) {
                    // Kotlin passes a successful value to resumeWith directly and a failure as a
                    // Result.Failure wrapper, so instanceof separates the two.
                    if(o instanceof ApiResponse){
                        ApiResponse response = (ApiResponse) o;
                        if(response.getCode() == 0){
                            LogUtils.e("refreshUrl:"+response.getData());
                            // getData() must not be null when the code is 0, or toString() throws.
                            WebActivity.start(response.getData().toString());
                        } else{
                            ThreadUtils.runOnUiThread(()->ToastUtils.showShort("似乎出了点问题..."));
                        }
                    } else { // the request itself failed
                        ThreadUtils.runOnUiThread(()->ToastUtils.showShort("似乎出了点问题..."));
                    }
                }
            });
        });
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_custom_prescription;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
