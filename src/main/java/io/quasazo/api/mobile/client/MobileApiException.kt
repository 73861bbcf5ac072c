/*
 * Defines a closed family of client failures, all subclasses of IllegalStateException, so callers
 * can catch one type or match each case in an exhaustive when. Only the connection and unknown
 * failures keep an underlying cause.
 */
package io.quasazo.api.mobile.client

import io.quasazo.api.mobile.model.ErrorDto

sealed class MobileApiException(
  msg: String? = null,
  cause: Throwable? = null
) : IllegalStateException(msg, cause) {

  class ConnectionException(
    msg: String? = null,
    cause: Throwable? = null
  ) : MobileApiException(msg, cause)

  class ForbiddenException(msg: String? = null) : MobileApiException(msg)
  class UnauthorizedException(msg: String? = null) : MobileApiException(msg)
  class NotFoundException(msg: String? = null) : MobileApiException(msg)
  /**
   * These cases take no arguments, so their message and cause are always null.
   */
  class SubscriptionLimitReachedException() : MobileApiException()
  class ActiveSubscriptionRequiredException() : MobileApiException()
  class ContainerFileVariablesNotFilledException() : MobileApiException()
  class UpgradeRequiredException() : MobileApiException()
  class ExpiredException() : MobileApiException()
  class ConflictException() : MobileApiException()
  class WrongConfirmationCodeException() : MobileApiException()
  class NoConfirmationAttemptsLeftException() : MobileApiException()
  /**
   * Keeps the whole ErrorDto for callers; only its message is passed up as the exception message.
   */
  class ClientErrorException(val error: ErrorDto) : MobileApiException(error.message)

  class UnknownException(
    msg: String? = null, cause: Throwable? = null
  ) : MobileApiException(msg, cause)
}
