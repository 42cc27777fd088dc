package in.gov.ixvivex.kisanapp.activities.markfed.response;

/**
 * A block of a district, as the MARKFED service lists them.
 */
public class BlockDistrict {
    private int BlockCode;
    private String BlockNameHindi;

    public int getBlockCode() {
        return BlockCode;
    }

    public String getBlockNameHindi() {
        return BlockNameHindi;
    }

    @Override
    public String toString() {
        return BlockNameHindi;
    }
}
