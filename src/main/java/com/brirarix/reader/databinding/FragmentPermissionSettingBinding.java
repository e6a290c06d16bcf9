/*
 * Inflates or wraps the fragment_permission_setting layout and keeps its LinearLayout root and ten
 * descendants in final fields. These are a toolbar plus three groups, phone, camera and file, each
 * a LinearLayout with a description TextView and a second TextView. Both inflate overloads finish
 * in bind, which checks all ten by id in a fixed order and constructs the holder only when none is
 * missing. The first missing one is reported by resource name in a NullPointerException.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of fragment_permission_setting.xml.
 */
public final class FragmentPermissionSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView descPhoneState;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final LinearLayout cameraLayout;

  @NonNull
  public final TextView descCamera;

  @NonNull
  public final TextView cameraView;

  @NonNull
  public final LinearLayout fileLayout;

  @NonNull
  public final TextView descFileStorage;

  @NonNull
  public final TextView fileView;

  /**
   * The eleven arguments are stored as given, in the same order as the fields. A positional mix-up
   * among the many TextView parameters compiles without complaint; bind passes them in the
   * matching order.
   */
  public FragmentPermissionSettingBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout phoneLayout, @NonNull TextView descPhoneState,
      @NonNull TextView phoneView, @NonNull LinearLayout cameraLayout, @NonNull TextView descCamera,
      @NonNull TextView cameraView, @NonNull LinearLayout fileLayout,
      @NonNull TextView descFileStorage, @NonNull TextView fileView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.phoneLayout = phoneLayout;
    this.descPhoneState = descPhoneState;
    this.phoneView = phoneView;
    this.cameraLayout = cameraLayout;
    this.descCamera = descCamera;
    this.cameraView = cameraView;
    this.fileLayout = fileLayout;
    this.descFileStorage = descFileStorage;
    this.fileView = fileView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent for layout params but attached manually below;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentPermissionSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the ten lookups, so after a break it holds the one that failed.
    // The checks run toolbar, then the phone, camera and file groups, so with desc_camera and
    // file_view both absent the message names desc_camera.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.desc_phone_state;
      TextView descPhoneState = ViewBindings.findChildViewById(rootView, id);
      if (descPhoneState == null) {
        break missingId;
      }

      id = R.id.phone_view;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.camera_layout;
      LinearLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.desc_camera;
      TextView descCamera = ViewBindings.findChildViewById(rootView, id);
      if (descCamera == null) {
        break missingId;
      }

      id = R.id.camera_view;
      TextView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      // Each group's layout is checked before its two text views, so a missing file_layout is
      // reported ahead of descFileStorage or fileView.
      id = R.id.file_layout;
      LinearLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = R.id.desc_file_storage;
      TextView descFileStorage = ViewBindings.findChildViewById(rootView, id);
      if (descFileStorage == null) {
        break missingId;
      }

      id = R.id.file_view;
      TextView fileView = ViewBindings.findChildViewById(rootView, id);
      if (fileView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a LinearLayout; the remaining
      // arguments follow the constructor's order.
      return new FragmentPermissionSettingBinding((LinearLayout) rootView, toolbar, phoneLayout,
          descPhoneState, phoneView, cameraLayout, descCamera, cameraView, fileLayout,
          descFileStorage, fileView);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
