/*
 * Binds the fragment_user_info_collect_list layout: a LinearLayout root with a top LinearLayout, a
 * toolbar and three more LinearLayouts named vgUserBase, vgUserInfo and vgUsingProcess. inflate
 * builds the tree and passes its root to bind. bind finds the five children by id in field order
 * and builds the binding only when all of them are present. A missing child ends binding with a
 * NullPointerException that carries its resource name, so the failure surfaces at inflation time
 * rather than as a later null field.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;

/**
 * Holds the views of fragment_user_info_collect_list.xml.
 */
public final class FragmentUserInfoCollectListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout vgUserBase;

  @NonNull
  public final LinearLayout vgUserInfo;

  @NonNull
  public final LinearLayout vgUsingProcess;

  /**
   * Stores the views without checking them; only bind ensures they all belong to rootView's tree.
   */
  public FragmentUserInfoCollectListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout topLayout, @NonNull Toolbar toolbar, @NonNull LinearLayout vgUserBase,
      @NonNull LinearLayout vgUserInfo, @NonNull LinearLayout vgUsingProcess) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.toolbar = toolbar;
    this.vgUserBase = vgUserBase;
    this.vgUserInfo = vgUserInfo;
    this.vgUsingProcess = vgUsingProcess;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoCollectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's root; the parent, if any, only
    // supplies its layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_user_info_collect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentUserInfoCollectListBinding bind(@NonNull View rootView) {
    int id;
    // The label makes every failed lookup jump straight to the throw after the block, with id left
    // at the one that failed.
    missingId: {
      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Looked up among the root's descendants, so the toolbar may be nested at any depth below
      // the root rather than being a direct child.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vg_user_base;
      LinearLayout vgUserBase = ViewBindings.findChildViewById(rootView, id);
      if (vgUserBase == null) {
        break missingId;
      }

      id = R.id.vg_user_info;
      LinearLayout vgUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgUserInfo == null) {
        break missingId;
      }

      id = R.id.vg_using_process;
      LinearLayout vgUsingProcess = ViewBindings.findChildViewById(rootView, id);
      if (vgUsingProcess == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout.
      return new FragmentUserInfoCollectListBinding((LinearLayout) rootView, topLayout, toolbar,
          vgUserBase, vgUserInfo, vgUsingProcess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
