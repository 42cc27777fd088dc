/*
 * Binds the nine product detail views of ProductDetailActivity to the views with the matching ids
 * in the given source, and clears every one of them on unbind.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.urvarak;

import android.view.View;

import butterknife.ButterKnife;

import in.gov.ixvivex.kisanapp.R;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The view is looked up as required and then cast to the target field's type. Each pair of
    // calls fills one field, so a missing id or a wrong view type stops binding with the quoted
    // field description.
    View view;
    view = finder.findRequiredView(source, R.id.iv_product_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_product_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_product_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_product_offered_price, "field 'tvOfferedPrice'");
    target.tvOfferedPrice = finder.castView(view, R.id.tv_product_offered_price, "field 'tvOfferedPrice'");
    view = finder.findRequiredView(source, R.id.tv_product_actual_price, "field 'tvActualPrice'");
    target.tvActualPrice = finder.castView(view, R.id.tv_product_actual_price, "field 'tvActualPrice'");
    view = finder.findRequiredView(source, R.id.tv_product_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_product_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.tv_product_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_product_detail, "field 'tvDetail'");
    // The id and the field keep the same spelling, so renaming one of them means changing both
    // here.
    view = finder.findRequiredView(source, R.id.tv_categoty, "field 'tv_categoty'");
    target.tv_categoty = finder.castView(view, R.id.tv_categoty, "field 'tv_categoty'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
    target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
    view = finder.findRequiredView(source, R.id.btn_add_to_cart, "field 'bAddToCart'");
    target.bAddToCart = finder.castView(view, R.id.btn_add_to_cart, "field 'bAddToCart'");
  }

  /**
   * Sets every bound field back to null so the views are no longer held by the activity.
   */
  @Override
  public void unbind(T target) {
    target.ivImage = null;
    target.tvName = null;
    target.tvOfferedPrice = null;
    target.tvActualPrice = null;
    target.tvSize = null;
    target.tvDetail = null;
    target.tv_categoty = null;
    target.tv_company = null;
    target.bAddToCart = null;
  }
}
