package com.obdarex.appmanager.setting

import android.os.Bundle
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.databinding.ActivityAppStartTimeBinding
import com.obdarex.appmanager.utils.PerfTracer

/**
 * Shows the start-up time spans that PerfTracer recorded for this run of the app.
 */
class AppStartTimeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAppStartTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.startTimeView.text = PerfTracer.formatSpan(0, PerfTracer.startupSpan)
    }
}
