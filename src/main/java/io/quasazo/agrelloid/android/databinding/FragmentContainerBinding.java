/*
 * Gives typed access to the views of the fragment_container layout, whose root is a
 * CoordinatorLayout. The views are a toolbar and title, a SwipeRefreshLayout, a status ChipGroup
 * with three status chips, a HorizontalScrollView, a spaces chip group with an add chip, five
 * floating action buttons (three of them extended) and a FrameLayout named primaryActions. Both
 * inflate overloads funnel into bind, which locates all sixteen children by ID in a fixed order
 * and throws on the first one missing. Instances never change after construction; callers read the
 * public fields and attach getRoot to their hierarchy.
 */
package io.quasazo.agrelloid.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.quasazo.agrelloid.android.R;

/**
 * Hovedbinding for container-siden.
 * Eksponerer referanser til chips, FABs, swipe-refresh og toolbaren:
 *  • chip-gruppene for statuses og spaces
 *  • primære/sekundære handlinger (FABs)
 *  • toolbar og tittel.
 */
public final class FragmentContainerBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it receives to CoordinatorLayout,
   * so the root element of the layout must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addPrimaryFab;

  @NonNull
  public final FloatingActionButton addSecondaryFab;

  /**
   * claimFab, publishFab and signFab are ExtendedFloatingActionButton, unlike the two plain add
   * FABs. The declared type must match the layout element, because the generic lookup result is
   * cast on assignment and a mismatch throws ClassCastException inside bind.
   */
  @NonNull
  public final ExtendedFloatingActionButton claimFab;

  /**
   * The status chip group and its three chips are bound as separate fields, so callers can reach
   * each chip without searching the group.
   */
  @NonNull
  public final ChipGroup fragmentContainerStatusContainer;

  @NonNull
  public final FrameLayout primaryActions;

  @NonNull
  public final ExtendedFloatingActionButton publishFab;

  @NonNull
  public final ExtendedFloatingActionButton signFab;

  @NonNull
  public final Chip spacesAddChip;

  @NonNull
  public final ChipGroup spacesChipGroup;

  /**
   * bind checks only that this scroll view and spacesChipGroup both exist somewhere under the
   * root, not how they are nested.
   */
  @NonNull
  public final HorizontalScrollView spacesLayout;

  @NonNull
  public final Chip statusDraftChip;

  @NonNull
  public final Chip statusSignedChip;

  @NonNull
  public final Chip statusWaitingChip;

  /**
   * Bound like every other field; nothing in this class sets a refresh listener or colours, so the
   * caller must configure it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, reached only from bind after all sixteen views were found; each field is assigned
   * once and never reassigned.
   */
  private FragmentContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addPrimaryFab, @NonNull FloatingActionButton addSecondaryFab,
      @NonNull ExtendedFloatingActionButton claimFab,
      @NonNull ChipGroup fragmentContainerStatusContainer, @NonNull FrameLayout primaryActions,
      @NonNull ExtendedFloatingActionButton publishFab,
      @NonNull ExtendedFloatingActionButton signFab, @NonNull Chip spacesAddChip,
      @NonNull ChipGroup spacesChipGroup, @NonNull HorizontalScrollView spacesLayout,
      @NonNull Chip statusDraftChip, @NonNull Chip statusSignedChip,
      @NonNull Chip statusWaitingChip, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView titleText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addPrimaryFab = addPrimaryFab;
    this.addSecondaryFab = addSecondaryFab;
    this.claimFab = claimFab;
    this.fragmentContainerStatusContainer = fragmentContainerStatusContainer;
    this.primaryActions = primaryActions;
    this.publishFab = publishFab;
    this.signFab = signFab;
    this.spacesAddChip = spacesAddChip;
    this.spacesChipGroup = spacesChipGroup;
    this.spacesLayout = spacesLayout;
    this.statusDraftChip = statusDraftChip;
    this.statusSignedChip = statusSignedChip;
    this.statusWaitingChip = statusWaitingChip;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller is responsible for adding getRoot to
   * a hierarchy.
   */
  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView below is called on
   * null.
   */
  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the CoordinatorLayout itself,
    // which bind needs for its cast, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child by ID inside rootView and returns a fully populated binding, or throws if
   * any required view is absent.
   */
  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null check jumps out of this block to the error path; id is updated before every lookup
    // so it names the view that failed.
    missingId: {
      id = R.id.add_primary_fab;
      FloatingActionButton addPrimaryFab = ViewBindings.findChildViewById(rootView, id);
      if (addPrimaryFab == null) {
        break missingId;
      }

      id = R.id.add_secondary_fab;
      FloatingActionButton addSecondaryFab = ViewBindings.findChildViewById(rootView, id);
      if (addSecondaryFab == null) {
        break missingId;
      }

      id = R.id.claim_fab;
      ExtendedFloatingActionButton claimFab = ViewBindings.findChildViewById(rootView, id);
      if (claimFab == null) {
        break missingId;
      }

      id = R.id.fragment_container_status_container;
      ChipGroup fragmentContainerStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerStatusContainer == null) {
        break missingId;
      }

      id = R.id.primary_actions;
      FrameLayout primaryActions = ViewBindings.findChildViewById(rootView, id);
      if (primaryActions == null) {
        break missingId;
      }

      id = R.id.publish_fab;
      ExtendedFloatingActionButton publishFab = ViewBindings.findChildViewById(rootView, id);
      if (publishFab == null) {
        break missingId;
      }

      id = R.id.sign_fab;
      ExtendedFloatingActionButton signFab = ViewBindings.findChildViewById(rootView, id);
      if (signFab == null) {
        break missingId;
      }

      id = R.id.spaces_add_chip;
      Chip spacesAddChip = ViewBindings.findChildViewById(rootView, id);
      if (spacesAddChip == null) {
        break missingId;
      }

      id = R.id.spaces_chip_group;
      ChipGroup spacesChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (spacesChipGroup == null) {
        break missingId;
      }

      id = R.id.spaces_layout;
      HorizontalScrollView spacesLayout = ViewBindings.findChildViewById(rootView, id);
      if (spacesLayout == null) {
        break missingId;
      }

      id = R.id.status_draft_chip;
      Chip statusDraftChip = ViewBindings.findChildViewById(rootView, id);
      if (statusDraftChip == null) {
        break missingId;
      }

      id = R.id.status_signed_chip;
      Chip statusSignedChip = ViewBindings.findChildViewById(rootView, id);
      if (statusSignedChip == null) {
        break missingId;
      }

      id = R.id.status_waiting_chip;
      Chip statusWaitingChip = ViewBindings.findChildViewById(rootView, id);
      if (statusWaitingChip == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // title_text is also an ID in other layouts bound in this package; the search is limited to
      // rootView's descendants, so it resolves to this layout's title.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen views exist; the cast of rootView throws ClassCastException
      // if the layout's root is not a CoordinatorLayout.
      return new FragmentContainerBinding((CoordinatorLayout) rootView, addPrimaryFab,
          addSecondaryFab, claimFab, fragmentContainerStatusContainer, primaryActions, publishFab,
          signFab, spacesAddChip, spacesChipGroup, spacesLayout, statusDraftChip,
          statusSignedChip, statusWaitingChip, swipeRefreshLayout, titleText, toolbar);
    }
    // For example, if the toolbar is the only missing view, all earlier lookups pass and the
    // message names the toolbar ID by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
