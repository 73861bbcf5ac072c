package io.quasazo.api.container.v3

/**
 * value, when present, is a String whatever the variable's type.
 */
interface IContainerFileVariable {
    val id: String
    val name: String
    val type: FileSchemaVariableType
    val value: String?
    val assignee: ContainerFileVariableAssignee?
}
