/*
 * Declares a screen that adds nothing to PlainActivity and takes all its behaviour from it.
 */
package in.gov.ixvivex.kisanapp;

import in.gov.ixvivex.kisanapp.helper.PlainActivity;

public class SearchActivity extends PlainActivity {
}
