/*
 * Wraps BouncyCastle object creation and secp256k1 key handling for signing. The create methods
 * obtain keystores, factories, ciphers, digests and signatures through BC_HELPER. Key pairs come
 * either at random from generateECKeyPair or from a mnemonic and BIP32 path through web3j in
 * deriveECKeyPair, and both the signing methods and getPublicKeyHex take those pairs. KeyPair.sign
 * makes a plain JCA ECDSA signature, while signHashWithEther makes a web3j recoverable one; public
 * keys leave here as compressed hex.
 */
package io.quasazo.agrelloid.android.utils

import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.Provider
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import javax.crypto.Cipher
import org.bouncycastle.jcajce.util.BCJcaJceHelper
import org.bouncycastle.jce.ECNamedCurveTable
import org.bouncycastle.jce.interfaces.ECPublicKey
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.jce.spec.ECPrivateKeySpec
import org.bouncycastle.jce.spec.ECPublicKeySpec
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.Sign

object BCCryptoUtils {
    val bcProvider: Provider = BouncyCastleProvider()
    /**
     * BCJcaJceHelper asks the BouncyCastle provider directly, so the create methods below work
     * without registering a provider globally.
     */
    private val BC_HELPER: BCJcaJceHelper = BCJcaJceHelper()

    private const val KEY_ALGORITHM: String = "ECDSA"
    private const val EC_SPEC: String = "secp256k1"
    /**
     * NONEwithECDSA signs the bytes as given without hashing them, so callers of sign pass a
     * digest.
     */
    private const val SIGNATURE_ALGORITHM: String = "NONEwithECDSA"

    public fun createBCKeyStore(store: String): KeyStore
    {
        return BC_HELPER.createKeyStore(store)
    }

    public fun createBCKeyFactory(keyAlgorithm: String): KeyFactory
    {
        return BC_HELPER.createKeyFactory(keyAlgorithm)
    }

    public fun createBCCipher(keyAlgorithm: String): Cipher
    {
        return BC_HELPER.createCipher(keyAlgorithm)
    }

    public fun createBCMessageDigest(algorithm: String): MessageDigest
    {
        return BC_HELPER.createMessageDigest(algorithm)
    }

    public fun createBCCertificateFactory(certType: String): CertificateFactory
    {
        return BC_HELPER.createCertificateFactory(certType)
    }

    public fun createBCSignature(signatureAlgorithm: String): Signature
    {
        return BC_HELPER.createSignature(signatureAlgorithm)
    }

    public fun createKeyPairGenerator(algorithm: String): KeyPairGenerator
    {
        return BC_HELPER.createKeyPairGenerator(algorithm)
    }

    public fun generateECKeyPair(
        keyAlgorithm: String = KEY_ALGORITHM,
        ecSpec: String = EC_SPEC
    ): KeyPair
    {
        val ecGenerator = createKeyPairGenerator(keyAlgorithm)

        // The curve comes from BouncyCastle's named-curve table, and a fresh SecureRandom supplies
        // the private scalar.
        ecGenerator.initialize(ECNamedCurveTable.getParameterSpec(ecSpec), SecureRandom())

        return ecGenerator.generateKeyPair()
    }

    public fun KeyPair.sign(
        data: ByteArray,
        signatureAlgorithm: String = SIGNATURE_ALGORITHM
    ): ByteArray
    {
        val signature = createBCSignature(signatureAlgorithm)

        // initSign, update and sign must run in this order on a fresh Signature; a new one is made
        // per call, so calls don't share state.
        signature.initSign(this.private)
        signature.update(data)
        return signature.sign()
    }

    /** A new BIP39 mnemonic of 12 English words from 128 bits of entropy. */
    fun generateMnemonic(): List<String> =
        MnemonicUtils.generateMnemonic(ByteArray(16).also { SecureRandom().nextBytes(it) }).split(" ")

    /** The secp256k1 key pair at the BIP32 path below the BIP39 seed of the mnemonic (no passphrase). */
    fun deriveECKeyPair(mnemonic: List<String>, path: IntArray): KeyPair
    {
        val master = Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(mnemonic.joinToString(" "), ""))
        val privateKey = Bip32ECKeyPair.deriveKeyPair(master, path).privateKey
        // The public key is rebuilt as the curve generator times the derived private scalar;
        // normalize() gives affine coordinates before the point goes into the spec.
        val spec = ECNamedCurveTable.getParameterSpec(EC_SPEC)
        val keyFactory = createBCKeyFactory(KEY_ALGORITHM)
        return KeyPair(
            keyFactory.generatePublic(ECPublicKeySpec(spec.g.multiply(privateKey).normalize(), spec)),
            keyFactory.generatePrivate(ECPrivateKeySpec(privateKey, spec))
        )
    }

    /**
     * Ethereum-style recoverable signature, r (32 bytes), s (32 bytes) and v (27 or 28). With needToHash the
     * data is Keccak-256 hashed first; without it the data must already be the hash.
     */
    fun signHashWithEther(data: ByteArray, keyPair: KeyPair, needToHash: Boolean): ByteArray
    {
        // The private key must be a JCA ECPrivateKey, else a ClassCastException; its scalar s
        // becomes a web3j ECKeyPair.
        val privateKey = (keyPair.private as java.security.interfaces.ECPrivateKey).s
        val signature = Sign.signMessage(data, ECKeyPair.create(privateKey), needToHash)
        // For example, 32 bytes of r, 32 of s and 1 of v join into a 65-byte result.
        return signature.r + signature.s + signature.v
    }

    private fun ECPublicKey.toCompressedPubKey(): ByteArray
    {
        // For secp256k1 this is 33 bytes: a 0x02 or 0x03 prefix for the y parity, then the 32-byte
        // x coordinate.
        return this.q.getEncoded(true)
    }

    fun toCompressedPubKeyHex(key: ECPublicKey): String
    {
        return with(HexUtils) {
            // with(HexUtils) brings its toHexString extension into scope.
            key.toCompressedPubKey().toHexString()
        }
    }

    public fun KeyPair.getPublicKeyHex(): String
    {
        // The cast needs a BouncyCastle ECPublicKey, which is what the BouncyCastle generator and
        // key factory used above produce.
        return toCompressedPubKeyHex(this.public as ECPublicKey)
    }
}
