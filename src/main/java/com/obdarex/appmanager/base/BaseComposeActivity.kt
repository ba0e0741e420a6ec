package com.obdarex.appmanager.base

/**
 * Base Activity for Compose Activities
 */
open class BaseComposeActivity : BaseActivity() {
}
