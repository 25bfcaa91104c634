/*
 * Gson type token that keeps the full generic type ArrayList<Int?> available at runtime.
 */
package com.app.zapp.ui

import com.google.gson.reflect.TypeToken

internal class IntListTypeToken : TypeToken<ArrayList<Int?>?>()
