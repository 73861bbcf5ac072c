/*
 * Binds the home screen: a CoordinatorLayout root with a create button, a pending-documents
 * section and a suggestions section, a show-all text and a SwipeRefreshLayout. Each section is a
 * container plus a RecyclerView. bind looks up the seven views in a fixed order, create button
 * first and swipe refresh layout last, and the first one missing aborts with a
 * NullPointerException naming its resource. Views are searched anywhere below the root, so nesting
 * depth in the layout does not matter, only that the ids exist.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.quasazo.agrelloid.android.R;

/**
 * A view binding class for the layout file R.layout.fragment_home.
 */
@SuppressWarnings("unused")
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The CoordinatorLayout root that getRoot returns; bind casts the passed view to this type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * An ExtendedFloatingActionButton from the Material components library, found by id like the
   * other views.
   */
  @NonNull
  public final ExtendedFloatingActionButton createFab;

  /**
   * Each container and its RecyclerView are separate fields, so a section's whole container can be
   * handled apart from its list.
   */
  @NonNull
  public final ConstraintLayout pendingDocumentsContainerView;

  @NonNull
  public final RecyclerView pendingDocumentsRecyclerView;

  @NonNull
  public final TextView pendingDocumentsShowAllText;

  @NonNull
  public final ConstraintLayout suggestionsContainerView;

  @NonNull
  public final RecyclerView suggestionsRecyclerView;

  /**
   * Also required: a layout without it fails in bind like any other missing view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Reached only from bind, after all seven lookups returned non-null views.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull ExtendedFloatingActionButton createFab, @NonNull ConstraintLayout pendingDocumentsContainerView, @NonNull RecyclerView pendingDocumentsRecyclerView, @NonNull TextView pendingDocumentsShowAllText, @NonNull ConstraintLayout suggestionsContainerView, @NonNull RecyclerView suggestionsRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.createFab = createFab;
    this.pendingDocumentsContainerView = pendingDocumentsContainerView;
    this.pendingDocumentsRecyclerView = pendingDocumentsRecyclerView;
    this.pendingDocumentsShowAllText = pendingDocumentsShowAllText;
    this.suggestionsContainerView = suggestionsContainerView;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attaching, if wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, if
      // both pending_documents_recycler_view and swipe_refresh_layout are absent, the message
      // names pending_documents_recycler_view.
      id = R.id.create_fab;
      ExtendedFloatingActionButton createFab = ViewBindings.findChildViewById(rootView, id);
      if (createFab == null) {
        break missingId;
      }

      id = R.id.pending_documents_container_view;
      ConstraintLayout pendingDocumentsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (pendingDocumentsContainerView == null) {
        break missingId;
      }

      id = R.id.pending_documents_recycler_view;
      RecyclerView pendingDocumentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pendingDocumentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.pending_documents_show_all_text;
      TextView pendingDocumentsShowAllText = ViewBindings.findChildViewById(rootView, id);
      if (pendingDocumentsShowAllText == null) {
        break missingId;
      }

      id = R.id.suggestions_container_view;
      ConstraintLayout suggestionsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainerView == null) {
        break missingId;
      }

      id = R.id.suggestions_recycler_view;
      RecyclerView suggestionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // Looked up last, so its absence is reported only when the six views before it were all
      // found.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentHomeBinding((CoordinatorLayout) rootView, createFab, pendingDocumentsContainerView, pendingDocumentsRecyclerView, pendingDocumentsShowAllText, suggestionsContainerView, suggestionsRecyclerView, swipeRefreshLayout);
    }
    // getResourceName gives the full package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
