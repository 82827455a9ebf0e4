/*
 * Holds typed references to the home screen's views and four data values: a list of counts, a
 * doctor record, and two strings. Getters return the stored fields, which stay null until the
 * matching setter runs. The setters are abstract here. FragmentHomeBindingImpl implements them to
 * store the value, mark it dirty and schedule a rebind that writes the text views.
 */
package com.soltatia.doctor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soltatia.doctor.data.entity.resp.DoctorInfoResp;

import java.util.List;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final LinearLayout llSummary;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final Switch switchOnline;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvMyDay;

  @NonNull
  public final TextView tvProfName;

  @NonNull
  public final TextView tvTextUnread;

  @NonNull
  public final TextView tvTodayCount;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final ImageView tvVideoUnread;

  /**
   * Read by position when the views are bound: index 0 feeds tvTodayCount and index 1 feeds
   * tvTotalCount.
   */
  @Bindable
  protected List<Integer> mConsultCount;

  /**
   * Supplies the name shown in tvDoctorName, and the org and department names that are formatted
   * into tvHospital.
   */
  @Bindable
  protected DoctorInfoResp mDoctorInfo;

  /**
   * Written as-is into tvMyDay.
   */
  @Bindable
  protected String mMyDay;

  /**
   * Written as-is into tvProfName.
   */
  @Bindable
  protected String mProfName;

  /**
   * The views arrive already cast from the slot array built by the subclass. A _localFieldCount of
   * 0 means no observable fields are tracked for change callbacks.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRedDot,
      LinearLayout llSummary,
      LinearLayout llText,
      LinearLayout llVideo,
      SmartRefreshLayout smartRefresh,
      Switch switchOnline,
      QMUITopBar topBar,
      TextView tvDoctorName,
      TextView tvHospital,
      TextView tvMyDay,
      TextView tvProfName,
      TextView tvTextUnread,
      TextView tvTodayCount,
      TextView tvTotalCount,
      ImageView tvVideoUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRedDot = ivRedDot;
    this.llSummary = llSummary;
    this.llText = llText;
    this.llVideo = llVideo;
    this.smartRefresh = smartRefresh;
    this.switchOnline = switchOnline;
    this.topBar = topBar;
    this.tvDoctorName = tvDoctorName;
    this.tvHospital = tvHospital;
    this.tvMyDay = tvMyDay;
    this.tvProfName = tvProfName;
    this.tvTextUnread = tvTextUnread;
    this.tvTodayCount = tvTodayCount;
    this.tvTotalCount = tvTotalCount;
    this.tvVideoUnread = tvVideoUnread;
  }

  /**
   * The implementation also sets this value's dirty bit, so only the count views are rewritten on
   * the next pass.
   */
  public abstract void setConsultCount(@Nullable List<Integer> consultCount);

  @Nullable
  public List<Integer> getConsultCount() {
    return mConsultCount;
  }

  /**
   * The implementation marks both tvDoctorName and tvHospital for rewriting. A null record clears
   * both of them.
   */
  public abstract void setDoctorInfo(@Nullable DoctorInfoResp doctorInfo);

  @Nullable
  public DoctorInfoResp getDoctorInfo() {
    return mDoctorInfo;
  }

  public abstract void setMyDay(@Nullable String myDay);

  @Nullable
  public String getMyDay() {
    return mMyDay;
  }

  public abstract void setProfName(@Nullable String profName);

  @Nullable
  public String getProfName() {
    return mProfName;
  }
}
