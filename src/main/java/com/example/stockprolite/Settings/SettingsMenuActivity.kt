/*
 * Shows the settings menu screen by inflating its view binding and setting its root as the content
 * view, with no listeners or data attached.
 */
package com.example.stockprolite.Settings

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.example.stockprolite.databinding.ActivitySettingsMenuBinding

class SettingsMenuActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySettingsMenuBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
