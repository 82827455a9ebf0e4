package com.soltatia.doctor.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.soltatia.doctor.R;
import com.soltatia.doctor.app.base.BaseFragmentKt;
import com.soltatia.doctor.app.ext.CustomViewExtKt;
import com.soltatia.doctor.app.nim.SystemMessageUnreadManager;
import com.soltatia.doctor.app.nim.reminder.ReminderItem;
import com.soltatia.doctor.app.nim.reminder.ReminderManager;
import com.soltatia.doctor.app.utils.CacheUtil;
import com.soltatia.doctor.app.utils.LiveDataBus;
import com.soltatia.doctor.app.widget.BottomCallDialog;
import com.soltatia.doctor.data.enmu.NotiType;
import com.soltatia.doctor.data.entity.req.ReqCount;
import com.soltatia.doctor.data.entity.req.ReqOrders;
import com.soltatia.doctor.data.entity.resp.DoctorInfoResp;
import com.soltatia.doctor.data.entity.resp.NotiOrderCancelItemResp;
import com.soltatia.doctor.data.entity.resp.NotiOrderItemResp;
import com.soltatia.doctor.data.entity.resp.NotiResp;
import com.soltatia.doctor.databinding.FragmentHomeBinding;
import com.soltatia.doctor.ui.MainActivity;
import com.soltatia.doctor.ui.WebActivity;
import com.soltatia.doctor.ui.consult.WriteListViewModel;
import com.soltatia.doctor.ui.login.LoginActivity;
import com.soltatia.doctor.ui.video.VideoConsultFragment;
import com.soltatia.doctor.ui.video.VideoConsultViewModel;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPermission;
import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.ActivityMgr;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.controll.AVChatSoundPlayer;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.Date;

