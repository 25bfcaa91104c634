/*
 * Gson type token that keeps the full generic type HashMap<String?, Item?> available at runtime.
 */
package com.app.zapp.ui

import com.app.zapp.models.Item
import com.google.gson.reflect.TypeToken

internal class ItemMapTypeToken : TypeToken<HashMap<String?, Item?>?>()
