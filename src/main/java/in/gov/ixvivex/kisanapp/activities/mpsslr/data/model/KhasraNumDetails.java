package in.gov.ixvivex.kisanapp.activities.mpsslr.data.model;

import com.valrerio.seemank.core.SeemankKhasra;

import java.util.List;

/**
 * A village's khasras from the MPBhuKhand service, as XMLUtil.parseXmlKhasraData reads them.
 */
public class KhasraNumDetails {
    private final List<SeemankKhasra> khasraDetails;

    public KhasraNumDetails(List<SeemankKhasra> khasraDetails) {
        this.khasraDetails = khasraDetails;
    }

    public List<SeemankKhasra> getKhasraDetails() {
        return khasraDetails;
    }
}
