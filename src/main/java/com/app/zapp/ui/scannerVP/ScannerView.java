package com.app.zapp.ui.scannerVP;

/**
 * Marker interface for the scanner screen; it declares no methods.
 */
public interface ScannerView {
}
