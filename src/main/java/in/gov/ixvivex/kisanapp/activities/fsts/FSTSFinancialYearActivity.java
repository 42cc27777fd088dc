package in.gov.ixvivex.kisanapp.activities.fsts;

import in.gov.ixvivex.kisanapp.helper.PlainActivity;

public class FSTSFinancialYearActivity extends PlainActivity {
    /** The phase (financial year) chosen here, 0 until one is. */
    public static long PHASE_ID = 0;
}
