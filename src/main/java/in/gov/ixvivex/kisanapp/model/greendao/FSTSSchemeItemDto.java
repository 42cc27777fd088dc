package in.gov.ixvivex.kisanapp.model.greendao;

import java.io.Serializable;

/**
 * An item of an FSTS scheme, whose farmers the FSTS farmer list shows.
 */
public class FSTSSchemeItemDto implements Serializable {
    private long schemeId;
    private long schemeItemId;

    public FSTSSchemeItemDto() {
    }

    public FSTSSchemeItemDto(long schemeId, long schemeItemId) {
        this.schemeId = schemeId;
        this.schemeItemId = schemeItemId;
    }

    public long getSchemeId() {
        return schemeId;
    }

    public long getSchemeItemId() {
        return schemeItemId;
    }
}
