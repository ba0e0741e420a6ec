/*
 * Inflates a layout with a loading view, a failure view and a retry button, and shows one of them
 * according to the request status. setStatus first hides both views and then reveals the one the
 * new status needs, so IDEL and SUCCESS leave both hidden.
 */
package com.obdarex.appmanager.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.obdarex.appmanager.databinding.ViewRequestStatusBinding

class RequestStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var status = RequestStatus.IDEL
    private val binding = ViewRequestStatusBinding.inflate(LayoutInflater.from(context), this, true)

    fun setStatus(status: RequestStatus) {
        // Repeating the current status does nothing, and because the view starts as IDEL, setting
        // IDEL on a new view is a no-op.
        if (this.status == status) {
            return
        }
        this.status = status
        this.binding.failedView.visibility = View.GONE
        this.binding.loadingView.visibility = View.GONE
        // hide is called in addition to setting GONE, so that the loading view is stopped as well
        // as hidden.
        this.binding.loadingView.hide()
        when (status) {
            RequestStatus.IDEL -> {}
            RequestStatus.REQUESTING -> {
                // This class only ever sets the root to VISIBLE and never hides it.
                this.binding.root.visibility = View.VISIBLE
                this.binding.loadingView.show()
            }
            RequestStatus.FAILED -> {
                this.binding.root.visibility = View.VISIBLE
                this.binding.failedView.visibility = View.VISIBLE
            }
            RequestStatus.SUCCESS -> {}
        }
    }

    fun setOnRetryClickListener(listener: OnClickListener) {
        this.binding.retryButton.setOnClickListener(listener)
    }
}
