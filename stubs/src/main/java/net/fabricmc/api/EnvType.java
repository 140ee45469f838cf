// Stand-in for the mod loader's side marker.
package net.fabricmc.api;

public enum EnvType {
    /**
     * Only CLIENT; the loader's enum also has SERVER.
     */
    CLIENT
}
