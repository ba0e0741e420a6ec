/*
 * The states a request can be in, each shown differently by RequestStatusView.
 */
package com.obdarex.appmanager.widget

enum class RequestStatus {
    IDEL,
    REQUESTING,
    FAILED,
    SUCCESS,
}
