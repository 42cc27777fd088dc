/*
 * Gives each row view type its enum position: VIEW_TYPE_1 is 0, VIEW_TYPE_2 is 1.
 */
package in.gov.ixvivex.kisanapp.activities.khasra;

import jp.satorufujiwara.binder.ViewType;

public enum KhasraViewType implements ViewType {
    VIEW_TYPE_1,
    VIEW_TYPE_2;

    @Override
    public int viewType() {
        return ordinal();
    }
}
