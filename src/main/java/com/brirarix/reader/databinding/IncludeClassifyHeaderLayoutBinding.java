/*
 * Turns R.layout.include_classify_header_layout into a typed holder of twenty child views plus the
 * root. Both inflate overloads build the tree and pass its root to bind, which looks up each child
 * id in a fixed order and then calls the constructor. The fields form four groups numbered 1 to 4,
 * each with a header LinearLayout, a FrameLayout wrapping a FastFlowLayout, an expand FrameLayout
 * and an ImageView. Every field is final, so a binding keeps exactly the views it was built with.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.arc.fast.view.FastFlowLayout;
import com.brirarix.bigger.R;

/**
 * Holds the views of include_classify_header_layout.xml.
 */
public final class IncludeClassifyHeaderLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a layout whose root
   * has another type cannot be bound.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields with the same numeric suffix are resolved from ids ending in that number, for example
   * header_layout_1 through image_view_1 for group 1. Groups 2 to 4 below repeat the same five
   * roles.
   */
  @NonNull
  public final LinearLayout headerLayout1;

  @NonNull
  public final FrameLayout flowParentLayout1;

  @NonNull
  public final FastFlowLayout flowLayout1;

  @NonNull
  public final FrameLayout expandLayout1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout headerLayout2;

  @NonNull
  public final FrameLayout flowParentLayout2;

  @NonNull
  public final FastFlowLayout flowLayout2;

  @NonNull
  public final FrameLayout expandLayout2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout headerLayout3;

  @NonNull
  public final FrameLayout flowParentLayout3;

  @NonNull
  public final FastFlowLayout flowLayout3;

  @NonNull
  public final FrameLayout expandLayout3;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout headerLayout4;

  @NonNull
  public final FrameLayout flowParentLayout4;

  @NonNull
  public final FastFlowLayout flowLayout4;

  @NonNull
  public final FrameLayout expandLayout4;

  @NonNull
  public final ImageView imageView4;

  public IncludeClassifyHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout1, @NonNull FrameLayout flowParentLayout1,
      @NonNull FastFlowLayout flowLayout1, @NonNull FrameLayout expandLayout1,
      @NonNull ImageView imageView1, @NonNull LinearLayout headerLayout2,
      @NonNull FrameLayout flowParentLayout2, @NonNull FastFlowLayout flowLayout2,
      @NonNull FrameLayout expandLayout2, @NonNull ImageView imageView2,
      @NonNull LinearLayout headerLayout3, @NonNull FrameLayout flowParentLayout3,
      @NonNull FastFlowLayout flowLayout3, @NonNull FrameLayout expandLayout3,
      @NonNull ImageView imageView3, @NonNull LinearLayout headerLayout4,
      @NonNull FrameLayout flowParentLayout4, @NonNull FastFlowLayout flowLayout4,
      @NonNull FrameLayout expandLayout4, @NonNull ImageView imageView4) {
    this.rootView = rootView;
    this.headerLayout1 = headerLayout1;
    this.flowParentLayout1 = flowParentLayout1;
    this.flowLayout1 = flowLayout1;
    this.expandLayout1 = expandLayout1;
    this.imageView1 = imageView1;
    this.headerLayout2 = headerLayout2;
    this.flowParentLayout2 = flowParentLayout2;
    this.flowLayout2 = flowLayout2;
    this.expandLayout2 = expandLayout2;
    this.imageView2 = imageView2;
    this.headerLayout3 = headerLayout3;
    this.flowParentLayout3 = flowParentLayout3;
    this.flowLayout3 = flowLayout3;
    this.expandLayout3 = expandLayout3;
    this.imageView3 = imageView3;
    this.headerLayout4 = headerLayout4;
    this.flowParentLayout4 = flowParentLayout4;
    this.flowLayout4 = flowLayout4;
    this.expandLayout4 = expandLayout4;
    this.imageView4 = imageView4;
  }

  /**
   * The LinearLayout return type narrows ViewBinding's View, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes produce no layout params, and the caller must
   * attach the returned root itself.
   */
  @NonNull
  public static IncludeClassifyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeClassifyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.include_classify_header_layout, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if bind throws, the root has already been added to
    // the parent.
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static IncludeClassifyHeaderLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, so that the code after the block can name the lookup
    // that failed.
    int id;
    // Each miss breaks out of this labelled block and skips the return, so the statements after
    // the block run only on failure.
    missingId: {
      // Lookups stop at the first miss. If header_layout_1 and flow_parent_layout_1 exist but
      // flow_layout_1 does not, id stays at R.id.flow_layout_1 and no group 2 to 4 id is checked.
      id = R.id.header_layout_1;
      LinearLayout headerLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout1 == null) {
        break missingId;
      }

      id = R.id.flow_parent_layout_1;
      FrameLayout flowParentLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (flowParentLayout1 == null) {
        break missingId;
      }

      id = R.id.flow_layout_1;
      // findChildViewById is generic, so a view with this id that is not a FastFlowLayout fails
      // here with ClassCastException rather than returning null.
      FastFlowLayout flowLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout1 == null) {
        break missingId;
      }

      id = R.id.expand_layout_1;
      FrameLayout expandLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout1 == null) {
        break missingId;
      }

      id = R.id.image_view_1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.header_layout_2;
      LinearLayout headerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout2 == null) {
        break missingId;
      }

      id = R.id.flow_parent_layout_2;
      FrameLayout flowParentLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (flowParentLayout2 == null) {
        break missingId;
      }

      id = R.id.flow_layout_2;
      FastFlowLayout flowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout2 == null) {
        break missingId;
      }

      id = R.id.expand_layout_2;
      FrameLayout expandLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout2 == null) {
        break missingId;
      }

      id = R.id.image_view_2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.header_layout_3;
      LinearLayout headerLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout3 == null) {
        break missingId;
      }

      id = R.id.flow_parent_layout_3;
      FrameLayout flowParentLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (flowParentLayout3 == null) {
        break missingId;
      }

      id = R.id.flow_layout_3;
      FastFlowLayout flowLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout3 == null) {
        break missingId;
      }

      id = R.id.expand_layout_3;
      FrameLayout expandLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout3 == null) {
        break missingId;
      }

      id = R.id.image_view_3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.header_layout_4;
      LinearLayout headerLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout4 == null) {
        break missingId;
      }

      id = R.id.flow_parent_layout_4;
      FrameLayout flowParentLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (flowParentLayout4 == null) {
        break missingId;
      }

      id = R.id.flow_layout_4;
      FastFlowLayout flowLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout4 == null) {
        break missingId;
      }

      id = R.id.expand_layout_4;
      FrameLayout expandLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout4 == null) {
        break missingId;
      }

      id = R.id.image_view_4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // The root cast happens only after all twenty children are found. A non-LinearLayout root
      // that has every child therefore throws ClassCastException here, not the missing-id error.
      return new IncludeClassifyHeaderLayoutBinding((LinearLayout) rootView, headerLayout1,
          flowParentLayout1, flowLayout1, expandLayout1, imageView1, headerLayout2,
          flowParentLayout2, flowLayout2, expandLayout2, imageView2, headerLayout3,
          flowParentLayout3, flowLayout3, expandLayout3, imageView3, headerLayout4,
          flowParentLayout4, flowLayout4, expandLayout4, imageView4);
    }
    // getResourceName gives the full name in the form package:type/entry, so the message ends in
    // :id/flow_layout_1 for the trace above.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers that want to handle an incomplete
    // layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
