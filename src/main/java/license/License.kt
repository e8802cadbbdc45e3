/*
 * These classes carry license and provisioning request data and wrap failures of license calls.
 */
package license

class LicenseRequest(val licenseServerUrl: String?, val data: ByteArray)

class ProvisioningRequest(val defaultUrl: String, val data: ByteArray)

class LicenseException(cause: Exception) : Exception(cause)
