/*
 * Carries the three string arguments of the additional-info edit screen between a navigation
 * Bundle and typed getters. fromBundle reads a Bundle and checks that each key is present, while
 * the Builder assembles the same values in code; both fill one private HashMap, and toBundle
 * writes that map back out. containerId must be non-null on both paths, while containerPartyId and
 * invitationId must exist as keys but may hold null. equals and hashCode work on the map's
 * contents, so two instances holding equal values compare equal.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class AdditionalInfoEditFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; every getter casts its value back to String.
   */
  private final HashMap arguments = new HashMap();

  private AdditionalInfoEditFragmentArgs() {
  }

  /**
   * Copies the given map, so a Builder changed after build does not change the instance it already
   * built.
   */
  private AdditionalInfoEditFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AdditionalInfoEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AdditionalInfoEditFragmentArgs __result = new AdditionalInfoEditFragmentArgs();
    // Sets the class loader before any read, so the Bundle can unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(AdditionalInfoEditFragmentArgs.class.getClassLoader());
    // Only containerId is null-checked after reading; a present key holding null fails just like
    // an absent key, though with a different message.
    if (bundle.containsKey("containerId")) {
      String containerId;
      containerId = bundle.getString("containerId");
      if (containerId == null) {
        throw new IllegalArgumentException("Argument \"containerId\" is marked as non-null but was passed a null value.");
      } else {
        __result.arguments.put("containerId", containerId);
      }
    } else {
      throw new IllegalArgumentException("Required argument \"containerId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("containerPartyId")) {
      String containerPartyId;
      containerPartyId = bundle.getString("containerPartyId");
      // Stored as read, so a key that is present with a null value makes getContainerPartyId
      // return null.
      __result.arguments.put("containerPartyId", containerPartyId);
    } else {
      throw new IllegalArgumentException("Required argument \"containerPartyId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("invitationId")) {
      String invitationId;
      invitationId = bundle.getString("invitationId");
      __result.arguments.put("invitationId", invitationId);
    } else {
      throw new IllegalArgumentException("Required argument \"invitationId\" is missing and does not have an android:defaultValue");
    }
    // On success all three keys are in the map, so a later toBundle writes all three back.
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getContainerId() {
    return (String) arguments.get("containerId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getContainerPartyId() {
    return (String) arguments.get("containerPartyId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getInvitationId() {
    return (String) arguments.get("invitationId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only if present; because fromBundle and the three-argument Builder both
    // put all three, fromBundle(toBundle()) gives equal arguments.
    if (arguments.containsKey("containerId")) {
      String containerId = (String) arguments.get("containerId");
      __result.putString("containerId", containerId);
    }
    if (arguments.containsKey("containerPartyId")) {
      String containerPartyId = (String) arguments.get("containerPartyId");
      __result.putString("containerPartyId", containerPartyId);
    }
    if (arguments.containsKey("invitationId")) {
      String invitationId = (String) arguments.get("invitationId");
      __result.putString("invitationId", invitationId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AdditionalInfoEditFragmentArgs that = (AdditionalInfoEditFragmentArgs) object;
    // Key presence is compared before the value, so a missing key and a key holding null are not
    // treated as equal.
    if (arguments.containsKey("containerId") != that.arguments.containsKey("containerId")) {
      return false;
    }
    if (getContainerId() != null ? !getContainerId().equals(that.getContainerId()) : that.getContainerId() != null) {
      return false;
    }
    if (arguments.containsKey("containerPartyId") != that.arguments.containsKey("containerPartyId")) {
      return false;
    }
    if (getContainerPartyId() != null ? !getContainerPartyId().equals(that.getContainerPartyId()) : that.getContainerPartyId() != null) {
      return false;
    }
    if (arguments.containsKey("invitationId") != that.arguments.containsKey("invitationId")) {
      return false;
    }
    if (getInvitationId() != null ? !getInvitationId().equals(that.getInvitationId()) : that.getInvitationId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the values with the usual multiplier of 31, counting null as 0: with all three null
    // the result goes 31, 961, 29791.
    int result = 1;
    result = 31 * result + (getContainerId() != null ? getContainerId().hashCode() : 0);
    result = 31 * result + (getContainerPartyId() != null ? getContainerPartyId().hashCode() : 0);
    result = 31 * result + (getInvitationId() != null ? getInvitationId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AdditionalInfoEditFragmentArgs{"
        + "containerId=" + getContainerId()
        + ", containerPartyId=" + getContainerPartyId()
        + ", invitationId=" + getInvitationId()
        + "}";
  }

  /**
   * Assembles an instance in code; the three-argument constructor puts all three keys, so build
   * then yields a map with every key present.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so setters on this Builder leave the original instance unchanged.
     */
    public Builder(AdditionalInfoEditFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Only containerId is null-checked; the other two values are stored even when null, matching
     * fromBundle.
     */
    public Builder(@NonNull String containerId, String containerPartyId, String invitationId) {
      if (containerId == null) {
        throw new IllegalArgumentException("Argument \"containerId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("containerId", containerId);
      this.arguments.put("containerPartyId", containerPartyId);
      this.arguments.put("invitationId", invitationId);
    }

    @NonNull
    public AdditionalInfoEditFragmentArgs build() {
      AdditionalInfoEditFragmentArgs result = new AdditionalInfoEditFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setContainerId(@NonNull String containerId) {
      if (containerId == null) {
        throw new IllegalArgumentException("Argument \"containerId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("containerId", containerId);
      return this;
    }

    @NonNull
    public Builder setContainerPartyId(String containerPartyId) {
      this.arguments.put("containerPartyId", containerPartyId);
      return this;
    }

    @NonNull
    public Builder setInvitationId(String invitationId) {
      this.arguments.put("invitationId", invitationId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContainerId() {
      return (String) arguments.get("containerId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContainerPartyId() {
      return (String) arguments.get("containerPartyId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getInvitationId() {
      return (String) arguments.get("invitationId");
    }
  }
}
