package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

import com.valrerio.seemank.core.Owner;

/**
 * A khasra's owner from the MPBhuKhand service, as XMLUtil.parseOwnersList reads it.
 */
public class KhasraOwnerDetails {
    private final Owner ownerDetails;

    public KhasraOwnerDetails(Owner ownerDetails) {
        this.ownerDetails = ownerDetails;
    }

    public Owner getOwnerDetails() {
        return ownerDetails;
    }
}
