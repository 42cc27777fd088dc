/*
 * Copies view references from the fragment's inflated layout into its package-visible fields and
 * clears them again. bind finds the list, the empty-result text and the add button by id,
 * requiring each to exist, and casts each to its field's type.
 */
package in.gov.ixvivex.kisanapp.activities.khasra;

import android.view.View;

import in.gov.ixvivex.kisanapp.R;

public class KhasraFragment$$ViewBinder<T extends in.gov.ixvivex.kisanapp.activities.khasra.KhasraFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_result_not_found, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result_not_found, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fabAddKhasra'");
    target.fabAddKhasra = finder.castView(view, R.id.fab, "field 'fabAddKhasra'");
  }

  /**
   * Sets the same three fields that bind filled back to null, so the fragment no longer holds
   * those views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tvResult = null;
    target.fabAddKhasra = null;
  }
}
