/*
 * Connects FragmentMessage to its inflated layout. The constructor looks up nine TextViews by id
 * and stores them in the fragment's fields, then attaches a debouncing click listener to each of
 * four rows, which forwards the click to onViewClicked. unbind reverses both steps by nulling the
 * fields and removing the listeners. It may run only once per binding.
 */
package com.tordaza.vip.fangdong.module.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaza.vip.fangdong.R;

public class FragmentMessage_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks a binding that has already been cleared.
   */
  private FragmentMessage target;

  /**
   * The row views are kept only so that unbind can detach their listeners.
   */
  private View llSysView;
  private View llBillView;
  private View llAppointmentView;
  private View llContractView;

  @UiThread
  public FragmentMessage_ViewBinding(final FragmentMessage target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or is not a TextView. The
    // quoted field name appears in that error message.
    target.mGeneralTvName = Utils.findRequiredViewAsType(source, R.id.general_tv_name, "field 'mGeneralTvName'", TextView.class);
    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
    target.tv_bill_content = Utils.findRequiredViewAsType(source, R.id.tv_bill_content, "field 'tv_bill_content'", TextView.class);
    target.tv_appointment_content = Utils.findRequiredViewAsType(source, R.id.tv_appointment_content, "field 'tv_appointment_content'", TextView.class);
    target.tv_conttract_content = Utils.findRequiredViewAsType(source, R.id.tv_conttract_content, "field 'tv_conttract_content'", TextView.class);
    target.tv_sys_num = Utils.findRequiredViewAsType(source, R.id.tv_sys_num, "field 'tv_sys_num'", TextView.class);
    target.tv_bill_num = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tv_bill_num'", TextView.class);
    target.tv_appointment_num = Utils.findRequiredViewAsType(source, R.id.tv_appointment_num, "field 'tv_appointment_num'", TextView.class);
    target.tv_conttact_num = Utils.findRequiredViewAsType(source, R.id.tv_conttact_num, "field 'tv_conttact_num'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_sys, "method 'onViewClicked'");
    llSysView = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has finished, so a
    // double tap does not start two detail screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bill, "method 'onViewClicked'");
    llBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appointment, "method 'onViewClicked'");
    llAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contract, "method 'onViewClicked'");
    llContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMessage target = this.target;
    // A second unbind fails here instead of dereferencing the already nulled row views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call stop at the check above.
    this.target = null;

    target.mGeneralTvName = null;
    target.tv_msg_content = null;
    target.tv_bill_content = null;
    target.tv_appointment_content = null;
    target.tv_conttract_content = null;
    target.tv_sys_num = null;
    target.tv_bill_num = null;
    target.tv_appointment_num = null;
    target.tv_conttact_num = null;

    // Removing the listeners drops the references from the row views back to the fragment.
    llSysView.setOnClickListener(null);
    llSysView = null;
    llBillView.setOnClickListener(null);
    llBillView = null;
    llAppointmentView.setOnClickListener(null);
    llAppointmentView = null;
    llContractView.setOnClickListener(null);
    llContractView = null;
  }
}
