package io.quasazo.agrelloid.android.testing

import io.quasazo.api.container.v3.ContainerOutputType
import io.quasazo.api.container.v3.ContainerStatus
import io.quasazo.api.container.v3.WorkspaceMemberRole
import io.quasazo.api.mobile.model.ContainerPartyRole
import io.quasazo.stubs.backend.BackendStandIn
import io.quasazo.stubs.backend.Container
import io.quasazo.stubs.backend.Member
import io.quasazo.stubs.backend.Party
import io.quasazo.stubs.backend.Space
import io.quasazo.stubs.backend.State
import io.quasazo.stubs.backend.User
import io.quasazo.stubs.backend.Workspace
import io.quasazo.stubs.backend.newId
import io.quasazo.stubs.backend.now

/** The backend stand-in's state as another user's calls leave it: the owner's workspaces, documents and invitations. */
internal class Seed(private val backend: BackendStandIn) {
    /**
     * synchronized is reentrant, so nested calls such as account inside workspace take the same
     * lock without blocking.
     */
    fun <T> locked(block: State.() -> T) = synchronized(backend.state) { backend.state.block() }
    /**
     * Looks the user up by email first, so repeated calls return the same User. A new one is
     * stored under its id.
     */
    fun account(email: String): User = locked { user(email) ?: User(newId(), email).also { users[it.id] = it } }
    /**
     * Declared before space, because initialisers run in order and workspace() reads owner.
     */
    private val owner = account("owner@example.com")
    private val space = workspace("Acme", null).let { w -> locked { Space(newId(), w.id, "Contracts", now()).also { spaces[it.id] = it } } }

    /** The owner's workspace with [email] as a member, or invited ([invited]). */
    fun workspace(name: String, email: String?, invited: Boolean = false) = locked {
        Workspace(newId(), name, now(), null).also { w ->
            workspaces[w.id] = w
            w.members += Member(newId(), owner.id, owner.email, WorkspaceMemberRole.OWNER, null, now())
            // takeIf gives a null user id for an invitation. account(email) still runs, so the
            // user exists either way. The member is a VIEWER, invited by the owner.
            if (email != null) w.members += Member(newId(), account(email).id.takeIf { !invited }, email, WorkspaceMemberRole.VIEWER, owner.id, now())
        }
    }

    /** The owner's published document with [email] as its signer, invited ([invited]) or having signed ([signed]). */
    fun document(name: String, email: String, invited: Boolean = false, signed: Boolean = false) = locked {
        // Every seeded document goes into the Contracts space of the Acme workspace.
        Container(newId(), space.id, name, ContainerOutputType.PDF, owner.id, now()).also { c ->
            containers[c.id] = c
            c.status = ContainerStatus.PUBLISHED
            c.parties += Party(newId(), owner.id, owner.email, ContainerPartyRole.VIEWER, true, null, now())
            // Same invited rule as in workspace(). signedAt is set only when signed is true.
            c.parties += Party(newId(), account(email).id.takeIf { !invited }, email, ContainerPartyRole.SIGNER, false, owner.id, now())
                .apply { if (signed) signedAt = now() }
            // settle runs only after the status and both parties are in place.
            settle(c)
        }
    }
}
