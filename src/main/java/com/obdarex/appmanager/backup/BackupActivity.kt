/*
 * Hosts the backup screens in a navigation container and sends the action bar's up arrow through
 * its navigation controller. Once there is no earlier destination to go back to, the up arrow
 * closes the activity.
 */
package com.obdarex.appmanager.backup

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.findNavController
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.databinding.ActivityBackupBinding
import xyz.obdarex.smartdrawer.R

class BackupActivity : BaseActivity() {

    private lateinit var binding: ActivityBackupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding's root becomes the content view. onOptionsItemSelected looks up
        // R.id.fragmentContainerView inside it.
        binding = ActivityBackupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.run {
            title = getString(R.string.backup_title)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            val navController = findNavController(R.id.fragmentContainerView)
            // navigateUp returns false on the start destination, so pressing up there finishes the
            // activity instead of doing nothing.
            if (!navController.navigateUp()) {
                finish()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
