package io.quasazo.api.container.v3

// =====================================================
// SIGNATURE EXTENSIONS
// =====================================================

/**
 * Gets the signature matching the given party, or null if the party has not signed
 */
fun IContainer.partySignature(party: IContainerParty): ContainerSignature? =
    signatures.find { sig -> sig.matchesParty(party) }

fun IContainer.hasParty(userId: String?): Boolean =
    this.parties.any { it.eqUserId(userId) }

fun IContainer.hasParty(userId: String, predicate: (ContainerParty) -> Boolean): Boolean =
    this.parties.any { it.eqUserId(userId) && predicate.invoke(it) }

/**
 * Checks if party has edit permission for given user ID
 */
fun IContainer.hasPartyWithEditPermission(userId: String?): Boolean =
    this.parties.any { it.eqUserId(userId) && it.canEdit() }

/**
 * Checks if party has edit permission for given party
 */
fun IContainer.hasPartyWithEditPermission(party: IContainerParty): Boolean =
    this.parties.any { it.matchesParty(party) && it.canEdit() }

fun IContainer.hasPartyWithSignPermission(userId: String?): Boolean =
    this.parties.any { it.eqUserId(userId) && it.canSign() }

fun IContainer.hasPartyWithSignPermissionByUsername(username: String): Boolean =
    this.parties.any { it.eqUsername(username) && it.canSign() }

fun IContainer.hasPartyWithViewPermission(userId: String?): Boolean =
    this.parties.any { it.eqUserId(userId) && it.canView() }

fun IContainer.hasPartyWithSignPermission(party: IContainerParty): Boolean =
    this.parties.any { it.matchesParty(party) && it.canSign() }

fun IContainer.hasPartyIsViewer(userId: String): Boolean =
    this.parties.any { it.eqUserId(userId) && it.isViewer() }

fun IContainer.hasPartyIsViewer(party: IContainerParty): Boolean =
    this.parties.any { it.matchesParty(party) && it.isViewer() }

/**
 * Checks if container has invitation for given username
 */
fun IContainer.hasInvitation(username: String): Boolean =
    this.invitations.any { it.email == username }

/**
 * Checks if given username is invited as signer
 */
fun IContainer.isInvitedAsSigner(username: String): Boolean = invitations.any {
    // The email must equal the username exactly, so matching is case-sensitive.
    it.email == username && it.isSigner()
}

/**
 * Checks if given username is invited as viewer
 */
fun IContainer.isInvitedAsViewer(username: String): Boolean = invitations.any {
    it.email == username && it.isViewer()
}

// Helper to check if signature exists by username
fun IContainer.hasSignature(username: String): Boolean =
    signatures.any { it.eqUsername(username) }

// Helper to check if signature exists by userId
fun IContainer.hasSignatureByUserId(userId: String): Boolean =
    signatures.any { it.eqUserId(userId) }

fun IContainer.hasSignature(party: IContainerParty): Boolean =
    signatures.any { it.matchesParty(party) }

fun IContainer.getUnsignedPartyIds(): List<String> =
    parties
        .filter { party -> signatures.all { sig -> !party.eqUserId(sig.user.id) } }
        .map { it.user.id }

// =====================================================
// PERMISSION EXTENSIONS
// =====================================================

/**
 * Gets the permissions for a user in this container.
 * Returns empty set if user is not a party.
 */
fun IContainer.getPermissions(userId: String): Set<ContainerPermission> {
    val party = parties.find { it.eqUserId(userId) }
    // A user who is not a party gets an empty set, not null.
    return party?.permissions ?: emptySet()
}

/**
 * Builds combined permissions for a user including both container-specific
 * and inherited space permissions.
 */
fun IContainer.buildCombinedPermissions(
    userId: String,
    spacePermissions: Set<SpacePermission>
): Set<ContainerPermission> {
    val containerPermissions = getPermissions(userId)
    // Space permissions with no container equivalent are dropped. The set union removes
    // duplicates.
    val converted = spacePermissions.mapNotNull { it.toContainerPermission() }
    return containerPermissions + converted
}

// =====================================================
// USER ROLE EXTENSIONS
// =====================================================

/**
 * Checks if the user is the owner of the container
 */
fun IContainer.isOwner(user: ContainerPartyUser): Boolean =
    user.id == ownerId

/**
 * Checks if the user has edit permission as a party or via space membership
 */
fun IContainer.allowsEditing(userId: String, spaceMembers:List<SpaceMember>): Boolean {
    val space  = spaceMembers.hasEditPermission(userId)
    val party =parties.hasEditPermission(userId)
    // Either source of edit permission is enough.
    return party || space
}


// ============================================
// DOMAIN MODEL -> API CLIENT REQUEST MAPPERS
// ============================================

fun IContainerQuerySearchCriteria.toMap(): ContainerQuerySearchCriteriaMap =
    ContainerQuerySearchCriteriaMap(search = this.search)

fun IContainerQueryFilter.toMap(): ContainerQueryFilterMap =
    ContainerQueryFilterMap(
        status = status,
        permission = permission,
        outputType = outputType,
        ownership = ownership,
        partySigningStatus = partySigningStatus,
        doNotIncludeOwnerAsViewer = doNotIncludeOwnerAsViewer,
        days = days
    )

