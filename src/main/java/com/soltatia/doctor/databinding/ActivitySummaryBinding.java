/*
 * Abstract binding holding thirteen views as public final fields: a QMUITopBar, several TextViews,
 * four EditTexts, a Switch, a LinearLayout, a RelativeLayout and a Button. Besides the fields, its
 * only member is the constructor, which stores each view once. It offers no static inflate or bind
 * helpers.
 */
package com.soltatia.doctor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class ActivitySummaryBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etFirstJudge;

  @NonNull
  public final EditText etMainProblem;

  @NonNull
  public final EditText etMedicalHistory;

  @NonNull
  public final EditText etSuggestion;

  @NonNull
  public final TextView headImage;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final RelativeLayout rlCommit;

  @NonNull
  public final Switch switchSend;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvNameJob;

  @NonNull
  public final TextView tvStatus;

  /**
   * Parameters come in alphabetical field order, and ActivitySummaryBindingImpl must pass its
   * casts in that same order; e.g. etFirstJudge is second.
   */
  protected ActivitySummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit,
      EditText etFirstJudge,
      EditText etMainProblem,
      EditText etMedicalHistory,
      EditText etSuggestion,
      TextView headImage,
      LinearLayout llSwitch,
      RelativeLayout rlCommit,
      Switch switchSend,
      QMUITopBar topBar,
      TextView tvHospital,
      TextView tvNameJob,
      TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.etFirstJudge = etFirstJudge;
    this.etMainProblem = etMainProblem;
    this.etMedicalHistory = etMedicalHistory;
    this.etSuggestion = etSuggestion;
    this.headImage = headImage;
    this.llSwitch = llSwitch;
    this.rlCommit = rlCommit;
    this.switchSend = switchSend;
    this.topBar = topBar;
    this.tvHospital = tvHospital;
    this.tvNameJob = tvNameJob;
    this.tvStatus = tvStatus;
  }
}
