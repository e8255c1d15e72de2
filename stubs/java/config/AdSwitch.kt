// Stand-in for the remote ad switch (an ad service, not rebuilt): video ads are off.
package config

object AdSwitch {
    fun isEnabled(): Boolean? = false
}
