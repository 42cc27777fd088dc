package in.gov.ixvivex.kisanapp.activities.markfed;

/**
 * Takes the filter panel's choice: category 0 all, 1 organic, 2 chemical; type 0 all, 1 fertiliser,
 * 2 pesticide.
 */
public interface ProductFilter {
    void selectedFilter(int categoryId, int typeId);
}
