/*
 * Connects PaymentActivity's payment radio group and pay button to the views with the matching ids
 * in the given source, and clears both fields again on unbind.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.urvarak;

import android.view.View;

import butterknife.ButterKnife;

import in.gov.ixvivex.kisanapp.R;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // source, so the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.rg_payment, "field 'rgPayment'");
    target.rgPayment = finder.castView(view, R.id.rg_payment, "field 'rgPayment'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references lets the activity's views be released after unbinding.
    target.rgPayment = null;
    target.btnPay = null;
  }
}
