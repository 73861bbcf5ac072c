/*
 * Binds the invitations screen: a CoordinatorLayout root with a toolbar, a swipe refresh layout, a
 * RecyclerView of identity space invitations, and an included empty-state layout exposed as its
 * own ItemEmptyBinding. bind finds each view by id in order and throws a NullPointerException
 * naming the first one missing. The included layout is bound through ItemEmptyBinding.bind as soon
 * as its view is found.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import io.quasazo.agrelloid.android.R;

/**
 * A view binding class for the layout file R.layout.fragment_invitations.
 */
@SuppressWarnings("unused")
public final class FragmentInvitationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding rather than a View, so the empty state's children are reached through it.
   */
  @NonNull
  public final ItemEmptyBinding emptyView;

  @NonNull
  public final RecyclerView identitySpaceInvitationsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Receives the nested binding, not the raw included view.
   */
  private FragmentInvitationsBinding(@NonNull CoordinatorLayout rootView, @NonNull ItemEmptyBinding emptyView, @NonNull RecyclerView identitySpaceInvitationsRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.identitySpaceInvitationsRecyclerView = identitySpaceInvitationsRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invitations, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      // The include is found as a plain View; the nested binding, not this lookup, gives it its
      // type.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups, so a later missing view still throws
      // after this nested binding was made.
      ItemEmptyBinding binding_emptyView = ItemEmptyBinding.bind(emptyView);

      id = R.id.identity_space_invitations_recycler_view;
      RecyclerView identitySpaceInvitationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (identitySpaceInvitationsRecyclerView == null) {
        break missingId;
      }

      // The same id name as in FragmentHomeBinding; lookups search only within this root, so the
      // two layouts do not clash.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout to match getRoot.
      return new FragmentInvitationsBinding((CoordinatorLayout) rootView, binding_emptyView, identitySpaceInvitationsRecyclerView, swipeRefreshLayout, toolbar);
    }
    // Reached only after a break, naming the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
