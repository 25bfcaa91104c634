/*
 * Empty final class with no members; nothing here runs.
 */
package com.app.zapp.utils;

public final class Helper$$ExternalSyntheticApiModelOutline0 {
}
