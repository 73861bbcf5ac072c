/*
 * Lists three output formats for a container: PDF, ASICE and ZIP.
 */
package io.quasazo.api.container.v3

enum class ContainerOutputType {
  PDF,
  ASICE,
  ZIP
}
