/*
 * Builds the doctor's profile screen from two grouped lists of menu rows plus an exit button, and
 * reacts to view-model results. initView creates the rows and their click handlers. initData makes
 * pull-to-refresh reload the doctor through the shared view model. createObserver binds each
 * LiveData result back to the UI: doctor info fills the binding and the verify row, update results
 * show a dialog or a toast, prescription results open a web page, and a logout result runs the
 * local sign-out. The verify row is a field because the doctor-info observer updates it after
 * initView has created it.
 */
package com.soltatia.doctor.ui.mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;

import com.soltatia.doctor.R;
import com.soltatia.doctor.app.base.BaseFragmentKt;
import com.soltatia.doctor.app.nim.LogoutHelper;
import com.soltatia.doctor.app.utils.AppUtils;
import com.soltatia.doctor.app.utils.CacheUtil;
import com.soltatia.doctor.data.entity.resp.DoctorInfoResp;
import com.soltatia.doctor.databinding.FragmentMineBinding;
import com.soltatia.doctor.ui.WebActivity;
import com.soltatia.doctor.ui.logic.UpdateManager;
import com.soltatia.doctor.ui.login.LoginActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import me.hgj.jetpackmvvm.ext.NavigationExtKt;

public class MineFragment extends BaseFragmentKt<MineViewModel, FragmentMineBinding> {
    /**
     * Handle for the pending cache-clear timer, disposed in onDestroy so its callback cannot touch
     * the view after the fragment is gone.
     */
    private Disposable mDisposable;
    private QMUICommonListItemView itemVerify,verify;

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume, so the status bar is laid out over the toolbar with light
        // icons whenever this screen comes back to the front.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Every row is built the same way: it is created from the group list with a label string,
        // then given a chevron accessory and an icon.
        verify = mDatabind.groupList.createItemView(
                getString(R.string.str_verify));
        verify.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        verify.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.qualification));
        QMUICommonListItemView incoming = mDatabind.groupList.createItemView(
                getString(R.string.str_incoming));
        incoming.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        incoming.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.income));
        QMUICommonListItemView qrCode = mDatabind.groupList.createItemView(
                getString(R.string.str_my_qrcode));
        qrCode.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        qrCode.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.qrcode));
        QMUICommonListItemView team = mDatabind.groupList.createItemView(
                getString(R.string.str_my_team));
        team.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        team.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.team));
        QMUICommonListItemView schedule = mDatabind.groupList.createItemView(
                getString(R.string.str_my_schedule));
        schedule.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        schedule.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.schedule));
        QMUICommonListItemView service = mDatabind.groupList.createItemView(
                getString(R.string.str_my_service));
        service.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        service.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.service));
        QMUICommonListItemView myPrescription = mDatabind.groupList.createItemView(
                getString(R.string.str_my_prescription));
        myPrescription.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        myPrescription.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.my_pre));
        QMUICommonListItemView quickReply = mDatabind.groupList.createItemView(
                getString(R.string.str_quick_reply));
        quickReply.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        quickReply.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.reply));
        // The order of the addItemView calls sets the display order within this first section.
        QMUIGroupListView.newSection(mActivity)
                .addItemView(verify, v -> {
                    // The web page gets the cached access token and the account's staff id as
                    // query parameters, so both must be cached before this row is tapped.
                    WebActivity.start("https://appweb.example/#/pages/doctor/authentication?edit=1&token=" + CacheUtil.getInstance().getUser().access_token + "&staffId=" + CacheUtil.getInstance().getAccountInfo().getId());
                })
                .addItemView(incoming, v -> {
                    WebActivity.start("https://appweb.example/#/pages/wallet/index?token=" + CacheUtil.getInstance().getUser().access_token);
                })
                .addItemView(qrCode, v -> {
                    // Moves to the QR code fragment through the nav graph action, passing 500L to
                    // the navigation helper unchanged.
                    NavigationExtKt.navigateAction(Navigation.findNavController(requireView()), R.id.action_mainFragment_to_qrCodeFragment, null, 500L);
                })
                .addItemView(service, v -> {
                    WebActivity.start("https://appweb.example/#/pages/doctor-service/service-list?token=" + CacheUtil.getInstance().getUser().access_token + "&staffId=" + CacheUtil.getInstance().getAccountInfo().getId());
                })
                .addItemView(myPrescription, v -> {
                    // Does not open anything directly: the view model fetches the prescription
                    // URL, and the prescription observer in createObserver opens it.
                    mViewModel.getDoctorPrescriptionList();
                })
                .setMiddleSeparatorInset(40, 40)
                .setOnlyShowStartEndSeparator(false)
                .addTo(mDatabind.groupList);
        // The clear-cache row has no chevron and shows the current cache size as its detail text.
        QMUICommonListItemView itemCached = mDatabind.groupList.createItemView(
                getString(R.string.str_my_clear_cache));
        // Looking up the size can throw. If it fails, the row just has no detail text and the
        // screen still builds.
        try {
            itemCached.setDetailText(AppUtils.getTotalCacheSize(requireActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemCached.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.clean));
        QMUICommonListItemView feedback = mDatabind.groupList.createItemView(
                getString(R.string.str_my_feedback));
        feedback.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        feedback.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.feedback));
        QMUICommonListItemView checkUpdate = mDatabind.groupList.createItemView(
                getString(R.string.str_my_check_update));
        checkUpdate.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // Shows the installed version name after a Chinese "current version V" label.
        checkUpdate.setDetailText("当前版本V" + com.blankj.utilcode.util.AppUtils.getAppVersionName());
        checkUpdate.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.update));
        QMUICommonListItemView about = mDatabind.groupList.createItemView(
                getString(R.string.str_my_about));
        about.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        about.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.about));
        QMUIGroupListView.newSection(mActivity)
                .addItemView(itemCached, v -> {
                    showLoading(getString(R.string.clearing));
                    // Waits one second before clearing, then moves to the main thread, so that
                    // dismissing the loading dialog and updating the row's text run on the UI
                    // thread.
                    mDisposable = Observable.timer(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                AppUtils.clearAllCache(mActivity);
                                dismissLoading();
                                try {
                                    // Works out the size again after clearing, so the row shows
                                    // what is left.
                                    itemCached.setDetailText(AppUtils.getTotalCacheSize(requireActivity()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                })
                .addItemView(checkUpdate, v -> {
                    // The result comes back through getUpdateResult and is handled in
                    // createObserver.
                    mViewModel.checkVersion();
                })
                .addItemView(about, v -> {
                })
                .setMiddleSeparatorInset(40, 40)
                .addTo(mDatabind.groupList);
        mDatabind.btnExit.setChangeAlphaWhenPress(true);
        // Logout asks for confirmation first. Only the confirm action calls the view model, and
        // the logout observer then clears local state.
        mDatabind.btnExit.setOnClickListener(view1 -> new QMUIDialog.MessageDialogBuilder(mActivity)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    mViewModel.logout();
                })
                .setCancelable(true)
                .setTitle("确定退出登录吗？")
                .show());
    }

    @Override
    public void initData() {
        mDatabind.smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Reloads the doctor through the shared view model. The doctor-result observer stops
            // the refresh spinner when the data arrives.
            getShareViewModel().getDoctorById(CacheUtil.getInstance().getAccountInfo().getId());
        });
    }

    @Override
    public void createObserver() {
        // The observers are tied to the view lifecycle owner, so they stop when the view is
        // destroyed even if the fragment instance lives on.
        mViewModel.getLogoutResult().observe(getViewLifecycleOwner(), s ->logout());
        mViewModel.getUpdateResult().observe(getViewLifecycleOwner(), updateEntity -> {
            // A null entity means there is no newer version and shows a toast. Otherwise the
            // update manager shows its dialog, using the activity as context.
            if(updateEntity != null){
                UpdateManager.getInstance().setContext(requireActivity()).showCheckVersionDialog(updateEntity);
            }else{
                ToastUtils.showShort("已经是最新版本");
            }
        });
        getShareViewModel().getDoctorResult().observe(getViewLifecycleOwner(), new Observer<DoctorInfoResp>() {
            @Override
            public void onChanged(DoctorInfoResp doctorInfoResp) {
                // Ends the pull-to-refresh animation whenever a doctor result arrives, including
                // results loaded from elsewhere through the shared view model.
                mDatabind.smartRefresh.finishRefresh();
                mDatabind.setDoctorInfo(doctorInfoResp);
                // Status 1 clears the verify row's detail text and status 2 shows a rejection
                // label. Any other status leaves the previous text unchanged.
                switch (doctorInfoResp.getStatus()){
                    case 1:
                        verify.setDetailText("");
                        break;
                    case 2:
                        verify.setDetailText("审核驳回");
                        break;
                }
            }
        });
        mViewModel.getPrescriptionResult().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Opens the URL string produced by getDoctorPrescriptionList.
                WebActivity.start(s);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void logout() {
        // Clears local state before the login screen starts: the login flag is turned off, the
        // cached user is removed, and then the helper's logout runs.
        CacheUtil.getInstance().setIsLogin(false);
        CacheUtil.getInstance().setUser(null);
        LogoutHelper.logout();
        Intent intent = new Intent(mActivity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so pressing back on
        // the login screen cannot return here. The host activity is also finished explicitly.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        mActivity.finish();
    }

}
