/*
 * Wraps the fragment_containers layout and keeps direct references to its drawer, toolbar, tabs,
 * list, refresh wrapper, navigation view, add button and the included empty-state layout. Callers
 * either use inflate, which inflates the layout and passes the root to bind, or call bind on a
 * view tree they already hold. bind looks up each required view in a fixed order and either builds
 * the binding or throws on the first one that is absent. Once built, every field is final and
 * refers to that one view tree.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import io.quasazo.agrelloid.android.R;

public final class FragmentContainersBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot so a fragment can use it as its view.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addContractButton;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Binding for the included empty-state layout, built from the view found under empty_view.
   */
  @NonNull
  public final ItemEmptyBinding emptyView;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentContainersBinding(@NonNull DrawerLayout rootView,
      @NonNull ExtendedFloatingActionButton addContractButton,
      @NonNull DrawerLayout drawerLayout, @NonNull ItemEmptyBinding emptyView,
      @NonNull NavigationView navigationView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabs,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addContractButton = addContractButton;
    this.drawerLayout = drawerLayout;
    this.emptyView = emptyView;
    this.navigationView = navigationView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent still supplies layout params, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_containers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainersBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.add_contract_button;
      ExtendedFloatingActionButton addContractButton = ViewBindings.findChildViewById(rootView, id);
      if (addContractButton == null) {
        break missingId;
      }

      // The drawer is the root itself, so a layout whose root is not a DrawerLayout fails here
      // with ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The included layout is bound on its own, and that bind can throw in turn if the included
      // layout lacks its views.
      ItemEmptyBinding binding_emptyView = ItemEmptyBinding.bind(emptyView);

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentContainersBinding((DrawerLayout) rootView, addContractButton, drawerLayout,
          binding_emptyView, navigationView, recyclerView, swipeRefreshLayout, tabs, toolbar);
    }
    // Turns the failing id into its full resource name, for example
    // io.quasazo.agrelloid.android:id/tabs, so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