/**
 * A null actor makes userId and username null, so only anonymous and shared actions apply.
 */
fun ContainerView.buildAllowedActions(
    actor: ContainerActorWithUsername?,
    allContentVariablesFilled: Boolean
): Set<ContainerAction> =
    buildAllowedActions(
        userId = actor?.identityId,
        username = actor?.username,
        userCanEdit = canEdit(actor),
        userCanView = canView(actor),
        allContentVariablesFilled = allContentVariablesFilled
    )

// Builds the set of actions allowed for the given user
fun ContainerView.buildAllowedActions(
    userId: String?,
    username: String?,
    userCanEdit: Boolean,
    userCanView: Boolean,
    allContentVariablesFilled: Boolean
): Set<ContainerAction> {
    val actions = mutableSetOf<ContainerAction>()

    if (hasSignatures) {
        // This is added before the userId check, so anonymous callers get it whenever signatures
        // exist.
        actions.add(ContainerAction.DOWNLOAD_OUTPUT)
    }

    // Container state checks
    val hasPartiesWithAnyInfo = this.hasPartyOrInvitationSigners

    // Status-specific checks
    val canAddFiles = this.supportsMultipleFiles || this.files.isEmpty()
    val hasFiles = this.files.isNotEmpty()
    // Publishing needs a draft, at least one file, and a signer among parties or invitations.
    val canPublish = this.isDraft && hasFiles && hasPartiesWithAnyInfo

    // User-specific state checks
    val isInvited = username?.let { hasInvitation(it) } ?: false

    // Signature checks
    val userHasSignedByUserId = userId?.let { hasSignatureByUserId(it) }
    val userHasSignedByUsername = username?.let { hasSignature(it) }
    // A userId lookup wins even when it is false; the username lookup is used only when userId is
    // null.
    val userHasSigned = userHasSignedByUserId ?: (userHasSignedByUsername ?: false)

// With a userId, only party sign permission counts and invitations are ignored. Without one, a
// username matches a signing party or a signer invitation.
val userIsSigner = userId?.let { this.hasPartyWithSignPermission(userId) }
    ?: (username?.let { hasPartyWithSignPermissionByUsername(it) || isInvitedAsSigner(username) } ?: false)

    // Viewer status comes only from an invitation by username, and only the anonymous branch reads
    // it.
    val userIsViewer = username?.let { isInvitedAsViewer(it) } ?: false

    // Logged-in user actions
    if (userId != null) {
        // Determine user's role in the container
        val userPartyEntry = parties.firstOrNull { it.eqUserId(userId) }
        val isParty = userPartyEntry != null
        val isOnlyPartyWithoutSigner = isParty && parties.size == 1

        // Invitation actions
        if (isInvited) {
            actions.add(ContainerAction.ACCEPT_INVITATION)
            actions.add(ContainerAction.DECLINE_INVITATION)
        }

        // View-related actions
        if (userCanView) {
            actions.add(ContainerAction.VIEW_DETAILS)
            actions.add(ContainerAction.ADD_REMINDERS)
        }

        // Edit-related actions (only for parties with edit permission)
        if (userCanEdit) {
            actions.add(ContainerAction.CHANGE_SPACE)
            actions.add(ContainerAction.RENAME)
            actions.add(ContainerAction.INVITE_PARTIES)
            if (!isParty) {
                // An editor who is not yet a party, for example via space membership, can add
                // themselves.
                actions.add(ContainerAction.ADD_ME_AS_MEMBER)
            }
        }

        // Destructive actions (only for parties with edit permission)
        if (userCanEdit && (!hasSignatures || isOnlyPartyWithoutSigner)) {
            // Once signatures exist, an editor can delete only when they are the container's
            // single party.
            actions.add(ContainerAction.DELETE)
        }
        
        // Leaving requires at least one other party to remain.
        if (isParty && parties.size > 1) {
            actions.add(ContainerAction.LEAVE)
        }

        // Status-specific actions (only for parties with edit permission)
        if (userCanEdit && isDraft && canAddFiles) {
            actions.add(ContainerAction.ADD_FILES)
        }

        if (canPublish && userCanEdit) {
            actions.add(ContainerAction.PUBLISH)
        }

    } else {
        // Anonymous user actions
        if (userIsSigner && !userHasSigned) {
            // The else-if means a pending signer is offered signer login only, even if also
            // invited as a viewer.
            actions.add(ContainerAction.LOGIN_AS_SIGNER)
        } else if (userIsViewer) {
            actions.add(ContainerAction.LOGIN_AS_VIEWER)
        }
    }

    // Signature actions (for signers who haven't signed yet)
    // Should be the last actions shown

    if (!isDraft && userIsSigner && !userHasSigned && allContentVariablesFilled) {
        actions.add(ContainerAction.SIGN_WITH_QES)
    }
    // ASICE output gets QES only. AES and SES are added for every other output type under the same
    // conditions.
    if (!isDraft && userIsSigner && !userHasSigned && allContentVariablesFilled && outputType != ContainerOutputType.ASICE) {
        actions.add(ContainerAction.SIGN_WITH_AES)
        actions.add(ContainerAction.SIGN_WITH_SES)
    }

    // mutableSetOf and toSet both keep insertion order, so callers see the sign actions last.
    return actions.toSet()
}
