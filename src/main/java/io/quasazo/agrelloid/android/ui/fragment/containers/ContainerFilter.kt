/*
 * Decides whether a container belongs in a filtered list for the given user, and both checks must
 * pass. First the optional sub-filter checks ownership against userId. Then the main filter type
 * checks the container's status or the user's signing state.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import io.quasazo.agrelloid.android.api.pub.dto.Container
import io.quasazo.agrelloid.android.api.pub.dto.ContainerStatus
import io.quasazo.agrelloid.android.api.util.ContainerUtils

import java.util.function.Predicate

class ContainerFilter(
  val filterType: ContainerFilterType,
  val userId: String,
  val filterSubType: ContainerSubFilterType? = null,
) : Predicate<Container> {
  override fun test(container: Container): Boolean {
    val subFilter = when (filterSubType) {
      ContainerSubFilterType.CREATED_BY_ME -> container.ownerId == userId
      ContainerSubFilterType.SHARED_WITH_ME -> container.ownerId != userId
      null -> true
    }

    // Example: with SHARED_WITH_ME and a container whose ownerId equals userId, test returns false
    // before the status is looked at.
    if (!subFilter) return false

    return when (filterType) {
      ContainerFilterType.ALL -> true
      ContainerFilterType.SIGNED -> container.status == ContainerStatus.SIGNED
      ContainerFilterType.DRAFT -> container.status == ContainerStatus.DRAFT
      // IN_PROGRESS accepts two statuses, SIGNING_IN_PROGRESS and PUBLISHED.
      ContainerFilterType.IN_PROGRESS -> listOf(
        ContainerStatus.SIGNING_IN_PROGRESS,
        ContainerStatus.PUBLISHED).contains(container.status)
      ContainerFilterType.WAITING_FOR_MY_SIGNATURE -> with(ContainerUtils) { container.isSigner(userId) } &&
          !with(ContainerUtils) { container.isSignedBy(userId) }
    }
  }
}
