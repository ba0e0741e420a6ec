/*
 * Caches the user configuration from GlobalConfig in a companion field, loading it on the first
 * getConfig call. resetConfig clears the stored configuration, reloads it, saves it and replaces
 * the cached one, so later getConfig calls return the reset value.
 */
package com.obdarex.appmanager.utils

abstract class LayoutConfigs {
    companion object {
        private var currentConfig: UserConfig? = null

        fun getConfig(): UserConfig {
            if (currentConfig === null) {
                currentConfig = GlobalConfig.getUserConfig()
            }
            return currentConfig!!
        }

        fun resetConfig() {
            // The saved configuration is cleared before reloading, so the next read gives a fresh
            // one, which is then saved and cached.
            GlobalConfig.saveUserConfig(null)
            currentConfig = GlobalConfig.getUserConfig().also {
                it.save()
            }
        }
    }
}
