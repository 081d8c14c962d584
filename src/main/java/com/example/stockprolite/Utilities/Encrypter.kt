package com.example.stockprolite.Utilities

import android.content.Context

// Made by SubscriptionActivity_redo, which calls none of its members yet.
class Encrypter(private val context: Context)
