package bootstrap

import turbo.client.sdk.api.OaidCallback

/** Keeps the device's OAID in Kuaishou's config. */
class KuaishouOaidListener(private val config: KuaishouConfig) : OaidCallback {
    override fun OnOAIDValid(oaid: String) {
        config.oaid = oaid
    }
}
