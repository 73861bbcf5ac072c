/*
 * Holds the three string arguments of the signature info screen and moves them between a
 * navigation Bundle and typed getters. Values enter either through fromBundle, which checks that
 * each key exists, or through the Builder; both write one private HashMap that toBundle serializes
 * again. containerId may never be null, while containerPartyId and signatureId are required keys
 * that may carry null. equality and hashing follow the map's values, so instances with equal
 * values are interchangeable.
 */
package io.quasazo.agrelloid.android.ui.fragment.account;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class SignatureInfoFragmentArgs implements NavArgs {
  /**
   * Untyped map keyed by argument name; the getters cast each entry back to String.
   */
  private final HashMap arguments = new HashMap();

  private SignatureInfoFragmentArgs() {
  }

  /**
   * Takes a copy of the builder's map, so later builder changes leave this instance untouched.
   */
  private SignatureInfoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SignatureInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SignatureInfoFragmentArgs __result = new SignatureInfoFragmentArgs();
    // The class loader has to be set before the first getString so the Bundle can unparcel with
    // this app's classes.
    bundle.setClassLoader(SignatureInfoFragmentArgs.class.getClassLoader());
    // A missing containerId and a containerId present as null both throw IllegalArgumentException,
    // with different messages.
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
      // No null check here: a present key with a null value is kept, and getContainerPartyId then
      // returns null.
      __result.arguments.put("containerPartyId", containerPartyId);
    } else {
      throw new IllegalArgumentException("Required argument \"containerPartyId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("signatureId")) {
      String signatureId;
      signatureId = bundle.getString("signatureId");
      __result.arguments.put("signatureId", signatureId);
    } else {
      // signatureId has no default, so a Bundle without this key can't be turned into arguments at
      // all.
      throw new IllegalArgumentException("Required argument \"signatureId\" is missing and does not have an android:defaultValue");
    }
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
  public String getSignatureId() {
    return (String) arguments.get("signatureId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes only the keys that exist; each creation path puts all three, so toBundle followed by
    // fromBundle yields equal arguments.
    if (arguments.containsKey("containerId")) {
      String containerId = (String) arguments.get("containerId");
      __result.putString("containerId", containerId);
    }
    if (arguments.containsKey("containerPartyId")) {
      String containerPartyId = (String) arguments.get("containerPartyId");
      __result.putString("containerPartyId", containerPartyId);
    }
    if (arguments.containsKey("signatureId")) {
      String signatureId = (String) arguments.get("signatureId");
      __result.putString("signatureId", signatureId);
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
    SignatureInfoFragmentArgs that = (SignatureInfoFragmentArgs) object;
    // Key presence is checked before each value, so an absent key never equals a key stored with
    // null.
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
    if (arguments.containsKey("signatureId") != that.arguments.containsKey("signatureId")) {
      return false;
    }
    if (getSignatureId() != null ? !getSignatureId().equals(that.getSignatureId()) : that.getSignatureId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the standard 31-based combination with null as 0; for containerId "a" and two nulls, 31
    // + 97 = 128, then 3968, then 123008.
    int result = 1;
    result = 31 * result + (getContainerId() != null ? getContainerId().hashCode() : 0);
    result = 31 * result + (getContainerPartyId() != null ? getContainerPartyId().hashCode() : 0);
    result = 31 * result + (getSignatureId() != null ? getSignatureId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SignatureInfoFragmentArgs{"
        + "containerId=" + getContainerId()
        + ", containerPartyId=" + getContainerPartyId()
        + ", signatureId=" + getSignatureId()
        + "}";
  }

  /**
   * Builds arguments in code; the three-argument constructor stores every key, so a built instance
   * always has all three.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of the original's map; changing this Builder does not touch the original.
     */
    public Builder(SignatureInfoFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * containerId is the only value rejected when null; containerPartyId and signatureId are
     * stored as given.
     */
    public Builder(@NonNull String containerId, String containerPartyId, String signatureId) {
      if (containerId == null) {
        throw new IllegalArgumentException("Argument \"containerId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("containerId", containerId);
      this.arguments.put("containerPartyId", containerPartyId);
      this.arguments.put("signatureId", signatureId);
    }

    @NonNull
    public SignatureInfoFragmentArgs build() {
      SignatureInfoFragmentArgs result = new SignatureInfoFragmentArgs(arguments);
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
    public Builder setSignatureId(String signatureId) {
      this.arguments.put("signatureId", signatureId);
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
    public String getSignatureId() {
      return (String) arguments.get("signatureId");
    }
  }
}
