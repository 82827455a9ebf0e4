/*
 * Login screen with two ViewPager pages, phone plus SMS code and account plus password, a tab
 * indicator, a doctor/nurse role picker and agreement links. Selecting a page posts its index to
 * the view model's currentPos. The observer of currentPos then wires the login button's enabling
 * and click handling for that page. A successful login caches the user and requests the doctor
 * profile through the shared view model. That result caches account info and online state, calls
 * loginNetease, opens MainActivity and finishes. A successful code request starts a 60-second
 * countdown on the code button, and onDestroy disposes the subscription held in mDisposable.
 */
package com.soltatia.doctor.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.soltatia.doctor.R;
import com.soltatia.doctor.adapter.LoginPagerAdapter;
import com.soltatia.doctor.app.base.BaseActivityKt;
import com.soltatia.doctor.app.encrypt.AESEncrypt;
import com.soltatia.doctor.app.utils.CacheUtil;
import com.soltatia.doctor.databinding.ActivityLoginBinding;
import com.soltatia.doctor.ui.MainActivity;
import com.soltatia.doctor.ui.WebActivity;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.lxj.xpopup.XPopup;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.hgj.jetpackmvvm.util.LogUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class LoginActivity extends BaseActivityKt<LoginRegisterViewModel, ActivityLoginBinding> implements View.OnClickListener {
    public static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Tab titles whose order matches the pages added to pagerViews: index 0 is the phone page and
     * index 1 is the password page. The currentPos observer relies on the same indexes.
     */
    private static String[] loginStyle = {"手机号登录", "账号密码登录"};
    private TextView mTvGetCode;
    private EditText mEtPhone;
    private EditText mEtVerifyCode;
    private EditText mEtUsername;
    private EditText mEtPwd;
    private CheckBox mCbCheck;
    /**
     * Reassigned by initData, loginWithPwd, loginWithPhone and startCountDown, so it holds
     * whichever subscription was assigned last.
     */
    private Disposable mDisposable;
    private TextView mTvRolePhone;
    private TextView mTvRolePwd;
    /**
     * Role tag prefixed to the login username. It starts as "doctor" and is replaced by the tag of
     * the item chosen in selectRole.
     */
    private String loginRole = "doctor";

    @Override
    public int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        //xpopup主题色
        XPopup.setPrimaryColor(ColorUtils.getColor(R.color.color_0496A4));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return loginStyle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ADADAD"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#23B2CD"));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setText(loginStyle[index]);
                // Tapping a title switches the pager. The page-change listener then posts the new
                // position, which rebinds the login button.
                colorTransitionPagerTitleView.setOnClickListener(v -> mDatabind.viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineWidth(1);
                indicator.setColors(Color.parseColor("#23B2CD"));
                indicator.setXOffset(-100);
                return indicator;
            }
        });
        mDatabind.loginIndicator.setNavigator(commonNavigator);

        List<View> pagerViews = new ArrayList<>();
        // Inflated without a parent and added in the same order as loginStyle, so page index and
        // title index agree.
        View loginPhone = getLayoutInflater().inflate(R.layout.layout_login_phone, null, false);
        View loginPwd = getLayoutInflater().inflate(R.layout.layout_login_pwd, null, false);
        pagerViews.add(loginPhone);
        pagerViews.add(loginPwd);
        mEtPhone = loginPhone.findViewById(R.id.phone);
        mEtVerifyCode = loginPhone.findViewById(R.id.et_verify);
        mTvGetCode = loginPhone.findViewById(R.id.getCode);
        mTvRolePhone = loginPhone.findViewById(R.id.tv_role_phone);
        // Both role rows route to onClick and then selectRole, which updates the role labels on
        // both pages together.
        loginPhone.findViewById(R.id.rl_role_phone).setOnClickListener(this);

        mEtUsername = loginPwd.findViewById(R.id.et_phone);
        mEtPwd = loginPwd.findViewById(R.id.et_pwd);
        mCbCheck = loginPwd.findViewById(R.id.cb_show_hide);
        mTvRolePwd = loginPwd.findViewById(R.id.tv_role_pwd);
        loginPwd.findViewById(R.id.rl_role_pwd).setOnClickListener(this);

        LoginPagerAdapter adapter = new LoginPagerAdapter(pagerViews);
        mDatabind.viewPager.setAdapter(adapter);
        mDatabind.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // postValue delivers the position to the currentPos observer on the main thread,
                // where the login handlers for that page are subscribed.
                mViewModel.getCurrentPos().postValue(position);
            }
        });
        ViewPagerHelper.bind(mDatabind.loginIndicator, mDatabind.viewPager);
        mDatabind.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.start("https://appweb.hospital.example/#/pages/doctor/baseInfo");
            }
        });
        // initData must run after mTvGetCode is assigned above, because it subscribes to clicks on
        // that view.
        initProtocol();
        initData();
    }

    /**
     * Builds a two-line agreement notice with two clickable links, each opening a page in
     * WebActivity. Each span's updateDrawState paints in the paint's link color and turns off
     * underlining.
     */
    private void initProtocol() {
        SpanUtils.with(mDatabind.tvProtocol)
                .append("登录代表您已同意").appendLine()
                .append("《晨光互联网医院用户服务协议》")
                .setUnderline()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        WebActivity.start("https://appweb.hospital.example/#/pages/agreement");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                })
                .setForegroundColor(ColorUtils.getColor(R.color.color_0496A4))
                .append("&")
                .append("《用户隐私协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        WebActivity.start("https://appweb.hospital.example/#/pages/tools/privacy-agreement");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }).setForegroundColor(getResources().getColor(R.color.color_0496A4))
                .create();

    }


    public void initData() {

        // throttleFirst passes the first tap and ignores further taps for 3 seconds. The number
        // must pass RegexUtils.isMobileExact before getCheckCode is requested; otherwise a failure
        // tip is shown.
        mDisposable = RxView.clicks(mTvGetCode)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(o -> {
                    String phone = mEtPhone.getText().toString();
                    if (!RegexUtils.isMobileExact(phone)) {
                        showMessage("手机号不正确", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                    } else
                        mViewModel.getCheckCode(phone);
                });
    }

    /**
     * 使用账号密码登录
     */
    private void loginWithPwd() {
        // InitialValueObservable emits the current text as soon as it is subscribed, so
        // combineLatest produces a value at once and the button state reflects any text already
        // entered.
        InitialValueObservable<CharSequence> usernameChanges = RxTextView.textChanges(mEtUsername);
        InitialValueObservable<CharSequence> pwdChanges = RxTextView.textChanges(mEtPwd);

        // Switches the password field's input type when the checkbox toggles, then moves the
        // cursor to the end of the existing text.
        mCbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Log.e(TAG, "loginWithPwd: " + isChecked);
            if (isChecked) {
                mEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            mEtPwd.setSelection(mEtPwd.getText().toString().length());
        });

        // Besides enabling login only when both fields are non-empty, the combiner hides the
        // show/hide checkbox while the password is empty.
        mDisposable = Observable.combineLatest(usernameChanges, pwdChanges
                , (CharSequence username, CharSequence pwd)
                        -> {
                    mCbCheck.setVisibility(pwd.length() > 0 ? View.VISIBLE : View.GONE);
                    return !TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> mDatabind.login.setEnabled(aBoolean));


        RxView.clicks(mDatabind.login)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Validation uses the trimmed username. The request sends "role|number", for
                    // example "nurse|" followed by the trimmed number.
                    if (!RegexUtils.isMobileExact(mEtUsername.getText().toString().trim())) {
                        showMessage("手机号不正确", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                        return;
                    }
                    // The password goes through AESEncrypt.encrypt before it reaches the view
                    // model, while the username is only trimmed and role-prefixed.
                    String pwd = AESEncrypt.encrypt(mEtPwd.getText().toString(), "YOUR_AES_KEY_16B");
                    mViewModel.loginWithAccount(loginRole + "|" + mEtUsername.getText().toString().trim(), pwd);
                });
    }


    /**
     * 使用手机验证码登录
     */
    private void loginWithPhone() {

        // This page enables login once phone and code are non-empty; it does no mobile-format
        // check before submitting.
        mDisposable = Observable.combineLatest(RxTextView.textChanges(mEtPhone),
                RxTextView.textChanges(mEtVerifyCode), (phone, verifyCode)
                        -> !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verifyCode))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> mDatabind.login.setEnabled(aBoolean));
        // The username is formatted as "SMS@" + role + "|" + phone, untrimmed, for example
        // "SMS@doctor|" followed by the number, and the code is sent as typed.
        RxView.clicks(mDatabind.login)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(unit -> mViewModel.loginWithPhone("SMS@" + loginRole + "|" + mEtPhone.getText().toString(),
                        mEtVerifyCode.getText().toString()));
    }

    @Override
    public void createObserver() {

        // A login counts as complete only if the user info carries a staffId. Without one, a
        // failure tip is shown and the screen stays open, although the user is already cached.
        mViewModel.getLoginResult().observe(this, loginInfo -> {
            Log.e(TAG, "onChanged: 登录成功");
            CacheUtil.getInstance().setUser(loginInfo);
            if (loginInfo.user_info.staffId != null) {
                getShareViewModel().getDoctorById(loginInfo.user_info.staffId);
            } else {
                showMessage("登录失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        });
        // Index 0 binds the phone login and any other value binds the password login; each
        // emission subscribes the handlers again.
        mViewModel.getCurrentPos().observe(this, integer -> {
            if (integer == 0) {
                Log.e(TAG, "onChanged: 手机号登录");
                loginWithPhone();
            } else {
                Log.e(TAG, "onChanged: 账号密码登录");
                loginWithPwd();
            }
        });
        // A response code of 0 disables the code button and starts the countdown; any other code
        // only shows the server message as a failure.
        mViewModel.getVerifyCode().observe(this, resp -> {
            if (resp.getCode() == 0) {
                showMessage(resp.getMsg(), QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                mTvGetCode.setEnabled(false);
                startCountDown();
            } else {
                showMessage(resp.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        });

        mViewModel.getErrorMsg().observe(this, msg -> {
            LogUtils.debugInfo(msg);
            ToastUtils.showLong(msg);
        });
        // Order matters: account info, the account id for UserPreferences and the online flag are
        // stored before loginNetease. Then MainActivity opens and finish removes this screen from
        // the back stack. Online is true only when isOnline() equals 1.
        getShareViewModel().getDoctorResult().observe(this, doctorInfoResp -> {
            CacheUtil.getInstance().setAccountInfo(doctorInfoResp);
            Log.e(TAG, "onChanged: 获取信息成功" + doctorInfoResp.getAccountId());
            Log.e(TAG, "onChanged: 状态为：" + doctorInfoResp.isOnline());
            UserPreferences.saveStaffAccId(doctorInfoResp.getAccountId());
            CacheUtil.getInstance().setOnline(doctorInfoResp.isOnline() == 1);
            mViewModel.loginNetease(doctorInfoResp.getAccountId(), doctorInfoResp.getImToken());
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        });
    }

    private void startCountDown() {
        // intervalRange emits 0 through 59, the first at once and then one per second, so the
        // label reads 60 seconds for tick 0 down to 1 second for tick 59. On completion it
        // restores the original text and re-enables the button.
        mDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> mTvGetCode.setText((60 - aLong) + "秒")).doOnComplete(() -> {
                    mTvGetCode.setText("获取验证码");
                    mTvGetCode.setEnabled(true);
                }).subscribe();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes only the subscription currently referenced by mDisposable.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }


    @Override
    public void onClick(View view) {
        // Only the two role rows are registered with this listener, and both open the same picker.
        switch (view.getId()) {
            case R.id.rl_role_phone:
            case R.id.rl_role_pwd:
                selectRole();
                break;
        }
    }

    private void selectRole() {

        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("医生", "doctor")
                .addItem("护士", "nurse")
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    // Position 0 is the doctor item and the other position is the nurse item. Both
                    // pages' labels are updated, and the item's tag from addItem becomes loginRole
                    // for the next login.
                    if (position == 0) {
                        mTvRolePhone.setText("医生");
                        mTvRolePwd.setText("医生");
                    } else {
                        mTvRolePhone.setText("护士");
                        mTvRolePwd.setText("护士");
                    }
                    loginRole = tag;
                })
                .setGravityCenter(true)
                .build()
                .show();
    }
}
