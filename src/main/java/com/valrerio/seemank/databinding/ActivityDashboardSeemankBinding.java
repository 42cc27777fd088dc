/*
 * Holds typed references to the views of the activity_dashboard_seemank layout. These are a
 * RelativeLayout root, the app bar and toolbar, a map view, the bottom navigation with its text
 * labels, an address text view, and nested bindings for four included panels. inflate creates the
 * layout and hands it to bind, which looks up each required view by id and builds the object only
 * when every view is found. Callers reach the root through getRoot and the children through public
 * final fields, each set once in the private constructor.
 */
package com.valrerio.seemank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;
import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.valrerio.seemank.R;

public final class ActivityDashboardSeemankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView bottomClickTextView;

  @NonNull
  public final TextView bottomMapTypeTextView;

  @NonNull
  public final TextView bottomMeasureTextView;

  @NonNull
  public final MeowBottomNavigation bottomNavigation;

  @NonNull
  public final TextView bottomSearchTextView;

  @NonNull
  public final LinearLayout bottomTextViewsLinear;

  /**
   * A nested binding for the view with id clickInfo, built by SeemankClickInfoBinding.bind on that
   * view rather than holding the view directly. mapTool, mapTypes, searchInfo and toolInfo follow
   * the same pattern.
   */
  @NonNull
  public final SeemankClickInfoBinding clickInfo;

  @NonNull
  public final SeemankMapToolBinding mapTool;

  @NonNull
  public final SeemankMapTypeBinding mapTypes;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final SeemankSearchWindowBinding searchInfo;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final SeemankInfoWindowBinding toolInfo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivityDashboardSeemankBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView bottomClickTextView,
      @NonNull TextView bottomMapTypeTextView, @NonNull TextView bottomMeasureTextView,
      @NonNull MeowBottomNavigation bottomNavigation, @NonNull TextView bottomSearchTextView,
      @NonNull LinearLayout bottomTextViewsLinear, @NonNull SeemankClickInfoBinding clickInfo,
      @NonNull SeemankMapToolBinding mapTool, @NonNull SeemankMapTypeBinding mapTypes,
      @NonNull MapView mapView, @NonNull SeemankSearchWindowBinding searchInfo,
      @NonNull TextView textViewAddress, @NonNull SeemankInfoWindowBinding toolInfo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomClickTextView = bottomClickTextView;
    this.bottomMapTypeTextView = bottomMapTypeTextView;
    this.bottomMeasureTextView = bottomMeasureTextView;
    this.bottomNavigation = bottomNavigation;
    this.bottomSearchTextView = bottomSearchTextView;
    this.bottomTextViewsLinear = bottomTextViewsLinear;
    this.clickInfo = clickInfo;
    this.mapTool = mapTool;
    this.mapTypes = mapTypes;
    this.mapView = mapView;
    this.searchInfo = searchInfo;
    this.textViewAddress = textViewAddress;
    this.toolInfo = toolInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardSeemankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardSeemankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout parameters, and attaching
    // is done by hand below. Passing attachToParent as true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_dashboard_seemank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and stops at the first one that is absent. Each lookup
   * searches below rootView, not rootView itself.
   */
  @NonNull
  public static ActivityDashboardSeemankBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported
    int id;
    // Leaving this labeled block by break is the failure path. The only normal exit is the return
    // at its end, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottomClickTextView;
      TextView bottomClickTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomClickTextView == null) {
        break missingId;
      }

      id = R.id.bottomMapTypeTextView;
      TextView bottomMapTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMapTypeTextView == null) {
        break missingId;
      }

      id = R.id.bottomMeasureTextView;
      TextView bottomMeasureTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMeasureTextView == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      MeowBottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottomSearchTextView;
      TextView bottomSearchTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSearchTextView == null) {
        break missingId;
      }

      id = R.id.bottomTextViewsLinear;
      LinearLayout bottomTextViewsLinear = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextViewsLinear == null) {
        break missingId;
      }

      id = R.id.clickInfo;
      View clickInfo = ViewBindings.findChildViewById(rootView, id);
      if (clickInfo == null) {
        break missingId;
      }
      // An included layout is bound through its own bind, which throws with its own missing id if
      // one of its children is absent.
      SeemankClickInfoBinding binding_clickInfo = SeemankClickInfoBinding.bind(clickInfo);

      id = R.id.mapTool;
      View mapTool = ViewBindings.findChildViewById(rootView, id);
      if (mapTool == null) {
        break missingId;
      }
      SeemankMapToolBinding binding_mapTool = SeemankMapToolBinding.bind(mapTool);

      id = R.id.mapTypes;
      View mapTypes = ViewBindings.findChildViewById(rootView, id);
      if (mapTypes == null) {
        break missingId;
      }
      SeemankMapTypeBinding binding_mapTypes = SeemankMapTypeBinding.bind(mapTypes);

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.searchInfo;
      View searchInfo = ViewBindings.findChildViewById(rootView, id);
      if (searchInfo == null) {
        break missingId;
      }
      SeemankSearchWindowBinding binding_searchInfo = SeemankSearchWindowBinding.bind(searchInfo);

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.toolInfo;
      View toolInfo = ViewBindings.findChildViewById(rootView, id);
      if (toolInfo == null) {
        break missingId;
      }
      SeemankInfoWindowBinding binding_toolInfo = SeemankInfoWindowBinding.bind(toolInfo);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityDashboardSeemankBinding((RelativeLayout) rootView, appbar,
          bottomClickTextView, bottomMapTypeTextView, bottomMeasureTextView, bottomNavigation,
          bottomSearchTextView, bottomTextViewsLinear, binding_clickInfo, binding_mapTool,
          binding_mapTypes, mapView, binding_searchInfo, textViewAddress, binding_toolInfo, toolbar);
    }
    // id still holds the id of the lookup that failed. For example, if only the map is absent, id
    // is R.id.mapView, and getResourceName turns it into the full resource name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
