/*
 * Marker interface extending HolderHost, adding no members of its own.
 */
package app.callback2;

import whatsapp.scan.whatscan.base.holder.HolderHost;

public interface ScanOverlay extends HolderHost {}
