/*
 * Shows and submits a consultation summary for one order, in two modes chosen by the "from" extra:
 * opened from a list with a serialized order, or otherwise with the order number read from
 * preferences. initView requests the summary detail and links the four text fields so submit is
 * enabled only when all of them are filled. createObserver then fills the screen from the detail.
 * If the detail already holds a summary, dealList shows it read-only and hides the submit area.
 * After a successful submit, an optional consult card and an evaluation message go over NIM to the
 * order creator, a refresh is posted, and the screen closes.
 */
package com.soltatia.doctor.ui.consult;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.soltatia.doctor.R;
import com.soltatia.doctor.app.base.BaseActivityKt;
import com.soltatia.doctor.app.ext.CustomViewExtKt;
import com.soltatia.doctor.app.utils.AppUtils;
import com.soltatia.doctor.app.utils.CacheUtil;
import com.soltatia.doctor.data.entity.PatientItemInfo;
import com.soltatia.doctor.data.entity.req.ReqSummary;
import com.soltatia.doctor.data.entity.resp.Aeger;
import com.soltatia.doctor.data.entity.resp.OrderDetailResp;
import com.soltatia.doctor.data.entity.resp.OrderResp;
import com.soltatia.doctor.databinding.ActivitySummaryBinding;
import com.soltatia.doctor.ui.WebActivity;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.util.BarUtils;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.custom.attachment.ConsultAttachment;
import com.netease.nim.uikit.custom.attachment.EvaluateAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function4;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class SummaryActivity extends BaseActivityKt<SummaryViewModel, ActivitySummaryBinding> {

    private Disposable mDisposable;
    /**
     * Order number used for the detail request, the submit request and both IM messages; initView
     * sets it before any of them run.
     */
    private String mOrderNo;
    private OrderResp mOrderResp;
    private PatientItemInfo mPatientItemInfo;
    /**
     * Only "list" gets the list behaviour; any other value, or a missing extra, selects the chat
     * path.
     */
    private String mFrom;
    /**
     * Account id of the order creator; it is the P2P recipient of both custom messages sent after
     * a submit.
     */
    private String mCreatorId;
    /**
     * Keys that callers such as WriteListFragment use to pass the order object and the creator id.
     */
    public static final String INTENT_EXTRA_DATA = "EXTRA_DATA";
    public static final String INTENT_CREATOR_ID = "CREATORID";

    @Override
    public void initView(Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_23B2CD));
        mFrom = getIntent().getStringExtra("from");
        mCreatorId = getIntent().getStringExtra(INTENT_CREATOR_ID);
        // In list mode the order object carries the status: status 0 or 1 leaves the "ended" (已结束)
        // label hidden, and any other status shows it.
        if ("list".equals(mFrom)) {
            mOrderResp = (OrderResp) getIntent().getSerializableExtra(INTENT_EXTRA_DATA);
            mOrderNo = mOrderResp.getOrderNo();
            if (mOrderResp.getStatus() != 1 && mOrderResp.getStatus() != 0) {
                mDatabind.tvStatus.setVisibility(View.VISIBLE);
                mDatabind.tvStatus.setText("已结束");
            }
            mViewModel.getSummaryDetail(mOrderNo);

            Log.e("TAG", "initView: " + mOrderResp.getPatientInfo());
            // Patient info arrives as a JSON string inside the order and is parsed here so the
            // header can be filled at once; in chat mode it stays null until dealChat parses it
            // from the detail response.
            mPatientItemInfo = new Gson().fromJson(mOrderResp.getPatientInfo(), PatientItemInfo.class);
        } else {
            // Chat path: the order number comes from preferences and defaults to empty, and the
            // order is always shown as ended.
            mOrderNo = UserPreferences.getString("orderNo", "");
            mViewModel.getSummaryDetail(mOrderNo);
            mDatabind.tvStatus.setVisibility(View.VISIBLE);
            mDatabind.tvStatus.setText("已结束");
        }
        mDatabind.topBar.setTitle("问诊小结");
        CustomViewExtKt.addLeftIconTextButton(mDatabind.topBar, R.drawable.back, "返回", R.id.back_id);
        mDatabind.topBar.findViewById(R.id.back_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (mPatientItemInfo != null) {
            String sex;
            // Sex code "1" shows as male (男) and any other value as female (女); the header reads
            // name, sex and age, e.g. a name followed by "  男  30岁".
            if (mPatientItemInfo.getSex().equals("1")) {
                sex = "男";
            } else {
                sex = "女";
            }
            mDatabind.tvNameJob.setText(mPatientItemInfo.getName() + "  " + sex + "  " + mPatientItemInfo.getAge() + "岁");
            // The avatar background is cast to GradientDrawable, so the layout must give it one;
            // it gets a random color and the first character of the trimmed name.
            GradientDrawable drawable = (GradientDrawable) mDatabind.headImage.getBackground();
            drawable.setColor(ColorUtils.getColor(AppUtils.getRandomColor()));
            mDatabind.headImage.setText(mPatientItemInfo.getName().trim().substring(0, 1));
        }

        // combineLatest emits once all four fields have emitted, and textChanges emits the current
        // text on subscribe, then again on every change; the result is true only when none of the
        // four is empty.
        mDisposable = Observable.combineLatest(RxTextView.textChanges(mDatabind.etMainProblem), RxTextView.textChanges(mDatabind.etFirstJudge), RxTextView.textChanges(mDatabind.etMedicalHistory), RxTextView.textChanges(mDatabind.etSuggestion), new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence mainProblem, CharSequence firstJudge, CharSequence medicalHistory, CharSequence suggestion) throws Exception {
                return !TextUtils.isEmpty(mainProblem)&&!TextUtils.isEmpty(firstJudge)&&!TextUtils.isEmpty(medicalHistory)&&!TextUtils.isEmpty(suggestion);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
            // Filling all four fields also turns on the send-to-chat switch and enables commit;
            // clearing any field turns both off.
            mDatabind.switchSend.setChecked(aBoolean);
            mDatabind.btnCommit.setEnabled(aBoolean);
        });

        // throttleFirst drops further clicks for 2 seconds after one that passes, so a double tap
        // submits once.
        mDisposable = RxView.clicks(mDatabind.btnCommit).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            String mainProblem = Objects.requireNonNull(mDatabind.etMainProblem.getText()).toString();
            String firstJudge = Objects.requireNonNull(mDatabind.etFirstJudge.getText()).toString();
            String medicalHistory = Objects.requireNonNull(mDatabind.etMedicalHistory.getText()).toString();
            String suggestion = Objects.requireNonNull(mDatabind.etSuggestion.getText()).toString();

            // The field-to-request mapping (main problem to expound, first judgement to diagnosis,
            // history to illnessHis, suggestion to suggest) is the same one dealList reads back.
            ReqSummary reqSummary = new ReqSummary();
            reqSummary.setSerOrderNo(mOrderNo);
            reqSummary.setExpound(mainProblem);
            reqSummary.setDiagnosis(firstJudge);
            reqSummary.setIllnessHis(medicalHistory);
            reqSummary.setSuggest(suggestion);
            mViewModel.reportSummary(reqSummary);
        });

    }

    /**
     * Sends an evaluation card that carries only the order number to the creator.
     */
    private void sendEvaluate() {
        EvaluateAttachment evaluateAttachment = new EvaluateAttachment(mOrderNo);
        IMMessage customMessage = MessageBuilder.createCustomMessage(mCreatorId, SessionTypeEnum.P2P, evaluateAttachment);
        NIMClient.getService(MsgService.class).sendMessage(customMessage, false);
    }

    /**
     * Sends a consult card holding the patient summary text, the order number and the current
     * time, with the order number also set as the remote extension; the message is then passed to
     * the message list panel helper.
     */
    private void sendConsultMsg(String userInfo) {
        String nowDatetime = TimeUtil.getNowDatetime();
        Log.e("TAG", "onClick: " + nowDatetime);
        ConsultAttachment consultAttachment = new ConsultAttachment(userInfo, mOrderNo, nowDatetime);
        IMMessage message = MessageBuilder.createCustomMessage(mCreatorId, SessionTypeEnum.P2P, consultAttachment);

        Map<String, Object> pushMap = new HashMap<>();
        pushMap.put("orderNo", mOrderNo);
        message.setRemoteExtension(pushMap);

        // 发送消息。如果需要关心发送结果，可设置回调函数。发送完成时，会收到回调。如果失败，会有具体的错误码。
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        MessageListPanelHelper.getInstance().notifyAddMessage(message);
    }

    @Override
    public void createObserver() {
        super.createObserver();
        // The tvHospital click handler is set again on every detail update. It opens a web page
        // with the user's access token, the patient id from the detail and the staff account id as
        // query values.
        mViewModel.getOrderDetail().observe(this, orderDetailResp -> {
            mDatabind.tvHospital.setOnClickListener(v -> {
                WebActivity
                        .start(String.format("%s%s&patientId=%s&staffId=%s", "https://appweb.clinic.example/#/pages/patientInfo/patientInfo?token=", CacheUtil.getInstance().getUser().access_token, orderDetailResp.getPatientId(), CacheUtil.getInstance().getAccountInfo().getAccountId()));
            });
            // List mode checks for a null detail before reading aeger; the chat path passes the
            // detail straight to dealChat.
            if ("list".equals(mFrom)) {
                if (orderDetailResp != null) {
                    dealList(orderDetailResp.getAeger());
                }
            } else {
                dealChat(orderDetailResp);
            }
        });

        // Runs once the summary has been accepted. The consult card is sent only if the switch is
        // still on, and its text needs mPatientItemInfo, which initView or dealChat sets. The
        // evaluation message is sent every time. Refresh tip 1 then tells the list pages to
        // reload, and the screen closes.
        mViewModel.getResult().observe(this, o -> {
            ToastUtils.showShort("提交成功");
            if (mDatabind.switchSend.isChecked()) {
                String sex;
                if (mPatientItemInfo.getSex().equals("1")) {
                    sex = "男";
                } else {
                    sex = "女";
                }
                sendConsultMsg(mPatientItemInfo.getName() + "  " + sex + "  " + mPatientItemInfo.getAge() + "岁");
            }
            sendEvaluate();
            getEventViewModel().getRefreshTip().postValue(1);
            finish();
        });

        mViewModel.getErrorMsg().observe(this, s -> showMessage(s, QMUITipDialog.Builder.ICON_TYPE_FAIL));
    }

    /**
     * Chat path: the patient info comes from the detail response here, because initView had no
     * order object to parse.
     */
    private void dealChat(OrderDetailResp orderDetailResp) {
        mPatientItemInfo = new Gson().fromJson(orderDetailResp.getPatientInfo(), PatientItemInfo.class);
        if (mPatientItemInfo != null) {
            String sex;
            if (mPatientItemInfo.getSex().equals("1")) {
                sex = "男";
            } else {
                sex = "女";
            }
            mDatabind.tvNameJob.setText(mPatientItemInfo.getName() + "  " + sex + "  " + mPatientItemInfo.getAge() + "岁");
        }
        if (orderDetailResp.getAeger() != null) {
            dealList(orderDetailResp.getAeger());
        }
    }

    /**
     * A non-null aeger means a summary already exists. Its four parts fill the fields, which are
     * then disabled, and the switch row and commit row are hidden.
     */
    private void dealList(Aeger aeger) {
        if (aeger == null) {
            return;
        }
        mDatabind.etMainProblem.setText(aeger.getExpound());
        mDatabind.etFirstJudge.setText(aeger.getDiagnosis());
        mDatabind.etMedicalHistory.setText(aeger.getIllnessHis());
        mDatabind.etSuggestion.setText(aeger.getSuggest());
        mDatabind.etMainProblem.setEnabled(false);
        mDatabind.etFirstJudge.setEnabled(false);
        mDatabind.etMedicalHistory.setEnabled(false);
        mDatabind.etSuggestion.setEnabled(false);
        mDatabind.llSwitch.setVisibility(View.GONE);
        mDatabind.rlCommit.setVisibility(View.GONE);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_summary;
    }
}
