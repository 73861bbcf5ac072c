package io.quasazo.agrelloid.android.api.pub.dto

public object ContainerSignatureUtils {
    /**
     * Функция проверки того, что дополнительная информация подписи является расширением юридического лица
     * и содержит хотя бы одно непустое поле.
     */
    public fun ContainerSignature.hasAdditionalInformation(): Boolean {
        // Copied to a local val so the is check below can smart-cast it for hasInfo().
        val additionalInfo = this.additionalInfo
        return additionalInfo is LegalEntityInformationExtension && additionalInfo.hasInfo()
    }
}
