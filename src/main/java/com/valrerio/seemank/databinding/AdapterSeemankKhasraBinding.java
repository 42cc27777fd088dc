/*
 * Binds the adapter_seemank_khasra layout, whose root is itself a CheckBox with no children to
 * look up. bind checks the view for null and casts it, so rootView and checkBox end up as the same
 * view object.
 */
package com.valrerio.seemank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrerio.seemank.R;

public final class AdapterSeemankKhasraBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checkBox;

  private AdapterSeemankKhasraBinding(@NonNull CheckBox rootView, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSeemankKhasraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSeemankKhasraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_seemank_khasra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSeemankKhasraBinding bind(@NonNull View rootView) {
    // Checked explicitly because there are no child lookups that would report a missing view. A
    // null root throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckBox throws ClassCastException here.
    CheckBox checkBox = (CheckBox) rootView;

    return new AdapterSeemankKhasraBinding((CheckBox) rootView, checkBox);
  }
}