import me.devilsen.czxing.Scanner;
import me.hgj.jetpackmvvm.ext.NavigationExtKt;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class HomeFragment extends BaseFragmentKt<HomeViewModel, FragmentHomeBinding>
    implements ReminderManager.UnreadNumChangedCallback, View.OnClickListener {

  private TextView tvTextUnRead;
  private ImageView tvVideoUnRead, ivRedDot;
  private Badge badge;
  private View noticeIcon;
  private BottomCallDialog callDialog;
  private VideoConsultViewModel viewModel;
  private WriteListViewModel mListViewModel;
  private Disposable disposable;
  private QMUIDialog rejectDialog;
  private QMUIDialog certDialog;
  private String staffId;
  private int videoUnreadCount = 0;
  private CompoundButton.OnCheckedChangeListener onlineListener;
  private boolean isGrantedWindowOverlayP = false;

  @Override
  public int layoutId() {
    return R.layout.fragment_home;
  }

  @Override
  public void onResume() {
    super.onResume();
    mViewModel.getNoticeUnReadCount();
    ImmersionBar.with(this).titleBar(R.id.top_bar).statusBarDarkFont(true).init();
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    LinearLayout llText = requireView().findViewById(R.id.ll_text);
    LinearLayout llVideo = requireView().findViewById(R.id.ll_video);
    LinearLayout llSummary = requireView().findViewById(R.id.ll_summary);
    tvTextUnRead = requireView().findViewById(R.id.tv_text_unread);
    tvVideoUnRead = requireView().findViewById(R.id.tv_video_unread);
    ivRedDot = requireView().findViewById(R.id.iv_red_dot);
    llText.setOnClickListener(this);
    llVideo.setOnClickListener(this);
    llSummary.setOnClickListener(this);
  }

  @Override
  public void initData() {
    if (CacheUtil.getInstance().getUser() != null) {
      staffId = CacheUtil.getInstance().getUser().user_info.staffId;
    }

    mDatabind.topBar.setTitle("杏林医生");
    CustomViewExtKt.addRightIconTextButton(mDatabind.topBar, R.mipmap.msg, "消息", R.id.notice_id);
    CustomViewExtKt.addLeftIconTextButton(mDatabind.topBar, R.drawable.icon_scan, "扫码", R.id.scan_id);
    // 扫码
    mDatabind.topBar
        .findViewById(R.id.scan_id)
        .setOnClickListener(
            view -> {
              disposable =
                  new RxPermissions(this)
                      .request(Manifest.permission.CAMERA)
                      .subscribe(
                          granted -> {
                            if (granted) {
                              openQrCode();
                            } else { // 未获取权限
                              ToastUtils.showShort("您没有授权该权限，请在设置中打开授权");
                            }
                          });
            });
    // 消息
    noticeIcon = mDatabind.topBar.findViewById(R.id.notice_id);
    badge = null;
    noticeIcon.setOnClickListener(
        view -> {
          WebActivity.start(
              "https://h5.clinic.example/#/pages/msg/msg-list?token="
                  + CacheUtil.getInstance().getUser().access_token);
        });
    //获取最新的医生信息
    getShareViewModel().getDoctorById(staffId);
    updateUserInfo(CacheUtil.getInstance().getAccountInfo());
    //初始化切换的状态
    mDatabind.switchOnline.setChecked(CacheUtil.getInstance().getOnlineStatus());
    mDatabind.switchOnline.setOnCheckedChangeListener(
        onlineListener = (buttonView, isChecked) -> mViewModel.switchOnline());

    mListViewModel = new ViewModelProvider(this).get(WriteListViewModel.class);

    getUnReadNum();

    mListViewModel
        .getOrdersResult()
        .observe(
            getViewLifecycleOwner(),
            userResult -> {
              if (!userResult.isSuccess()) return; // a failed list leaves the dot as it was
              if (userResult.getListData().size() > 0) {
                ivRedDot.setVisibility(View.VISIBLE);
              } else {
                ivRedDot.setVisibility(View.GONE);
              }
            });
    // 下拉刷新
    mDatabind.smartRefresh.setOnRefreshListener(
        refreshLayout -> {
          getShareViewModel().getDoctorById(staffId);
          viewModel.getVideoOrders(true);
        });
    // 注册各种消息监听
    registerSystemMsgObservers(true); // 注册系统消息
    registerMsgUnreadInfoObserver(true); // 注册消息未读数
    registerSystemMessageObservers(true); // 注册系统消息未读数变化
    requestSystemMessageUnreadCount();
    registerCustomMessageObservers(true); // 注册自定义通知的监听
  }

  final void openQrCode() {
    Resources resources = getResources();
    Scanner.with(getActivity())
        .setBorderColor(resources.getColor(R.color.colorPrimary) /*扫码框颜色，取消可以设置透明，0x00000000*/)
        .setBorderSize(SizeUtils.dp2px(200) /*扫码框直径大小，单位是dp*/)
        .setScanMode(1 /*扫码模式，所有码都扫或者指定扫哪些码中的某一个*/)
        .setTitle("扫一扫")
        .setScanNoticeText("扫描二维码")
        .showAlbum(false)
        .setFlashLightOnText("打开闪光灯")
        .setFlashLightOffText("关闭闪光灯")
        .setOnScanResultDelegate(
            (scanner, result, barcodeFormat) -> {
              LogUtils.e("scan result:" + result);
              mViewModel.getQrInfo(result);
            })
        .start();
  }

  /** 注册/注销系统消息接收 */
  private void registerSystemMsgObservers(boolean register) {
    LogUtils.e("注册系统通知");
    NIMClient.getService(SystemMessageObserver.class)
        .observeReceiveSystemMsg(
            message -> LogUtils.e("SYSTEM_MSG:" + message.getContent()), register);
  }

  private void requestAllTime(DoctorInfoResp resp) {
    //核查时间
    Date createDate = TimeUtils.string2Date(resp.getCreateTime());
    //比较时间差
    long month = com.soltatia.doctor.app.utils.AppUtils.getMonthDiff(createDate, new Date());
    long forDay = month == 0 ? 1 : month;
    mDatabind.setMyDay(String.valueOf(forDay));
  }

  private void requestTotalCount(DoctorInfoResp resp) {
    ReqCount reqCount = new ReqCount();
    reqCount.setStaffId(resp.getId());
    mViewModel.getDoctorCount(reqCount);
  }

  private void requestTodayCount(DoctorInfoResp resp) {
    ReqCount reqCount = new ReqCount();
    reqCount.setBeginTime(
        com.soltatia.doctor.app.utils.AppUtils.getTime(
            com.soltatia.doctor.app.utils.AppUtils.getTodayZero()));
    reqCount.setEndTime(
        com.soltatia.doctor.app.utils.AppUtils.getTime(
            com.soltatia.doctor.app.utils.AppUtils.getTomorrowZero()));
    reqCount.setStaffId(resp.getId());
    mViewModel.getDoctorCount(reqCount);
  }

  @Override
  public void createObserver() {
    viewModel = new ViewModelProvider(requireActivity()).get(VideoConsultViewModel.class);
    viewModel.getVideoOrders(true);
    mViewModel
        .getCountList()
        .observe(
            getViewLifecycleOwner(),
            result -> {
              LogUtils.e("one问诊数量:" + result.get(0));
              LogUtils.e("two问诊数量:" + result.get(1));
              mDatabind.setConsultCount(result);
              mViewModel.getCount().clear();
            });
    getEventViewModel()
        .getRefreshTip()
        .observe(
            getViewLifecycleOwner(),
            tab -> {
              if (tab == 1) {
                getUnReadNum();
              }
            });

    mViewModel
        .getNoticeCount()
        .observe(
            getViewLifecycleOwner(),
            count -> {
              showBadge(count > 0 ? -1 : 0);
            });

    //监听医生用户的switch切换结果
    mViewModel
        .getSwitchResult()
        .observe(
            getViewLifecycleOwner(),
            aBoolean -> {
              if (aBoolean) {
                CacheUtil.getInstance().setOnline(!CacheUtil.getInstance().getOnlineStatus());
              } else {
                ToastUtils.showShort("切换状态失败");
              }
            });

    mViewModel.getQrCodeResult().observe(getViewLifecycleOwner(), WebActivity::start);

    mViewModel.getErrorMsg().observe(getViewLifecycleOwner(), ToastUtils::showShort);

    //获取最新的医生
    getShareViewModel()
        .getDoctorResult()
        .observe(
            getViewLifecycleOwner(),
            info -> {
              Log.e(LoginActivity.TAG, "onChanged: 状态为：" + info.isOnline());
              mDatabind.smartRefresh.finishRefresh();
              CacheUtil.getInstance().setOnline(info.isOnline() == 1);
              mDatabind.switchOnline.setOnCheckedChangeListener(null); // the server's state, not a switch request
              mDatabind.switchOnline.setChecked(info.isOnline() == 1);
              mDatabind.switchOnline.setOnCheckedChangeListener(onlineListener);
              //判断认证情况
              processStatus(info);
              updateUserInfo(info);
            });

    LiveDataBus.get()
        .with("errorMsg", String.class)
        .observe(
            getViewLifecycleOwner(),
            s -> {
              LogUtils.e(s);
              ToastUtils.showShort(s);
            });

    viewModel.getErrorMsg().observe(getViewLifecycleOwner(), s -> LogUtils.e("error:" + s));
    viewModel
        .getVideoOrderResult()
        .observe(
            getViewLifecycleOwner(),
            result -> {
              if (!result.isSuccess()) return; // a failed list leaves the count as it was
              videoUnreadCount = result.getListData().size();
              mViewModel.getVideoUnReadCount().setValue(result.getListData().size());
            });

    mViewModel
        .getVideoUnReadCount()
        .observe(
            getViewLifecycleOwner(),
            count -> {
              LogUtils.e("视频问诊未读数量:" + count);
              if (count > 0) {
                tvVideoUnRead.setVisibility(View.VISIBLE);
              } else {
                tvVideoUnRead.setVisibility(View.GONE);
              }
            });

    LiveDataBus.get()
        .with("unread_count", String.class)
        .observe(
            getViewLifecycleOwner(),
            value -> {
              if ("consult".equals(value)) {
                LogUtils.e("收到未读问诊小结");
                getUnReadNum();
              }
            });
  }

  private void updateUserInfo(DoctorInfoResp info) {
    mDatabind.setProfName(info.getProfName());
    mDatabind.setDoctorInfo(info);
    requestTodayCount(info);
    requestTotalCount(info);
    requestAllTime(info);
  }

  private void processStatus(DoctorInfoResp info) {
    switch (info.getStatus()) {
      case 0: // 待认证
      case 3: // 审核中
        showCertDialog(info);
        break;
      case 1: // 审核通过
        if (certDialog != null) {
          certDialog.dismiss();
        }
        if (rejectDialog != null) {
          rejectDialog.dismiss();
        }
        break;
      case 2: // 审核未通过
        showRejectDialog(info);
        break;
      default:
        break;
    }
  }

  private void showRejectDialog(DoctorInfoResp info) {
    Log.e(LoginActivity.TAG, "showRejectDialog: ");
    if (rejectDialog != null && rejectDialog.isShowing()) {
      return;
    }
    rejectDialog =
        new QMUIDialog.MessageDialogBuilder(mActivity)
            .addAction(
                "去认证",
                (dialog, index) -> {
                  WebActivity.start(
                      "https://h5.clinic.example/#/pages/doctor/"
                          + "authentication?edit=1&token="
                          + CacheUtil.getInstance().getUser().access_token
                          + "&staffId="
                          + info.getId());
                })
            .setCanceledOnTouchOutside(true)
            .setCancelable(true)
            .setTitle("审核结果")
            .setMessage("未通过认证审核:" + info.getRejectReason())
            .show();
  }

  private void showCertDialog(DoctorInfoResp info) {
    if (certDialog != null && certDialog.isShowing()) {
      return;
    }
    certDialog =
        new QMUIDialog.MessageDialogBuilder(mActivity)
            .addAction(
                "去认证",
                (dialog, index) -> {
                  WebActivity.start(
                      "https://h5.clinic.example/#/pages/doctor/"
                          + "authentication?&token="
                          + CacheUtil.getInstance().getUser().access_token
                          + "&staffId="
                          + info.getId());
                })
            .setCanceledOnTouchOutside(false)
            .setCancelable(true)
            .setTitle("当前账号未完成认证，完成认证后方可接诊")
            .show();
  }

  private void getUnReadNum() {
    ReqOrders reqOrders = new ReqOrders();
    reqOrders.setStatus("2");
    reqOrders.setSize(50);
    mListViewModel.getOrders(true, reqOrders);
  }

  @Override
  public void lazyLoadData() {
    super.lazyLoadData();
  }

  /** 消息未读信息变更 */
  @Override
  public void onUnreadNumChanged(ReminderItem item) {
    int unReadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
    Log.e(LoginActivity.TAG, "totalUnreadCount:ReminderItem: " + unReadCount);
    if (unReadCount > 0) {
      tvTextUnRead.setVisibility(View.VISIBLE);
      tvTextUnRead.setText(String.valueOf(unReadCount));
    } else {
      tvTextUnRead.setVisibility(View.GONE);
    }
    getEventViewModel().getChatUnreadCount().postValue(unReadCount);
  }

  @Override
  public void onDestroy() {
    registerMsgUnreadInfoObserver(false);
    registerSystemMessageObservers(false);
    registerCustomMessageObservers(false);
    registerSystemMsgObservers(false);
    super.onDestroy();
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    if (rejectDialog != null && rejectDialog.isShowing()) {
      rejectDialog.dismiss();
      rejectDialog = null;
    }
    if (certDialog != null && certDialog.isShowing()) {
      certDialog.dismiss();
      certDialog = null;
    }
  }

  /** 注册/注销系统消息未读数观察者 */
  private void registerSystemMessageObservers(boolean register) {
    NIMClient.getService(SystemMessageObserver.class)
        .observeUnreadCountChange(sysMsgUnreadCountChangedObserver, register);
  }

  private Observer<Integer> sysMsgUnreadCountChangedObserver =
      unreadCount -> {
        SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount(unreadCount);
        ReminderManager.getInstance().updateContactUnreadNum(unreadCount);
      };

  /** 注册/注销消息未读数观察者 */
  private void registerMsgUnreadInfoObserver(boolean register) {
    if (register) {
      ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
    } else {
      ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
    }
  }

  private void registerCustomMessageObservers(boolean register) {
    NIMClient.getService(MsgServiceObserve.class)
        .observeCustomNotification(customNotificationObserver, register);
  }

  /** 自定义消息的观察者 */
  Observer<CustomNotification> customNotificationObserver =
      message -> {
        LogUtil.i(
            "demo",
            "receive custom notification: "
                + message.getContent()
                + " from :"
                + message.getSessionId()
                + "/"
                + message.getSessionType()
                + "unread="
                + (message.getConfig() == null
                    ? ""
                    : (message.getConfig().enableUnreadCount
                        + " push="
                        + message.getConfig().enablePush
                        + " nick="
                        + message.getConfig().enablePushNick)));
        NotiResp notiResp = GsonUtils.fromJson(message.getContent(), NotiResp.class);
        LiveDataBus.get().with("notificationVideo").setValue(notiResp);
        // 避免语音通话接听时弹窗
        if (ActivityMgr.INST.getTopActivity() instanceof AVChatActivity
            || FragmentUtils.getTopShow(requireActivity().getSupportFragmentManager())
                instanceof VideoConsultFragment) {
          return;
        }
        if (callDialog == null) {
          callDialog = new BottomCallDialog(ActivityUtils.getTopActivity());
        }
        if (notiResp.getType().equals(NotiType.VIDEO.name())) {
          videoUnreadCount = videoUnreadCount + 1;
          mViewModel.getVideoUnReadCount().setValue(videoUnreadCount);

          if (TextUtils.isEmpty(notiResp.getContent())) {
            return;
          }
          NotiOrderItemResp notiOrderItemResp =
              GsonUtils.fromJson(notiResp.getContent(), NotiOrderItemResp.class);
          boolean foreground = AppUtils.isAppForeground();
          if (foreground) {
            showBottomCallDialog(notiOrderItemResp, false);
          } else {
            showBottomCallDialog(notiOrderItemResp, true);
          }
        } else if (notiResp.getType().equals(NotiType.CANCEL_VIDEO.name())) {
          videoUnreadCount = Math.max(videoUnreadCount - 1, 0);
          mViewModel.getVideoUnReadCount().setValue(videoUnreadCount);
          NotiOrderCancelItemResp notiOrderItemResp =
              GsonUtils.fromJson(notiResp.getContent(), NotiOrderCancelItemResp.class);
          AVChatSoundPlayer.instance().stop();
          if (callDialog != null && callDialog.isShow()) {
            callDialog.removeData(notiOrderItemResp.getBusinessId());
          }
        } else if (notiResp.getType().equals(NotiType.SYS_MSG.name())) {
          showBadge(-1);
        }
      };

  private void showBadge(int num) {
    if (badge == null) {
      badge =
          new QBadgeView(requireActivity())
              .setGravityOffset(12, 12, true)
              .bindTarget(noticeIcon)
              .setBadgeNumber(num);
    } else {
      badge.setBadgeNumber(num);
    }
  }

  private void showBottomCallDialog(NotiOrderItemResp notiData, boolean isBackground) {
    AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
    callDialog.setData(notiData);
    callDialog.setCallClickListener(
        new BottomCallDialog.OnCallClickListener() {
          @Override
          public void checkAll() {}

          @Override
          public void onClick(String orderId, String businessId) {
            if (AVChatManager.getInstance().getCurrentChatId() != 0
                && AVChatProfile.getInstance().isAVChatting()) {
              ToastUtils.showShort("当前有未完成的通话!");
              return;
            }
            if (isBackground) {
              startActivity(new Intent(getContext(), MainActivity.class));
              viewModel.acceptOrder(orderId);
            } else {
              viewModel.acceptOrder(orderId);
            }
            callDialog.dismiss();
          }
        });

    if (isBackground) {
      XPopup.requestOverlayPermission(
          getContext(),
          new XPermission.SimpleCallback() {
            @Override
            public void onGranted() {
              isGrantedWindowOverlayP = true;
            }

            @Override
            public void onDenied() {
              isGrantedWindowOverlayP = false;
              ToastUtils.showShort("权限拒绝需要申请悬浮窗权限！");
            }
          });
    }
    if (!callDialog.isShow()) {
      LogUtils.e("显示Dialog" + ActivityMgr.INST.getTopActivity());
      Activity context = ActivityMgr.INST.getTopActivity();
      new XPopup.Builder(context)
          .enableDrag(false)
          .enableShowWhenAppBackground(isGrantedWindowOverlayP)
          .setPopupCallback(
              new SimpleCallback() {
                @Override
                public void onDismiss() {
                  super.onDismiss();
                  AVChatSoundPlayer.instance().stop();
                  callDialog.clearData();
                  callDialog = null;
                }
              })
          .asCustom(callDialog)
          .show();
    }
  }

  /** 查询系统消息未读数 */
  private void requestSystemMessageUnreadCount() {
    int unread =
        NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock();
    LogUtils.e("requestSystemMessageUnreadCount:" + unread);
    SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount(unread);
    ReminderManager.getInstance().updateContactUnreadNum(unread);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_text:
        NavigationExtKt.navigateAction(
            Navigation.findNavController(requireView()),
            R.id.action_mainFragment_to_consultFragment,
            null,
            500L);
        break;
      case R.id.ll_video:
        NavigationExtKt.navigateAction(
            Navigation.findNavController(requireView()),
            R.id.action_mainFragment_to_videoConsultFragment,
            null,
            500L);
        break;
      case R.id.ll_summary:
        NavigationExtKt.navigateAction(
            Navigation.findNavController(requireView()),
            R.id.action_mainFragment_to_summaryFragment,
            null,
            500L);
        break;
      default:
        break;
    }
  }
}
