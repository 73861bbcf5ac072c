/*
 * Binds R.layout.fragment_space: a CoordinatorLayout root holding two extended floating action
 * buttons, two titled RecyclerViews, a SwipeRefreshLayout and an app bar. inflate creates the tree
 * and calls bind, which resolves the eight required children by id in order and throws naming the
 * first one missing. The app bar child is itself wrapped by AppBarBinding.bind, so this binding
 * nests another binding, and failures from that call surface here too. getRoot returns the
 * CoordinatorLayout.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.quasazo.agrelloid.android.R;

// View binding class for fragment_space.xml.
public final class FragmentSpaceBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout and throws ClassCastException for a root of any other
   * type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton acceptFab;

  @NonNull
  public final ExtendedFloatingActionButton addMember;

  /**
   * A nested binding object, not a view, built from the child found under R.id.app_bar.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final TextView invitationsTitleText;

  @NonNull
  public final TextView membersTitleText;

  @NonNull
  public final RecyclerView spaceInvitationsRecyclerView;

  @NonNull
  public final RecyclerView spaceMembersRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentSpaceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton acceptFab,
      @NonNull ExtendedFloatingActionButton addMember, @NonNull AppBarBinding appBar,
      @NonNull TextView invitationsTitleText, @NonNull TextView membersTitleText,
      @NonNull RecyclerView spaceInvitationsRecyclerView,
      @NonNull RecyclerView spaceMembersRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.acceptFab = acceptFab;
    this.addMember = addMember;
    this.appBar = appBar;
    this.invitationsTitleText = invitationsTitleText;
    this.membersTitleText = membersTitleText;
    this.spaceInvitationsRecyclerView = spaceInvitationsRecyclerView;
    this.spaceMembersRecyclerView = spaceMembersRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.fragment_space, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpaceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.accept_fab;
      ExtendedFloatingActionButton acceptFab = ViewBindings.findChildViewById(rootView, id);
      if (acceptFab == null) {
        break missingId;
      }

      id = R.id.add_member;
      ExtendedFloatingActionButton addMember = ViewBindings.findChildViewById(rootView, id);
      if (addMember == null) {
        break missingId;
      }

      id = R.id.app_bar;
      // Found as plain View, because only AppBarBinding.bind needs its concrete type.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from AppBarBinding.bind leaves this
      // method before invitations_title_text is checked.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.invitations_title_text;
      TextView invitationsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (invitationsTitleText == null) {
        break missingId;
      }

      id = R.id.members_title_text;
      TextView membersTitleText = ViewBindings.findChildViewById(rootView, id);
      if (membersTitleText == null) {
        break missingId;
      }

      id = R.id.space_invitations_recycler_view;
      RecyclerView spaceInvitationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (spaceInvitationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.space_members_recycler_view;
      RecyclerView spaceMembersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (spaceMembersRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentSpaceBinding((CoordinatorLayout) rootView, acceptFab, addMember,
          binding_appBar, invitationsTitleText, membersTitleText, spaceInvitationsRecyclerView,
          spaceMembersRecyclerView, swipeRefreshLayout);
    }
    // Reached only by a break; for example, with swipe_refresh_layout absent, the message names
    // that id after all seven earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
