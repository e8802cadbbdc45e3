/*
 * Supplies a provisioning request and takes back the response bytes.
 */
package drm

import license.ProvisioningRequest

interface ProvisionSource {
    fun getProvisionRequest(): ProvisioningRequest

    fun provideProvisionResponse(response: ByteArray)
}
