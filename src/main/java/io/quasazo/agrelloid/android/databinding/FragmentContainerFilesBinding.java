/*
 * Binds the fragment_container_files layout: a FrameLayout root with a RecyclerView and an
 * included empty-state layout. Both inflate overloads delegate to bind, which wraps the empty_view
 * child in its own ItemEmptyBinding, so callers reach the empty-state views through emptyView
 * rather than through a raw View.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quasazo.agrelloid.android.R;

// Binding av vedleggslisten i containereiendeler visning
public final class FragmentContainerFilesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a View; its root is the view found under the empty_view ID.
   */
  @NonNull
  public final ItemEmptyBinding emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentContainerFilesBinding(@NonNull FrameLayout rootView,
      @NonNull ItemEmptyBinding emptyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the FrameLayout root; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_container_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerFilesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.empty_view;
      // Looked up as a plain View, because its typed children are resolved by
      // ItemEmptyBinding.bind rather than here.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs before recycler_view is searched, so whatever ItemEmptyBinding.bind does with a
      // broken empty layout happens first.
      ItemEmptyBinding binding_emptyView = ItemEmptyBinding.bind(emptyView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentContainerFilesBinding((FrameLayout) rootView, binding_emptyView,
          recyclerView);
    }
    // id still holds the last ID tried, so the message names either empty_view or recycler_view,
    // whichever was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
