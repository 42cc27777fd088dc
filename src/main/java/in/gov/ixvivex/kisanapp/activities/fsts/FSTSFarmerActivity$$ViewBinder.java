/*
 * Assigns the activity's recyclerView and tvResult fields from the source's views, failing when
 * either ID is absent, and sets both back to null on unbind.
 */
package in.gov.ixvivex.kisanapp.activities.fsts;

import android.view.View;

import butterknife.ButterKnife;

import in.gov.ixvivex.kisanapp.R;

public class FSTSFarmerActivity$$ViewBinder<T extends FSTSFarmerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_result_not_found, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result_not_found, "field 'tvResult'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.tvResult = null;
  }
}
