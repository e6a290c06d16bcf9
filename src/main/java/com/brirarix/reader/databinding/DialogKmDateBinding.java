/*
 * Gives typed access to the dialog_km_date layout under a NestedScrollView root. The layout has a
 * cancel text view, a done button, a wheel container and three WheelRecyclerViews named for year,
 * month and day. The inflate overloads create the tree and pass it to bind. bind resolves six
 * child IDs in order and builds the binding only if all of them exist; otherwise it throws
 * NullPointerException naming the first missing one. Nothing beyond the view references is stored.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.recycler.wheel.WheelRecyclerView;
import com.brirarix.theme.button.AppStyleButton;

public final class DialogKmDateBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final FrameLayout wheelContainer;

  /**
   * The three wheel fields share one type, so the constructor's argument order (year, then the
   * done button, then month, then day) is what keeps them apart.
   */
  @NonNull
  public final WheelRecyclerView yearRecycler;

  @NonNull
  public final AppStyleButton doneView;

  @NonNull
  public final WheelRecyclerView monthRecycler;

  @NonNull
  public final WheelRecyclerView dayRecycler;

  public DialogKmDateBinding(@NonNull NestedScrollView rootView, @NonNull TextView cancelView,
      @NonNull FrameLayout wheelContainer, @NonNull WheelRecyclerView yearRecycler,
      @NonNull AppStyleButton doneView, @NonNull WheelRecyclerView monthRecycler,
      @NonNull WheelRecyclerView dayRecycler) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.wheelContainer = wheelContainer;
    this.yearRecycler = yearRecycler;
    this.doneView = doneView;
    this.monthRecycler = monthRecycler;
    this.dayRecycler = dayRecycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKmDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and no parent LayoutParams are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKmDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind needs.
    View root = inflater.inflate(R.layout.dialog_km_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static DialogKmDateBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so a break leaves the failing ID.
    int id;
    missingId: {
      id = R.id.cancel_view;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.wheel_container;
      FrameLayout wheelContainer = ViewBindings.findChildViewById(rootView, id);
      if (wheelContainer == null) {
        break missingId;
      }

      id = R.id.year_recycler;
      WheelRecyclerView yearRecycler = ViewBindings.findChildViewById(rootView, id);
      if (yearRecycler == null) {
        break missingId;
      }

      id = R.id.done_view;
      AppStyleButton doneView = ViewBindings.findChildViewById(rootView, id);
      if (doneView == null) {
        break missingId;
      }

      id = R.id.month_recycler;
      WheelRecyclerView monthRecycler = ViewBindings.findChildViewById(rootView, id);
      if (monthRecycler == null) {
        break missingId;
      }

      id = R.id.day_recycler;
      WheelRecyclerView dayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dayRecycler == null) {
        break missingId;
      }

      // Succeeds only for a NestedScrollView root; another root type throws ClassCastException.
      return new DialogKmDateBinding((NestedScrollView) rootView, cancelView, wheelContainer,
          yearRecycler, doneView, monthRecycler, dayRecycler);
    }
    // If only day_recycler is missing, the five earlier lookups pass and the message names
    // day_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
