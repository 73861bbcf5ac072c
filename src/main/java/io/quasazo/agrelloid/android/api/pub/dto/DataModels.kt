package io.quasazo.agrelloid.android.api.pub.dto

/**
 * Функция проверки того, что в объекте присутствует хотя бы одно поле, которое не является null или пустым.
 */
public fun LegalEntityInformationExtension.hasInfo(): Boolean {
    // Whitespace-only values count as missing, so fields holding only spaces give false.
    return listOf(role, company, title, other).any { !it.isNullOrBlank() }
}

/**
 * Функция каста расширения к типу, через которого можно обратиться к признаку юридически идентифицируемого лица.
 */
public fun SignatureExtension.asLegalEntity(): LegalEntityInformationExtension? {
    // Yields null, not an exception, for any other extension type.
    return this as? LegalEntityInformationExtension
}


public fun ContainerInvitation.hasAdditionalInformation(): Boolean {
    val additionalInfo = this.additionalInfo
    return additionalInfo is LegalEntityInformationExtension && additionalInfo.hasInfo()
}
