/*
 * Declares a screen that adds nothing to PlainActivity and takes all its behaviour from it.
 */
package in.gov.ixvivex.kisanapp.activities.fsts;

import in.gov.ixvivex.kisanapp.helper.PlainActivity;

public class FSTSUploadActivity extends PlainActivity {
}
