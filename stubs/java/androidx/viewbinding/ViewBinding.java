// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding is not served).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class holding the views of one layout; its root is the layout's top view. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
