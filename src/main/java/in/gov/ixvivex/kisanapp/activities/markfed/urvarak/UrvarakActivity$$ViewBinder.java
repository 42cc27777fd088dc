/*
 * Binds the eleven views of UrvarakActivity's layout to its fields by resource id and releases
 * them again on unbind. bind looks up each view with findRequiredView, which fails with the quoted
 * field description when the id is absent from the source, and then casts it to the field's
 * declared type with castView. unbind nulls every field that bind set, so the two lists must be
 * kept in step whenever a field is added or removed.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.urvarak;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import in.gov.ixvivex.kisanapp.R;

public class UrvarakActivity$$ViewBinder<T extends in.gov.ixvivex.kisanapp.activities.markfed.urvarak.UrvarakActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind(this) in the activity's onCreate after setContentView, so every id
   * here must exist in the inflated layout. The quoted strings only name the field in the failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchET, "field 'searchET'");
    target.searchET = finder.castView(view, R.id.searchET, "field 'searchET'");
    // The field name differs from the id here: R.id.selectArea fills selectAreaTv, which init
    // later writes the village prompt into.
    view = finder.findRequiredView(source, R.id.selectArea, "field 'selectAreaTv'");
    target.selectAreaTv = finder.castView(view, R.id.selectArea, "field 'selectAreaTv'");
    view = finder.findRequiredView(source, R.id.selectDistrict, "field 'selectDistrict'");
    target.selectDistrict = finder.castView(view, R.id.selectDistrict, "field 'selectDistrict'");
    view = finder.findRequiredView(source, R.id.selectBlock, "field 'selectBlock'");
    target.selectBlock = finder.castView(view, R.id.selectBlock, "field 'selectBlock'");
    view = finder.findRequiredView(source, R.id.typeFilter, "field 'typeFilter'");
    target.typeFilter = finder.castView(view, R.id.typeFilter, "field 'typeFilter'");
    view = finder.findRequiredView(source, R.id.categotyFilter, "field 'categotyFilter'");
    target.categotyFilter = finder.castView(view, R.id.categotyFilter, "field 'categotyFilter'");
    view = finder.findRequiredView(source, R.id.layForProduct, "field 'layForProduct'");
    target.layForProduct = finder.castView(view, R.id.layForProduct, "field 'layForProduct'");
    view = finder.findRequiredView(source, R.id.layForRetailer, "field 'layForRetailer'");
    target.layForRetailer = finder.castView(view, R.id.layForRetailer, "field 'layForRetailer'");
    view = finder.findRequiredView(source, R.id.speak, "field 'speak'");
    target.speak = finder.castView(view, R.id.speak, "field 'speak'");
    view = finder.findRequiredView(source, R.id.filterView, "field 'filterView'");
    target.filterView = finder.castView(view, R.id.filterView, "field 'filterView'");
    view = finder.findRequiredView(source, R.id.searchETlay, "field 'searchETlay'");
    target.searchETlay = finder.castView(view, R.id.searchETlay, "field 'searchETlay'");
  }

  /**
   * Drops the activity's references to the bound views; any code reading these fields after this
   * sees null.
   */
  @Override public void unbind(T target) {
    target.searchET = null;
    target.selectAreaTv = null;
    target.selectDistrict = null;
    target.selectBlock = null;
    target.typeFilter = null;
    target.categotyFilter = null;
    target.layForProduct = null;
    target.layForRetailer = null;
    target.speak = null;
    target.filterView = null;
    target.searchETlay = null;
  }
}
