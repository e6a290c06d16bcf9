/*
 * Gives typed, named access to the views of the fragment_profile layout, so callers need no id
 * lookups or casts of their own. Both inflate overloads end in bind, which searches the inflated
 * tree for sixteen child ids in a fixed order. Only when every one is found does it pass them,
 * with the root, to the constructor. The instance then holds final references to those views, and
 * getRoot hands the root back for the caller to place on screen. Instances share no state, and
 * bind can also wrap a tree of this layout that was inflated elsewhere.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.reader.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.brirarix.reader.view.emptyview.EmptyView;
import com.brirarix.reader.view.image.CustomImageView;

/**
 * Holds the views of fragment_profile.xml.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts it to FrameLayout, and getRoot returns this same
   * reference on every call.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConsecutiveScrollerLayout scrollView;

  @NonNull
  public final CustomImageView bigAvatarView;

  @NonNull
  public final TextView bigNameView;

  @NonNull
  public final TextView styleSignView;

  @NonNull
  public final TextView editProfileView;

  @NonNull
  public final TextView readAllCountView;

  @NonNull
  public final TextView seeAllView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * toolbarLayout/backView and toolbarLayout2/backView2 come from four distinct ids, so they are
   * four different views; setting a listener or visibility on one pair leaves the other untouched.
   */
  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final LinearLayout toolbarLayout2;

  @NonNull
  public final ImageView backView2;

  @NonNull
  public final CustomImageView smallAvatarView;

  @NonNull
  public final TextView smallNameView;

  /**
   * Takes every view by position. Six parameters are TextView and three other types appear twice
   * each, so swapping two same-typed arguments still compiles but binds the wrong view. No null
   * check happens here; only bind guarantees non-null arguments.
   */
  public FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ConsecutiveScrollerLayout scrollView,
      @NonNull CustomImageView bigAvatarView, @NonNull TextView bigNameView,
      @NonNull TextView styleSignView, @NonNull TextView editProfileView,
      @NonNull TextView readAllCountView, @NonNull TextView seeAllView,
      @NonNull RecyclerView recyclerView, @NonNull EmptyView emptyView,
      @NonNull LinearLayout toolbarLayout, @NonNull ImageView backView,
      @NonNull LinearLayout toolbarLayout2, @NonNull ImageView backView2,
      @NonNull CustomImageView smallAvatarView, @NonNull TextView smallNameView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.bigAvatarView = bigAvatarView;
    this.bigNameView = bigNameView;
    this.styleSignView = styleSignView;
    this.editProfileView = editProfileView;
    this.readAllCountView = readAllCountView;
    this.seeAllView = seeAllView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.toolbarLayout = toolbarLayout;
    this.backView = backView;
    this.toolbarLayout2 = toolbarLayout2;
    this.backView2 = backView2;
    this.smallAvatarView = smallAvatarView;
    this.smallNameView = smallNameView;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    // Narrows the interface's View return type to FrameLayout, so callers can use frame-specific
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root receives no layout params from a container and is attached
    // nowhere; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root rather than the parent, which
    // bind needs; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the returned view; attachToParent true with a null parent
      // makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the views under rootView or throws NullPointerException naming the missing id. */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the first view that
    // was not found.
    int id;
    // Every failed lookup breaks out of this block to the error path below; only a run in which
    // all sixteen lookups succeed reaches the return.
    missingId: {
      id = R.id.refresh_layout;
      // Lookups run in this order and stop at the first miss. With refresh_layout present but
      // scroll_view absent, the break leaves id equal to R.id.scroll_view, and the remaining
      // fourteen ids are never searched.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ConsecutiveScrollerLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.big_avatar_view;
      CustomImageView bigAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (bigAvatarView == null) {
        break missingId;
      }

      id = R.id.big_name_view;
      TextView bigNameView = ViewBindings.findChildViewById(rootView, id);
      if (bigNameView == null) {
        break missingId;
      }

      id = R.id.style_sign_view;
      TextView styleSignView = ViewBindings.findChildViewById(rootView, id);
      if (styleSignView == null) {
        break missingId;
      }

      id = R.id.edit_profile_view;
      TextView editProfileView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileView == null) {
        break missingId;
      }

      id = R.id.read_all_count_view;
      TextView readAllCountView = ViewBindings.findChildViewById(rootView, id);
      if (readAllCountView == null) {
        break missingId;
      }

      id = R.id.see_all_view;
      TextView seeAllView = ViewBindings.findChildViewById(rootView, id);
      if (seeAllView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_2;
      LinearLayout toolbarLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout2 == null) {
        break missingId;
      }

      id = R.id.back_view_2;
      ImageView backView2 = ViewBindings.findChildViewById(rootView, id);
      if (backView2 == null) {
        break missingId;
      }

      id = R.id.small_avatar_view;
      CustomImageView smallAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (smallAvatarView == null) {
        break missingId;
      }

      id = R.id.small_name_view;
      TextView smallNameView = ViewBindings.findChildViewById(rootView, id);
      if (smallNameView == null) {
        break missingId;
      }

      // Requires the layout root itself to be a FrameLayout; a tree whose root has another type
      // fails here with ClassCastException even after all children were found.
      return new FragmentProfileBinding((FrameLayout) rootView, refreshLayout, scrollView,
          bigAvatarView, bigNameView, styleSignView, editProfileView, readAllCountView, seeAllView,
          recyclerView, emptyView, toolbarLayout, backView, toolbarLayout2, backView2,
          smallAvatarView, smallNameView);
    }
    // getResourceName turns the numeric id into the form package:id/entry, so the scroll_view case
    // above yields a message ending in ":id/scroll_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
