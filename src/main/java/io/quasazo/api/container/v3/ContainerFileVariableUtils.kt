/*
 * Extension functions that work out which actions a caller may take on a container file variable,
 * plus helpers that sort variable types into groups. The actor overload reads the username and the
 * edit and sign rights from the container, then hands them to the explicit overload. That overload
 * finds the party assigned to the variable and checks whether that party has signed. It then adds
 * fill and reassignment actions according to editability and variable type.
 */
package io.quasazo.api.container.v3

fun ContainerFileVariableView.buildAllowedActions(actor: ContainerActorWithUsername?): Set<ContainerFileVariableAction> =
  buildAllowedActions(
    username = actor?.username,
    userCanEdit = container.canEdit(actor),
    userCanSign = container.canSign(actor),
  )

fun ContainerFileVariableView.buildAllowedActions(
  username: String?,
  userCanEdit: Boolean,
  userCanSign: Boolean
): Set<ContainerFileVariableAction> {
  val actions = mutableSetOf<ContainerFileVariableAction>()
  // Matches the assignee's email against each party's username; null when there is no assignee or
  // no party matches.
  val assignedParty = container.parties.find { assignee?.email == it.user.username }
  // True only when an assigned party exists and some signature carries that party's username.
  val signed = assignedParty != null && container.signatures.any {
    it.eqUsername(assignedParty.user.username)
  }
  //fill content
  if (
    (assignedParty?.eqUsername(username) == true || assignee == null && (userCanSign || userCanEdit))
    && container.isContentEditable
    && !type.isSignature()
  ) {
    // Granted to the assigned party, or to anyone who can sign or edit while the variable is
    // unassigned; signature variables never get this action.
    actions.add(ContainerFileVariableAction.FILL_CONTENT)
  }

  //change assignment
  if (userCanEdit && (container.isContentEditable || !signed && type.isSignature())) {
    // After content is locked, an editor can still reassign a signature variable whose assigned
    // party has not signed yet.
    actions.add(ContainerFileVariableAction.CHANGE_ASSIGNMENT)
  }

  return actions.toSet()
}

fun IContainerFileVariable.missingValueExceptSignature(): Boolean =
  !type.isSignature() && value == null

fun IContainerFileVariable.unassignedSignature(): Boolean =
  type.isSignature() && assignee == null

/**
 * Both the plain and the PDF signature types count as signatures.
 */
fun FileSchemaVariableType.isSignature(): Boolean =
  arrayOf(FileSchemaVariableType.SIGNATURE, FileSchemaVariableType.PDF_SIGNATURE).contains(this)

fun FileSchemaVariableType.isText(): Boolean =
  arrayOf(FileSchemaVariableType.TEXT, FileSchemaVariableType.PDF_TEXT).contains(this)

fun FileSchemaVariableType.isCheckbox(): Boolean =
  this == FileSchemaVariableType.PDF_CHECKBOX
